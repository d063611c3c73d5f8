/*
 * Obtains an authorization header for a profile photo upload, then starts the upload with it. The
 * payload goes through uploadUserPhotoEncrypt on the Default dispatcher, and the result goes to
 * the repository's generateAuthHeader. A returned authorization string is passed, with postData,
 * to uploadUserPhotoSend in a new coroutine. A missing authorization, an error status or a thrown
 * exception all end by writing to the base view model's _loadingState, which is how the UI sees
 * failures.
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

class ProfileViewModelUploadUserPhotoAuthHeader constructor(
    private val viewModel: ProfileViewModel,
    private val baseViewModel: BaseViewModel,
    private val data: Any,
    private val postData: PostData
) {
    suspend operator fun invoke() {
        try {
            // Encryption runs on Default so its CPU work stays off the caller's dispatcher, and
            // its result is the only input to header generation.
            val dataEncrypt = withContext(Dispatchers.Default) {
                uploadUserPhotoEncrypt(data)
            }

            when (val response = baseViewModel.repository.generateAuthHeader(dataEncrypt)) {
                is Response.Success -> {
                    val authorization = (response.data as GenerateHeader).authorization
                    if (authorization != null) {
                        // Launching here means invoke returns without waiting for the upload, and
                        // exceptions thrown inside the send are not caught by the surrounding try.
                        viewModel.viewModelScope.launch {
                            uploadUserPhotoSend(viewModel, authorization, postData)
                        }
                    } else {
                        baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }

                is Response.Error -> {
                    // UNAUTHORIZED gets its own state, the server and gateway groups get fixed
                    // messages, and any other code shows the server's message.
                    when (response.statusCode) {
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
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR(response.message)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
