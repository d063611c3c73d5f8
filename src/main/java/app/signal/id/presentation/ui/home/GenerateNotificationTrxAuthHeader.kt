/*
 * Fetches the notification transaction list in two requests. First it encrypts the serialized data
 * and asks the repository for an authorization header. With that header it launches the
 * notification request in viewModelScope and hands the reply to getNotificationTrxResp. Failures
 * in the header step go to baseViewModel's loading state, mapped by status code to fixed messages.
 */
package app.signal.id.presentation.ui.home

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

suspend fun generateNotificationTrxAuthHeader(
    baseViewModel: BaseViewModel,
    data: PostData,
    viewModel: HomeViewModel,
    postData: PostData
) {
    try {
        // Serialization and encryption run on the Default dispatcher, which keeps this work off
        // the calling thread.
        val postEncrypt = withContext(Dispatchers.Default){
            PostEncrypt(payload = encrypt(data = JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
        val response = baseViewModel.repository.generateAuthHeader(request = postEncrypt)
        when(response){
            is Response.Success -> {
                // If the reply's data is not a GenerateHeader, this cast throws, and the catch
                // block sets the error state.
                val auth = (response.data as GenerateHeader).authorization
                if(auth != null){
                    // The launch returns at once, so this function finishes before the
                    // notification request does, and this try block does not catch failures raised
                    // inside it. The payload here is postData, not the data that was encrypted for
                    // the header request.
                    viewModel.viewModelScope.launch {
                        viewModel.repository.getNotificationTrx(authorization = auth, postEncrypt = postData.doEncrypt()).let { response ->
                            viewModel.getNotificationTrxResp(response)
                        }
                    }
                }else{
                    baseViewModel._loadingState.value = LoadingState.ERROR(errorMessage = "Empty authorization")
                }
            }
            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server and gateway codes get fixed messages,
                // and any other code keeps the server's message.
                when(response.statusCode){
                    ResponseStatus.UNAUTHORIZED.code -> {
                        baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR(errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR(errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR(errorMessage = response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(errorMessage = e.message)
    }
}
