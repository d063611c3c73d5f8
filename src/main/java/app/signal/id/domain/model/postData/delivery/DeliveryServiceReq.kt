/*
 * Delivery service request body, serialized by kotlinx.serialization under these exact property
 * names; any field may be null.
 */
package app.signal.id.domain.model.postData.delivery

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryServiceReq(
        val delivery_type_id: Int?,
        val receiver_zip: String?,
        val tax_history_id: Int?,
)
