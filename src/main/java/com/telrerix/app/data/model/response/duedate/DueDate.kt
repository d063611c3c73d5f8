/*
 * Holds one tax record for a vehicle: codes, totals and dates, plus every vehicle field that
 * DigitalTax also carries, with the same names and types.
 */
package com.telrerix.app.data.model.response.duedate

/**
 * Only is_parking has a default (null), so callers may leave it out. Every other property must be
 * passed, null included.
 */
data class DueDate(
    val tax_history_id: Int?,
    val tax_code: String?,
    val vehicle_color: String?,
    val pkb_pkk: String?,
    val pkb_dd: String?,
    val swdklj_pkk: String?,
    val swdklj_dd: String?,
    val tax_total: Int?,
    val pkb_date_new: String?,
    val pkb_date_old: String?,
    val stnk_date: String?,
    val belong_to: String?,
    val wilayah: String?,
    val nrkb_no: String?,
    val owner_name: String?,
    val admin: Int?,
    val nik: String?,
    val is_parking: Boolean? = null,
    val parking: String?,
    val vehicle_chassis_no: String?,
    val machine_no: String?,
    val vehicle_brand_name: String?,
    val vehicle_brand_type: String?,
    val vehicle_type_name: String?,
    val vehicle_model_name: String?,
    val vehicle_color_name: String?,
)
