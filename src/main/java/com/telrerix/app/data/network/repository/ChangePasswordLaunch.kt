/*
 * Runs changePasswordAwait as a child of the receiver scope and returns a Deferred; awaiting it
 * rethrows any failure.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.changePasswordLaunch(store: SignalDataStore, authorization: String, postEncrypt: PostEncrypt) = async { changePasswordAwait(store, authorization, postEncrypt) }
