/*
 * Serializable holder for two nullable integer counts, decoded from keys named milik_sendiri and
 * milik_satu_keluarga.
 */
package app.signal.id.domain.model.response.vehicle

import kotlinx.serialization.Serializable

@Serializable
data class VehicleCountStatus (
    val milik_sendiri   :Int?,
    val milik_satu_keluarga : Int?
)
