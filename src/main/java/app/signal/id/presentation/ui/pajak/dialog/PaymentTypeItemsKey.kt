/*
 * Adapts an (index, PaymentType) key lambda into an index-only function by looking up
 * items[index]; an out-of-range index throws.
 */
package app.signal.id.presentation.ui.pajak.dialog

import app.signal.id.domain.model.response.payment.PaymentType

class PaymentTypeItemsKey(
    private val key: (Int, PaymentType) -> Any?,
    private val items: List<PaymentType>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
