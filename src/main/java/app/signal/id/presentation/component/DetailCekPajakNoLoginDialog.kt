/*
 * The result of a tax check without login: the vehicle, its owner, the due date and the total.
 * "Cek Pajak Lagi" starts another check; closing runs onDismiss.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.signal.id.domain.model.response.tax.TaxNonLogin
import app.signal.id.helper.toCurrencyGrouping
import app.signal.id.helper.toFormattedDate
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite

/**
 * Result popup for a guest tax check. A null dataTax is accepted: every row then shows "-", and
 * the total shows the zero amount.
 */
@Composable
fun DetailCekPajakNoLoginDialog(
    dataTax: TaxNonLogin?,
    onClickCekPajakLagi: () -> Unit,
    onDismiss: () -> Unit
) {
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
            TaxRow("NRKB/Plat Nomor", dataTax?.nrkb_no ?: "-")
            TaxRow("Atas Nama", dataTax?.owner_name ?: "-")
            // Brand and model are joined with a space and then trimmed. With brand "X" and no
            // model, "X " trims to "X". With neither, the result is "-".
            TaxRow("Merek/Model", "${dataTax?.vehicle_brand_name ?: "-"} ${dataTax?.vehicle_model_name ?: ""}".trim())
            // The old due date (pkb_date_old) is passed through toFormattedDate; only a null date
            // falls back to "-".
            TaxRow("Jatuh Tempo", dataTax?.pkb_date_old?.toFormattedDate() ?: "-")
            // A null total counts as 0 before grouping, so this row never shows a dash.
            TaxRow("Total Pajak", "Rp ${(dataTax?.tax_total ?: 0).toCurrencyGrouping()}")
            // Only calls back; reopening the check form is left to the caller.
            Button(
                onClick = onClickCekPajakLagi,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite)
            ) { Text("Cek Pajak Lagi") }
            OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Tutup", color = colorPrimary) }
        }
    }
}

/**
 * Label on the left and value pushed to the right edge. All five rows above share this layout.
 */
@Composable
private fun TaxRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = colorDarkGrey)
        Text(value, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
    }
}
