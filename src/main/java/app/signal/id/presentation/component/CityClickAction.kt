/*
 * Binds one City to a selection callback, giving a no-argument action that hands exactly that City
 * to the callback each time it is invoked.
 */
package app.signal.id.presentation.component

import app.signal.id.domain.model.response.province.City
import kotlin.jvm.functions.Function1

internal class CityClickAction(
    val onSelectCity: Function1<City, Unit>,
    val city: City
) : Function0<Unit> {
    override fun invoke() {
        selectCity()
    }

    fun selectCity() {
        onSelectCity(city)
    }
}
