package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

/**
 * Suspends until service.checkDeliveryService completes; request failures are thrown to the
 * caller.
 */
suspend fun SignalDataStore.fetchEkd(
    authorization: String,
    postEncrypt: PostEncrypt
) = service.checkDeliveryService(
    authorization,
    postEncrypt
).await()
