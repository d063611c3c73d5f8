/*
 * Lists the courier services for the chosen address and delivery type; picking one reports it through onSelect.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.helper.toCurrencyGrouping

/**
 * Courier-choice dialog with a lazy list of services under a title, and a close button. It keeps
 * no selection of its own: selectedCourier comes in from the caller and picks go out through
 * onSelect.
 */
@Composable
fun ShowKurirDialog(
    courierList: List<DeliveryService>,
    selectedCourier: DeliveryService?,
    onDismiss: () -> Unit,
    onSelect: (DeliveryService) -> Unit
) {
    // Outside taps and back presses call onDismiss, like the Tutup button.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Pilih Kurir", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The list is capped at 360 dp, so a long list scrolls inside the dialog and the close
            // button stays on screen.
            LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                // Items are addressed by index. ShowKurirDialogItemContent gets the whole list,
                // the callback and the selection, and its result is invoked with this item scope
                // and the index.
                items(courierList.size) { index ->
                    ShowKurirDialogItemContent(courierList, onSelect, selectedCourier)(this, index)
                }
            }
            OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Tutup", color = colorPrimary) }
        }
    }
}

/** One courier service with its price; a click anywhere on the row picks it. */
@Composable
fun KurirItem(item: DeliveryService, onClick: () -> Unit, isSelected: Boolean) {
    // The whole row is the touch target through noRippleClickable, so tapping the text picks the
    // service, with no ripple.
    Row(
        modifier = Modifier.fillMaxWidth().noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button calls the same onClick, so either tap takes one path.
        RadioButton(selected = isSelected, onClick = onClick)
        // A null service name shows a dash, and a null total_delivery is grouped as 0 rather than
        // left blank.
        Text(text = "${item.service_name ?: "-"} - Rp ${(item.total_delivery ?: 0).toCurrencyGrouping()}", color = colorDarkGrey)
    }
}
