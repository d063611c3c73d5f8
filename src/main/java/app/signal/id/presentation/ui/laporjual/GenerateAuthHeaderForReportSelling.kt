/*
 * Gets an authorization header for a report-selling store and starts the store once it arrives.
 * The JSON of requestData is encrypted and sent to the repository; the separate postData is only
 * passed on to runStoreReportSelling. Every failure path writes to _loadingState instead of
 * returning a value: HTTP status codes become UNAUTHORIZED or fixed user messages, and thrown
 * exceptions become ERROR.
 */
package app.signal.id.presentation.ui.laporjual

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

suspend fun BaseViewModel.generateAuthHeaderForReportSelling(
    requestData: PostData, viewModel: LaporJualViewModel, postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default so the CPU work stays off the
        // calling dispatcher. Only requestData is encrypted here, never postData.
        val encryptedData = withContext(Dispatchers.Default) {
            val jsonString = JsonProvider.json.encodeToString(PostData.serializer(), requestData)
            PostEncrypt(jsonString.encrypt())
        }

        when (val response = repository.generateAuthHeader(encryptedData)) {
            is Response.Success -> {
                response.data.authorization?.let { auth ->
                    println("dapet authorization")
                    // This is launched in the view model's scope rather than awaited. The function
                    // therefore returns before storing begins, and the store is tied to the view
                    // model's lifetime instead of the caller's coroutine.
                    viewModel.viewModelScope.launch {
                        runStoreReportSelling(viewModel, auth, postData)
                    }
                } ?: run {
                    // A successful response that has a null authorization is still treated as a
                    // failure, because no store can run without it.
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Server-side codes share one fixed message and gateway codes share another. Any
                // other status shows the server's own message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (exc: Exception) {
        // Exceptions from serialization, encryption or the repository call all end here.
        // exc.message may be null, and it is passed into ERROR as is.
        exc.printStackTrace()
        _loadingState.value = LoadingState.ERROR(exc.message)
    }
}
