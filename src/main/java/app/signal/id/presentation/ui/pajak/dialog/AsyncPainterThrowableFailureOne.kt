/*
 * Discards the given Throwable, composer and change flags, always returning a failed Result that
 * wraps a freshly built PainterFailure.
 */
package app.signal.id.presentation.ui.pajak.dialog

import androidx.compose.runtime.Composer
import io.kamel.image.PainterFailure

object AsyncPainterThrowableFailureOne :
    Function3<Throwable, Composer?, Int, Result<Any?>> {
    override fun invoke(it: Throwable, composer: Composer?, changed: Int): Result<Any?> {
        val it2 = PainterFailure()
        return Result.failure(it2)
    }
}
