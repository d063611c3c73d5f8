/*
 * Gets an authorization header for a KYC submission. The request is serialized and encrypted off
 * the calling dispatcher, then sent to the repository. If an authorization comes back, submitKyc
 * starts on the other view model's scope. Every failure path ends as a LoadingState written to
 * model's _loadingState.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun generateKycAuthHeader(
    model: BaseViewModel,
    data: Any,
    viewModel: PengajuanPajakOrangLainViewModel,
    postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, so this work does not occupy
        // the caller's dispatcher.
        val postEncrypt = withContext(Dispatchers.Default) {
            encryptKycData(data)
        }

        when (val response = model.repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val auth = response.data.authorization
                if (auth != null) {
                    // This call is launched, not awaited. The function returns once submission
                    // starts, and exceptions inside submitKyc escape the surrounding try.
                    viewModel.viewModelScope.launch {
                        SubmissionKycSendAction(viewModel, auth, postData).run()
                    }
                } else {
                    // A success response with a null authorization becomes an error and is not
                    // passed on.
                    model._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Listed status codes get fixed messages. Any other code shows the server's own
                // message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        model._loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        model._loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        model._loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        model._loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // e.message may be null and is passed through unchanged.
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}

// Serializes the request as PostData and encrypts the resulting JSON
private fun encryptKycData(data: Any): PostEncrypt {
    // The cast throws when data is not PostData. The caller's catch turns that into an ERROR
    // state.
    val jsonString = JsonProvider.json.encodeToString(PostData.serializer(), data as PostData)
    return PostEncrypt(jsonString.encrypt())
}
