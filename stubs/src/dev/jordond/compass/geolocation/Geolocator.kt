/*
 * Stand-in for the compass geolocation library (not served by Maven Central). The position comes
 * from Android's LocationManager (the device's last known fix); without one the result is NotFound.
 */
package dev.jordond.compass.geolocation

import android.content.Context
import android.location.LocationManager
import app.signal.id.AppContextHolder
import dev.jordond.compass.Coordinates

class Location(val coordinates: Coordinates)

sealed class GeolocatorResult {
    class Success(val data: Location) : GeolocatorResult()
    open class Error(val message: String) : GeolocatorResult()
    class NotSupported : Error("Location is not supported")
    class NotFound : Error("No location found")
    class PermissionDenied : Error("Location permission denied")
    class GeolocationFailed(message: String) : Error(message)
}

class Geolocator private constructor(private val context: Context) {
    suspend fun current(): GeolocatorResult {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return GeolocatorResult.NotSupported()
        return try {
            val fix = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
                ?: return GeolocatorResult.NotFound()
            GeolocatorResult.Success(Location(Coordinates(fix.latitude, fix.longitude)))
        } catch (e: SecurityException) {
            GeolocatorResult.PermissionDenied()
        }
    }

    companion object {
        internal fun create() = Geolocator(AppContextHolder.context)
    }
}

fun Geolocator.Companion.mobile(): Geolocator = create()
