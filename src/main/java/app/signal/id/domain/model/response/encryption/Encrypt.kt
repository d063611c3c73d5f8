/*
 * Holds an encrypted response and decodes it into a typed Signal, using the caller's serializer
 * for the payload inside.
 */
package app.signal.id.domain.model.response.encryption

import app.signal.id.domain.model.response.Signal
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable
data class Encrypt<out T>(
    val response: String?
) {

    private var responseRetro: String? = null

    fun <T> doDecrypt(serializer: KSerializer<T>): Signal<T> {
        // Decrypt receives the response JSON-encoded, so a null response arrives as the text null.
        responseRetro = decrypt(
            JsonProvider.json.encodeToString(String.serializer().nullable, response)
        )

        return if (responseRetro != null) {
            JsonProvider.decodeFromString(
                Signal.serializer(serializer), responseRetro ?: ""
            )
        } else {
            // When decryption yields null, a fixed placeholder Signal is returned instead of
            // parsing.
            Signal("-1", false, null, null as T)
        }
    }

}
