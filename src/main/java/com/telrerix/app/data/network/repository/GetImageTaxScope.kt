package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Menjalankan request gambar e-pengesahan secara async di scope pemanggil dan menunggu responsnya. */
internal class GetImageTaxScope(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    /**
     * Returns the Deferred without waiting, so callers can start several scopes before awaiting
     * them together.
     */
    operator fun CoroutineScope.invoke() = async {
        // Arguments are fixed at construction; a new instance is needed to send different
        // authorization or payload.
        dataStore.service.getEPengesahan(authorization, postEncrypt).await()
    }
}
