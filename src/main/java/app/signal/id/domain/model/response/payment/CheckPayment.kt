/*
 * Vehicle and owner details from a payment check, each field nullable.
 */
package app.signal.id.domain.model.response.payment

import kotlinx.serialization.Serializable

/**
 * Marked for kotlinx serialization, which maps keys to these snake_case property names.
 */
@Serializable
data class CheckPayment(
    val nrkb_no: String?,
    val owner_nik: String?,
    val owner_name: String?,
    val vehicle_chassis_no: String?,
    val vehicle_brand_name: String?,
    val vehicle_type_name: String?,
    val vehicle_model_name: String?,
    val vehicle_color_name: String?,
)
