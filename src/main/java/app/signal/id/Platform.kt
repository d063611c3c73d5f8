/*
 * Common contract for a platform's name; getPlatform returns the Android implementation.
 */
package app.signal.id

interface Platform {
    val name: String
}
