/*
 * Stand-in for the compass geocoder (not served by Maven Central): reverse geocoding through
 * Android's own Geocoder.
 */
package dev.jordond.compass.geocoder

import app.signal.id.AppContextHolder
import dev.jordond.compass.Coordinates
import dev.jordond.compass.Place

class Geocoder {
    @Suppress("DEPRECATION")
    fun reverse(latitude: Double, longitude: Double): Place? =
        android.location.Geocoder(AppContextHolder.context).getFromLocation(latitude, longitude, 1)
            ?.firstOrNull()?.let {
                Place(Coordinates(latitude, longitude), it.thoroughfare, it.subLocality, it.locality)
            }
}

suspend fun Geocoder.placeOrNull(latitude: Double, longitude: Double): Place? =
    try { reverse(latitude, longitude) } catch (e: Exception) { null }
