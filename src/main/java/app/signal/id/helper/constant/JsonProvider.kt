/*
 * The one Json setup of the app (lenient, unknown keys ignored, nulls left out) and the parsing of
 * the server's encrypted reply envelope.
 */
package app.signal.id.helper.constant

import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object JsonProvider {
    val json: Json = Json {
        isLenient = true
        explicitNulls = false
        ignoreUnknownKeys = true
    }

    fun parseResponse(text: String): Encrypt<String> = json.decodeFromString(text)

    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, text: String): T =
        json.decodeFromString(deserializer, text)

    inline fun <reified T> encodeToJsonElement(value: T): JsonElement = json.encodeToJsonElement(kotlinx.serialization.serializer<T>(), value)
}

