/*
 * Carries vehicle registration data tied to a nik; every field except nik has an explicit Gson
 * key, so nik is written under Gson's default field-name key.
 */
package com.telrerix.app.data.model.postdata.vehicle

import com.google.gson.annotations.SerializedName

data class PostVehicle(
    val nik: String,

    @field:SerializedName("vehicle_status")
    val ownership: String,

    @field:SerializedName("area_code")
    val areaCode: String,

    @field:SerializedName("tnkb_no")
    val noTnkb: String,

    @field:SerializedName("serial_back_code")
    val serialBackCode: String,

    @field:SerializedName("vehicle_chassis_no")
    val noRangka: String,

    @field:SerializedName("nik_image")
    val ektp: String
)
