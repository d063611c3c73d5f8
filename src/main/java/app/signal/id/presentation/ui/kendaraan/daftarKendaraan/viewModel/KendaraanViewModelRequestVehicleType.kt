/*
 * Fetches vehicle types with an authorization the caller already has, encrypting postData first,
 * and passes the response to getVehicleType.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import app.signal.id.domain.model.postData.PostData

suspend fun KendaraanViewModel.requestVehicleType(authorization: String, postData: PostData) {
    val vehicleTypeResponse = repository.getVehicleType(
        authorization,
        postData.doEncrypt()
    )
    getVehicleType(vehicleTypeResponse)
}
