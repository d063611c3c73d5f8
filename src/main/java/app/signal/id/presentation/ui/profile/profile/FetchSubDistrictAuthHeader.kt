/*
 * Obtains an authorization header and then fetches sub-district data with it, handing the raw
 * result to the profile view model. The request body is JSON-serialized and encrypted on
 * Dispatchers.Default, then sent through the base view model's repository. Failures become
 * loading-state updates on that base view model. On success, a coroutine in the profile view
 * model's scope calls its repository's getSubDistrict with the header and the encrypted postData,
 * then passes the response to viewModel.getSubDistrict.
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
 * All loading-state updates go to `context`, while `viewModel` supplies the scope, the repository
 * and the result handler for the second call.
 */
internal suspend fun fetchSubDistrictAuthHeader(
    context: BaseViewModel,
    data: PostData,
    viewModel: ProfileViewModel,
    postData: PostData,
) {
    try {
        // The encrypted JSON of `data` is only the header request body. `postData` is encrypted
        // separately, later, through doEncrypt.
        val encrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                payload = JsonProvider.json.encodeToString(PostData.serializer(), data)
                    .encrypt()
            )
        }
        val axiomResponse = context.repository.generateAuthHeader(encrypt)
        when (axiomResponse) {
            is Response.Error -> {
                // Only error responses reach here, and every branch returns after one state write.
                // For example, BAD_GATEWAY gets the connection message, and an unlisted code shows
                // axiomResponse.message as is.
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
                // This is an unchecked cast: a mismatched payload throws, and the catch below
                // turns it into ERROR.
                val d = (axiomResponse.data as GenerateHeader)
                if (d.authorization == null) {
                    context._loadingState.value = LoadingState.ERROR("Empty authorization")
                } else {
                    // The header is only requested and checked for null here. The sub-district
                    // call runs in a new coroutine, so its exceptions escape this try and this
                    // function returns without waiting for it.
                    viewModel.viewModelScope.launch {
                        val response = viewModel.repository.getSubDistrict(
                            d.authorization,
                            postData.doEncrypt(),
                        )
                        // The response goes to getSubDistrict uninspected, so any status handling
                        // for the second call is left to the view model.
                        viewModel.getSubDistrict(response)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // An exception from serialization, encryption, the header call or the cast becomes ERROR
        // with the exception message, which may be null.
        e.printStackTrace()
        context._loadingState.value = LoadingState.ERROR(e.message)
    }
}
