/*
 * Returns null for every index after reading items[index], so an index outside the list still
 * throws rather than returning null.
 */
package app.signal.id.presentation.ui.pajak.dialog

import app.signal.id.domain.model.response.payment.PaymentType

/**
 * Content type function for payment type items; every item has no content type.
 */
class PaymentTypeItemsContentType(
    private val items: List<PaymentType>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
