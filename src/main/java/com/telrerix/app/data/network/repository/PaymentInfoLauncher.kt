package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Holds one authorization and encrypted body, so each call repeats the same payment-info request;
 * a new request needs a new instance.
 */
internal class PaymentInfoLauncher(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {

    // Starts the request in the given scope; the deferred result is the awaited response.
    suspend operator fun CoroutineScope.invoke() = async {
        store.service.getPaymentInfo(authorization, postEncrypt).await()
    }
}
