/*
 * Binds one SubDistrict to a selection callback, giving a no-argument action that passes that
 * SubDistrict to the callback whenever it is invoked.
 */
package app.signal.id.presentation.component

import app.signal.id.domain.model.response.province.SubDistrict
import kotlin.jvm.functions.Function1

internal class SubDistrictClickAction(
    val onSelectSubDistrict: Function1<SubDistrict, Unit>,
    val district: SubDistrict
) : Function0<Unit> {
    override fun invoke() {
        selectDistrict()
    }

    fun selectDistrict() {
        onSelectSubDistrict(district)
    }
}
