/*
 * Immutable value pairing an id, name, category name, date text and a Compose drawable resource.
 */
package app.signal.id.model.artikel

import org.jetbrains.compose.resources.DrawableResource

data class DataArtikel(
    val id: Int,
    val name: String,
    val categoryName: String,
    val date: String,
    val drawable: DrawableResource
)
