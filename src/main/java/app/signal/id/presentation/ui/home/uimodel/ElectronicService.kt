/*
 * Read-only UI model pairing an electronic service's numeric id and texts with its drawable.
 */
package app.signal.id.presentation.ui.home.uimodel

import org.jetbrains.compose.resources.DrawableResource

data class ElectronicService(
    val id: Int,
    val name: String,
    val description: String,
    val drawable: DrawableResource,
)
