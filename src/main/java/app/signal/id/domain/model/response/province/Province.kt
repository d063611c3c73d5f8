/*
 * Serializable record pairing a province's numeric id with its name; both fields accept null.
 */
package app.signal.id.domain.model.response.province

import kotlinx.serialization.Serializable

@Serializable
data class Province(
    val province_id: Int?,
    val province_name: String?,
)
