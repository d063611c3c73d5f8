/*
 * The key-value store behind PreferenceManager: the app's private SharedPreferences.
 */
package app.signal.id.shared

import android.content.Context
import app.signal.id.AppContextHolder

class KeyValueStorage {
    /**
     * All keys share one private preferences file, signal_preferences, opened once per instance.
     */
    private val preferences =
        AppContextHolder.context.getSharedPreferences("signal_preferences", Context.MODE_PRIVATE)

    /**
     * A key never saved reads as null.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    /**
     * apply changes memory at once and writes to disk in the background; a null value removes the
     * key.
     */
    fun saveString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
