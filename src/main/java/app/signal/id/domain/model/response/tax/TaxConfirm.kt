/*
 * Holds a vehicle tax confirmation decoded by kotlinx.serialization, with property names matching
 * snake_case JSON keys and every value nullable, covering owner and vehicle details, tax
 * components, fees, totals, payment method and delivery choice.
 */
package app.signal.id.domain.model.response.tax

import kotlinx.serialization.Serializable

/**
 * Under default Json settings, only the opsen, swdklj and payment_method keys may be absent. Other
 * keys must be present, even if null.
 */
@Serializable
data class TaxConfirm(
    val bill_code: String?,
    val tax_code: String?,
    val expire: String?,
    val nrkb_no: String?,
    val owner_nik: String?,
    val owner_name: String?,
    val vehicle_chassis_no: String?,
    val vehicle_brand_name: String?,
    val vehicle_type_name: String?,
    val vehicle_model_name: String?,
    val vehicle_color_name: String?,
    val pkb_pkk: Int?,
    val pkb_dd: Int?,
    val opsen_pkk: Int? = null,
    val opsen_dd: Int? = null,
    val swdklj_pkk: Int? = null,
    val swdklj_dd: Int? = null,
    val tax_total: Int?,
    val delivery_total: Int?,
    val admin: Int?,
    val admin_platform: Int?,
    val grand_total: Int?,
    val payment_method: PaymentMethodTax? = null,
    val delivery_type: String?,
    val delivery_provider: String?,
    val delivery_provider_name: String?,
    val delivery_provider_img: String?,
    val delivery_provider_type: String?
)
