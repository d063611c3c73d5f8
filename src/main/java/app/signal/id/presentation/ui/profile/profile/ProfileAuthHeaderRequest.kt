/*
 * Gets an authorization header and then loads the profile with it. The first PostData is encrypted
 * through EncryptProfilePostData on Dispatchers.Default and sent to generateAuthHeader. On
 * success, a FetchProfileRequest starts with the header and the second PostData. A missing header,
 * an error status or a thrown exception each end as a LoadingState written to the base view model.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileAuthHeaderRequest(
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val profileViewModel: ProfileViewModel,
    private val postData: PostData
) {
    suspend fun execute() {
        try {
            val postEncrypt = withContext(Dispatchers.Default) {
                EncryptProfilePostData(data).execute()
            }
            val result = baseViewModel.repository.generateAuthHeader(postEncrypt)
            when (result) {
                is Response.Success -> {
                    // If the payload has another type, the cast throws ClassCastException, and the
                    // catch below reports it as an ERROR state.
                    val authorization = (result.data as GenerateHeader).authorization
                    if (authorization != null) {
                        // This launch does not wait: execute finishes before the profile arrives,
                        // and failures inside FetchProfileRequest are not caught by this try
                        // block.
                        profileViewModel.viewModelScope.launch {
                            FetchProfileRequest(profileViewModel, authorization, postData).execute()
                        }
                    } else {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Empty authorization")
                    }
                }

                is Response.Error -> {
                    // Unauthorized gets its own state. The other listed codes get fixed
                    // user-facing messages, and any remaining code reuses the server's message.
                    when (result.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code ->
                            baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED

                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code ->
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")

                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code ->
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")

                        else -> baseViewModel._loadingState.value = LoadingState.ERROR(result.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message is null when the exception carries no message.
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
