package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

/**
 * Suspends until service.getFaq completes; any request failure is thrown to the caller.
 */
suspend fun SignalDataStore.fetchDelivery(
    authorization: String,
    postEncrypt: PostEncrypt
) = service.getFaq(
    authorization,
    postEncrypt
).await()
