/*
 * Serializable holder of one nullable tax_code, decoded by kotlinx serialization.
 */
package app.signal.id.domain.model.response.transaction

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatus(
    val tax_code: String?
)
