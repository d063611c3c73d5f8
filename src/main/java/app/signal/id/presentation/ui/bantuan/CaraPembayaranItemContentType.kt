package app.signal.id.presentation.ui.bantuan

import app.signal.id.domain.model.response.payment.PaymentMethodBantuan

// Items carry no content type
fun caraPembayaranItemContentType(items: List<PaymentMethodBantuan>): (Int) -> Any? = { index ->
    items[index]
    null
}
