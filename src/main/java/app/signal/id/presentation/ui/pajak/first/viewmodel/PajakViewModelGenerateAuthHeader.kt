/*
 * Turns any data into JSON, encrypts it, wraps it in PostEncrypt and asks the repository for an authorization
 * header. On success it passes the returned authorization and postData to
 * PajakViewModel.performUpdateFavoriteVehicle. Every failure is written to base._loadingState
 * instead: a missing authorization, a mapped error status code, or any exception thrown along the
 * way. The function must be called from a coroutine.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun generateAuthHeaderInline(
    base: BaseViewModel,
    data: Any?,
    viewModel: PajakViewModel,
    postData: PostData
) {
    try {
        // Gson and the encryption run on Dispatchers.Default so that they happen off the caller's
        // dispatcher; a null data becomes the JSON text null.
        val postEncrypt = withContext(Dispatchers.Default) {
            val jsonString = Gson().toJson(data)
            val encrypt = PostEncrypt(payload = encrypt(jsonString))
            return@withContext encrypt
        }
        val generateAuthHeader = base.repository.generateAuthHeader(postEncrypt)
        when (generateAuthHeader) {
            is Response.Success -> {
                val resultAuth: GenerateHeader = generateAuthHeader.data
                val auth = resultAuth.authorization
                if (auth != null) {
                    // This launches on the view model's own scope, so this function returns
                    // without waiting and the update lives as long as that view model.
                    viewModel.viewModelScope.launch {
                        viewModel.performUpdateFavoriteVehicle(auth, postData)
                    }
                } else {
                    // The call succeeded, but an absent authorization is still treated as a
                    // failure.
                    base._loadingState.value =
                        LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // Codes are checked in turn. A GATEWAY_TIMEOUT, for example, fails the
                // unauthorized and server-error checks and gets the connection message, while an
                // unlisted code shows the server's own message.
                when(generateAuthHeader.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        base._loadingState.value =
                            LoadingState.UNAUTHORIZED
                    } else -> {
                    when(generateAuthHeader.statusCode) {
                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            base._loadingState.value =
                                LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")

                        } else -> {
                            when(generateAuthHeader.statusCode) {
                               ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                   base._loadingState.value =
                                       LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                               } else -> {
                                   base._loadingState.value =
                                       LoadingState.ERROR(generateAuthHeader.message)
                               }
                            }
                        }
                    }
                }
                }
            }
        }
    } catch (e: Exception) {
        // Errors from serialization or the repository call end up here, and e.message may be null.
        e.printStackTrace()
        base._loadingState.value = LoadingState.ERROR(e.message)
    }
}
