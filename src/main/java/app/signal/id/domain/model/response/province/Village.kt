/*
 * Holds one village's id and name for kotlinx.serialization; property names are the keys, both
 * nullable.
 */
package app.signal.id.domain.model.response.province

import kotlinx.serialization.Serializable

@Serializable
data class Village(
    val village_id: Int?,
    val village_name: String?
)
