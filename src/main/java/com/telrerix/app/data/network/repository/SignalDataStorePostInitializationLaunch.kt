/*
 * Starts postInitializationCall as a coroutine in the receiver scope and returns its Job without
 * waiting.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchPostInitialization(
    dataStore: SignalDataStore,
    authorization: String,
    model: PostEncrypt
) = launch {
    // The response is dropped, and exceptions reach the scope.
    dataStore.postInitializationCall(authorization = authorization, model = model)
}
