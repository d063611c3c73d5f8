/*
 * Derives the amounts shown in the tax payment summary from a DueDate, the chosen AcceptanceType
 * and the chosen DeliveryService, and draws the bank note and the final total row. The tax and
 * other-fee subtotals are each computed separately from individual fields. The payable total
 * instead starts from the server's grand_total and adds delivery only for one acceptance type.
 * PaymentTotalRow expects an already computed Int, such as the result of calculateTotalPayment.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.helper.toCurrencyGrouping
import app.signal.id.presentation.theme.ColorGrayVariant8C
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.SuccessColor

// This part of the screen file holds helpers for the payment summary: subtotal and total
// calculations from the due date data, plus the banking fee note and the total payment row.

private fun calculateTaxSubtotal(dataPajak: DueDate?): Int {
    // Each field falls back to 0 when the DueDate or the field is null, then its text form is
    // parsed as an Int. A missing DueDate therefore gives a subtotal of 0 rather than an error.
    val pkbPkk = (dataPajak?.pkb_pkk ?: 0).toString().toInt()
    val pkbDd = (dataPajak?.pkb_dd ?: 0).toString().toInt()
    val opsenPkk = (dataPajak?.opsen_pkk ?: 0).toString().toInt()
    val opsenDd = (dataPajak?.opsen_dd ?: 0).toString().toInt()
    val pkbSwdklj = (dataPajak?.swdklj_pkk ?: 0).toString().toInt()
    val pkbDdSwdlj = (dataPajak?.swdklj_dd ?: 0).toString().toInt()
    
    // Example: pkb_pkk 100000, opsen_pkk 50000, swdklj_pkk 35000 and the rest null gives 185000.
    return pkbPkk + pkbDd + opsenPkk + opsenDd + pkbSwdklj + pkbDdSwdlj
}

/**
 * Delivery and platform admin fees each default to 0 when absent. For example, a delivery fee of
 * 15000 with admin_platform 2500 gives 17500, and no service with admin 2500 gives 2500.
 */
private fun calculateOtherFeesSubtotal(dataPajak: DueDate?, selectedService: DeliveryService?): Int {
    val deliveryFee = selectedService?.total_delivery ?: 0
    val adminPlatform = dataPajak?.admin_platform ?: 0
    return deliveryFee + adminPlatform
}

@Composable
private fun BankingFeeNote(date: DueDate?){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Falls back to "-" so the row keeps a visible line when there is no bank note.
        Text(
            text = date?.note_bank ?: "-",
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorPrimary
            )
        )
        Spacer(modifier = Modifier.weight(0.7f))
    }
}

@Composable
private fun PaymentTotalRow(total: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Total Pembayaran",
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
        )
        // This spacer and the one before the amount share the leftover width in a 1.4 : 0.6 ratio.
        // The gap before "Rp" therefore gets 70% of it and the gap before the number gets 30%.
        Spacer(modifier = Modifier.weight(1.4f))
        Text(
            text = "Rp",
            style = MaterialTheme.typography.labelLarge
                .copy(
                    color = ColorGrayVariant8C, fontWeight =
                        FontWeight.Medium
                )
        )
        Spacer(modifier = Modifier.weight(0.6f))
        Text(
            text = total.toCurrencyGrouping(),
            style = MaterialTheme.typography.labelLarge
                .copy(
                    color = SuccessColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                    lineHeight = 18.sp
                )
        )
    }
}

private fun calculateTotalPayment(
    dataPajak: DueDate?,
    selectedOption: AcceptanceType?,
    selectedService: DeliveryService?
): Int {
    // The total is read from grand_total as given, not from the two subtotal helpers above.
    var total = dataPajak?.grand_total ?: 0
    
    // Delivery is added only when the acceptance type id is exactly 2. For example, grand_total
    // 300000 with a delivery of 20000 gives 320000 for id 2, but stays 300000 for any other id or
    // when no option is chosen.
    if (selectedOption != null && selectedOption.acceptance_type_id == 2) {
        total += selectedService?.total_delivery ?: 0
    }
    
    return total
}
