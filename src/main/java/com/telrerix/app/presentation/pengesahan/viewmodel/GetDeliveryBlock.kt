/*
 * Fetches the delivery providers through an encrypted request. It marks loading as running and
 * builds a PostData for the "delivery" function. It then lets generateAuthHeader supply the
 * authorization. Inside a coroutine it encrypts the payload, calls the repository, decrypts the
 * reply, and either stores the list or posts a failed state.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.delivery.Delivery
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Loads the delivery providers into deliveryProvider. The catch only covers building the request
 * and starting the auth step; errors inside the launched coroutine reach the scope's
 * requestErrorHandler.
 */
fun PengesahanViewModel.getDeliveryBlock(scope: CoroutineScope) {
    try {
        // The running state is posted before any request work, so observers see it even when a
        // later step throws and the catch posts failed instead.
        _loadingState.postValue(LoadingState.runningState)
        val method = "delivery"
        val postData: PostData = PostData(
            function = method, token = appSession.userToken?.token
        )
        // The request runs only when this lambda receives the header, and its body is launched in
        // scope, so getDeliveryBlock can return before any response arrives.
        generateAuthHeader(scope, postData) { authorization ->
            scope.launch {
                val repository = this@getDeliveryBlock.repository
                val wrapperEncString: PostEncrypt = postData.doEncrypt()
                val response: Response<Encrypt<List<Delivery>>> =
                    repository.getDelivery(authorization, wrapperEncString).await()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val decryptResponse: Signal<List<Delivery>>? = doDecrypt<List<Delivery>>(body)
                        // A decrypted reply without data counts as a failure. Its errorMessage,
                        // which is null when decryption returns null, goes into the failed state,
                        // and deliveryProvider keeps its previous value.
                        if (decryptResponse?.data != null) {
                            this@getDeliveryBlock.deliveryProvider = decryptResponse.data
                            _loadingState.postValue(LoadingState.successState)
                        } else {
                            _loadingState.postValue(LoadingState.failed(decryptResponse?.errorMessage))
                        }
                    } else {
                        // A successful status with a null body is handled the same way as an error
                        // status.
                        this@getDeliveryBlock.checkErrorResponse(response)
                    }
                } else {
                    this@getDeliveryBlock.checkErrorResponse(response)
                }
            }
        }
    } catch (error: Exception) {
        crashlytics.sendCustomLog(this.appSession) {
            key("log", "Error while getting samsat info")
            key("screen", PengesahanViewModel::class.simpleName.toString())
            error.printStackTrace()
            key("error", error.stackTraceToString())
        }
        _loadingState.postValue(LoadingState.failed(error.message))
    }
}
