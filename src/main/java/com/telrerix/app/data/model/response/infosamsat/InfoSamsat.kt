/*
 * Holds one samsat's name, address, coordinate string, distance and schedule, all kept as nullable
 * strings.
 */
package com.telrerix.app.data.model.response.infosamsat

data class InfoSamsat(
    val distance: String?,
    val location: String?,
    val samsat_address: String?,
    val samsat_longlat: String?,
    val samsat_name: String?,
    val schedule_day: String?,
    val schedule_time: String?
)
