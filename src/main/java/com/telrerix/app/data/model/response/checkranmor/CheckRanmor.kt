/*
 * Holds one decoded response, where Gson maps each JSON key named in @SerializedName onto its
 * camelCase property, so a property can be renamed freely but changing a key string breaks
 * parsing.
 */
package com.telrerix.app.data.model.response.checkranmor

import com.google.gson.annotations.SerializedName

/**
 * The three status fields are read as booleans; stnk_date stays a raw String, so no date parsing
 * happens here.
 */
data class CheckRanmor(
    @SerializedName("nrkb")                 val nrkb: String,
    @SerializedName("vehicle_chassis_no")   val vehicleChassisNo: String,
    @SerializedName("stnk_date")            val stnkDate: String,
    @SerializedName("status_stnk")          val statusStnk: Boolean,
    @SerializedName("status_pkb")           val statusPkb: Boolean,
    @SerializedName("status_swdkllj")       val statusSwdkllj: Boolean,
    @SerializedName("result")               val result: String,
    @SerializedName("result_desc")          val resultDesc: String,
)
