/*
 * Encrypts one PostData payload to obtain an authorization header, then uses that header to
 * request tracking data for a second PostData payload. The header request runs in the caller's
 * coroutine. The tracking request is launched in the given TransaksiViewModel's scope, and its
 * result is handed to that view model's getTracking. Failures before that launch are reported
 * through the receiver's _loadingState.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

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

suspend fun BaseViewModel.generateAuthHeaderForTracking(data:PostData,viewModel: TransaksiViewModel,postData: PostData){
    try{
        // Serialization and encryption are CPU work, so they run on the Default dispatcher instead
        // of the caller's thread.
        val encryptData = withContext(Dispatchers.Default) {
            val toJsonString=JsonProvider.json.encodeToString(PostData.serializer(),data)
            val encrypt = encrypt(toJsonString)
            val postEncrypt = PostEncrypt(encrypt)
            postEncrypt
        }
        val responseJWT= repository.generateAuthHeader(encryptData)
        when (responseJWT) {
            is Response.Success -> {
                val authorization = (responseJWT.data as GenerateHeader).authorization
                if (authorization!=null){
                    // The launch returns at once, so this function finishes before the tracking
                    // data arrives, and exceptions thrown inside the launched block are not caught
                    // by the surrounding try.
                    viewModel.viewModelScope.launch {
                        val response=viewModel.repository.getTracking(authorization,postData.doEncrypt())
                        viewModel.getTracking(response)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // Known status codes map to fixed user messages, and any code not listed falls
                // back to the server's own message.
                when(responseJWT.statusCode){
                    ResponseStatus.UNAUTHORIZED.code->_loadingState.value = LoadingState.UNAUTHORIZED
                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code->_loadingState.value = LoadingState.ERROR(
                        "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    ResponseStatus.BAD_GATEWAY.code,ResponseStatus.GATEWAY_TIMEOUT.code->_loadingState.value = LoadingState.ERROR(
                        "Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    else ->_loadingState.value = LoadingState.ERROR(responseJWT.message)
                }
            }
        }
    }catch (e:Exception){
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
