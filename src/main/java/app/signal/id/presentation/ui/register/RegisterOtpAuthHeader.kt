/*
 * Requests an authorization header for OTP registration, then hands the follow-up call to the
 * register view model. The data payload is serialized to JSON, encrypted off the main thread and
 * posted through repository.generateAuthHeader. A returned authorization launches
 * viewModel.registerOtpWithAuthorization with postData, while every failure path ends by setting
 * _loadingState.
 */
package app.signal.id.presentation.ui.register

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

/**
 * Only data is encrypted for the header request; postData is forwarded untouched to the follow-up
 * call.
 */
internal suspend fun BaseViewModel.registerOtpAuthHeader(
    data : PostData,
    viewModel: RegisterViewModel,
    postData: PostData,
 ) {
    try {
        // ---- Encrypt di worker thread ----
        val postEncrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                payload = encrypt(
                    JsonProvider.json.encodeToString(
                        PostData.serializer(),
                        data
                    )
                )
            )
        }

        val apiResults = repository.generateAuthHeader(postEncrypt)

        when (apiResults) {
            is Response.Success -> {
                val authorization = apiResults.data.authorization
                if (authorization != null) {
                    // The follow-up runs as a new coroutine in the register view model's scope, so
                    // this function does not wait for it and the catch below does not see its
                    // exceptions.
                    viewModel.viewModelScope.launch {
                        viewModel.registerOtpWithAuthorization(authorization, postData)
                    }
                } else {
                    // A successful response with a null authorization becomes an error instead of
                    // starting the follow-up.
                    _loadingState.value =
                        LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // An unauthorized code gets its own state, server and gateway codes get fixed
                // messages, and any other code shows the server's message.
                when (apiResults.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> _loadingState.value =
                        LoadingState.ERROR(apiResults.message)
                }
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // This covers encryption, serialization and repository failures alike; ex.message may be
        // null, so the error can carry no text.
        _loadingState.value = LoadingState.ERROR(ex.message)
    }
}
