/*
 * Performs one forgot-password OTP validation call through store's service, passing the
 * authorization string and the encrypted payload as given.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.encryption.Encrypt
import retrofit2.Response

class ForgotPasswordOtpValidationRequest(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * Returns the Retrofit Response unwrapped, so checking the status and reading the body is left
     * to the caller.
     */
    suspend fun run(): Response<Encrypt<Any>> =
        store.service.forgotPasswordOtpValidation(
            authorization = authorization,
            postEncrypt = postEncrypt,
        ).await()
}
