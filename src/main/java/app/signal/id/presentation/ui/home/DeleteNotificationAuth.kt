/*
 * Gets an authorization header and then sends a delete-notification request with it. The usecase
 * payload is turned into JSON, encrypted off the caller's thread and passed to generateAuthHeader
 * through viewModel's repository. If that succeeds, the delete call runs in requestViewModel's own
 * scope and its result goes to getDeleteNotificationResponse. Any failure before that launch is
 * reported only by writing an error into viewModel's loading state, so the two view models play
 * separate roles: one reports auth failures, the other owns the request.
 */
package app.signal.id.presentation.ui.home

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

suspend fun deleteNotificationAuth(
    viewModel: BaseViewModel,
    usecaseParam: PostData,
    requestViewModel: HomeViewModel,
    deleteParam: PostData
){
    try {
        // Serializing and encrypting run on Dispatchers.Default so this CPU work does not block
        // the caller; the result is wrapped in PostEncrypt for the header request.
        val encrypt = withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), usecaseParam)))
        }
        when (val authHeaderResponse = viewModel.repository.generateAuthHeader(encrypt)) {
            is Response.Success -> {
                // The cast assumes a Success always carries a GenerateHeader; any other data type
                // throws a ClassCastException, which the catch below turns into an error state.
                val authHeader = (authHeaderResponse.data as GenerateHeader).authorization
                if (authHeader != null) {
                    // launch returns at once, so this function ends before the delete finishes,
                    // and exceptions thrown inside the launched block are not caught by the
                    // surrounding try.
                    requestViewModel.viewModelScope.launch {
                        val response = requestViewModel.repository.deleteNotification(
                            authHeader, deleteParam.doEncrypt()
                        )
                        requestViewModel.getDeleteNotificationResponse(response)
                    }
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // UNAUTHORIZED gets its own state; server and gateway codes get fixed user
                // messages; any other code falls back to the message the error itself carries.
                when(authHeaderResponse.statusCode){
                    ResponseStatus.UNAUTHORIZED.code -> {
                        viewModel._loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        viewModel._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code-> {
                        viewModel._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> {
                        viewModel._loadingState.value = LoadingState.ERROR(authHeaderResponse.message)
                    }
                }
            }
        }
    }
    catch (e: Exception) {
        e.printStackTrace()
        // e.message can be null, so the error state may carry no text.
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
