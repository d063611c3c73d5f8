/*
 * Passes the authorization string and PostEncrypt model to service.getNotificationInfo, suspending
 * on await() and returning its result.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

internal suspend fun SignalDataStore.postCreateAccountCall(
    authorization: String,
    model: PostEncrypt
) = service.getNotificationInfo(
    authorization = authorization,
    postEncrypt = model
).await()
