/*
 * Ignores its Float argument, composer and change flags and always returns a failed Result holding
 * a new PainterFailure.
 */
package app.signal.id.presentation.ui.pajak.dialog

import androidx.compose.runtime.Composer
import io.kamel.image.PainterFailure

object AsyncPainterFloatFailureOne :
    Function3<Float, Composer?, Int, Result<Any?>> {
    override fun invoke(it: Float, composer: Composer?, changed: Int): Result<Any?> {
        val it2 = PainterFailure()
        return Result.failure(it2)
    }
}
