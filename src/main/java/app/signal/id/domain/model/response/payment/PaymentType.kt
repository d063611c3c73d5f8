/*
 * Holds one payment type decoded with kotlinx.serialization, along with its nested payment
 * methods.
 */
package app.signal.id.domain.model.response.payment

import kotlinx.serialization.Serializable

/**
 * Missing detail or detailShown decode to their defaults; detailShown is the only field that can
 * change afterwards.
 */
@Serializable
data class PaymentType(
    val payment_type_id: Int?,
    val payment_type_name: String?,
    val payment_type_active: Boolean?,
    val payment_type_img: String?,
    val detail: List<PaymentMethod> = emptyList(),
    var detailShown: Boolean = false
)
