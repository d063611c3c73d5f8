/*
 * Shows the waiting-for-payment detail of one tax transaction, chosen by taxHistoryId, and reacts
 * to the payment results that PajakViewModel reports. The composable collects the view model's
 * detail, tracking, success, failure and loading flows as state. It keeps local flags that decide
 * which overlays are visible and requests the detail once per id. When the success flag is set and
 * the detail carries a status id, it swaps itself for DetailTransaksiScreen and calls clearState;
 * failures show dialogs built from the ERROR loading state. The body is one scrolling column:
 * header, deadline card with countdown and copyable codes, payment method section, and help
 * banner.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.convertDateTime
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.BuktiPengirimanView
import app.signal.id.presentation.component.CountdownTimer
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.PembayaranGagalDialog
import app.signal.id.presentation.component.PembayaranSuccesDialog
import app.signal.id.presentation.component.RincianPembayaranPajakDialog
import app.signal.id.presentation.component.TimelineDialog
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorTextGreen
import app.signal.id.presentation.theme.colorWarning
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.dokumenDiprosesColor
import app.signal.id.presentation.theme.gradientBackgroundDetailVehicleColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.bantuan.BantuanScreen
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.presentation.ui.transaksi.detailTransaksi.DetailTransaksiScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_forward
import signal.composeapp.generated.resources.ic_copy
import signal.composeapp.generated.resources.ic_menunggu_pembayaran
import signal.composeapp.generated.resources.ic_message_error_pajak

/**
 * Screen entry point; model defaults to a Koin-provided PajakViewModel, so callers normally pass
 * only taxHistoryId.
 */
