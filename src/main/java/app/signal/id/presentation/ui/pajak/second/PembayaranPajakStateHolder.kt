/*
 * Process-wide singleton that holds the user's current payment choices, so any screen reading it
 * sees the latest selection another screen set.
 */
package app.signal.id.presentation.ui.pajak.second

import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.payment.PaymentMethod
import app.signal.id.domain.model.response.payment.PaymentType

object PembayaranPajakStateHolder {
    var selectedOption: AcceptanceType? = null
    var selectedDeliveryType: DeliveryType? = null
    var selectedPaymentMethod: PaymentMethod? = null
    var selectedPaymentType: PaymentType? = null
    var selectedSamsat: SamsatPaytax? = null
    var selectedAlamat: DataAlamat? = null

    /**
     * Resets every selection to null; otherwise the values last for the app process's lifetime, so
     * old choices stay visible until this runs.
     */
    fun clear() {
        selectedOption = null
        selectedDeliveryType = null
        selectedPaymentMethod = null
        selectedPaymentType = null
        selectedSamsat = null
        selectedAlamat = null
    }
}
