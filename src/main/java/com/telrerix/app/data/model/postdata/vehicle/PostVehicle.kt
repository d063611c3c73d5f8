package com.telrerix.app.data.model.postdata.vehicle

import unnamed.JsonKey

/**
 * Request body for a vehicle; nik has no JSON key annotation, so it uses the serializer's default
 * naming.
 */
data class PostVehicle(
    val nik: String,

    @field:JsonKey("vehicle_status")
    val ownership: String,

    @field:JsonKey("area_code")
    val areaCode: String,

    @field:JsonKey("tnkb_no")
    val noTnkb: String,

    @field:JsonKey("serial_back_code")
    val serialBackCode: String,

    @field:JsonKey("vehicle_chassis_no")
    val noRangka: String,

    @field:JsonKey("nik_image")
    val ektp: String
)
