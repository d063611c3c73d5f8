/*
 * Starts service.getProfile concurrently in the caller's coroutine scope and hands back its
 * pending result.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Returns a Deferred right away; awaiting it yields the response or rethrows the request's
 * failure.
 */
fun CoroutineScope.launchGetProfile(
    store: SignalDataStore,
    authorization: String,
    postEncrypt: PostEncrypt,
) = async { store.getProfileAwait(authorization, postEncrypt) }

private suspend fun SignalDataStore.getProfileAwait(
    authorization: String,
    postEncrypt: PostEncrypt,
) = service.getProfile(authorization, postEncrypt).await()
