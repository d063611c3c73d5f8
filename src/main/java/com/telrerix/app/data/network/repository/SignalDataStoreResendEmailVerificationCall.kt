/*
 * Passes the authorization string and PostEncrypt model to service.getImageTax, suspending on
 * await() and returning its result.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

internal suspend fun SignalDataStore.resendEmailVerificationCall(
    authorization: String,
    model: PostEncrypt
) = service.getImageTax(
    authorization = authorization,
    postEncrypt = model
).await()
