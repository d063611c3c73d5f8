/*
 * Obtains an authorization value and then uses it to request the village list. invoke serializes
 * and encrypts the first PostData, posts it through baseViewModel's repository to get an auth
 * header, and on success starts a second request in ProfileViewModel's scope. That request sends
 * the encrypted second PostData with the header and passes the response to
 * ProfileViewModel.getVillage. Failures up to that point are reported through baseViewModel's
 * loading state rather than thrown.
 */
package app.signal.id.presentation.ui.profile.profile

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

/**
 * data is the body sent to obtain the authorization; postData is the separate body sent with the
 * village request itself.
 */
class FetchVillageAuth(  private val baseViewModel: BaseViewModel,
                         private val data:PostData,
                         private val viewModel:ProfileViewModel,
                         private val postData: PostData

) {
    suspend operator fun invoke() {
        try {
            // JSON encoding and encryption run on Dispatchers.Default so this work does not occupy
            // the caller's dispatcher; the block yields the PostEncrypt wrapper used as the
            // request body.
            val body = withContext(Dispatchers.Default) {
                val stringBody =
                    JsonProvider.json.encodeToString(PostData.serializer(), data)
                val postBodyEncrypted = encrypt(stringBody)
                PostEncrypt(
                    postBodyEncrypted
                )
            }
            val response =
                baseViewModel.repository.generateAuthHeader(
                    body
                )
            when (response) {
                is Response.Success -> {
                    val auth = response.data.authorization
                    // A success carrying a null authorization is still reported as an error,
                    // because the village request cannot be made without the header.
                    if(auth != null){


                    // launch returns at once, so invoke finishes before the village request does,
                    // and an exception thrown inside this block is outside the surrounding try.
                    viewModel.viewModelScope.launch {
                        val postEncrypt =
                            postData.doEncrypt()
                        val response =
                            viewModel.repository.getVillage(
                                auth,
                                postEncrypt
                            )
                        viewModel.getVillage(response)
                    }}
                    else {
                        baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }

                }
                is Response.Error -> {
                    // Unauthorized gets its own state, server-error and service-unavailable share
                    // one fixed message, bad-gateway and gateway-timeout share another, and any
                    // other code shows response.message.
                    when (response.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            baseViewModel._loadingState.value =
                                LoadingState.UNAUTHORIZED
                        }

                        ResponseStatus.SERVER_ERROR.code,
                        ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR(
                                    "Mohon maaf terjadi kesalahan pada sistem, " +
                                            "silahkan coba beberapa saat lagi."
                                )
                        }

                        ResponseStatus.BAD_GATEWAY.code,
                        ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR(
                                    "Terjadi masalah pada koneksi Anda, " +
                                            "silahkan coba kembali."
                                )
                        }

                        else -> {
                            baseViewModel._loadingState.value =
                                LoadingState.ERROR(
                                    response.message
                                )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            baseViewModel._loadingState.value =
                LoadingState.ERROR(e.message)
        }
    }
}
