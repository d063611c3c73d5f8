/*
 * Serializable holder for an acceptance type's id and name, both nullable.
 */
package app.signal.id.domain.model.response.acceptancetype

import kotlinx.serialization.Serializable

@Serializable
data class AcceptanceType(
    val acceptance_type_id: Int?,
    val acceptance_type_name: String?
)
