/*
 * Binds one DeliveryService to onConfirm so that a click handler with no arguments can report
 * which courier service was chosen.
 */
package app.signal.id.presentation.component

import app.signal.id.domain.model.response.delivery.DeliveryService

internal class ShowKurirConfirm(
    private val onConfirm: (DeliveryService) -> Unit,
    private val data: DeliveryService,
) : () -> Unit {
    override fun invoke() {
        onConfirm.invoke(data)
    }
}
