/*
 * Gets an authorization header and then hands the vehicle delete on to requestDeleteVehicle. The
 * data argument is serialized to JSON, encrypted and sent to generateAuthHeader, while postData is
 * passed on unchanged for the delete itself. Any failure in the header step ends as a state
 * written to baseViewModel._loadingState.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun deleteVehicleAuthorization(
    baseViewModel: BaseViewModel,
    viewModel: KendaraanViewModel,
    data: PostData,
    postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, so this CPU work does not run
        // on the caller's dispatcher.
        val requestEncrypt  = withContext(Dispatchers.Default) {
            PostEncrypt(
                encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data))
            )
        }

        val authorization = baseViewModel.repository.generateAuthHeader(requestEncrypt)

        when (authorization) {
            is Response.Success -> {
                // The cast assumes a successful header call always carries a GenerateHeader; any
                // other type throws and is caught below.
                val responseData = authorization.data as GenerateHeader
                responseData.authorization?.let {
                    // The delete runs in a new coroutine on the viewModel's scope, so this
                    // function returns without waiting, and exceptions thrown there are not caught
                    // by this try.
                    viewModel.viewModelScope.launch {
                        requestDeleteVehicle(viewModel, it, postData)
                    }
                } ?: run {
                    // A success response with no header is reported as an error instead of ending
                    // silently.
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server and gateway codes get fixed user
                // messages, and any other code shows the server's own message.
                when (authorization.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED

                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code ->
                        baseViewModel._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")

                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code ->
                        baseViewModel._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")

                    else -> baseViewModel._loadingState.value =
                        LoadingState.ERROR(authorization.message)
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from encryption, the header call or the cast land here, and their message,
        // possibly null, becomes the error state.
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}

/** Deletes the vehicle with the authorization header and hands the response to the view model. */
suspend fun requestDeleteVehicle(viewModel: KendaraanViewModel, authorization: String, postData: PostData) {
    viewModel.getDeleteVehicleResponse(viewModel.repository.deleteVehicle(authorization, postData.doEncrypt()))
}
