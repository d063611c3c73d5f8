/*
 * Holds one response record of vehicle tax amounts, dates, fees, owner, vehicle and
 * payment-account details, decoded with kotlinx.serialization by matching each snake_case property
 * name to a key.
 */
package app.signal.id.domain.model.response.tax

import kotlinx.serialization.Serializable

/**
 * Under default Json settings, only the five properties defaulting to null may be missing from
 * input; any other missing key fails decoding even though its type is nullable.
 */
@Serializable
data class TaxNonLogin(
    val pkb_pkk: String?,
    val pkb_dd: String?,
    val swdklj_pkk: String? = null,
    val swdklj_dd: String? = null,
    val tax_total: Int?,
    val pkb_date_new: String? = null,
    val pkb_date_old: String?,
    val stnk_date: String?,
    val belong_to: String?,
    val area_code: String?,
    val tnkb_no: String?,
    val serial_back_code: String?,
    val vehicle_chassis_no: String?,
    val nrkb_no: String?,
    val owner_name: String?,
    val owner_nik: String?,
    val is_parking: Boolean?,
    val parking: Int?,
    val opsen_pkk: String? = null,
    val opsen_dd: String? = null,
    val admin: Int?,
    val admin_platform: Int?,
    val is_register: Boolean?,
    val vehicle_brand_name: String?,
    val vehicle_model_name: String?,
    val wilayah: String?,
    val is_button_active: Boolean?,
    val note_bank: String?,
    val account_no: String?,
    val account_email: String?,
)
