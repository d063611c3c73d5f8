/*
 * Serializable request body of four required integer ids; with no @SerialName, the JSON keys are
 * the snake_case property names as written.
 */
package app.signal.id.domain.model.postData.tax

import kotlinx.serialization.Serializable

@Serializable
data class TaxConfirmAmbilSendiri(
    val acceptance_type_id: Int,
    val tax_history_id: Int,
    val samsat_id: Int,
    val payment_type_id: Int
)
