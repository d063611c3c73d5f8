/*
 * Serializable request body of six integer ids, where only samsat_id may be null; with the default
 * Json settings a null samsat_id is written as JSON null.
 */
package app.signal.id.domain.model.postData.tax

import kotlinx.serialization.Serializable

@Serializable
data class TaxConfirmRequest(
    val acceptance_type_id: Int,
    val tax_history_id: Int,
    val profile_address_id: Int,
    val service_id: Int,
    val payment_type_id: Int,
    val samsat_id: Int?
)
