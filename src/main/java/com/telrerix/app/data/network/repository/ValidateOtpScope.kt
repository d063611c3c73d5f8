package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * validateOtp returns a Deferred, so nothing is checked until the caller awaits it, and errors
 * appear only then.
 */
class ValidateOtpScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    // Starts the request in the given scope and waits for the service's deferred response.
    fun CoroutineScope.validateOtp() = async { store.service.validateOTP(authorization, postEncrypt).await() }
}
