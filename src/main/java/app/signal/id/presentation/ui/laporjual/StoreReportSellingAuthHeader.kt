/*
 * Gets an authorization value for a selling report, then starts the report submission. `data` is
 * serialized to JSON, encrypted and posted to generateAuthHeader. On success, the authorization
 * and `postData` go to runStoreReportSelling. Every failure is written to baseViewModel's
 * _loadingState instead of being thrown.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.lifecycle.viewModelScope
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

internal suspend fun storeReportSellingAuthHeader(
    baseViewModel: BaseViewModel,
    data: PostData,
    viewModel: LaporJualViewModel,
    postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, off the caller's dispatcher.
        // The encrypted string becomes the PostEncrypt request body.
        val encryptedPost = withContext(Dispatchers.Default) {
            PostEncrypt(
                encrypt(
                    JsonProvider.json.encodeToString(
                        data
                    )
                )
            )
        }
        when (val response = baseViewModel.repository.generateAuthHeader(encryptedPost)) {
            is Response.Success -> {
                val authResult = response.data
                val authorization = authResult.authorization
                if (authorization != null) {
                    println("dapet authorization")
                    // Submission runs as a new coroutine in viewModel's scope, so this function
                    // returns without waiting for it, and the catch below never sees that
                    // coroutine's exceptions.
                    viewModel.viewModelScope.launch {
                        runStoreReportSelling(viewModel, authorization, postData)
                    }
                } else {
                    // A success with a null authorization counts as an error, and no submission
                    // starts.
                    baseViewModel._loadingState.value = app.signal.id.data.state.LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // UNAUTHORIZED gets its own state. Server and gateway codes get fixed messages.
                // Any other code passes the response's message through.
                when (response.statusCode) {
                    app.signal.id.data.enums.ResponseStatus.UNAUTHORIZED.code -> {
                        baseViewModel._loadingState.value = app.signal.id.data.state.LoadingState.UNAUTHORIZED
                    }
                    app.signal.id.data.enums.ResponseStatus.SERVER_ERROR.code,
                    app.signal.id.data.enums.ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        baseViewModel._loadingState.value = app.signal.id.data.state.LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    app.signal.id.data.enums.ResponseStatus.BAD_GATEWAY.code,
                    app.signal.id.data.enums.ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        baseViewModel._loadingState.value = app.signal.id.data.state.LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> {
                        baseViewModel._loadingState.value = app.signal.id.data.state.LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from encoding, encryption or the request end up here, and their message,
        // which may be null, becomes the error state.
        e.printStackTrace()
        baseViewModel._loadingState.value = app.signal.id.data.state.LoadingState.ERROR(e.message)
    }
}
