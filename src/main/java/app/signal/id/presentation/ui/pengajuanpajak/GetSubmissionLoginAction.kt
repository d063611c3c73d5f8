/*
 * Handles the login response for the same view model. On a true status it stores the returned
 * token in preferences, flags login as successful and ends loading. Otherwise the loading state
 * becomes ERROR, carrying the body's message or the backend's.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.pengajuanpajak.SubmissionLogin

internal class GetSubmissionLoginAction(
    private val response: Response<Encrypt<SubmissionLogin>>,
    private val viewModel: PengajuanPajakOrangLainViewModel
) {
    suspend fun run() {
        when (response) {
            is Response.Success -> {
                val responseBody = response.data.doDecrypt(SubmissionLogin.serializer())

                // success get mobile token
                if (responseBody.status == true) {
                    // The token is stored before the success flag is raised. If data is null, null
                    // is what gets passed to saveUserToken.
                    viewModel.preference.saveUserToken(responseBody.data?.token)
                    viewModel._isLoginSuccessfully.value =
                        true
                    viewModel._loadingState.value = LoadingState.LOADED
                    return
                }

                // error handling even tho no response error
                viewModel._loadingState.value = LoadingState.ERROR(
                    responseBody.errorMessage
                )
            }

            is Response.Error -> {
                // The raw error message goes through extractBackendErrorMessage, and that result
                // is both printed and placed in the ERROR state.
                val errMessage = extractBackendErrorMessage(response.message)

                println("responseErrorAuth")
                println(errMessage)

                viewModel._loadingState.value = LoadingState.ERROR(errMessage)
            }
        }
    }
}
