/*
 * A payment option's id, code, name, image and info, each nullable.
 */
package app.signal.id.domain.model.response.payment

data class PaymentInfo(
    val payment_id: Int?,
    val payment_code: String?,
    val payment_name: String?,
    val payment_img: String?,
    val payment_info: String?
)
