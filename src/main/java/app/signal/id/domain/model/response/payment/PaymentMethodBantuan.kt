/*
 * Holds one payment method decoded with kotlinx.serialization; every payload field is nullable,
 * plus a mutable display flag.
 */
package app.signal.id.domain.model.response.payment

import kotlinx.serialization.Serializable

/**
 * detailShown has a default, so input without that key still decodes with it set to false.
 */
@Serializable
data class PaymentMethodBantuan(
    val payment_id: Int?,
    val payment_code: String?,
    val payment_name: String?,
    val payment_img: String?,
    val payment_info: String?,
    val payment_type_id: Int?,
    val payment_type_name: String?,
    var detailShown: Boolean = false
)
