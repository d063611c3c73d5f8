/*
 * Enum of screens that can serve as a navigation origin.
 */
package app.signal.id.data.enums

enum class ScreenSource{
    LOGIN,
    PAJAK
}
