/*
 * Renders the row at a given index of a lazy list of payment types through PaymentTypeItemNew.
 * Every row shares the same two MutableState holders: selectedPaymentTypeId marks which row is
 * selected by payment_type_id, and selectedPaymentMethod's current value is passed down for
 * display. Because the holders are shared, a choice in one row changes isSelected for the others
 * on recomposition.
 */
package app.signal.id.presentation.ui.pajak.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.signal.id.domain.model.response.payment.PaymentMethod
import app.signal.id.domain.model.response.payment.PaymentType

class PaymentTypeItemsContent(
    private val items: List<PaymentType>,
    private val onPaymentTypeSelected: (PaymentType) -> Unit,
    private val onPaymentSelected: (PaymentMethod) -> Unit,
    private val selectedPaymentTypeId: MutableState<Int?>,
    private val selectedPaymentMethod: MutableState<PaymentMethod?>
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        val type = items[index]
        val isSelected = selectedPaymentTypeId.value == type.payment_type_id
        // Writes the shared id before calling onPaymentTypeSelected, so the callback and the next
        // recomposition both see the new selection.
        val onClick = {
            selectedPaymentTypeId.value = type.payment_type_id
            onPaymentTypeSelected(type)
        }
        val currentPaymentMethod = selectedPaymentMethod.value
        val paymentViewOnly = currentPaymentMethod
        val onMethodSelected: (PaymentMethod) -> Unit = { selected ->
            selectedPaymentMethod.value = selected
            onPaymentSelected(selected)
        }
        PaymentTypeItemNew(
            type = type,
            isSelected = isSelected,
            onClick = onClick,
            selectedPaymentMethod = paymentViewOnly,
            onPaymentSelected = onMethodSelected,
            composer = composer,
            changed = 0
        )
    }
}
