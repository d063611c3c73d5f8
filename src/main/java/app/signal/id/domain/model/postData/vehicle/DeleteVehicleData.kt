/*
 * Serializable request body that names one vehicle by its integer id.
 */
package app.signal.id.domain.model.postData.vehicle

import kotlinx.serialization.Serializable

@Serializable
data class DeleteVehicleData(
    val vehicle_id: Int
)
