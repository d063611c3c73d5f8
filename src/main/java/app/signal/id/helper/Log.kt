/*
 * Writes a debug line to standard output, as the HTTP client's logger does.
 */
package app.signal.id.helper

fun log(message: String) {
    println(message)
}
