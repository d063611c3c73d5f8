/*
 * Plain data class carrying one nullable tax_code, without a serialization annotation.
 */
package app.signal.id.domain.model.response.transaction

data class DeliveryAccepted(
    val tax_code: String?
)
