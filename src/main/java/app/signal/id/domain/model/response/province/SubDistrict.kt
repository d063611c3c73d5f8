/*
 * Holds one subdistrict's id and name; property names double as the serialized keys, and both may
 * be null.
 */
package app.signal.id.domain.model.response.province

import kotlinx.serialization.Serializable

@Serializable
data class SubDistrict(
    val subdistrict_id: Int?,
    val subdistrict_name: String?
)
