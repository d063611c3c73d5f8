/*
 * Binds one Province to a selection callback, producing a no-argument action that passes that
 * Province to the callback whenever it is invoked.
 */
package app.signal.id.presentation.component

import app.signal.id.domain.model.response.province.Province
import kotlin.jvm.functions.Function1

internal class ProvinceClickAction(
    val onSelectProvince: Function1<Province, Unit>,
    val province: Province
) : Function0<Unit> {
    override fun invoke() {
        selectProvince()
    }

    fun selectProvince() {
        onSelectProvince(province)
    }
}
