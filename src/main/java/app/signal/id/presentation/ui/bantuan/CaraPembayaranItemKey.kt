package app.signal.id.presentation.ui.bantuan

import app.signal.id.domain.model.response.payment.PaymentMethodBantuan

// Maps a list index to the key computed from the index and its item
fun caraPembayaranItemKey(
    key: (index: Int, item: PaymentMethodBantuan) -> Any,
    items: List<PaymentMethodBantuan>
): (Int) -> Any = { index ->
    key(index, items[index])
}
