/*
 * Keeps session data and settings in a key-value store: the auth token, the Firebase and FCM
 * tokens, the user profile, the location and the location permission. Strings are stored as they
 * are. The profile, the location and the permission are JSON-encoded with kotlinx.serialization on
 * save and decoded on read, and any decode failure gives null. Saving null for one of these
 * removes its key. Two flags use native booleans that default to true.
 */
package app.signal.id.data.local

import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.model.location.Location
import app.signal.id.shared.KeyValueStorage
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PreferenceManager {

    // Key-value storage backing all preferences
    private val storage = KeyValueStorage()

    // Save any serializable type as JSON string
    private inline fun <reified T> saveData(key: String, value: T?) {
        // A null value deletes the key, so a later read returns null just as if the key had never
        // been written.
        if (value == null) {
            storage.remove(key)
        } else {
            val json = Json.encodeToString(value)
            storage.saveString(key, json)
        }
    }

    // Retrieve and deserialize data, null if not found or not decodable
    private inline fun <reified T> getData(key: String): T? {
        // A missing key returns null before any decoding. Malformed or mismatched JSON is caught
        // below and also returns null, so callers cannot tell the two cases apart.
        val json = storage.getString(key) ?: return null
        println("getFromPref")
        println(json)
        return try {
            Json.decodeFromString<T>(json)
        } catch (e: Exception) {
            null
        }
    }

    fun saveFirebaseToken(token: String) {
        storage.saveString(KEY_FIREBASE_TOKEN, token)
    }

    fun getFirebaseToken(): String? {
        return storage.getString(KEY_FIREBASE_TOKEN)
    }

    fun clearFirebaseToken() {
        storage.remove(KEY_FIREBASE_TOKEN)
    }

    fun saveUserToken(token: String?) {
        storage.saveString(USER_TOKEN, token)
    }

    fun getUserToken(): String? {
         return storage.getString(USER_TOKEN)
    }

    /**
     * Only the presence of a value is checked, so any stored string, even an empty one, counts as
     * logged in.
     */
    fun isUserLoggedIn(): Boolean {
        val token = storage.getString(USER_TOKEN)
        return token != null
    }

    fun clearUserToken() {
        storage.remove(USER_TOKEN)
    }

    /**
     * Reading this changes it. The first call ever returns true and stores false, so every later
     * call returns false, including a second check in the same launch.
     */
    fun isFirstLaunch(): Boolean {
        val stored = storage.getBoolean(FIRST_LAUNCH, true)
        if (stored) {
            // Mark as not first launch anymore
            storage.saveBoolean(FIRST_LAUNCH, false)
        }
        return stored
    }

    fun getUserFCMToken(): String? {
        val stored = storage.getString(FCM_TOKEN)
        return stored
    }

    /**
     * When nothing is stored, stored is null and any token counts as different, so a fresh install
     * returns true.
     */
    fun isFCMTokenDifferent(fcmToken: String): Boolean {
        val stored = getUserFCMToken()
        return fcmToken != stored
    }

    fun saveUserFCMToken(fcmToken: String) {
        storage.saveString(FCM_TOKEN, fcmToken)
    }

    fun getUserProfile(): Profile? {
        val json = storage.getString(USER_PROFILE) ?: return null
        println("getFromPref")
        println(json)
        return try {
            Json.decodeFromString<Profile>(json)
        } catch (e: Exception) {
            null
        }
    }

    fun clearUserProfile() {
        storage.remove(USER_PROFILE)
    }

    /**
     * Check if this is the first time showing the welcome dialog
     */
    fun isFirstTimeBannerDialog(): Boolean {
        // Unlike isFirstLaunch, this only reads. The flag stays true until setWelcomeDialog stores
        // false, and resetWelcomeDialogFlag sets it back to true.
        return storage.getBoolean(FIRST_TIME_BANNER, true)
    }

    /**
     * Set that the welcome dialog has been shown
     */
    fun setWelcomeDialog() {
        storage.saveBoolean(FIRST_TIME_BANNER, false)
    }

    /**
     * Reset welcome dialog flag
     */
    fun resetWelcomeDialogFlag() {
        storage.saveBoolean(FIRST_TIME_BANNER, true)
    }

    fun getLocationCoordinates(): Location? {
        val json = storage.getString(GET_LOCATION) ?: return null
        println("getFromPref")
        println(json)
        return try {
            Json.decodeFromString<Location>(json)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Has three outcomes: null if the value was never saved or was removed, otherwise the true or
     * false that permissionLocationCoordinates stored as JSON text.
     */
    fun getPermissionLatLong(): Boolean? {
        val json = storage.getString(PERMISSION_LOCATION) ?: return null
        println("getFromPref")
        println(json)
        return try {
            Json.decodeFromString<Boolean>(json)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Stores a real (0.0, 0.0) entry instead of removing the key, so getLocationCoordinates then
     * returns that Location, not null.
     */
    fun zeroLocationCoordinates() {
        saveLocationCoordinates(Location(0.0, 0.0))
    }

    // Clears the tokens and the user profile
    fun clearAll() {
        clearFirebaseToken()
        clearUserToken()
        clearUserProfile()
    }
    fun saveUserProfile(userProfile: Profile?) {
        if (userProfile == null) {
            storage.remove(USER_PROFILE)
        } else {
            val json = Json.encodeToString(userProfile)
            storage.saveString(USER_PROFILE, json)
        }
    }

    fun saveLocationCoordinates(location: Location?) {
        if (location == null) {
            storage.remove(GET_LOCATION)
        } else {
            val json = Json.encodeToString(location)
            storage.saveString(GET_LOCATION, json)
        }
    }

    fun permissionLocationCoordinates(permission: Boolean?) {
        if (permission == null) {
            storage.remove(PERMISSION_LOCATION)
        } else {
            val json = Json.encodeToString(permission)
            storage.saveString(PERMISSION_LOCATION, json)
        }
    }

    companion object {
        private const val KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN"
        private const val FIRST_LAUNCH = "FIRST_LAUNCH"
        private const val USER_TOKEN = "USER_TOKEN"
        private const val USER_PROFILE = "USER_PROFILE"
        private const val FIRST_TIME_BANNER = "FIRST_TIME_BANNER"
        /**
         * This key is separate from KEY_FIREBASE_TOKEN, so clearAll leaves the value read by
         * getUserFCMToken in place.
         */
        private const val FCM_TOKEN = "fcm_token"
        private const val GET_LOCATION = "GET_LOCATION"
        private const val PERMISSION_LOCATION = "PERMISSION_LOCATION"
    }
}
