/*
 * Requests an authorization header for an encrypted copy of the profile data, then hands the
 * returned authorization to sendUpdateProfile in a new coroutine on the profile view
 * model's scope. Failures never escape as exceptions; each one is reported through the shared
 * _loadingState, as UNAUTHORIZED or as an ERROR whose message depends on the status code.
 */
package app.signal.id.presentation.ui.profile.profile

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

private suspend fun BaseViewModel.updateUserProfileWithAuthHeader(
    data: Any,
    viewModel: ProfileViewModel,
    postData: PostData,
    editType: String
) {
    try {
        // Serialize and encrypt the request body off the main thread
        val encryptData = withContext(Dispatchers.Default) {
            // The data argument must be a PostData; any other type fails the cast here and ends in
            // the catch block as an ERROR state.
            PostEncrypt(
                encrypt(
                    JsonProvider.json.encodeToString(PostData.serializer(), data as PostData)
                )
            )
        }

        when (
            val response =
                repository.generateAuthHeader(
                    encryptData
                )
        ) {
            is Response.Success -> {
                // A success with a null authorization counts as an error and returns before any
                // update is launched.
                val authorization = response.data.authorization ?: run {
                    _loadingState.value =
                        LoadingState.ERROR("Empty authorization")
                    return
                }

                // The update runs as a separate coroutine, so this function returns without
                // waiting for it, and the try block below does not catch the update's exceptions.
                viewModel.viewModelScope.launch {
                    viewModel.sendUpdateProfile(
                        header = authorization,
                        postData = postData,
                        from = editType
                    )
                }
            }

            is Response.Error -> {
                // The server-error and service-unavailable codes share a system-error message, and
                // the two gateway codes share a connection message. Any other code shows the
                // server's own message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code
                    -> {
                        _loadingState.value = LoadingState.ERROR(
                            "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                        )
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code
                    -> {
                        _loadingState.value = LoadingState.ERROR(
                            "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                        )
                    }

                    else -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }

    } catch (e: Exception) {
        // Exceptions from encryption, the cast or the repository call all end here, and the
        // exception's message, which may be null, becomes the error.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(
            e.message
        )
    }
}
