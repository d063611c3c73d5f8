package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

/**
 * Suspends until service.deliveryAccepted completes; request failures are thrown to the caller.
 */
suspend fun SignalDataStore.fetchEPengesahan(
    authorization: String,
    postEncrypt: PostEncrypt
) = service.deliveryAccepted(
    authorization,
    postEncrypt
).await()
