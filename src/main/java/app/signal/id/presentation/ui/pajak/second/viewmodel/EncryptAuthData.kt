/*
 * Serializes PostData to JSON on Dispatchers.Default, encrypts that string and wraps it in
 * PostEncrypt.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun encryptAuthData(data: PostData): PostEncrypt = withContext(Dispatchers.Default) {
  val postDataStringify: String = JsonProvider.json.encodeToString(PostData.serializer(), data)
  // The whole JSON text is encrypted as one string.
  val encryptPostData: String = encrypt(postDataStringify)
  return@withContext PostEncrypt(encryptPostData)
}
