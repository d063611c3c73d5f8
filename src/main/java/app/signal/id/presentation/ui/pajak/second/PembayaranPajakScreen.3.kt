/*
 * Keeps the local UI state for a tax payment screen inside one composable, with each value held by
 * remember so it survives recomposition. The sheet flags and the dismiss callback work together:
 * closing the third sheet also tells the view model to reset its delivery service.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.payment.PaymentMethod
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel

/**
 * Every value is held by remember, so each one returns to its default when this composable leaves
 * composition.
 */
@Composable
fun PembayaranPajakContent(
    viewModel: PembayaranPajakViewModel
) {
    // State management
    val pajakId by remember { mutableStateOf("") }
    // Values declared with val and by keep their first value, such as BRIVA here, because nothing
    // in this function can assign them.
    val acceptanceType by remember { mutableStateOf(AcceptanceType.BRIVA) }

    // bottom sheet
    var showFirstSheet by remember { mutableStateOf(false) }
    var showSecondSheet by remember { mutableStateOf(false) }
    var showThirdSheet by remember { mutableStateOf(false) }
    var isDeliveryMethodSwitchedFirstSheet by remember { mutableStateOf(false) }

    val dataAlamat by
        remember { mutableStateOf(DataAlamat("", "-", "-", "-", "-", "-", "-", "-", "-")) }
    val deliveryService by remember { mutableStateOf(DeliveryType.SAMSAT_DELIVERY) }
    val paymentMethod by remember { mutableStateOf(PaymentMethod.VIRTUAL_ACCOUNT) }
    val paymentType by remember { mutableStateOf(PaymentType.OFFLINE) }
    val selectedSamsatPaytax by
        remember { mutableStateOf(SamsatPaytax("", "", "", "", "", "", "", "", "", "", "", "")) }
    val userAddress by remember { mutableStateOf(value = DataAlamat("", "", "", "", "", "", "", "", "")) }
    var deliveryLoading by remember { mutableStateOf(value = false) }
    // Starts as null, so no choice is held until one is set.
    val selected by remember { mutableStateOf<Int?>(null) }

    // Closes the third sheet and clears the chosen delivery service
    val onDismissThirdSheet: () -> Unit = {
        showThirdSheet = false
        viewModel.resetDeliveryService()
    }

}
