/*
 * The first-time banner: the banner image from the server in a dialog that closes on a tap
 * outside it.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
fun WelcomeImageDialog(imageUrl: String, onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) {
        KamelImage(
            resource = asyncPainterResource(imageUrl),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
