/*
 * Runs fetchEPengesahan, which awaits service.deliveryAccepted, as a coroutine in the given scope
 * and returns its Deferred.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun SignalDataStore.ePengesahanAsync(
    scope: CoroutineScope,
    authorization: String,
    postEncrypt: PostEncrypt
) = scope.async {
    // Failures surface to whoever awaits the result.
    fetchEPengesahan(authorization, postEncrypt)
}
