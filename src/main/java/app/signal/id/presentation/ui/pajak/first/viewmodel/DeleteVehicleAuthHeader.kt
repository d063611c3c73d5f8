/*
 * Gets an authorization header and then deletes a vehicle with it. run() encrypts data through
 * DeleteVehiclePostEncrypt and sends it to generateAuthHeader. When the authorization is not null,
 * it launches DeleteVehicleRequest with postData, and that request passes the repository result to
 * PajakViewModel. Every failure lands in baseViewModel._loadingState, so callers watch that state
 * rather than a return value.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.launch

internal class DeleteVehicleAuthHeader(
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val viewModel: PajakViewModel,
    private val postData: PostData
) {
    suspend fun run() {
        try {
            // encrypt auth header data
            val encrypt =
                DeleteVehiclePostEncrypt(data).run()

            when (val response =
                baseViewModel.repository.generateAuthHeader(encrypt)) {
                is Response.Success -> {
                    val generateHeaderResponse =
                        response.data as GenerateHeader
                    // A success with no authorization still ends in an error state, because the
                    // delete call needs the header.
                    if (generateHeaderResponse.authorization != null) {
                        // Run request
                        viewModel.viewModelScope.launch {
                            DeleteVehicleRequest(
                                viewModel,
                                generateHeaderResponse.authorization!!,
                                postData,
                            ).run()
                        }
                    } else {
                        // Authorization is null, return error
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Empty authorization")
                    }
                }

                is Response.Error -> {
                    // Unauthorized gets its own state. Server-error and service-unavailable codes
                    // share one fixed message, and bad-gateway and gateway-timeout codes share
                    // another. Any other code shows the server's message.
                    if (response.statusCode == ResponseStatus.UNAUTHORIZED.code) {
                        baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                    } else if (response.statusCode == ResponseStatus.SERVER_ERROR.code || response.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code) {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    } else if (response.statusCode == ResponseStatus.BAD_GATEWAY.code || response.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code) {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    } else {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR(response.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            baseViewModel._loadingState.value =
                LoadingState.ERROR(e.message)
        }
    }
}
