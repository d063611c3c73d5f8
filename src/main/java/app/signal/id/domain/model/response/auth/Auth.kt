/*
 * Holds an authentication response whose token may be null after kotlinx deserialization.
 */
package app.signal.id.domain.model.response.auth

import kotlinx.serialization.Serializable

@Serializable
data class Auth(
    val token: String?
)
