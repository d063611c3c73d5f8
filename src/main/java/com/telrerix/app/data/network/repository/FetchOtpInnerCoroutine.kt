/*
 * Requests an OTP from the service with the stored authorization and encrypted payload, suspending
 * until the awaited result comes back.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

class FetchOtpInnerCoroutine(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {

    suspend operator fun invoke() = dataStore.service.fetchOTP(authorization, postEncrypt).await()
}
