/*
 * Encrypts the request body with doEncrypt, sends it with the given authorization to
 * repository.getVehicles, and passes the response to getVehicle.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData

suspend fun PajakViewModel.fetchVehicleRequest(
    authorization: String,
    postData: PostData
) {
    val postEncrypt = postData.doEncrypt()
    val response = repository.getVehicles(authorization, postEncrypt)
    getVehicle(response)
}
