/*
 * Bundles an intro page's image, texts and button label with a caller-supplied onClick, and
 * data-class equality also compares that lambda by reference.
 */
package app.signal.id.presentation.ui.intro.model

import org.jetbrains.compose.resources.DrawableResource

data class IntroModel(
    val imageRes: DrawableResource,
    val title: String,
    val description: String,
    val buttonText: String,
    val onClick: () -> Unit
)
