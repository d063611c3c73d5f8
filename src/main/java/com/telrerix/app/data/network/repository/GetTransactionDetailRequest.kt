/*
 * Fetches one transaction's detail from the store's service, passing the authorization and
 * encrypted body, and suspends until the encrypted response is available.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import retrofit2.Response

class GetTransactionDetailRequest(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    suspend operator fun invoke(): Response<Encrypt<TransactionDetail>> {
        // No status check happens here, so callers inspect the Response themselves.
        return store.service.getTransactionDetail(authorization, postEncrypt).await()
    }
}
