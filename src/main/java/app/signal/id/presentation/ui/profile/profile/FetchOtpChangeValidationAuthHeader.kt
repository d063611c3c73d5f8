/*
 * Gets an authorization header for the OTP request, then starts the OTP fetch with it. The data
 * payload is encrypted and sent to the repository's header generator. On success, the returned
 * authorization and postData go to FetchOtpChangeValidationCall in a new coroutine on scope. Each
 * failure, including a thrown exception, sets the base view model's loading state to an error.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.presentation.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FetchOtpChangeValidationAuthHeader(
    private val model: BaseViewModel,
    private val data : PostData,
    private val scope : CoroutineScope,
    private val viewModel: ProfileViewModel,
    private val postData: PostData
) {
    suspend operator fun invoke() {
        try {
            // Serialize and encrypt the payload off the main thread
            val encrypt = withContext(Dispatchers.Default) {
                FetchOtpChangeValidationEncrypt(data).invoke()
            }
            // Only data is sent to the header generator; postData is not sent until the OTP call
            // that follows.
            when(val response = model.repository.generateAuthHeader(encrypt)) {
                is Response.Success -> {
                    response.data.authorization?.let { authorization ->
                        scope.launch {
                            FetchOtpChangeValidationCall(
                                model = viewModel,
                                authorization = authorization,
                                postData = postData
                            ).invoke()
                        }
                    } ?: run { model._loadingState.value = LoadingState.ERROR("Empty authorization") }
                }

                is Response.Error -> {
                    // An unauthorized response gets its own state. Server-error and
                    // service-unavailable codes share one fixed message, and gateway codes share
                    // another. Any other code shows the server's message.
                    when (response.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> model._loadingState.value = LoadingState.UNAUTHORIZED
                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> model._loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> model._loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")

                        else -> model._loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        } catch (it: Exception) {
            it.printStackTrace()
            model._loadingState.value = LoadingState.ERROR(it.message)
        }

    }
}
