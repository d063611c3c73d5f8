/*
 * Suspends until store.service.changePassword, called with the authorization and encrypted body,
 * yields its awaited result.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

suspend fun changePasswordAwait(store: SignalDataStore, authorization: String, postEncrypt: PostEncrypt) = store.service.changePassword(authorization, postEncrypt).await()
