/*
 * Does the same work as encryptPostData: PostData becomes JSON through the shared JsonProvider,
 * and that JSON is encrypted and wrapped as a PostEncrypt body.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

suspend fun encryptVehicleTypePostData(data: PostData) = PostEncrypt(
    encrypt(JsonProvider.json.encodeToString( PostData.serializer(), data))
)
