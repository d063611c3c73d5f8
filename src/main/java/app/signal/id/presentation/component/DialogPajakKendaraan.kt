/*
 * Asks how to pay vehicle tax: for one vehicle (onSingleCheck) or for several (onMultipleCheck).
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite

/**
 * Two-way choice popup. The title comes from the caller, and the dialog holds no state of its own.
 */
@Composable
fun DialogPajakKendaraan(
    title: String,
    onSingleCheck: () -> Unit,
    onMultipleCheck: () -> Unit,
    onDismiss: () -> Unit
) {
    // onDismiss is wired only to back press and outside taps; there is no close button. The two
    // choices and dismissal are the only ways out.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Calls onSingleCheck only. Closing the dialog is left to the caller.
            Button(
                onClick = onSingleCheck,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite)
            ) { Text("Satu Kendaraan") }
            // Calls onMultipleCheck only. Like the button above, it does not dismiss the dialog
            // itself.
            OutlinedButton(onClick = onMultipleCheck, modifier = Modifier.fillMaxWidth()) {
                Text("Beberapa Kendaraan", color = colorPrimary)
            }
        }
    }
}
