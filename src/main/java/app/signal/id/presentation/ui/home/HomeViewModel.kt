/*
 * Sends a PostData to one of two backend endpoints, each call guarded by an authorization header
 * that the repository generates for that request. Both public methods follow the same path. The
 * PostData is encoded to JSON with the shared JsonProvider and encrypted into a PostEncrypt, and
 * the repository exchanges that for a header. Only then is the endpoint called, with the header
 * and postData.doEncrypt(). The result goes to a BaseViewModel handler, while every failure is
 * written to the inherited _loadingState.
 */
package app.signal.id.presentation.ui.home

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

class HomeViewModel : BaseViewModel() {

    /**
     * Returns at once. The outcome arrives later through getTaxResponse, or through _loadingState
     * if a step before the endpoint call fails.
     */
    fun submissionCekTax(postData: PostData) {
        viewModelScope.launch {
            try {
                // Encoding and encryption are CPU work, so they run on Dispatchers.Default.
                // withContext suspends until postEncrypt is ready, which keeps the header request
                // from starting early.
                val postEncrypt = withContext(Dispatchers.Default) {
                    PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData)))
                }

                // The header is derived from this call's encrypted body, so a header is fetched
                // fresh for every submission and never reused.
                val header = repository.generateAuthHeader(postEncrypt)
                when (header) {
                    is Response.Success -> {
                        val authorization = header.data.authorization
                        // A successful header response without an authorization value becomes an
                        // ERROR, so the endpoint is never called without a header.
                        if (authorization != null) {
                            // The endpoint call runs as a separate coroutine in viewModelScope, so
                            // it is cancelled when the view model is cleared.
                            viewModelScope.launch {
                                val response = repository.checkTaxNonLogin(
                                    authorization,
                                    postData.doEncrypt()
                                )
                                getTaxResponse(response)
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR("Empty authorization")
                        }
                    }

                    is Response.Error -> {
                        // The status code picks the state. For example, a code equal to
                        // ResponseStatus.UNAUTHORIZED.code yields LoadingState.UNAUTHORIZED rather
                        // than an ERROR, which keeps session problems apart from other failures.
                        val statusCode = header.statusCode
                        when {
                            statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                                _loadingState.value = LoadingState.UNAUTHORIZED
                            }
                            // Both server-side failure codes share one generic "try again later"
                            // message.
                            statusCode == ResponseStatus.SERVER_ERROR.code
                                    || statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                )
                            }
                            // Both gateway codes are reported with a connection-problem message
                            // instead.
                            statusCode == ResponseStatus.BAD_GATEWAY.code
                                    || statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                                )
                            }
                            else -> {
                                // Any other status shows the server's own message unchanged.
                                _loadingState.value = LoadingState.ERROR(header.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions from encoding, encryption and the header request, prints the
                // trace, and turns the exception message into the ERROR text.
                e.printStackTrace()
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Runs the same header-then-request flow as submissionCekTax against
     * repository.updateNotification. The result goes to getUpdateNotificationResponse.
     */
    fun updateNotification(postData: PostData){
        viewModelScope.launch {
            try {
                val postEncrypt = withContext(Dispatchers.Default) {
                    // The body is built exactly as in submissionCekTax, so both endpoints receive
                    // headers generated the same way.
                    PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData)))
                }

                val header = repository.generateAuthHeader(postEncrypt)
                when (header) {
                    is Response.Success -> {
                        val authorization = header.data.authorization
                        if (authorization != null) {
                            viewModelScope.launch {
                                val response = repository.updateNotification(authorization, postData.doEncrypt())
                                getUpdateNotificationResponse(response)
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR("Empty authorization")
                        }
                    }

                    is Response.Error -> {
                        // This status mapping mirrors the one in submissionCekTax, so a change to
                        // one usually needs the same change in the other.
                        val statusCode = header.statusCode
                        when {
                            statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                                _loadingState.value = LoadingState.UNAUTHORIZED
                            }
                            statusCode == ResponseStatus.SERVER_ERROR.code
                                    || statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                )
                            }
                            statusCode == ResponseStatus.BAD_GATEWAY.code
                                    || statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                                )
                            }
                            else -> {
                                _loadingState.value = LoadingState.ERROR(header.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

}