@Composable
fun MenungguPembayaranScreen(taxHistoryId: Int, model: PajakViewModel = koinViewModel()) {
    // currentOrThrow means this composable must run inside a Voyager navigator; it is used for the
    // replace, replaceAll and push calls below.
    val navigator = LocalNavigator.currentOrThrow
    // Each collected flow recomposes the screen when it emits. detailTransaction can be null
    // before data arrives, which is why every read below uses safe calls with fallbacks such as
    // "-" or "".
    val detailTransaction = model.detailTransaction.collectAsState()
    val tracking = model.tracking.collectAsState()
    // These two flags drive the result dialogs and the navigation effect; the dialogs' callbacks
    // call model.clearState() when the user leaves them.
    val isPaymentSuccess = model.isPaymentSuccess.collectAsState()
    val isPaymentUnsuccess = model.isPaymentUnsuccess.collectAsState()
    val isShowPaymentMethod = remember {
        mutableStateOf(false)
    }
    // Each flag below is remembered across recompositions but starts false again when the screen
    // re-enters composition; where an overlay reads one, its onDismiss sets it back to false.
    val isShowDialogSuccess = remember {
        mutableStateOf(false)
    }
    val isShowDetailTransaction = remember {
        mutableStateOf(false)
    }
    val isShowImageBiaya = remember {
        mutableStateOf(false)
    }
    val isShowTimeLine = remember {
        mutableStateOf(false)
    }
    val isShowDialogError = remember {
        mutableStateOf(false)
    }
    // loadingState is matched against LoadingState.LOADING, LOADED and ERROR; only ERROR carries
    // the errorMessage that both failure dialogs display.
    val state = model.loadingState.collectAsState()

    // Mirrors the loading state through the effect further down: true while LOADING, false after
    // LOADED, and left unchanged for ERROR or any other state.
    val isLoading = remember {
        mutableStateOf(false)
    }
    // Used by both copy icons in the card to place the transaction number or payment code on the
    // clipboard.
    val clipboardManager = LocalClipboardManager.current
    // Keyed on taxHistoryId, so the detail is requested on first composition and again only when a
    // different id is passed in; ordinary recompositions do not refetch.
    LaunchedEffect(taxHistoryId) {
        println("tax history on detail $taxHistoryId")
        model.fetchDetailTransaksi(taxHistoryId)
    }

    // Once the payment succeeds, move on to the transaction detail screen
    LaunchedEffect(detailTransaction.value?.tax_status_id) {
        // The effect is keyed on tax_status_id, not on isPaymentSuccess, so it runs when the first
        // detail arrives and whenever a refetch changes the status. A success flag that turns true
        // without a new status id does not start it on its own.
        val taxStatusId = detailTransaction.value?.tax_status_id
        if (isPaymentSuccess.value && taxStatusId != null) {
            // replace swaps this screen for DetailTransaksiScreen with the same tax_history_id and
            // the new status id, so going back from there does not return to this waiting view;
            // clearState is called after navigating.
            navigator.replace(
                DetailTransaksiScreen(
                    detailTransaction.value?.tax_history_id,
                    taxStatusId
                )
            )
            model.clearState()
        }
    }

    // While success is flagged, the dialog shows owner name, total and last update time. time is
    // the raw last_updated_at followed by " WIB", or just " WIB" when that field is null.
    // Dismissing it refetches the detail, which can change tax_status_id and so fire the
    // navigation effect above.
    if (isPaymentSuccess.value) {
        PembayaranSuccesDialog(
            nama = detailTransaction.value?.owner_name ?: "-",
            harga = detailTransaction.value?.grand_total.toString(),
            time = "${detailTransaction.value?.last_updated_at ?: ""} WIB",
            onDismiss = {
                model.fetchDetailTransaksi(taxHistoryId)
            },
            onCallEvent = {
                model.clearState()
            }
        )
    }

    // The failure dialog needs both the unsuccess flag and an ERROR loading state; with any other
    // state nothing is drawn even while the flag is set. The generic error flag is cleared first,
    // so the two error dialogs never show together.
    if (isPaymentUnsuccess.value) {
        isShowDialogError.value = false
        val data = state.value
        if (data is LoadingState.ERROR) {
            val errorMessage = data.errorMessage
            PembayaranGagalDialog(
                nama = detailTransaction.value?.owner_name ?: "-",
                harga = detailTransaction.value?.grand_total.toString(),
                message = errorMessage ?: "",
                onDismiss = {
                    model.clearState()
                },
                onCallEvent = {
                    model.clearState()
                }
            )

        }
    }

    // Keyed on the loading state value, so isLoading is updated once per state change rather than
    // on every recomposition.
    LaunchedEffect(state.value) {
        when (state.value) {
            is LoadingState.LOADING -> {
                isLoading.value = true
            }

            is LoadingState.LOADED -> {
                isLoading.value = false
            }

            else -> {}
        }
    }

    // Drawn only when the flag is set, the state is ERROR and the message is non-null; dismissing
    // calls clearState on the view model and lowers the flag.
    if (isShowDialogError.value) {
        val data = state.value
        if (data is LoadingState.ERROR) {
            val errorMessage = data.errorMessage
            if (errorMessage != null) {
                MessageDialogOneButton(
                    title = "Gagal",
                    desc = errorMessage,
                    isSuccess = true,
                    logoMessage = Res.drawable.ic_message_error_pajak,
                    onDismiss = {
                        model.clearState()
                        isShowDialogError.value = false
                    }
                )
            }

        }


    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .platformSystemBarsPadding()
    ) {
        // Follows loadingState directly rather than isLoading; onCancel is empty, so the dialog
        // stays until the state leaves LOADING.
        if (state.value is LoadingState.LOADING) {
            LoadingDialog(onDismiss = {})
        }
        // Both the flag and a loaded detail are required; the null check on the same value is what
        // makes the !! inside safe to evaluate here.
        if (isShowDetailTransaction.value) {
            if (detailTransaction.value != null) {
                RincianPembayaranPajakDialog(
                    dataRincianPembayaran = detailTransaction.value!!,
                    onDismiss = {
                        isShowDetailTransaction.value = false
                    }
                )
            }
        }
        // The cost image overlay closes itself by clearing its own flag through onDismiss.
        if (isShowImageBiaya.value) {
            BuktiPengirimanView(
                onDismiss = {
                    isShowImageBiaya.value = false
                }
            )
        }
        // The timeline needs loaded tracking data as well as the flag; like the detail dialog, the
        // null check guards the !! used for its argument.
        if (isShowTimeLine.value) {
            if (tracking.value != null) {
                TimelineDialog(tracking.value!!, onDismiss = {
                    isShowTimeLine.value = false
                })
            }
        }
        // Back calls replaceAll(MainScreen()), which clears the whole navigation stack instead of
        // popping, so the user lands on the main screen whatever route led here.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 5.dp, vertical = 16.dp),
            isIconBack = true,
            isIcon = false,
            label = "Detail Transaksi",
            onBackClickEvent = {
                navigator.replaceAll(MainScreen())
            },
            onIconClickEvent = {
            }
        )
        Spacer_16dp()
        // Card holding the status summary: last update time, waiting status, payment deadline with
        // countdown, transaction number and payment code.
        Card(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White),
            shape = RoundedCornerShape(8.dp),  // Membuat bentuk rounded corner
            colors = CardDefaults.cardColors(containerColor = colorWhite),  // Warna background kartu
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp) // Elevasi untuk efek bayangan
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        "Transaksi",
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.Medium,
                        )
                    )
                    // The last update time is formatted by convertDateTime and suffixed with WIB,
                    // the same zone label the success dialog uses.
                    Text(
                        "${convertDateTime(detailTransaction.value?.last_updated_at.toString())} WIB",  // Date with shaded color
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorTextDarkGray
                        ),
                    )
                }
                LineView(
                    modifier = Modifier.padding(vertical = 8.dp), // Jarak atas dan bawah
                    color = lineColor,
                    height = 1.dp
                )
                Spacer_8dp()
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_menunggu_pembayaran),
                        contentDescription = null
                    )
                    Spacer_8dp()
                    Text(
                        "Menunggu Pembayaran",
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = colorWarning,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 21.sp
                        ),
                    )
                }
                Spacer_8dp()
                Text(
                    "Bayar sebelum",
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer_8dp()
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The deadline text is the formatted expire value, while CountdownTimer
                    // receives the raw expire string, or "-" when no detail is loaded yet.
                    Text(
                        "${convertDateTime(detailTransaction.value?.expire.toString())} WIB",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = dokumenDiprosesColor,
                            fontWeight = FontWeight.Medium
                        ),
                    )
                    CountdownTimer(detailTransaction.value?.expire ?: "-")
                }
                Spacer_8dp()
                Text(
                    "Nomor Transaksi",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = colorTextDarkGray
                    ),
                )
                Spacer_8dp()
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        detailTransaction.value?.tax_code ?: "",
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.Medium,
                        )
                    )
                    // Tapping the icon writes the tax_code shown at the left to the clipboard as
                    // an annotated string; noRippleClickable takes the tap without a ripple
                    // effect.
                    Icon(
                        painter = painterResource(Res.drawable.ic_copy),
                        contentDescription = null,
                        modifier = Modifier.noRippleClickable {
                            clipboardManager.setText(
                                buildAnnotatedString {
                                    append(
                                        "${detailTransaction.value?.tax_code}",
                                    )
                                })
                        },
                        tint = colorTextGreen
                    )
                }
                Spacer_8dp()
                Text(
                    "Kode Bayar",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = colorTextDarkGray
                    ),
                )
                Spacer_8dp()
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The payment code falls back to "-" when absent, unlike the transaction
                    // number, which falls back to an empty string.
                    Text(
                        detailTransaction.value?.bill_code ?: "-",
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.Medium,
                        )
                    )
                    // Same copy behaviour as the transaction number icon, applied to bill_code.
                    Icon(
                        painter = painterResource(Res.drawable.ic_copy),
                        contentDescription = null,
                        modifier = Modifier.noRippleClickable {
                            clipboardManager.setText(
                                buildAnnotatedString {
                                    append(
                                        "${detailTransaction.value?.bill_code}",
                                    )
                                })
                        },
                        tint = colorTextGreen
                    )
                }
                Spacer_8dp()
            }
        }

        // The payment section is drawn only once a detail exists; a missing payment_method or
        // payment_type_id defaults to type 1. Its detail link opens the payment breakdown dialog,
        // and its action refetches the detail, which can update tax_status_id and trigger the
        // navigation effect; the help callback does nothing.
        detailTransaction.value?.let {
            paymentMethod(
                paymentTypeId = it.payment_method?.payment_type_id ?: 1,
                detail = it,
                onDetailClick = {
                    isShowDetailTransaction.value = true
                },
                onAksiClick = {
                    model.fetchDetailTransaksi(taxHistoryId)
                },
                onHelpClick = {

                }
            )
        }
        // The whole banner is one click target that pushes BantuanScreen on top of this screen, so
        // back returns here, unlike the header's replaceAll.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp)) // Applies clipping to the whole box
                .background(
                    brush = gradientBackgroundDetailVehicleColor,
                    shape = RoundedCornerShape(12.dp)
                ) // Sets the gradient background
                .noRippleClickable {
                    navigator.push(BantuanScreen())
                },
            contentAlignment = Alignment.TopStart // Aligns content at the top-start position
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp), // Adds padding around the content
                horizontalArrangement = Arrangement.Start, // Places items at the start
                verticalAlignment = Alignment.Top    // Aligns items to the top vertically
            ) {

                Column(
                ) {
                    Text(
                        "Butuh Bantuan?",
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Text(
                        "Hubungi kami jika Anda mengalami masalah\npada transaksi ini",
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = colorTextDarkGray
                        )
                    )
                }

                // The weighted spacer takes all remaining row width, so the arrow icon sits at the
                // far end whatever the text length.
                Spacer(modifier = Modifier.weight(1f)) // Pushes the item to the end
                Icon(
                    painter = painterResource(Res.drawable.ic_arrow_forward),
                    contentDescription = "ic_arrow_help",
                    modifier = Modifier
                        .align(Alignment.CenterVertically) // Aligns the icon vertically
                        .size(20.dp)
                )
            }
        }
        // Bottom spacing so the banner does not touch the end of the scrolling column.
        Spacer_16dp()
    }
}
