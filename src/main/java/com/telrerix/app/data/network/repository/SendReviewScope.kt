package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Authorization and payload are fixed at construction, so every sendReview call on this instance
 * sends the same request.
 */
class SendReviewScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    // Starts the request in the given scope and waits for the service's deferred response.
    fun CoroutineScope.sendReview() = async { store.service.sendReview(authorization, postEncrypt).await() }
}
