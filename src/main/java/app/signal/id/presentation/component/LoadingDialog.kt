/*
 * Shows a modal spinner on a rounded white card while work runs. Neither back nor an outside tap
 * closes it, so the caller hides it by removing it from composition.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorWhite

/** A spinner over the screen while a request runs; back and outside taps don't close it. */
@Composable
fun LoadingDialog(onDismiss: () -> Unit = {}) {
    // With both dismiss flags false, back presses and outside taps no longer trigger
    // onDismissRequest, so the default no-op onDismiss is enough.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            modifier = Modifier
                .background(ColorWhite, RoundedCornerShape(12.dp))
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The card wraps the 40 dp spinner plus 24 dp padding on each side, which gives an 88
            // dp square.
            CircularProgressIndicator(modifier = Modifier.size(40.dp), color = ColorPrimary)
        }
    }
}
