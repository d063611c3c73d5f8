/*
 * Obtains an authorization token and then uses it to request an OTP. invoke serializes data to
 * JSON, encrypts it off the calling dispatcher and sends it to generateAuthHeader. Failures at
 * that step are mapped by status code to a LoadingState on baseViewModel. On success the token and
 * the separately encrypted postData go to fetchOTP in a coroutine on viewModel's scope. That
 * coroutine's outcome sets viewModel's OTP flag and loading state.
 */
package app.signal.id.presentation.ui.pengajuanpajak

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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class GenerateAuthHeaderForOtp(
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val viewModel: PengajuanPajakOrangLainViewModel,
    private val postData: PostData,
) {
    suspend operator fun invoke() {
        try {
            // Encoding and encryption run on Dispatchers.Default so the CPU work stays off the
            // caller's dispatcher, and the ciphertext is wrapped as the PostEncrypt body that
            // generateAuthHeader takes.
            val postEncrypt = withContext(Dispatchers.Default) {
                val encrypt = encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data))
                PostEncrypt(payload = encrypt)
            }
            val response = baseViewModel.repository.generateAuthHeader(
                request = postEncrypt,
            )
            when (response) {
                is Response.Error -> {
                    // UNAUTHORIZED gets its own state. Server-error and service-unavailable share
                    // one system message, and bad-gateway and gateway-timeout share a connection
                    // message. Any other code shows the response's own message.
                    when (response.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                        }

                        ResponseStatus.SERVER_ERROR.code,
                        ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        }

                        ResponseStatus.BAD_GATEWAY.code,
                        ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        }

                        else -> baseViewModel._loadingState.value = LoadingState.ERROR(response.message)
                    }
                }

                is Response.Success -> {
                    val token = response.data.authorization
                    // A successful response without an authorization value is still treated as an
                    // error, because fetchOTP cannot be called without the token.
                    if (token != null) {
                        // The OTP request is launched rather than awaited, so invoke returns as
                        // soon as it starts. Its result arrives later through viewModel's state,
                        // not baseViewModel's, and this try block does not cover it.
                        viewModel.viewModelScope.launch {
                            val otpResponse = viewModel.repository.fetchOTP(
                                postEncrypt = postData.doEncrypt(),
                                authorization = token
                            )
                            when (otpResponse) {
                                is Response.Error -> {
                                    viewModel._loadingState.value = LoadingState.ERROR(
                                        errorMessage = otpResponse.message
                                    )
                                }

                                is Response.Success -> {
                                    val signalData =
                                        otpResponse.data.doDecrypt(ListSerializer(String.serializer()))
                                    // The decrypted payload decides the outcome, not the HTTP
                                    // result. A status of false or null becomes an ERROR carrying
                                    // errorMessage, and only true sets _isGetOtpSuccess and
                                    // LOADED.
                                    if (signalData.status == true) {
                                        println("SUbmissionValidateOTResponse")
                                        viewModel._isGetOtpSuccess.value = true
                                        viewModel._loadingState.value = LoadingState.LOADED

                                    } else {
                                        viewModel._loadingState.value =
                                            LoadingState.ERROR(signalData.errorMessage)
                                    }
                                }
                            }
                        }



                    } else {
                        baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown by encryption or the header request ends here. e.message may be
            // null and is passed to ERROR as it is.
            e.printStackTrace()
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
