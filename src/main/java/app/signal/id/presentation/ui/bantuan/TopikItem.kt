/*
 * Pairs a help-topic label with the action run when it is chosen.
 */
package app.signal.id.presentation.ui.bantuan

data class TopikItem(
    val title: String,
    val onClick: () -> Unit
)
