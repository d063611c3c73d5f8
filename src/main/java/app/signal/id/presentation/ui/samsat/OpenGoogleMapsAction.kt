/*
 * Serves as a no-argument click handler that passes the view model's current coordinates and the
 * item's samsat_longlat to OpenGoogleMaps.
 */
package app.signal.id.presentation.ui.samsat

import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.shared.OpenGoogleMaps

class OpenGoogleMapsAction(
    private val viewModel: BantuanViewModel,
    private val item: InfoSamsat,
) : () -> Unit {
    override fun invoke() {
        openMaps()
    }

    private fun openMaps() {
        // Latitude and longitude become null when currentLocation or its coordinates are null, and
        // they are passed on as null.
        OpenGoogleMaps(
            viewModel.getCurrentLocation()?.coordinates?.latitude,
            viewModel.getCurrentLocation()?.coordinates?.longitude,
            item.samsat_longlat ?: "",
        )
    }
}
