/*
 * Stand-in for the Compass geolocation library (not served by Maven Central). The mobile
 * geolocator stands in for the device: it answers the position in the setting signal.location
 * ("latitude,longitude", stubs/signal.properties or -Dsignal.location) when there is one, else it
 * reads the device's last known fix from Android's LocationManager.
 */
package dev.jordond.compass.geolocation

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import dev.jordond.compass.Coordinates
import dev.jordond.compass.Location
import dev.jordond.compass.currentApplication

sealed interface GeolocatorResult {
    data class Success(val data: Location) : GeolocatorResult

    sealed interface Error : GeolocatorResult {
        val message: String
    }

    data object NotSupported : Error {
        override val message: String = "Geolocation is not supported on this device"
    }

    data class NotFound(override val message: String = "No location found") : Error

    data class PermissionDenied(override val message: String = "Location permission denied") : Error

    data class GeolocationFailed(override val message: String) : Error
}

interface Geolocator {
    suspend fun current(): GeolocatorResult

    companion object
}

fun Geolocator.Companion.mobile(): Geolocator = MobileGeolocator()

private class MobileGeolocator : Geolocator {
    override suspend fun current(): GeolocatorResult {
        val setting = runCatching { stub.server.Settings.get("signal.location") }.getOrNull()
        setting?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }?.let { (lat, lng) ->
            return GeolocatorResult.Success(Location(Coordinates(lat, lng)))
        }
        val context = currentApplication() ?: return GeolocatorResult.NotSupported
        val granted = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        // This stub answers PermissionDenied at once and never prompts, whereas the Compass mobile
        // geolocator by default asks for the location permission itself.
        if (!granted) return GeolocatorResult.PermissionDenied()
        val manager = context.getSystemService(LocationManager::class.java)
            ?: return GeolocatorResult.NotSupported
        return try {
            // Only the newest cached fix of the enabled providers is read, so no cached fix gives
            // NotFound; Compass asks the platform for a current fix.
            val fix = manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?: return GeolocatorResult.NotFound()
            GeolocatorResult.Success(
                Location(Coordinates(fix.latitude, fix.longitude))
            )
        } catch (e: SecurityException) {
            GeolocatorResult.PermissionDenied(e.message ?: "Location permission denied")
        } catch (e: Exception) {
            GeolocatorResult.GeolocationFailed(e.message ?: "Geolocation failed")
        }
    }
}
