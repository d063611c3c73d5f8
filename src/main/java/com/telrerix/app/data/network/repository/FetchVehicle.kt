package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

/**
 * Suspends until apiService.getImageETBPKP completes; request failures are thrown to the caller.
 */
suspend fun SignalDataStore.fetchVehicle(
    authorization: String,
    postEncrypt: PostEncrypt
) = apiService.getImageETBPKP(
    authorization,
    postEncrypt
).await()
