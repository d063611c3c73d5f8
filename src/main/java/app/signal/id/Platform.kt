/*
 * Common contract for a platform's name; getPlatform returns the Android implementation.
 */
package app.signal.id

interface Platform {
    val name: String
}

val appName: String? get() = getAppName()

val appVersion: String get() = getAppVersion()

val platformStr: String get() = getPlatformStr()
