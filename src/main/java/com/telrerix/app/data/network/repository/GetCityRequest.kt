/*
 * Retrieves a list of cities through store's service, passing the authorization string and the
 * encrypted payload.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.province.City
import retrofit2.Response

class GetCityRequest(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * The list arrives wrapped in Encrypt inside an unchecked Response.
     */
    suspend fun run(): Response<Encrypt<List<City>>> =
        store.service.getCity(authorization, postEncrypt).await()
}
