package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Menjalankan request gambar ETBPKP secara async di scope pemanggil dan menunggu responsnya. */
internal class GetImageEtbpkpScope(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    /**
     * Extension on CoroutineScope, so it runs only inside a scope; cancelling that scope cancels
     * this request too.
     */
    operator fun CoroutineScope.invoke() = async {
        // The service's own exception propagates through this await into the returned Deferred.
        dataStore.service.getTransactionDetail(authorization, postEncrypt).await()
    }
}
