/*
 * Fetches the vehicle list from the store's service with the authorization and encrypted body, and
 * suspends until the encrypted response is ready.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.vehicle.Vehicle
import retrofit2.Response

class GetVehiclesRequest(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    suspend operator fun invoke(): Response<Encrypt<List<Vehicle>>> {
        // The Response is passed through unchanged.
        return store.service.getVehicles(authorization, postEncrypt).await()
    }
}
