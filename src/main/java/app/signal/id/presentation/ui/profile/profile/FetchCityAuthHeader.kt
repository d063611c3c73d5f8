/*
 * Sends the city update in two steps: it encrypts the profile data and asks the repository for an
 * authorization header, then passes that header and the same data to fetchCityRequest in a new
 * coroutine on the view model's scope. The update can only start after the header request returns,
 * because it needs the header value. Every way this can fail ends with a value written to
 * _loadingState: a missing header, an error status, or a thrown exception. That field is the only
 * state this code shares with the rest of ProfileViewModel.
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
 * Requests an authorization header for [postData], then sends the city update with it.
 *
 * @param postData data that is encrypted for the header request and the update.
 **/
private fun ProfileViewModel.fetchCityAuthHeader(postData: PostData) {
    viewModelScope.launch {
        try {
            // The data is serialized to JSON and encrypted on Dispatchers.Default, so the work
            // stays off the main thread. The block's last expression, the PostEncrypt, becomes
            // postBody.
            val postBody: PostEncrypt = withContext(Dispatchers.Default) {
                val content: PostData = postData
                val data: String = JsonProvider.json.encodeToString(PostData.serializer(), content)

                PostEncrypt(
                    payload = data.encrypt()
                )
            }

            // generateAuthHeader suspends until it returns. The result is either Success or Error,
            // and both cases are handled below.
            val response = repository.generateAuthHeader(postBody)

            when(response) {
                is Response.Success -> {
                    // A successful response with a null authorization is still a failure. It sets
                    // the Empty authorization error, and the update is never started.
                    response.data.authorization?.let { header ->
                        viewModelScope.launch {
                            // This gets the plain postData, not postBody, so fetchCityRequest
                            // works from the unencrypted data.
                            try {
                                fetchCityRequest(header, postData)
                            } catch (e: Exception) {
                                e.printStackTrace()

                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = e.message
                                )
                            }
                        }
                    } ?: run {
                        _loadingState.value = LoadingState.ERROR(errorMessage = "Empty authorization")
                    }
                }
                is Response.Error -> {
                    // Status mapping: unauthorized gets its own state. Server error and service
                    // unavailable share one fixed message, and bad gateway and gateway timeout
                    // share another. Any other code shows the message from the response.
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
            // Catches exceptions from serialization, encryption or the header request. e.message
            // may be null, and it is passed to ERROR as is.
            e.printStackTrace()

            _loadingState.value = LoadingState.ERROR(
                errorMessage = e.message
            )
        }
    }
}
