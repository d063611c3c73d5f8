/*
 * Opens a map search for targetQuery in the Google Maps app, starting from the given coordinates.
 */
package app.signal.id.shared

import android.content.Intent
import android.net.Uri
import app.signal.id.AppContextHolder

fun OpenGoogleMaps(
    currentLat: Double?,
    currentLng: Double?,
    targetQuery: String
) {
    try {
        // Without both coordinates the search starts from 0,0; the query is encoded, its comma kept.
        val coords = if (currentLat != null && currentLng != null) "$currentLat,$currentLng" else "0,0"
        val uriString = "geo:$coords?q=${Uri.encode(targetQuery, ",")}"

        val mapUri = Uri.parse(uriString)
        val intent = Intent(Intent.ACTION_VIEW, mapUri)

        // Without the Maps app, startActivity throws; the catch below only prints it.
        intent.setPackage("com.google.android.apps.maps")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Opens url in the browser (or the app that handles it). */
fun openUrl(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
