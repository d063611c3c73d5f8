/*
 * Gets an authorization header and then posts an initialization request with it. The usecase
 * payload is serialized, encrypted on a background dispatcher and sent to generateAuthHeader
 * through viewModel's repository. A non-null header starts postInitialization in
 * requestViewModel's scope, and getInitialization receives whatever Response comes back. Header
 * failures, a missing header and thrown exceptions all end as a state written to viewModel's
 * loading state.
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

suspend fun initializationAuth(
    viewModel: BaseViewModel,
    usecaseParam: PostData,
    requestViewModel: HomeViewModel,
    initializationParam: PostData
){
    try {
        // The encrypted JSON of usecaseParam is what the header endpoint receives;
        // initializationParam is encrypted separately by doEncrypt for the second call.
        val encrypt = withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), usecaseParam)))
        }
        when (val authHeaderResponse = viewModel.repository.generateAuthHeader(encrypt)) {
            is Response.Success -> {
                // A Success whose data is not a GenerateHeader throws here and is caught below as
                // a generic error.
                val authHeader = (authHeaderResponse.data as GenerateHeader).authorization
                if (authHeader != null) {
                    // The request's lifetime is tied to requestViewModel, not to this suspend
                    // call; errors from postInitialization escape this try block.
                    requestViewModel.viewModelScope.launch {
                        val response = requestViewModel.repository.postInitialization(
                            authHeader, initializationParam.doEncrypt()
                        )
                        requestViewModel.getInitialization(response)
                    }
                } else {
                    // A Success with a null authorization is still a failure: no request is sent.
                    viewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // Only UNAUTHORIZED has a dedicated state; for example a SERVICE_UNAVAILABLE code
                // shares the fixed system-error message with SERVER_ERROR.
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
        // Any exception from serializing, encrypting or the header call ends here.
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
