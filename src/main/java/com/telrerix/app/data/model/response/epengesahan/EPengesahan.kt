/*
 * Models a vehicle tax record: owner and plate data, vehicle details, tax dates and a tax image
 * string.
 */
package com.telrerix.app.data.model.response.epengesahan

data class EPengesahan(
    val nik: String? = null,
    val nrkb_no: String? = null,
    val owner_name: String? = null,
    val pkb_date_new: String? = null,
    val pkb_date_old: String? = null,
    val stnk_date: String? = null,
    val tax_code: String? = null,
    val tax_history_id: Int? = null,
    val tax_history_year: String? = null,
    val vehicle_brand_name: String? = null,
    val vehicle_brand_type: String? = null,
    val vehicle_chassis_no: String? = null,
    val vehicle_color_name: String? = null,
    val vehicle_model_name: String? = null,
    val vehicle_type_name: String? = null,
    val digital_tax_img: String? = null
)
