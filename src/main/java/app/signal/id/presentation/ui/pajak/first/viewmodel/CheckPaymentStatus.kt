/*
 * Decrypts a payment-status reply into CheckPayment and turns it into state. A true status with
 * data sets LOADED, stores the data and sets _isPaymentSuccess. A true status without data only
 * reports an error. A false status reports an error and sets _isPaymentUnsuccess. A transport
 * error clears _isSuccessCheckPayment and reports the backend message.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.CheckPayment

fun PajakViewModel.checkPaymentStatus(data: Response<Encrypt<CheckPayment>>) {
    when (data) {
        is Response.Success -> {
            val result = data.data.doDecrypt(
                CheckPayment.serializer()
            )
            // status is nullable, so a null status takes the else branch, the same as false.
            if (result.status == true) { // payment check sukses
                if (result.data != null) { // response true data ada

                    _loadingState.value = LoadingState.LOADED
                    _checkPayment.value = result.data
                    _isPaymentSuccess.value = true

                } else {
                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                }
            } else { // response false
                _loadingState.value = LoadingState.ERROR(result.errorMessage)
                _isPaymentUnsuccess.value= true
            }
        }

        is Response.Error -> {
            _isSuccessCheckPayment.value = false
            extractBackendErrorMessage(data.message)
            val message = extractBackendErrorMessage(data.message)
            println("responseErrorAuth")
            println(message)
            _loadingState.value = LoadingState.ERROR(message)
        }
    }
}
