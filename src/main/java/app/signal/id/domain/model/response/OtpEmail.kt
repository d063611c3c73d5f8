/*
 * Serializable OTP email reply carrying an expiry time in milliseconds that may be null.
 */
package app.signal.id.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OtpEmail(
    val expires_in_ms: Int?,
)
