/*
 * Holds one vehicle record decoded from serialized data, with every property nullable so explicit
 * null values decode.
 */
package app.signal.id.domain.model.response.vehicle

import kotlinx.serialization.Serializable

/**
 * Under default decoding settings, only owner_nik and profile_phone may be missing from the input,
 * since they alone have defaults.
 */
@Serializable
data class Vehicle(
    val vehicle_id: Int?,
    val machine_no: String?,
    val nrkb_no: String?,
    val owner_name: String?,
    val is_favorite: Boolean?,
    val vehicle_brand_name: String?,
    val vehicle_brand_type: String?,
    val vehicle_chassis_no: String?,
    val vehicle_color_name: String?,
    val vehicle_model_name: String?,
    val vehicle_type_name: String?,
    val owner_nik: String? = null,
    val profile_phone: String? = null,
)
