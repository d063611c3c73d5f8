/*
 * Value holder for a row's title, description and relative time text.
 */
package app.signal.id.presentation.ui.notification

data class Transaction(
    val title: String,
    val description: String,
    val timeAgo: String
)
