/*
 * Sends the forgot password request with the stored authorization and encrypted payload,
 * suspending the caller until the awaited service result arrives.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

class ForgotPasswordInnerCoroutine(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {

    suspend operator fun invoke() = dataStore.service.forgotPassword(authorization, postEncrypt).await()
}
