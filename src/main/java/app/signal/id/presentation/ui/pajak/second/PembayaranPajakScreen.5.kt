/*
 * Renders the "Detail Pembayaran" card for a tax payment from three nullable inputs: the due-date
 * record, the chosen acceptance type and the chosen delivery service. Tax rows read fields of the
 * DueDate straight away, while the two fee rows and both computed figures also draw on the
 * delivery service. A null input never blocks rendering, because each row that reads a field falls
 * back to 0.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.utils.Spacer_8dp

// Draws the payment breakdown (tax items, other fees and the total) inside a card.
@Composable
fun PaymentDetailCard(
    dataPajak: DueDate?,
    selectedOption: AcceptanceType?,
    selectedService: DeliveryService?,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size or placement applies to the outer bounds, and
    // the white background is drawn only inside the 16dp padding.
    Card(
        modifier =
            modifier
                .padding(16.dp)
                .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = colorWhite,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
    ) {
        // This inner 16dp padding is separate from the card's outer padding.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(
                text = "Detail Pembayaran",
                style =
                    MaterialTheme.typography.labelLarge.copy(
                        color = Color.Black,
                        fontWeight = FontWeight.Medium,
                    ),
            )
            // Each divider carries its own 8dp vertical padding and sits between Spacer_8dp calls,
            // which widens the gap around it.
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // The value is turned into text and parsed back, so the row always gets an Int. If the
            // DueDate is null, every tax row below shows 0.
            PaymentDetailRow(label = "PKB Pokok", value = (dataPajak?.pkb_pkk ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "PKB Denda", value = (dataPajak?.pkb_dd ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "Opsen PKB Pokok", value = (dataPajak?.opsen_pkk ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "Opsen PKB Denda", value = (dataPajak?.opsen_dd ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "SWDKLLJ Pokok", value = (dataPajak?.swdklj_pkk ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "SWDKLLJ Denda", value = (dataPajak?.swdklj_dd ?: 0).toString().toInt())
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // The subtotal comes from the record's tax_total field, not from adding up the six
            // rows above, and black text sets it apart from the item rows.
            PaymentDetailRow(
                label = "Subtotal Pajak",
                value = (dataPajak?.tax_total ?: 0).toString().toInt(),
                textColor = Color.Black,
                labelColor = Color.Black,
            )
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            Text(
                text = "Biaya Lainnya",
                style =
                    MaterialTheme.typography.labelLarge.copy(
                        color = Color.Black,
                    ),
            )
            Spacer_8dp()
            // The delivery fee depends only on selectedService, so it can be non-zero while
            // dataPajak is still null.
            PaymentDetailRow(label = "Biaya Pengiriman", value = selectedService?.total_delivery ?: 0)
            Spacer_8dp()
            // The processing fee comes from the due-date record, not from the delivery service.
            PaymentDetailRow(label = "Biaya Pemrosesan", value = dataPajak?.admin_platform ?: 0)
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // The subtotal is worked out by calculateOtherFeesSubtotal from the same two inputs
            // that feed the two fee rows.
            PaymentDetailRow(
                label = "Subtotal Biaya Lainnya",
                value = calculateOtherFeesSubtotal(dataPajak, selectedService),
                textColor = Color.Black,
                labelColor = Color.Black,
            )
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // selectedOption is used only here, so the acceptance type can change the total but no
            // other row.
            PaymentTotalRow(
                calculateTotalPayment(
                    dataPajak,
                    selectedOption,
                    selectedService,
                ),
            )
            // This trailing spacer adds room below the total, on top of the column's bottom
            // padding.
            Spacer_8dp()
        }
    }
}
