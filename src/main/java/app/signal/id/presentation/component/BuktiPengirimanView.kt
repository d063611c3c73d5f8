/*
 * Shows a fixed delivery-proof popup whose only input is the close callback. The picture is always
 * the bundled ic_noimage drawable, because no image is passed in. The caller owns visibility: the
 * close button, a back press and an outside tap all go to the same onDismiss, so the caller must
 * clear its own show flag there for the dialog to go away.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorWhite
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_noimage

/** The delivery-proof popup: a titled image with a close button that runs [onDismiss]. */
@Composable
fun BuktiPengirimanView(onDismiss: () -> Unit) {
    // Dialog stays on screen for as long as this composable is in composition. onDismissRequest
    // only reports the request, so hiding the dialog is up to the caller.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorWhite, RoundedCornerShape(12.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Bukti Pengiriman", fontWeight = FontWeight.Bold)
            // With a null contentDescription, accessibility services skip the image.
            // ContentScale.Fit keeps the whole drawable visible inside the full-width, 200dp-high
            // box, leaving empty bands when the aspect ratios differ.
            Image(
                painter = painterResource(Res.drawable.ic_noimage),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentScale = ContentScale.Fit
            )
            // Uses the same callback as onDismissRequest, so the button closes the dialog exactly
            // as an outside tap does.
            TextButton(onClick = onDismiss) { Text("Tutup", color = ColorPrimary) }
        }
    }
}
