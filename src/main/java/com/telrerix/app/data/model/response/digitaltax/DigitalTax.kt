/*
 * Holds nine nullable text values about one vehicle and its owner.
 */
package com.telrerix.app.data.model.response.digitaltax

/**
 * No property has a default, so each constructor call must pass all nine values, null included.
 */
data class DigitalTax(
    val nrkb_no: String?,
    val owner_name: String?,
    val vehicle_chassis_no: String?,
    val machine_no: String?,
    val vehicle_brand_name: String?,
    val vehicle_brand_type: String?,
    val vehicle_type_name: String?,
    val vehicle_model_name: String?,
    val vehicle_color_name: String?,
)
