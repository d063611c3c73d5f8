/*
 * Shows the tax found for a vehicle checked without an account; onRegister adds the vehicle, onCancel leaves the flow.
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
import app.signal.id.domain.model.response.tax.TaxNonLogin
import app.signal.id.helper.toCurrencyGrouping
import app.signal.id.helper.toFormattedDate

/**
 * Shows the same five rows as DetailCekPajakNoLoginDialog, written out inline, but its primary
 * action is Tambah Kendaraan instead of another check. onCancel handles both the Tutup button and
 * outside-tap dismissal.
 */
@Composable
fun DetailCekPajakNoLoginOnlyDialog(
    dataTax: TaxNonLogin?,
    onRegister: () -> Unit,
    onCancel: () -> Unit
) {
    // Aliased so the Dialog call reads like the other popups. Dismiss and cancel are one action
    // here.
    val onDismiss = onCancel
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Informasi Pajak Kendaraan", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("NRKB/Plat Nomor", color = colorDarkGrey)
                // A null dataTax shows "-" in this row and in the owner row.
                Text(dataTax?.nrkb_no ?: "-", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Atas Nama", color = colorDarkGrey)
                Text(dataTax?.owner_name ?: "-", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Merek/Model", color = colorDarkGrey)
                // Joined, then trimmed: brand "X" with no model gives "X". With neither brand nor
                // model, the result is "-".
                Text("${dataTax?.vehicle_brand_name ?: "-"} ${dataTax?.vehicle_model_name ?: ""}".trim(), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Jatuh Tempo", color = colorDarkGrey)
                // Formats the old due date. If it is null, toFormattedDate is skipped and "-" is
                // shown.
                Text(dataTax?.pkb_date_old?.toFormattedDate() ?: "-", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Total Pajak", color = colorDarkGrey)
                // A null total is grouped as 0, so the row reads "Rp " plus the zero amount.
                Text("Rp ${(dataTax?.tax_total ?: 0).toCurrencyGrouping()}", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
            }
            // Only calls onRegister. The dialog does not close itself, so the caller must hide it
            // when it moves on to adding the vehicle.
            Button(
                onClick = onRegister,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite)
            ) { Text("Tambah Kendaraan") }
            // The same callback that runs when the dialog is dismissed from outside.
            OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text("Tutup", color = colorPrimary) }
        }
    }
}
