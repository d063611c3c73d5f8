/*
 * Stand-in for the Compass geocoder library (not served by Maven Central). Reverse geocoding goes
 * through Android's own android.location.Geocoder.
 */
package dev.jordond.compass.geocoder

import dev.jordond.compass.Coordinates
import dev.jordond.compass.Place
import dev.jordond.compass.currentApplication

class Geocoder {
    @Suppress("DEPRECATION")
    suspend fun reverse(latitude: Double, longitude: Double): List<Place> {
        val context = currentApplication() ?: return emptyList()
        if (!android.location.Geocoder.isPresent()) return emptyList()
        val addresses = android.location.Geocoder(context).getFromLocation(latitude, longitude, 1)
            ?: return emptyList()
        return addresses.map { address ->
            Place(
                coordinates = Coordinates(address.latitude, address.longitude),
                name = address.featureName,
                country = address.countryName,
                postalCode = address.postalCode,
                administrativeArea = address.adminArea,
                locality = address.locality,
                subLocality = address.subLocality,
                thoroughfare = address.thoroughfare,
                subThoroughfare = address.subThoroughfare,
            )
        }
    }
}

suspend fun Geocoder.placeOrNull(latitude: Double, longitude: Double): Place? =
    try {
        reverse(latitude, longitude).firstOrNull()
    } catch (e: Exception) {
        null
    }
