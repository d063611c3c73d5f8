/*
 * Holds a signature, area and vehicle identifiers, and a captcha answer with its key, and Gson
 * writes each one under its SerializedName key, so cKey goes out as captcha_key.
 */
package com.telrerix.app.data.model.postdata.checkranmor

import com.google.gson.annotations.SerializedName

data class PostRanmor(
    @SerializedName("signature") val signature: String,
    @SerializedName("area_code") val areaCode: String,
    @SerializedName("tnkb_no") val tnkbNo: String,
    @SerializedName("serial_back_code") val serialBackCode: String,
    @SerializedName("vehicle_chassis_no") val vehicleChassisNo: String,
    @SerializedName("captcha") val captcha: String,
    @SerializedName("captcha_key") val cKey: String
)
