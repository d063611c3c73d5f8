package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Menjalankan request info Samsat secara async di scope pemanggil dan menunggu responsnya. */
internal class GetInfoSamsatScope(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    /**
     * Runs in the caller's dispatcher; the inner await only suspends, so it does not block a
     * thread.
     */
    operator fun CoroutineScope.invoke() = async {
        // If the call fails, awaiting the returned Deferred rethrows the same exception to the
        // caller.
        dataStore.service.getNotificationTrx(authorization, postEncrypt).await()
    }
}
