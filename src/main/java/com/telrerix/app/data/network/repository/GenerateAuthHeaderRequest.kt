package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.generateheader.GenerateHeader
import unnamed.ck5

class GenerateAuthHeaderRequest(
    private val store: SignalDataStore,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * Suspends until the service call completes; no authorization header is sent with it.
     */
    suspend fun run(): ck5<GenerateHeader> =
        store.service.generateAuthHeader(postEncrypt).await()
}
