package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

/**
 * Suspends until service.checkRanmor completes; request failures are thrown to the caller.
 */
suspend fun SignalDataStore.fetchEtbpkp(
    authorization: String,
    postEncrypt: PostEncrypt
) = service.checkRanmor(
    authorization,
    postEncrypt
).await()
