/*
 * Sends the delete-vehicle call with an authorization obtained earlier, then hands the
 * repository's result to PajakViewModel.getDeleteVehicleResponse to handle.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData

internal class DeleteVehicleRequest(
    private val viewModel: PajakViewModel,
    private val authorization: String,
    private val postData: PostData
) {
    suspend fun run() {
        viewModel.getDeleteVehicleResponse(
            viewModel.repository.deleteVehicle(authorization, postData.doEncrypt())
        )
    }
}
