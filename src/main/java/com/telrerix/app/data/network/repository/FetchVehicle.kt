package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

/**
 * Suspends until service.getImageETBPKP completes; request failures are thrown to the caller.
 */
suspend fun SignalDataStore.fetchVehicle(
    authorization: String,
    postEncrypt: PostEncrypt
) = service.getImageETBPKP(
    authorization,
    postEncrypt
).await()
