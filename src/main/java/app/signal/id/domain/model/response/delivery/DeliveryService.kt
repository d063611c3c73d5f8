/*
 * Holds one delivery service option with its provider, fees, insurance and total, as decoded by
 * kotlinx.serialization.
 */
package app.signal.id.domain.model.response.delivery

import kotlinx.serialization.Serializable

/**
 * isSelected is mutable and becomes false when the input omits it, so the choice can be marked in
 * place.
 */
@Serializable
data class DeliveryService(
    val service_id: Int?,
    val service_name: String?,
    val delivery_provider: String?,
    val delivery_provider_img: String?,
    val fee: Int?,
    val fee_tax: Int?,
    val insurance: Int?,
    val insurance_tax: Int?,
    val total_delivery: Int?,
    val samsat_id: Int?,
    val samsat_name: String?,
    var isSelected: Boolean = false
)
