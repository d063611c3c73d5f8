/*
 * Gets an authorization header and then requests a vehicle check with it. The first PostData is
 * encrypted by encryptPostData and sent to generateAuthHeader. Only when the returned
 * authorization is non-null does a coroutine send the second PostData, encrypted by doEncrypt, to
 * checkVehicle and pass the result to getCheckVehicle. Every failure before that point is reported
 * through the base view model's _loadingState.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.launch

suspend fun checkVehicleAuth(
    baseViewModel: BaseViewModel,
    viewModel: PembayaranPajakViewModel,
    data: PostData,
    postData: PostData
) {
    try {
        val encrypt = encryptPostData(data)
        val authResponse = baseViewModel.repository.generateAuthHeader(encrypt)
        when (authResponse) {
            is Response.Success<*> -> {
                // The cast expects the success payload to be a GenerateHeader. Any other type
                // throws, and the outer catch turns that into an ERROR state.
                val token = authResponse.data as GenerateHeader
                val authorization = token.authorization
                if (authorization != null) {
                    // The check runs in its own coroutine in the view model's scope, so its
                    // exceptions fall outside this try block and this function returns without
                    // waiting for it.
                    viewModel.viewModelScope.launch {
                        val response = viewModel.repository.checkVehicle(
                            authorization,
                            postData.doEncrypt()
                        )

                        viewModel.getCheckVehicle(response)
                    }
                } else {
                    baseViewModel._loadingState.value =
                        LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // UNAUTHORIZED gets its own state. Server and gateway failures get fixed
                // user-facing messages, and any other code passes the server's own message
                // through.
                when (authResponse.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code,
                        -> {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code,
                        -> {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        baseViewModel._loadingState.value =
                            LoadingState.ERROR(authResponse.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
