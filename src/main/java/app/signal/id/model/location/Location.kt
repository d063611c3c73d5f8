/*
 * Serializable latitude and longitude pair; both default to 0.0, so decoded input may omit either.
 */
package app.signal.id.model.location

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
