/*
 * Serializable transaction status whose JSON keys match the property names; status_id is required,
 * and status_name may be null.
 */
package app.signal.id.domain.model.response.transaction

import kotlinx.serialization.Serializable

@Serializable
data class StatusTransaction (
    val status_id: Int,
    val status_name : String?
)
