/*
 * Whatever Throwable arrives is dropped along with composer and change flags; the result is always
 * a failed Result with a new PainterFailure.
 */
package app.signal.id.presentation.ui.pajak.dialog

import androidx.compose.runtime.Composer
import io.kamel.image.PainterFailure

object AsyncPainterThrowableFailureTwo :
    Function3<Throwable, Composer?, Int, Result<Any?>> {
    override fun invoke(it: Throwable, composer: Composer?, changed: Int): Result<Any?> {
        val it2 = PainterFailure()
        return Result.failure(it2)
    }
}
