/*
 * Holds vehicle and identity strings as one serializable payload, keyed in JSON by the SerialName
 * values.
 */
package app.signal.id.domain.model.postData.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing, and nik keeps its property
 * name as its key.
 */
@Serializable
data class PostVehicle(
    val nik: String,
    @SerialName ("vehicle_status") val ownership: String,
    @SerialName ("area_code") val areaCode: String,
    @SerialName ("tnkb_no") val noTnkb: String,
    @SerialName ("serial_back_code") val serialBackCode: String,
    @SerialName ("vehicle_chassis_no") val noRangka: String,
    @SerialName ("nik_image") val ektp: String
)
