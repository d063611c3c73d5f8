/*
 * Draws images from a drawable resource or from a URL, each with the same fixed content
 * description and the caller's modifier; only the network version sets a crop scale.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.rememberAsyncImagePainter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Renders a drawable resource as an image.
 */
@Composable
fun CircularImageDrawable(
    drawable: DrawableResource,
    modifier: Modifier
) {
    val painterResource = painterResource(drawable)
    Image(
        painter = painterResource,
        contentDescription = "Circular Image",
        modifier = modifier,
    )
}

/**
 * Renders an image loaded from [url], cropped to fill its bounds.
 */
@Composable
fun CircularNetworkImage(
    url: String,
    modifier: Modifier
) {
    // Coil loads the URL asynchronously and the painter is remembered across recompositions, so
    // the image appears once loading finishes.
    val painterResource = rememberAsyncImagePainter(url)
    Image(
        painter = painterResource,
        contentDescription = "Circular Image",
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
