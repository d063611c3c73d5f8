/*
 * Gets an authorization header for a postal-code lookup and passes it to the profile view model.
 * The first PostData is serialized to JSON and encrypted off the caller's thread. It is then sent
 * to the repository's header endpoint. The second PostData goes unchanged to
 * FetchPostalCodeCall. Every failure path ends with a LoadingState written into the base view
 * model's _loadingState: a missing header, an error status or a thrown exception.
 */
package app.signal.id.presentation.ui.profile.profile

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

class PostalCodeAuthHeaderRequest(
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val profileViewModel: ProfileViewModel,
    private val postData: PostData
) {
    suspend fun execute() {
        try {
            // Serialization and encryption run on Dispatchers.Default to keep CPU work off the
            // caller's dispatcher. The ciphertext is wrapped in PostEncrypt as the request body.
            val postEncrypt = withContext(Dispatchers.Default) {
                PostEncrypt(
                    JsonProvider.json.encodeToString(PostData.serializer(), data).encrypt()
                )
            }
            val result = baseViewModel.repository.generateAuthHeader(postEncrypt)
            when (result) {
                is Response.Success -> {
                    // If the payload is not a GenerateHeader, this cast throws ClassCastException,
                    // and the outer catch turns that into an ERROR state.
                    val authorization =
                        (result.data as GenerateHeader).authorization
                    if (authorization != null) {
                        // The fetch is launched in the profile view model's scope, so execute
                        // returns without waiting for it, and this try does not catch errors from
                        // that fetch.
                        profileViewModel.viewModelScope.launch {
                            FetchPostalCodeCall(
                                profileViewModel,
                                authorization,
                                postData
                            )()
                        }
                    } else {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Empty authorization")
                    }
                }

                is Response.Error -> {
                    // Unauthorized gets its own state. Server-error and service-unavailable share
                    // one fixed message, and bad-gateway and gateway-timeout share another. Any
                    // other code shows the server's message.
                    when (result.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                        }

                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        }

                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        }

                        else -> {
                            baseViewModel._loadingState.value = LoadingState.ERROR(result.message)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message is null when the exception was thrown without a message.
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
