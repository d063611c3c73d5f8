/*
 * Serializable pair of a nullable vehicle id and token, whose JSON keys match the property names.
 */
package app.signal.id.domain.model.response.pengajuanpajak

import kotlinx.serialization.Serializable

@Serializable
data class DataValidate(
    val vehicle_id: Int?,
    val token: String?
)
