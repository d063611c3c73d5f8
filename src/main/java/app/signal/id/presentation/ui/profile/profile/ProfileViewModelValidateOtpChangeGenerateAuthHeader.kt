/*
 * Obtains an authorization header for OTP-change validation, then fetches the result with it. data
 * is encrypted on the Default dispatcher through ProfileViewModelValidateOtpChangeEncrypt and sent
 * to generateAuthHeader. A non-null authorization launches ProfileViewModelValidateOtpChangeFetch
 * with the separate postData, and that fetch passes its response to getValidatedOtpChangeEmail.
 * The two PostData values have split roles: data is used only for the header request and postData
 * only for the fetch. Every failure path ends in the base view model's _loadingState.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.presentation.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfileViewModelValidateOtpChangeGenerateAuthHeader constructor(
    private val viewModel: ProfileViewModel,
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val postData: PostData
) {
    suspend operator fun invoke() {
        try {
            val dataEncrypt = withContext(Dispatchers.Default) {
                ProfileViewModelValidateOtpChangeEncrypt(data).invoke()
            }
            when (val response = baseViewModel.repository.generateAuthHeader(dataEncrypt)) {
                is Response.Success -> {
                    // The cast assumes a successful header response always carries a
                    // GenerateHeader. Any other type throws ClassCastException, which the catch
                    // below turns into an ERROR state.
                    val authorization = (response.data as GenerateHeader).authorization
                    if (authorization != null){
                        // The fetch runs in its own coroutine, so its errors escape this try and
                        // invoke returns before the result arrives.
                        viewModel.viewModelScope.launch {
                            ProfileViewModelValidateOtpChangeFetch(viewModel, authorization, postData).invoke()
                        }
                    } else baseViewModel._loadingState.value =
                        LoadingState.ERROR("Empty authorization")
                }
                is Response.Error -> {
                    when (response.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                        ResponseStatus.SERVER_ERROR.code,
                        ResponseStatus.SERVICE_UNAVAILABLE.code -> baseViewModel._loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")

                        ResponseStatus.BAD_GATEWAY.code,
                        ResponseStatus.GATEWAY_TIMEOUT.code -> baseViewModel._loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")

                        else -> baseViewModel._loadingState.value =
                            LoadingState.ERROR(response.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
