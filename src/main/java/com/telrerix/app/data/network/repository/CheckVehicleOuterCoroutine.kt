/*
 * Runs the vehicle check asynchronously in the caller's scope and returns its Deferred.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CheckVehicleOuterCoroutine(
    private val dataStore: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    /**
     * A failure surfaces on await and, in a non-supervisor scope, also cancels that scope.
     */
    operator fun invoke(coroutineScope: CoroutineScope) = coroutineScope.async {
        CheckVehicleInnerCoroutine(dataStore, authorization, postEncrypt).invoke()
    }
}
