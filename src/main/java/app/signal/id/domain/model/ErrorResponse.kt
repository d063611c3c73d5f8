/*
 * Inner backend error body; every field is nullable, and data defaults to null.
 */
package app.signal.id.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ErrorResponse(
    val status: Boolean?,
    val code: String?,
    val message: String?,
    val data: JsonElement? = null
)
