/*
 * Fetches the tracking list by calling the store's service with the given authorization and
 * encrypted body, and suspends until the reply arrives.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.tracking.Tracking
import retrofit2.Response

class GetTrackingRequest(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    suspend operator fun invoke(): Response<Encrypt<List<Tracking>>> {
        // The Response is returned untouched, so callers must check its status.
        return store.service.getTracking(authorization, postEncrypt).await()
    }
}
