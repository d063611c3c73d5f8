/*
 * Each call drops its Float input, composer and change flags and yields a failed Result wrapping a
 * new PainterFailure.
 */
package app.signal.id.presentation.ui.pajak.dialog

import androidx.compose.runtime.Composer
import io.kamel.image.PainterFailure

object AsyncPainterFloatFailureTwo :
    Function3<Float, Composer?, Int, Result<Any?>> {
    override fun invoke(it: Float, composer: Composer?, changed: Int): Result<Any?> {
        val it2 = PainterFailure()
        return Result.failure(it2)
    }
}
