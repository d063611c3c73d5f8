/*
 * Generic serializable response envelope holding a code, a nullable status flag, an optional
 * message and a typed payload, plus a fallback error text.
 */
package app.signal.id.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Signal<out T>(
    val code: String?,
    val status: Boolean?,
    val message: String? = null,
    val data: T
) {
    /**
     * Returns the fixed fallback text whenever message is null, so callers always get a non-null
     * string.
     */
    val errorMessage: String
        get() = message ?: "Something went wrong"

    data class Message(
        val code: String?,
        val problems: List<String>?,
        val message: String?
    )

    data class RawMessage(
        val name: String?,
        val raw: String?
    )
}
