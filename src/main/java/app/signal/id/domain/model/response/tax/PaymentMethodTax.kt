/*
 * Describes one payment method for a tax, and every field is nullable.
 */
package app.signal.id.domain.model.response.tax

import kotlinx.serialization.Serializable

/**
 * Serialized field names default to the snake_case property names below.
 */
@Serializable
data class PaymentMethodTax (
    val payment_type_name:String?,
    val payment_type_id:Int?,
    val payment_id:Int?,
    val payment_code:String?,
    val payment_name:String?,
    val payment_img:String?,
    val payment_provider_desc:String?
)
