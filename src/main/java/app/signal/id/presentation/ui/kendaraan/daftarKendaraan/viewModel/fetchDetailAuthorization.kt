/*
 * Fetches a vehicle's detail in two steps: an authorization header is requested with the encrypted
 * data argument, then that header and postData go to the repository's getDetailVehicle. The
 * repository response is handed to viewModel.getDetailVehicle, which decides how it is shown.
 * Failures of the header step are reported through baseViewModel._loadingState.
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

internal suspend fun fetchDetailAuthorization(
    baseViewModel: BaseViewModel,
    viewModel: KendaraanViewModel,
    data: PostData,
    postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, so this CPU work does not run
        // on the caller's dispatcher.
        val requestEncrypt = withContext(Dispatchers.Default) {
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
                    // Launched on the viewModel's scope, so the caller does not wait for the
                    // detail, and exceptions thrown inside are outside the surrounding try.
                    viewModel.viewModelScope.launch {
                        // Unlike data, postData is encrypted through its own doEncrypt instead of
                        // being wrapped in PostEncrypt here.
                        val response = viewModel.repository.getDetailVehicle(it, postData.doEncrypt())
                        viewModel.getDetailVehicle(response)
                    }
                } ?: run {
                    // A success response with no header is reported as an error instead of ending
                    // silently.
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server and gateway codes get fixed user
                // messages, and any other code shows the server's message.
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
