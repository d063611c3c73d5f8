/*
 * Requests an authorization header and, when one comes back, goes on to
 * updateProfileWithAuthorization. It serializes and encrypts `data`, sends it through the
 * repository of `baseViewModel`, and then either passes the authorization and `postData` to the
 * update step or writes a result to the shared `_loadingState`. Callers run it as a function from
 * a coroutine.
 */
package app.signal.id.presentation.ui.profile.profile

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

class ProfileViewModelGenerateAuthHeader(
    private val baseViewModel: BaseViewModel,
    private val data: Any?,
    private val viewModel: ProfileViewModel,
    private val postData: PostData
) {

    suspend operator fun invoke() {
        try {
            // The payload is serialized and encrypted off the main thread before requesting the header.
            val post = PostEncrypt(
                withContext(Dispatchers.Default){
                    encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data as PostData))
                }
            )

            val res = baseViewModel.repository.generateAuthHeader(post)
            when(res){
                is Response.Success ->{
                    // A successful response is cast to GenerateHeader. If the payload has another
                    // type, the cast throws and the catch block below handles it.
                    val auth = (res.data as GenerateHeader).authorization
                    if(auth != null){
                        // This launches in ProfileViewModel's scope, so invoke returns without
                        // waiting for the update to finish.
                        viewModel.viewModelScope.launch {
                            updateProfileWithAuthorization(viewModel, auth,postData)
                        }
                    }else{
                        baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }
                is Response.Error -> {
                    // Status codes that match none of the listed ResponseStatus values fall
                    // through to the server's own message.
                    when(res.statusCode){
                        ResponseStatus.UNAUTHORIZED.code -> {
                            baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                        }
                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            baseViewModel._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        }
                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            baseViewModel._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        }
                        else -> baseViewModel._loadingState.value = LoadingState.ERROR(res.message)
                    }
                }
            }
        }catch (e: Exception){
            // Any exception ends up here, including a failed cast of `data` and errors from
            // encryption or the network. It becomes an ERROR state carrying the exception message,
            // which may be null.
            e.printStackTrace()
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
