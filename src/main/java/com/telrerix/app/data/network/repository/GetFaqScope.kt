package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Menjalankan request FAQ secara async di scope pemanggil dan menunggu responsnya. */
internal class GetFaqScope(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    /**
     * Started in the caller's scope, so a failure cancels that scope unless it uses a supervisor,
     * and also rethrows on await.
     */
    operator fun CoroutineScope.invoke() = async {
        // Suspends until the service call finishes; the same authorization and payload are sent on
        // every invoke.
        dataStore.service.updateNotification(authorization, postEncrypt).await()
    }
}
