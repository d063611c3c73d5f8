/*
 * Reads the cached device location once location is granted, stores it on the view model and
 * reverse-geocodes it into the toolbar label, logging any failure instead of throwing.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.telrerix.app.presentation.home.view.CurrentLocationErrorLog
import com.telrerix.app.presentation.home.view.HomeFragment
import org.koin.android.ext.android.get

/**
 * The answer to the home's permission request: with location allowed, the device's last known
 * position becomes the main page's current location and its place name fills the toolbar.
 */
class HomeRuntimePermissionPermission(private val fragment: HomeFragment) :
    (Boolean, List<String>, List<String>) -> Unit {
    @SuppressLint("MissingPermission")
    override fun invoke(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // Any granted name ending in LOCATION is enough, for example coarse location alone, and
        // allGranted is never consulted.
        if (grantedList.none { it.endsWith("LOCATION") }) return
        try {
            val locationManager = fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS is tried first, and without any cached fix from either provider nothing changes.
            val location = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) } ?: return
            fragment.viewModel.currentLocation = location
            // A null or empty geocoder result leaves address null, which clears the toolbar text.
            val address = fragment.geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            fragment.binding.layoutToolbar?.tvLocation?.text = address?.locality ?: address?.subAdminArea
        } catch (e: Exception) {
            // A geocoder exception still leaves currentLocation set, and only the error is
            // recorded as Crashlytics custom keys.
            fragment.get<FirebaseCrashlytics>().setCustomKeys(CurrentLocationErrorLog(e))
        }
    }
}
