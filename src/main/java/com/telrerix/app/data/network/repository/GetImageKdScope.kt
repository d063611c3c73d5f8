package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Menjalankan request gambar KD secara async di scope pemanggil dan menunggu responsnya. */
internal class GetImageKdScope(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    /**
     * Each invoke starts a new request immediately; calling it twice sends two requests with
     * identical arguments.
     */
    operator fun CoroutineScope.invoke() = async {
        // The result type is whatever the service call yields, passed through unchanged.
        dataStore.service.getImageKD(authorization, postEncrypt).await()
    }
}
