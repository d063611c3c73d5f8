/*
 * Posts the encrypted auth body with the authorization to the store's service, and suspends until
 * the encrypted Auth response returns.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.auth.Auth
import com.telrerix.app.data.model.response.encryption.Encrypt
import retrofit2.Response

class PostAuthRequest(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    suspend operator fun invoke() : Response<Encrypt<Auth>>{
        // Checking the status is left to the caller.
        return store.service.postAuth(authorization, postEncrypt).await()
    }
}
