/*
 * Runs PostAuthRequest in async on the receiving CoroutineScope, so authentication proceeds
 * concurrently and its Deferred is awaited later.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PostAuthScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    /**
     * Each call sends a new request.
     */
    fun CoroutineScope.fetch() =
        async { PostAuthRequest(store, authorization, postEncrypt)() }
}
