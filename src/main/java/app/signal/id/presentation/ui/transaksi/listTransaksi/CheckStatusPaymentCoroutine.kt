/*
 * Turns an encrypted payment-check response into view-model state. A success response is decrypted
 * into CheckPayment, and its status decides the outcome. A true status with data sets LOADED,
 * stores the data and raises the success flag. A false status reports the error message and raises
 * the unsuccess flag.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.CheckPayment

class CheckStatusPaymentCoroutine(
    private val response: Response<Encrypt<CheckPayment?>>,
    private val viewModel: TransaksiViewModel,
) {

    suspend operator fun invoke() {
        try {
            when (response) {
                is Response.Success -> {
                    println("Tracking Response")
                    val res = response.data.doDecrypt(CheckPayment.serializer())
                    println(res.data)
                    // A null status is treated like false. A true status with null data only sets
                    // an error state and leaves both payment flags unchanged.
                    if (res.status == true) {
                        if (res.data != null) {
                            viewModel._loadingState.value = LoadingState.LOADED
                            viewModel._checkPayment.value = res.data
                            viewModel._isPaymentSuccess.value = true
                        } else {
                            viewModel._loadingState.value = LoadingState.ERROR(res.errorMessage)
                        }
                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(res.errorMessage)
                        viewModel._isPaymentUnsuccess.value = true
                    }
                }

                is Response.Error -> {
                    viewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (error: Exception) {
            // Decryption failures land here and are reported with the exception message.
            viewModel._loadingState.value = LoadingState.ERROR(error.message)
        }

    }


}
