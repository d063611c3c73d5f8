/*
 * Encrypts the request body with doEncrypt, sends it with the given authorization to
 * repository.getVehicleType, and passes the response to getVehicleType.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData

suspend fun PajakViewModel.fetchVehicleTypeRequest(
    authorization: String,
    postData: PostData
) {
    val postEncrypt = postData.doEncrypt()
    val response = repository.getVehicleType(authorization, postEncrypt)
    getVehicleType(response)
}
