/*
 * Gets an authorization header and then starts a vehicle check with it. run() encrypts data and
 * sends it to generateAuthHeader on baseViewModel's repository. When the authorization is not
 * null, it launches checkVehicleRequest on PajakViewModel with postData and vehicle. Every other
 * outcome, thrown exceptions included, is reported only by writing a LoadingState into
 * baseViewModel._loadingState.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CheckVehicleAuthHeader(
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val viewModel: PajakViewModel,
    private val postData: PostData,
    private val vehicle: Vehicle
) {
    suspend fun run() {
        try {
            // encrypt auth header data
            val encrypt = withContext(Dispatchers.Default) {
                PostEncrypt(
                    encrypt(
                        JsonProvider.json.encodeToString(PostData.serializer(), data)
                    )
                )
            }

            when (val response =
                baseViewModel.repository.generateAuthHeader(encrypt)) {
                is Response.Success -> {
                    // The cast expects a GenerateHeader inside Success. Any other type throws
                    // ClassCastException, and the outer catch reports that as ERROR.
                    val generateHeaderResponse =
                        response.data as GenerateHeader
                    if (generateHeaderResponse.authorization != null) {
                        // Run request
                        viewModel.viewModelScope.launch {
                            viewModel.checkVehicleRequest(
                                generateHeaderResponse.authorization!!,
                                postData,
                                vehicle
                            )
                        }
                    } else {
                        // Authorization is null, return error
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Empty authorization")
                    }
                }

                is Response.Error -> {
                    // Codes are tested in order. Unauthorized gets its own state. Server-error and
                    // service-unavailable share one fixed system message. Bad-gateway and
                    // gateway-timeout share one fixed connection message. Any other code shows
                    // response.message.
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
            // The exception message becomes the ERROR text and may be null, for example when an
            // exception is built without a message.
            e.printStackTrace()
            baseViewModel._loadingState.value =
                LoadingState.ERROR(e.message)
        }
    }
}
