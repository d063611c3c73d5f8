/*
 * Serializable wrapper for one required error message; decoding fails if it is missing.
 */
package app.signal.id.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RawError(
    val message: String,
)
