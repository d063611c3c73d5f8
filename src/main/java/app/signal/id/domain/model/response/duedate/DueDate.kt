/*
 * Holds one due-date response record decoded by kotlinx.serialization, with vehicle, owner, amount
 * and date fields as plain values. The class has no logic, so callers read its properties directly
 * and must handle each one being null. Every @SerialName matches its property name, so renaming a
 * property leaves the JSON key unchanged, while changing the annotation changes which key is read.
 */
package app.signal.id.domain.model.response.duedate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object missing any key still decodes,
 * with that property left null. Several amount-like values are Int, such as parking, admin and
 * grand_total, but others like opsen_pkk and pkb_pkk are String. Date fields such as stnk_date are
 * also kept as String and never parsed here, so callers convert these values themselves.
 */
@Serializable
data class DueDate(
    @SerialName("machine_no")
    val machine_no: String? = null,
    @SerialName("parking")
    val parking: Int? = null,
    @SerialName("tax_total")
    val tax_total: Int? = null,
    @SerialName("swdklj_dd")
    val swdklj_dd: String? = null,
    @SerialName("vehicle_color_name")
    val vehicle_color_name: String? = null,
    @SerialName("bill_code")
    val bill_code: String? = null,
    @SerialName("is_parking")
    val is_parking: Boolean? = null,
    @SerialName("pkb_dd")
    val pkb_dd: String? = null,
    @SerialName("admin")
    val admin: Int? = null,
    @SerialName("vehicle_brand_type")
    val vehicle_brand_type: String? = null,
    @SerialName("tax_time_limit")
    val tax_time_limit: String? = null,
    @SerialName("city_name")
    val city_name: String? = null,
    @SerialName("owner_nik")
    val owner_nik: String? = null,
    @SerialName("vehicle_brand_name")
    val vehicle_brand_name: String? = null,
    @SerialName("grand_total")
    val grand_total: Int? = null,
    @SerialName("stnk_date")
    val stnk_date: String? = null,
    @SerialName("opsen_pkk")
    val opsen_pkk: String? = null,
    @SerialName("vehicle_chassis_no")
    val vehicle_chassis_no: String? = null,
    @SerialName("nrkb_no")
    val nrkb_no: String? = null,
    @SerialName("owner_name")
    val owner_name: String? = null,
    @SerialName("vehicle_type_name")
    val vehicle_type_name: String? = null,
    @SerialName("tax_history_id")
    val tax_history_id: Int? = null,
    @SerialName("belong_to")
    val belong_to: String? = null,
    @SerialName("wilayah")
    val wilayah: String? = null,
    @SerialName("vehicle_model_name")
    val vehicle_model_name: String? = null,
    @SerialName("swdklj_pkk")
    val swdklj_pkk: String? = null,
    @SerialName("tax_code")
    val tax_code: String? = null,
    @SerialName("vehicle_type_id")
    val vehicle_type_id: Int? = null,
    @SerialName("pkb_date_new")
    val pkb_date_new: String? = null,
    @SerialName("opsen_dd")
    val opsen_dd: String? = null,
    @SerialName("pkb_pkk")
    val pkb_pkk: String? = null,
    @SerialName("admin_platform")
    val admin_platform: Int? = null,
    @SerialName("tax_history_year")
    val tax_history_year: Int? = null,
    @SerialName("pkb_date_old")
    val pkb_date_old: String? = null,
    @SerialName("note_bank")
    val note_bank: String? = null,
    @SerialName("token")
    val token: String? = null
)
