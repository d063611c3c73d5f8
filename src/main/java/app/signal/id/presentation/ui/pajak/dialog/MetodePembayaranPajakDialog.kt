/*
 * Lists the payment types with their methods; tapping a type reports it through onSelectPaymentType and shows its methods, tapping a method reports it through onSelectPaymentMethod.
 */
package app.signal.id.presentation.ui.pajak.dialog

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.signal.id.domain.model.response.payment.PaymentMethod
import app.signal.id.domain.model.response.payment.PaymentType

/**
 * Keeps the marked type and method in state local to the dialog, both starting as none, so only
 * the type list shows at first. Choices reach the caller only through the two callbacks, which
 * fire on every tap, including a re-tap of the entry already marked.
 */
@Composable
fun MetodePembayaranPajakDialog(
    onDismiss: () -> Unit,
    onSelectPaymentMethod: (PaymentMethod) -> Unit,
    onSelectPaymentType: (PaymentType) -> Unit,
    paymentMethodList: List<PaymentType>
) {
    // Selection is kept by id rather than by position, so entries that share a payment_type_id
    // would be marked and expanded together.
    var selectedTypeId by remember { mutableStateOf<Int?>(null) }
    var selectedMethodId by remember { mutableStateOf<Int?>(null) }
    // A tap outside the dialog and the "Pilih" button both end in onDismiss, so the caller cannot
    // tell them apart from this call alone.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Metode Pembayaran", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The list grows with its content up to 420dp and scrolls beyond that, which keeps the
            // title and the button on screen for long lists.
            Column(modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // With an empty list, only the title and the button show.
                paymentMethodList.forEach { type ->
                    Row(
                        modifier = Modifier.fillMaxWidth().noRippleClickable { selectedTypeId = type.payment_type_id; onSelectPaymentType(type) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radio button repeats the row's own click, so a tap on either one
                        // marks the type and reports it once.
                        RadioButton(selected = selectedTypeId == type.payment_type_id, onClick = { selectedTypeId = type.payment_type_id; onSelectPaymentType(type) })
                        // A null type name shows as "-".
                        Text(text = type.payment_type_name ?: "-", fontWeight = FontWeight.SemiBold)
                    }
                    // Only the marked type is expanded. Choosing another type collapses the first
                    // one and shows the new type's detail list.
                    if (selectedTypeId == type.payment_type_id) {
                        type.detail.forEach { method ->
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(start = 24.dp).noRippleClickable { selectedMethodId = method.payment_id; onSelectPaymentMethod(method) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The same pattern one level down, indented 24dp under its type. A
                                // null payment_name shows as "-".
                                RadioButton(selected = selectedMethodId == method.payment_id, onClick = { selectedMethodId = method.payment_id; onSelectPaymentMethod(method) })
                                Text(text = method.payment_name ?: "-", color = colorDarkGrey)
                            }
                        }
                    }
                }
            }
            // "Pilih" only closes the dialog. What counts as picked is whatever the callbacks have
            // already reported.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite)
            ) { Text("Pilih") }
        }
    }
}
