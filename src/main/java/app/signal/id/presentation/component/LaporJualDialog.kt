/*
 * Generic two-button result dialog. All texts come from the caller, and the icon defaults to the
 * success drawable unless another DrawableResource is passed. The primary button runs
 * onConfirmAction. The outlined button, back press and outside taps all run onDismiss, so the
 * caller must hide the dialog in either callback.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorTextDarkGray
import app.signal.id.presentation.theme.ColorWhite
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_success

/**
 * The result of a sale report: an icon, [title] and [desc], a [primaryAction] button that runs
 * [onConfirmAction] and an [actionTitle] button that runs [onDismiss].
 */
@Composable
fun LaporJualDialog(
    title: String,
    desc: String,
    primaryAction: String,
    iconImage: DrawableResource = Res.drawable.ic_success,
    actionTitle: String,
    onDismiss: () -> Unit,
    onConfirmAction: () -> Unit
) {
    // An outside tap or back press runs the same onDismiss as the outlined button.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorWhite, RoundedCornerShape(12.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Fixed at 96dp whatever the drawable's own size. The icon is skipped by accessibility
            // services because its description is null.
            Image(painter = painterResource(iconImage), contentDescription = null, modifier = Modifier.size(96.dp))
            Text(text = title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(text = desc, color = ColorTextDarkGray, textAlign = TextAlign.Center)
            // Runs onConfirmAction and does not dismiss. If the caller wants the dialog gone, it
            // must hide it there.
            Button(
                onClick = onConfirmAction,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary)
            ) { Text(primaryAction, color = ColorWhite) }
            // Its label is actionTitle, while the primary button's label is primaryAction; both
            // are supplied by the caller.
            OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(actionTitle, color = ColorPrimary)
            }
        }
    }
}
