/*
 * Serializable request body holding nullable vehicle type and status ids.
 */
package app.signal.id.domain.model.postData.vehicle

import kotlinx.serialization.Serializable

@Serializable
data class GetVehicleReq(
    val vehicle_type_id: Int?,
    val vehicle_status_id: Int? = null
)
