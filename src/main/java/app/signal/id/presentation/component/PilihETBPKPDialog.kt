/*
 * Shows a plain dialog that lists E-TBPKP entries by their nama field under a bold heading, and
 * every way out of it, including a tap on any entry, ends in onDismiss.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.signal.id.model.etbpkp.DummyETBPKP
import app.signal.id.presentation.theme.ColorTextDarkGray
import app.signal.id.presentation.theme.ColorWhite

/** Lists the documents in [list] by name; tapping one, or outside, runs [onDismiss]. */
@Composable
fun PilihETBPKPDialog(list: List<DummyETBPKP>, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorWhite, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Text(text = "Pilih E-TBPKP", fontWeight = FontWeight.Bold)
            // Entries are composed all at once with no scrolling, and the tapped item is passed to
            // no callback; the tap only closes the dialog.
            list.forEach { item ->
                Text(
                    text = item.nama,
                    color = ColorTextDarkGray,
                    modifier = Modifier.fillMaxWidth().clickable { onDismiss() }.padding(vertical = 12.dp)
                )
            }
        }
    }
}
