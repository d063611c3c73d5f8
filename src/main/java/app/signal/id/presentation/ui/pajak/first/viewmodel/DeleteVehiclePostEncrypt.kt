/*
 * Turns delete-vehicle post data into the encrypted body that generateAuthHeader takes.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteVehiclePostEncrypt(private val data: PostData) {
    suspend fun run(): PostEncrypt {
        // The PostData is encoded with the shared JsonProvider serializer and passed through
        // encrypt on Dispatchers.Default, which keeps this CPU work off the caller's dispatcher.
        return withContext(Dispatchers.Default) {
            PostEncrypt(
                encrypt(
                    JsonProvider.json.encodeToString(PostData.serializer(), data)
                )
            )
        }
    }
}
