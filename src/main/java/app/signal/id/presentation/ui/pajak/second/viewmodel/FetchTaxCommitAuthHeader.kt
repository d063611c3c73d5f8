/*
 * Obtains an authorization header and then commits the tax payment with it, following the
 * payment-method flow except for the follow-up step. The data argument is serialized, encrypted
 * into PostEncrypt and sent to generateAuthHeader. On success, a coroutine in viewModel's scope
 * calls taxCommit with the header and postData.doEncrypt(), then hands the result to getTaxCommit.
 * Failures up to that launch are reported through the receiver's _loadingState.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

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

internal suspend fun BaseViewModel.fetchTaxCommitAuthHeader(
    data: PostData,
    viewModel: PembayaranPajakViewModel,
    postData: PostData
) {
    try {
        // Encoding and encryption run on Dispatchers.Default; data feeds the header request while
        // postData feeds the commit.
        val postEncrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                encrypt(
                    JsonProvider.json.encodeToString(
                        PostData.serializer(),
                        data
                    )
                )
            )
        }
        // This repository belongs to the receiver, while the commit below uses
        // viewModel.repository.
        when (val response = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                // A null authorization is treated as an error, and no commit is sent.
                response.data.authorization?.let { header ->
                    viewModel.viewModelScope.launch {
                        // The commit result, success or error, is passed to getTaxCommit without
                        // being inspected here.
                        val taxCommitResponse =
                            viewModel.repository.taxCommit(
                                authorization = header,
                                postEncrypt = postData.doEncrypt()
                            )
                        viewModel.getTaxCommit(taxCommitResponse)
                    }
                } ?: run {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // An unauthorized status maps to UNAUTHORIZED, server and gateway codes get fixed
                // messages, and all others show response.message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        }
    } catch (e: Exception) {
        // Catches exceptions from encoding, encryption or the header call and reports their
        // message, which may be null.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
