/*
 * Wraps ForgotPasswordOtpValidationRequest so the validation can run concurrently: launchIn starts
 * it with async in a scope the caller supplies and returns the Deferred to await later.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.encryption.Encrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Response

class ForgotPasswordOtpValidationScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * Each call builds a fresh request and starts it at once, so calling twice sends two
     * validations.
     */
    fun launchIn(scope: CoroutineScope): Deferred<Response<Encrypt<Any>>> = scope.async {
        ForgotPasswordOtpValidationRequest(
            store = store,
            authorization = authorization,
            postEncrypt = postEncrypt
        ).run()
    }
}
