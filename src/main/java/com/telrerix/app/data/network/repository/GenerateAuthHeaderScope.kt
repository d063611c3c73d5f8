/*
 * Runs GenerateAuthHeaderRequest asynchronously in a caller-provided scope and returns a Deferred
 * that later yields the header response.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.generateheader.GenerateHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Response

class GenerateAuthHeaderScope(
    private val store: SignalDataStore,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * Starts immediately rather than on await, and every call issues a separate request.
     */
    fun launchIn(scope: CoroutineScope): Deferred<Response<GenerateHeader>> = scope.async {
        GenerateAuthHeaderRequest(store = store, postEncrypt = postEncrypt).run()
    }
}
