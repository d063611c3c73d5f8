package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * A failure in updateNotification is rethrown on await and, under structured concurrency, also
 * cancels the launching scope unless it is supervised.
 */
class UpdateNotificationScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    // Starts the request in the given scope and waits for the service's deferred response.
    fun CoroutineScope.updateNotification() = async { store.service.updateNotification(authorization, postEncrypt).await() }
}
