/*
 * Serializable holder for a single vehicle_id, which may be null.
 */
package app.signal.id.domain.model.postData.tax

import kotlinx.serialization.Serializable

@Serializable
data class CheckVehicle(
    val vehicle_id: Int?
)
