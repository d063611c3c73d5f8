/*
 * Requests a generated auth header by posting the encrypted payload through store's service;
 * unlike the other calls here, it sends no authorization string.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.generateheader.GenerateHeader
import retrofit2.Response

class GenerateAuthHeaderRequest(
    private val store: SignalDataStore,
    private val postEncrypt: PostEncrypt,
) {
    suspend fun run(): Response<GenerateHeader> =
        store.service.generateAuthHeader(postEncrypt).await()
}
