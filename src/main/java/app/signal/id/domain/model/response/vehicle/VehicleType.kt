/*
 * Serializable vehicle type; vehicle_type_id must be present when decoding, and vehicle_type_name
 * may be null.
 */
package app.signal.id.domain.model.response.vehicle

import kotlinx.serialization.Serializable

@Serializable
data class VehicleType (
    val vehicle_type_id  : Int,
    val vehicle_type_name : String?
)
