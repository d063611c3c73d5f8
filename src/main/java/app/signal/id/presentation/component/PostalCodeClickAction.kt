/*
 * Binds one KodePos to a selection callback, producing a no-argument action that passes that
 * KodePos to the callback whenever it is invoked.
 */
package app.signal.id.presentation.component

import app.signal.id.domain.model.response.province.KodePos
import kotlin.jvm.functions.Function1

internal class PostalCodeClickAction(
    val onSelectPostalCode: Function1<KodePos, Unit>,
    val postalCode: KodePos
) : Function0<Unit> {
    override fun invoke() {
        selectPostalCode()
    }

    fun selectPostalCode() {
        onSelectPostalCode(postalCode)
    }
}
