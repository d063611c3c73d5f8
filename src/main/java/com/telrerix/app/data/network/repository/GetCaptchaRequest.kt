/*
 * Fetches captcha data with one call on store's service, given the authorization string and the
 * encrypted payload.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.captcha.GetCaptcha
import com.telrerix.app.data.model.response.encryption.Encrypt
import retrofit2.Response

class GetCaptchaRequest(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * The Response is passed back as-is, so check it before reading the body.
     */
    suspend fun run(): Response<Encrypt<GetCaptcha>> =
        store.service.getCaptcha(authorization, postEncrypt).await()
}
