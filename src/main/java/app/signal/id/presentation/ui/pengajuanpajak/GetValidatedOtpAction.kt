/*
 * Handles the OTP validation response. A true status saves the returned token, exposes the
 * validated data and flags validation as done before loading ends. Any other status, including
 * null, or a transport error ends in an ERROR loading state.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.pengajuanpajak.DataValidate

internal class GetValidatedOtpAction(
    private val response: Response<Encrypt<DataValidate>>,
    private val viewModel: PengajuanPajakOrangLainViewModel
) {
    suspend fun run() {
        when (response) {
            is Response.Success -> {
                val responseBody = response.data.doDecrypt(DataValidate.serializer())

                if (responseBody.status == true) {
                    println("submissionValidateOTPResponse")
                    // save access token
                    viewModel.preference.saveUserToken(responseBody.data?.token)

                    // The flag and the data are set before the state switches to LOADED.
                    // responseBody.data may be null and is stored as it is.
                    viewModel._isValidateDone.value = true
                    viewModel._dataValidate.value = responseBody.data
                    viewModel._loadingState.value = LoadingState.LOADED
                    return
                }

                // In this branch the failure message is printed after the state change, which does
                // not alter what the view model exposes.
                viewModel._loadingState.value =
                    LoadingState.ERROR(responseBody.errorMessage)
                println("authError")
                println(responseBody.errorMessage)
            }

            is Response.Error -> {
                val errMessage = extractBackendErrorMessage(response.message)
                println("responseErrorAuth")
                println(errMessage)
                viewModel._loadingState.value = LoadingState.ERROR(errMessage)
            }
        }
    }
}
