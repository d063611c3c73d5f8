/*
 * Requests an authorization header for a province lookup and, once one is returned, hands it to
 * FetchProvinceRequest in the profile view model's scope. First the PostData is
 * serialized to JSON and encrypted off the caller's dispatcher. It is then sent through the base
 * view model's repository, and each outcome is mapped onto that view model's loading state. Error
 * status codes select a fixed user-facing message, and a success without an authorization value is
 * also reported as an error.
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

/**
 * `data` is the body that is encrypted for the header request. `postData` is only passed on to the
 * province call, so the two may differ.
 */
internal suspend fun fetchProvinceAuthHeader(
    context: BaseViewModel,
    data: PostData,
    viewModel: ProfileViewModel,
    postData: PostData,
) {
    try {
        // Serialization and encryption run on Dispatchers.Default to keep CPU work off the
        // caller's dispatcher, and the ciphertext is wrapped in PostEncrypt as the request body.
        val encrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                payload = JsonProvider.json.encodeToString(PostData.serializer(), data)
                    .encrypt()
            )
        }
        val axiomResponse = context.repository.generateAuthHeader(encrypt)
        when (axiomResponse) {
            is Response.Error -> {
                // Each status group sets exactly one loading state and returns, so nothing after
                // the when runs on failure. For example, GATEWAY_TIMEOUT gets the connection
                // message, while any unlisted code falls through to the server's own message.
                when (axiomResponse.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        context._loadingState.value = LoadingState.UNAUTHORIZED
                        return
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code,
                        -> {
                        context._loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        return
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code,
                        -> {
                        context._loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        return
                    }

                    else -> {
                        context._loadingState.value = LoadingState.ERROR(axiomResponse.message)
                        return
                    }
                }
            }

            is Response.Success -> {
                // If a Success carries data that is not a GenerateHeader, this cast throws
                // ClassCastException, which is caught below and shown as ERROR.
                val d = (axiomResponse.data as GenerateHeader)
                if (d.authorization == null) {
                    context._loadingState.value = LoadingState.ERROR("Empty authorization")
                } else {
                    // This launches a separate coroutine, so the function returns before the
                    // province fetch finishes, and exceptions thrown inside it are not caught by
                    // this try.
                    viewModel.viewModelScope.launch {
                        FetchProvinceRequest(
                            viewModel,
                            d.authorization,
                            postData,
                        ).execute()
                    }
                }
            }
        }
    } catch (e: Exception) {
        // An exception from encoding, the repository call or the cast ends in ERROR carrying the
        // exception's message, which may be null.
        e.printStackTrace()
        context._loadingState.value = LoadingState.ERROR(e.message)
    }
}
