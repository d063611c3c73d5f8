/*
 * Holds one Samsat office record for kotlinx.serialization; every property is a nullable String,
 * so explicit JSON nulls decode without error.
 */
package app.signal.id.domain.model.response.infosamsat

import kotlinx.serialization.Serializable

/**
 * Distance, coordinates and schedule stay as raw text here, because this class does no parsing.
 */
@Serializable
data class InfoSamsat(
    val distance: String?,
    val location: String?,
    val samsat_address: String?,
    val samsat_longlat: String?,
    val samsat_name: String?,
    val samsat_phone: String?,
    val samsat_province: String?,
    val schedule_day: String?,
    val schedule_time: String?
)
