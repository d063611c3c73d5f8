/*
 * Describes one menu entry, pairing its icon and texts with a caller-supplied onClick action.
 */
package app.signal.id.presentation.ui.home

import org.jetbrains.compose.resources.DrawableResource

data class MenuItem(
    val icon: DrawableResource,
    val title: String,
    val description: String,
    val onClick: () -> Unit,
)
