package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Each uploadUserPhoto call starts a new request, so calling it twice on one instance uploads the
 * same payload twice.
 */
class UploadUserPhotoScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt
) {
    // Starts the request in the given scope and waits for the service's deferred response.
    fun CoroutineScope.uploadUserPhoto() = async { store.service.uploadUserPhoto(authorization, postEncrypt).await() }
}
