/*
 * The transaction detail for the statuses past payment: TransaksiSelesaiScreen for a finished
 * transaction (status 8) and DokumenDiprosesScreeen for one whose document is being processed or
 * sent (4 to 7, 9, 10). Both load the detail through TransaksiViewModel, show the vehicle, tax and
 * delivery data, and open the shipment tracking; while the document is on its way the payer can
 * confirm it arrived.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.toCurrencyGrouping
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.TimelineDialog
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.ui.transaksi.listTransaksi.TransaksiViewModel
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak

/**
 * Finished transactions use the shared content without the confirm button, so even a detail still
 * in delivery offers only tracking.
 */
@Composable
fun TransaksiSelesaiScreen(tax_history_id: String?) {
    TransaksiStatusContent(tax_history_id, title = "Transaksi Selesai", canConfirmDelivery = false)
}

/**
 * Processing transactions get the confirm-arrival button, which the content shows only while the
 * loaded detail is in delivery.
 */
@Composable
fun DokumenDiprosesScreeen(tax_history_id: String?) {
    TransaksiStatusContent(tax_history_id, title = "Dokumen Diproses", canConfirmDelivery = true)
}

/**
 * Collects the detail, tracking, loading and delivery-accepted flows and redraws on each change;
 * every detail row shows "-" until a detail arrives.
 */
@Composable
internal fun TransaksiStatusContent(
    taxHistoryId: String?,
    title: String,
    canConfirmDelivery: Boolean,
    viewModel: TransaksiViewModel = koinViewModel()
) {
    val navigator = LocalNavigator.currentOrThrow
    val detail by viewModel.detailtransaction.collectAsState()
    val tracking by viewModel.tracking.collectAsState()
    val loadingState by viewModel.loadingState.collectAsState()
    val isDeliveryAccepted by viewModel.isDeliveryAccepted.collectAsState()
    // Whether the tracking dialog is wanted; it is kept across recompositions and cleared only by
    // that dialog's dismiss.
    var showTracking by remember { mutableStateOf(false) }

    // Runs on first composition and again whenever the id changes; a null id loads nothing, so
    // every row stays at "-".
    LaunchedEffect(taxHistoryId) {
        taxHistoryId?.let { viewModel.fetchDetailTransaksi(it) }
    }
    // A confirmed delivery changes the status on the server, so the detail is read again.
    LaunchedEffect(isDeliveryAccepted) {
        // Only a true flag reloads: clearState is called first, then the same id is fetched again;
        // with a null id only clearState runs.
        if (isDeliveryAccepted) {
            viewModel.clearState()
            taxHistoryId?.let { viewModel.fetchDetailTransaksi(it) }
        }
    }

    // The loading and error dialogs are drawn over the page, not instead of it, so the last loaded
    // rows stay underneath.
    if (loadingState is LoadingState.LOADING) {
        LoadingDialog()
    }
    (loadingState as? LoadingState.ERROR)?.errorMessage?.let { message ->
        MessageDialogOneButton(
            title = "Gagal",
            description = message,
            image = Res.drawable.ic_message_error_pajak,
            onDismiss = { viewModel.clearState() }
        )
    }
    // The dialog needs both the flag and a non-null tracking, so after a tap it waits for tracking
    // to load; the !! is needed because a delegated state property can't be smart-cast.
    if (showTracking && tracking != null) {
        TimelineDialog(tracking!!, onDismiss = { showTracking = false })
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .platformSystemBarsPadding()
    ) {
        // The back icon pops this screen off the navigator; the end icon is hidden and its click
        // does nothing.
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = title,
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A local copy lets the confirm button's condition smart-cast it to non-null, which
            // the delegated property can't, so data.tax_code below needs no safe call.
            val data = detail
            DetailRow("Kode Transaksi", data?.transaction_code ?: data?.tax_code ?: "-")
            DetailRow("NRKB/Plat Nomor", data?.nrkb_no ?: "-")
            DetailRow("Atas Nama", data?.owner_name ?: "-")
            // Brand and type are joined with a space and trimmed, e.g. brand Honda with no type
            // gives "Honda " and shows "Honda"; with neither it shows "-".
            DetailRow("Merek/Tipe", "${data?.vehicle_brand_name ?: "-"} ${data?.vehicle_brand_type ?: ""}".trim())
            // The total is parsed as an Int, e.g. "150000" becomes "Rp " plus its grouped digits;
            // a decimal such as "150000.00", non-numeric text or a value over 2147483647 shows
            // "-".
            DetailRow("Total Pajak", data?.tax_total?.toIntOrNull()?.let { "Rp " + it.toCurrencyGrouping() } ?: "-")
            DetailRow("Tanggal Bayar", data?.payment_time ?: "-")
            DetailRow("Pengiriman", data?.delivery_provider_name ?: data?.samsat_name ?: "-")
            DetailRow("No. Resi", data?.resi_no ?: "-")

            // The tap raises the flag even without a tax code; then nothing is fetched, and the
            // dialog opens only if tracking was already loaded.
            OutlinedButton(
                onClick = {
                    data?.tax_code?.let { viewModel.fetchTracking(it) }
                    showTracking = true
                },
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsDetailTransaksiScreen.trackDeliveryLabel
            )
            // Shown only on the processing screen while inDeliveryState returns true; that true
            // result also proves data non-null inside.
            if (canConfirmDelivery && data?.inDeliveryState() == true) {
                // Once isDeliveryAccepted turns true, the effect above reloads the detail, and a
                // status no longer in delivery hides this button.
                Button(
                    onClick = { data.tax_code?.let { viewModel.deliveryAccepted(it) } },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = colorPrimary),
                    content = ComposableSingletonsDetailTransaksiScreen.documentReceivedLabel
                )
            }
        }
    }
}

/**
 * One label-value line: the grey label at the start and the bold value pushed to the end by
 * SpaceBetween.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = colorDarkGrey)
        Text(value, fontWeight = FontWeight.SemiBold)
    }
}
