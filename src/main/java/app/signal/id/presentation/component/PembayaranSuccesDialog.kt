/*
 * Tells the payer that the payment went through, with name, amount and time.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_success

/**
 * Success dialog laid out like the failure dialog, but with a success image and the time line
 * where the message would be. It keeps no state of its own.
 */
@Composable
fun PembayaranSuccesDialog(
    nama: String,
    harga: String,
    time: String,
    onDismiss: () -> Unit,
    onCallEvent: () -> Unit
) {
    // Back presses and outside taps call onDismiss, the same lambda as the button, so every way
    // out of this dialog takes one path.
    Dialog(onDismissRequest = onDismiss) {
        // clip comes before background so the white card is rounded at 16 dp; with the order
        // reversed, the fill would be drawn with square corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Pembayaran Berhasil", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The image is decorative and centered on its own; its contentDescription is null, so
            // accessibility services pass over it.
            Image(painter = painterResource(Res.drawable.ic_success), contentDescription = null, modifier = Modifier.size(54.dp).align(Alignment.CenterHorizontally))
            // The label sits at the start and the value at the end through SpaceBetween;
            // TextAlign.End keeps a wrapped name flush right.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Nama", color = colorDarkGrey)
                Text(nama, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
            }
            // harga follows "Rp " unformatted, so the caller supplies whatever grouping it wants.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Total", color = colorDarkGrey)
                Text("Rp $harga", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
            }
            // time is shown as given; this dialog does no date parsing or formatting.
            Text(time, color = colorDarkGrey)
            Button(
                // The caller's dismissal refetches the detail; its status change moves on while the success flag still stands.
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite)
            ) { Text("Mengerti") }
        }
    }
}
