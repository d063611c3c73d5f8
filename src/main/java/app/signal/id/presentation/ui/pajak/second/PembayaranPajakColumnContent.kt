/*
 * Returns a ColumnScope lambda whose body picks exactly one document-download section from the due
 * date's service code. The choice runs each time the caller's Column composes that lambda, using
 * the dueDate captured when this function was called, so a new DueDate only takes effect after
 * calling it again.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.payment.PaymentMethod
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel

// Column content of the payment screen, capturing the view model, the due date and the screen state
fun pembayaranPajakColumnContent(
    viewModel: PembayaranPajakViewModel,
    dueDate: DueDate?,
    viewModelState: State<*>,
    isLoadingState: State<Boolean?>,
    isExpandedDelivery: MutableState<Boolean>,
    isExpandedPaymentMethod: MutableState<Boolean>,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    isExpandedPaymentType: MutableState<Boolean?>,
    selectedPaymentType: MutableState<PaymentType?>,
    selectedDeliveryType: MutableState<DeliveryType?>
): @Composable ColumnScope.() -> Unit = {
    when (dueDate?.codeService) {
        "002" -> {
            //Pengesahan Fisik
            DownloadSuratPengesahan()
        }

        "003" -> {
            //Tera
            DownloadSuratTera()
        }

        "004" -> {
            //Analisa Rancang
            DownloadSuratAnalisa()
        }

        else -> {
            // Any other code, a null codeService and a null dueDate all land in this fallback, so
            // one download section always shows.
            DownloadSuratScrapping()
        }
    }
}
