/*
 * Stand-in for the Compass location library's models (the library is not served by Maven
 * Central): a position fix and a reverse-geocoded place, with only the fields the app reads.
 */
package dev.jordond.compass

data class Coordinates(val latitude: Double, val longitude: Double)

data class Location(
    val coordinates: Coordinates,
)

data class Place(
    val coordinates: Coordinates,
    val name: String? = null,
    val country: String? = null,
    val postalCode: String? = null,
    val administrativeArea: String? = null,
    val locality: String? = null,
    val subLocality: String? = null,
    val thoroughfare: String? = null,
    val subThoroughfare: String? = null,
)

/** The running Application, looked up through the framework so the stand-in needs no setup. */
internal fun currentApplication(): android.app.Application? = try {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
        as? android.app.Application
} catch (e: Exception) {
    null
}
