/*
 * Has the same nullable payment fields plus a mutable detailShown flag, false by default and
 * counted in equals.
 */
package com.telrerix.app.data.model.response.payment

data class PaymentMethod(
    val payment_id: Int?,
    val payment_code: String?,
    val payment_name: String?,
    val payment_img: String?,
    val payment_info: String?,
    var detailShown: Boolean = false
)
