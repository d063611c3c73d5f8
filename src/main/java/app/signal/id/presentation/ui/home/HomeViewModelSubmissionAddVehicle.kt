/*
 * Encrypts the post data, sends it with the authorization through the repository's vehicleId call,
 * and passes the result to getVehicleResponse.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.domain.model.postData.PostData

internal suspend fun handleSubmissionAddVehicle(
    viewModel: HomeViewModel,
    authorization: String,
    postData: PostData
) {
    val response = viewModel.repository.vehicleId(authorization, postData.doEncrypt())
    viewModel.getVehicleResponse(response)
}
