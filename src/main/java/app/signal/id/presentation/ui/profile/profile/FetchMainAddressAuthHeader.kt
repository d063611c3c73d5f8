/*
 * Updates the main address in two steps: it encrypts the profile data into a PostEncrypt body and
 * asks the repository for an authorization header. With that header, a new coroutine sends
 * updateMainAddress, using postData encrypted through doEncrypt. It then hands the update's
 * response to getMainAddress. The header request must finish first, since the update uses the
 * header it returns. Every failure is reported only through _loadingState: a missing header, an
 * error status, or a thrown exception.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Requests an authorization header for [postData], then updates the main address with it.
 *
 * @param postData data that is encrypted for the header request and the update.
 **/
private fun ProfileViewModel.fetchMainAddressAuthHeader(
    postData: PostData
) {
    viewModelScope.launch {
        try {
            // Encoding and encryption run on Dispatchers.Default, keeping the JSON work off the
            // main thread. The block's last expression, the PostEncrypt, becomes postBody.
            val postBody: PostEncrypt = withContext(Dispatchers.Default) {
                val content: PostData = postData
                val data: String = JsonProvider.json.encodeToString(PostData.serializer(), content)

                PostEncrypt(
                    payload = data.encrypt()
                )
            }

            // This call suspends until the header request ends and returns either Success or
            // Error.
            val response = repository.generateAuthHeader(postBody)

            when(response) {
                is Response.Success -> {
                    // The update only starts when the header is non-null. The update request
                    // encrypts postData through doEncrypt, not through the JSON and encrypt path
                    // used for postBody.
                    response.data.authorization?.let { header ->
                        viewModelScope.launch {
                            try {
                                /** For Update Main Address **/
                                val response = repository.updateMainAddress(
                                    header,
                                    postData.doEncrypt()
                                )

                                // The response passed here is the update's result, a new val that
                                // shadows the outer header response.
                                getMainAddress(response)
                            } catch (e: Exception) {
                                e.printStackTrace()

                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = e.message
                                )
                            }
                        }
                    } ?: run {
                        // A successful response without an authorization value is reported as an
                        // error, and no update is sent.
                        _loadingState.value = LoadingState.ERROR(errorMessage = "Empty authorization")
                    }
                }
                is Response.Error -> {
                    // Unauthorized maps to its own state, server and availability errors to one
                    // fixed message, and gateway errors to another. Every other code shows the
                    // message from the response.
                    if(response.statusCode == ResponseStatus.UNAUTHORIZED.code) {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    } else if(
                        response.statusCode == ResponseStatus.SERVER_ERROR.code ||
                        response.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code
                    ) {
                        _loadingState.value = LoadingState.ERROR(
                            errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                        )
                    } else if(
                        response.statusCode == ResponseStatus.BAD_GATEWAY.code ||
                        response.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code
                    ) {
                        _loadingState.value = LoadingState.ERROR(
                            errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                        )
                    } else {
                        _loadingState.value = LoadingState.ERROR(
                            errorMessage = response.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when serialization, encryption or the header request throws. A null
            // e.message is passed to ERROR unchanged.
            e.printStackTrace()

            _loadingState.value = LoadingState.ERROR(
                errorMessage = e.message
            )
        }
    }
}
