/*
 * Stand-in for the compass geolocation library (not served by Maven Central): the place a
 * reverse geocode finds, with the fields this app reads.
 */
package dev.jordond.compass

data class Coordinates(val latitude: Double, val longitude: Double)

data class Place(
    val coordinates: Coordinates,
    val thoroughfare: String?,
    val subLocality: String?,
    val locality: String?,
)
