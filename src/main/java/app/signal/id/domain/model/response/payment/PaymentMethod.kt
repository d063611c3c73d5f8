/*
 * Holds one payment option decoded with kotlinx.serialization; every field is nullable, so
 * explicit null values are accepted.
 */
package app.signal.id.domain.model.response.payment

import kotlinx.serialization.Serializable

/**
 * Property names are used as the serialized keys, since no SerialName annotation renames them.
 */
@Serializable
data class PaymentMethod(

	val payment_id: Int?,

	val payment_code: String?,

	val payment_name: String?,

	val payment_img: String?,

	val payment_active: Boolean?,

	val payment_info: String?,

	val payment_type_id: Int?,

	val payment_type_name: String?
)
