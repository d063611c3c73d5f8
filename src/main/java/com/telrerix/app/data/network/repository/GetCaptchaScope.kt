/*
 * Runs GetCaptchaRequest concurrently: launchIn starts it with async in the supplied scope and
 * returns the Deferred that the caller awaits for the captcha response.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.captcha.GetCaptcha
import com.telrerix.app.data.model.response.encryption.Encrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Response

class GetCaptchaScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * A new request object is built on each call from the values fixed at construction, so
     * repeated calls fetch the captcha again each time.
     */
    fun launchIn(scope: CoroutineScope): Deferred<Response<Encrypt<GetCaptcha>>> = scope.async {
        GetCaptchaRequest(
            store = store,
            authorization = authorization,
            postEncrypt = postEncrypt
        ).run()
    }
}
