/*
 * Builds the callback that receives an authorization header and fetches payment info. The callback
 * encrypts the PostData and requests it from the repository. It then decrypts the Encrypt wrapper
 * and publishes either the data through _paymentInfo or a failed state through _loadingState.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.payment.PaymentInfo
import com.telrerix.app.data.state.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Returns a callback that takes the authorization header and fetches payment info within the given
 * scope. Exceptions thrown inside the launched coroutine are not caught here but by the
 * requestErrorHandler that getPaymentInfo launches the scope with.
 */
fun PengesahanViewModel.getPaymentInfoAuthCallback(
    scope: CoroutineScope, postData: PostData
): (@ParameterName(name = "authorization") String) -> Unit = { authorization ->
    scope.launch {
        val repository = this@getPaymentInfoAuthCallback.repository
        // postData is encrypted inside the coroutine each time the callback runs, not when the
        // callback is built.
        val wrapperEncString: PostEncrypt = postData.doEncrypt()
        val response: Response<Encrypt<PaymentInfo>> =
            repository.getPaymentInfo(authorization, wrapperEncString).await()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val decryptResponse: Signal<PaymentInfo>? = doDecrypt<PaymentInfo>(body)
                // Only non-null decrypted data is published. Otherwise _paymentInfo is left
                // unchanged, and the failed state carries errorMessage, which is null when
                // decryption itself yields null.
                if (decryptResponse?.data != null) {
                    this@getPaymentInfoAuthCallback._paymentInfo.postValue(decryptResponse.data)
                    _loadingState.postValue(LoadingState.successState)
                } else {
                    _loadingState.postValue(LoadingState.failed(decryptResponse?.errorMessage))
                }
            } else {
                // A missing body and a non-success status are both passed to checkErrorResponse.
                this@getPaymentInfoAuthCallback.checkErrorResponse(response)
            }
        } else {
            this@getPaymentInfoAuthCallback.checkErrorResponse(response)
        }
    }
}
