/*
 * One parsed paragraph: raw inner HTML, alignment text, and whether it is blank (then content is
 * empty).
 */
package app.signal.id.presentation.utils

data class HtmlSection(
    val content: String,
    val alignment: String,
    val isBlank: Boolean = false
)
