/*
 * Binds one DeliveryType to onConfirm so that a click handler with no arguments can report which
 * item was chosen.
 */
package app.signal.id.presentation.component

import app.signal.id.domain.model.response.delivery.DeliveryType

internal class JenisPengirimanConfirm(
    private val onConfirm: (DeliveryType) -> Unit,
    private val data: DeliveryType,
) : () -> Unit {
    override fun invoke() {
        onConfirm.invoke(data)
    }
}
