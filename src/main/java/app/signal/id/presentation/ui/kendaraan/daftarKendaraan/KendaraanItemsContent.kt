/*
 * Draws the vehicle at a list index as a VehicleView and binds both click callbacks to that
 * vehicle.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.signal.id.domain.model.response.vehicle.Vehicle

class KendaraanItemsContent(
    private val items: List<Vehicle>,
    private val onClickMore: (Vehicle) -> Unit,
    private val onClickVehicle: (Vehicle) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val vehicle = items[index]
        // Each wrapper lambda captures this vehicle, so the outer callbacks get the clicked item
        // rather than an index.
        VehicleView(data = vehicle, onClick = { onClickMore(vehicle) }, onClickVehicle = { onClickVehicle(vehicle) })
    }
}
