/*
 * Serializable wrapper around one non-null response string, which cannot be null.
 */
package app.signal.id.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseModel(
    val response: String
)
