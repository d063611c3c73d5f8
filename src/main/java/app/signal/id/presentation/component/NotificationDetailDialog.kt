/*
 * Shows one notification in a rounded white dialog, reading its title, date and message from the
 * model with a fallback for each null. Outside taps and back presses go to onDismiss, while the
 * button goes to onClose, so a caller may pass the same lambda for both.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.helper.formatRelativeTime
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorTextDarkGray
import app.signal.id.presentation.theme.ColorWhite

/**
 * Shows one notification in full: its title, date and message. Tapping outside runs [onDismiss];
 * the close button runs [onClose].
 */
@Composable
fun NotificationDetailDialog(
    notification: NotificationTrx,
    onDismiss: () -> Unit,
    onClose: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorWhite, RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null title or message shows a single dash instead of empty space.
            Text(text = notification.title ?: "-", fontWeight = FontWeight.Bold, fontSize = 16.sp)
            // A null date is turned into an empty string before formatRelativeTime, so the helper
            // always gets a String; what it shows for that input is up to the helper.
            Text(text = formatRelativeTime(notification.date ?: ""), color = Color.Gray, fontSize = 12.sp)
            Text(text = notification.message ?: "-", color = ColorTextDarkGray, fontSize = 14.sp)
            // The button label is a fixed string rather than a resource.
            Button(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary)
            ) { Text("Tutup", color = ColorWhite) }
        }
    }
}
