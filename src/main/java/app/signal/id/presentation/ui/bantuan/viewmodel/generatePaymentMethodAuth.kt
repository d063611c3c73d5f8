/*
 * Loads payment methods in two stages. The encrypt data is serialized and encrypted off the main
 * thread, then sent to the repository to get an authorization header. That header authorizes a
 * second request carrying the encrypted postData. Every outcome ends either in _loadingState or in
 * getPaymentMethod.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun BantuanViewModel.generatePaymentMethodAuth(
    encrypt: PostData,
    postData: PostData,
) {
    viewModelScope.launch {
        try {
            // Encryption runs on Dispatchers.Default so JSON encoding and encryption stay off the
            // main thread; the result is returned to the launching coroutine before any state is
            // set.
            val postEncrypt = withContext(Dispatchers.Default) {
                encryptPostData(encrypt)
            }
            repository.generateAuthHeader(postEncrypt).also { response ->
                when(response) {
                    is Response.Error -> {
                        // UNAUTHORIZED gets its own state instead of an error message. Server and
                        // gateway failures get fixed user-facing texts, and any other code passes
                        // the server's message through.
                        when {
                            response.statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                                _loadingState.value = LoadingState.UNAUTHORIZED
                            }

                            response.statusCode == ResponseStatus.SERVER_ERROR.code || response.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                )
                            }

                            response.statusCode == ResponseStatus.BAD_GATEWAY.code || response.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                                )
                            }

                            else -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = response.message
                                )
                            }
                        }
                    }
                    is Response.Success -> {
                        // A successful response without an authorization is still reported as an
                        // error, so the second request only runs with a non-null header.
                        response.data.authorization?.let { auth ->
                            viewModelScope.launch {
                                // This call runs in a separately launched coroutine, so exceptions
                                // thrown here are not caught by the surrounding try.
                                val responseMethodPayment = repository.getPaymentMethodBantuan(
                                    auth,
                                    postData.doEncrypt()
                                )
                                getPaymentMethod(responseMethodPayment)
                            }
                        } ?: run {
                            _loadingState.value = LoadingState.ERROR(
                                errorMessage = "Empty authorization"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from encryption or the auth request end as an ERROR state carrying the
            // exception's message, which may be null.
            e.printStackTrace()
            _loadingState.value = LoadingState.ERROR(
                errorMessage = e.message
            )
        }
    }
}
