/*
 * Bundles the list's data and callbacks into a function object that takes a LazyListScope, so it
 * can serve as the list's content builder.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan

import androidx.compose.foundation.lazy.LazyListScope
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleType

class DaftarKendaraanLazyListLambda(
    val vehicles: List<Vehicle>,
    val brands: List<*>,
    val type: VehicleType,
    val onSelect: Function1<*, Unit>,
    val onRetry: () -> Unit,
    val onClickMore: (Vehicle) -> Unit,
    val onClickVehicle: (Vehicle) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Passes every captured value unchanged to kendaraanLazyListContent, with the scope last;
        // that function emits all the items.
        kendaraanLazyListContent(vehicles, brands, type, onSelect, onRetry, onClickMore, onClickVehicle, scope)
    }
}
