/*
 * Serializable record pairing a city's numeric id with its name; both fields accept null.
 */
package app.signal.id.domain.model.response.province

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val city_id: Int?,
    val city_name: String?,
)
