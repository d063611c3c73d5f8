/*
 * Serializable record pairing a postal code's numeric id with its code string; both nullable.
 */
package app.signal.id.domain.model.response.province

import kotlinx.serialization.Serializable

@Serializable
data class KodePos(
    val postal_code_id: Int?,
    val postal_code: String?,
)
