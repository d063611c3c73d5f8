/*
 * Delivery type id and name, both nullable, decoded by kotlinx.serialization.
 */
package app.signal.id.domain.model.response.delivery

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryType(
    val delivery_type_id: Int?,
    val delivery_type_name: String?
)
