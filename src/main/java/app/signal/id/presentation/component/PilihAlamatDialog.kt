/*
 * Lists the saved addresses; picking one reports it through onSelect, and the last button adds a new address.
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
import app.signal.id.domain.model.response.address.DataAlamat

/**
 * Address-choice dialog with a scrollable list of radio rows, an add button and a close button. It
 * holds no selection of its own: the caller passes the current address in, gets picks through
 * onSelect and recomposes with the new selectedAddress.
 */
@Composable
fun PilihAlamatDialog(
    addressList: List<DataAlamat>,
    selectedAddress: DataAlamat?,
    onDismiss: () -> Unit,
    onSelect: (DataAlamat) -> Unit,
    onAddAddress: () -> Unit
) {
    // Outside taps and back presses call onDismiss, just like the Tutup button.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Pilih Alamat", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The list is capped at 360 dp and scrolls inside the dialog, so the buttons stay
            // visible; every row is composed up front, not lazily.
            Column(modifier = Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState())) {
                // Both the row and its radio button call onSelect, so a tap anywhere on the line
                // picks that address.
                addressList.forEach { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth().noRippleClickable { onSelect(item) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Rows are matched by profile_address_id rather than object equality, so a
                        // freshly loaded copy of the same address still shows as selected. When
                        // selectedAddress is null, the left side is null and matches only an item
                        // whose id is also null.
                        RadioButton(selected = selectedAddress?.profile_address_id == item.profile_address_id, onClick = { onSelect(item) })
                        // For example, label Rumah, address Jl. Merdeka 1, city Bandung and code
                        // 40111 give "Rumah - Jl. Merdeka 1, Bandung 40111".
                        Text(text = "${item.label} - ${item.address}, ${item.city_name} ${item.postal_code}", color = colorDarkGrey)
                    }
                }
            }
            // This button does not close the dialog; the caller decides whether to hide it when
            // starting the add-address flow.
            Button(
                onClick = onAddAddress,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite)
            ) { Text("Tambah Alamat") }
            OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Tutup", color = colorPrimary) }
        }
    }
}
