package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * taxCommit is a member extension, so callers must run it inside with(instance) and pass their own
 * CoroutineScope as receiver.
 */
class TaxCommitScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    // Starts the request in the given scope and waits for the service's deferred response.
    fun CoroutineScope.taxCommit() = async { store.service.taxCommit(authorization, postEncrypt).await() }
}
