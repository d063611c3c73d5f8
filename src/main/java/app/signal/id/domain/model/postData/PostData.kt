/*
 * Builds a request body of key, function, optional token and JSON data, and turns it into an
 * encrypted payload: doEncrypt serializes it to JSON, encrypts that text and wraps the result in
 * PostEncrypt.
 */
package app.signal.id.domain.model.postData

import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PostData(
    val key: String = "YOUR_API_KEY",
    val function: String,
    val token: String? = null,
    val data: JsonElement? = null
) {

    private var responseRetro: String? = null

    fun doEncrypt(): PostEncrypt {
        // Serializes a fresh copy, whose responseRetro is still null, so an earlier result is
        // never carried in; the encrypted string is kept on this instance and also returned.
        responseRetro = JsonProvider.json.encodeToString(
            serializer(),
            PostData(
                key = this.key,
                function = this.function,
                token = this.token,
                data = this.data
            )
        ).encrypt()
        return PostEncrypt(
            payload = responseRetro,
        )

    }

}
