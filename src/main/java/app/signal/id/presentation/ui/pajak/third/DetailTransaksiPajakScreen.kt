/*
 * Wraps MenungguPembayaranScreen as a Voyager screen, passing taxHistoryId through unchanged.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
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
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.showToast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import app.signal.id.helper.idrString
import app.signal.id.presentation.theme.colorBlack
import app.signal.id.presentation.theme.colorLightGrey
import app.signal.id.presentation.theme.colorPrimary
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import signal.composeapp.generated.resources.ic_arrow_down
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import app.signal.id.presentation.theme.ColorBlack
import app.signal.id.presentation.theme.ColorLightGrey
import app.signal.id.presentation.theme.ColorTextDarkGray
import app.signal.id.presentation.theme.ColorTextGreen
import app.signal.id.presentation.theme.LineColor

class DetailTransaksiPajakScreen(val taxHistoryId:Int) : Screen {
    @Composable
    override fun Content() {
        MenungguPembayaranScreen(taxHistoryId)
    }

}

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

            is LoadingState.ERROR -> {
                isShowDialogError.value = true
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
                    description = errorMessage,
                    image = Res.drawable.ic_message_error_pajak,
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
            showStartIcon = true,
            showEndIcon = false,
            textCenter = "Detail Transaksi",
            onStartClick = {
                navigator.replaceAll(MainScreen())
            },
            onEndClick = {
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
        // and its action checks the bill's payment status (a paid bill shows the success dialog,
        // whose dismissal refetches the detail and so triggers the navigation effect); the help
        // callback does nothing.
        detailTransaction.value?.let {
            paymentMethod(
                step = it.payment_method?.payment_type_id ?: 1,
                taxConfirm = it,
                onLihatRincian = {
                    isShowDetailTransaction.value = true
                },
                onCheckStatus = {
                    fetchBillStatus(model, detailTransaction)
                },
                onBayarSekarang = {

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

/*
 * Private helpers for the payment-waiting screen: two copy the tax or bill code from the observed
 * transaction detail to the clipboard and confirm with a toast, and one asks PajakViewModel to
 * fetch the payment status for the current bill code.
 */
// This file holds one portion of the screen's top-level helpers: callbacks for the
// payment-waiting screen that copy transaction codes to the clipboard and request a
// fresh payment status.

// Helper — menyalin teks lalu tampilkan Toast konfirmasi.
private fun copyTaxCode(
    manager: ClipboardManager,
    state: State<TransactionDetail?>
) {
    // The state is read at call time, so a missing detail or a null tax_code puts "-" on the
    // clipboard.
    manager.setText(AnnotatedString(state.value?.tax_code ?: "-"))
    showToast("Berhasil disalin!")
}

private fun copyBillCode(
    manager: ClipboardManager,
    state: State<TransactionDetail?>
) {
    manager.setText(AnnotatedString(state.value?.bill_code.toString()))
    showToast("Berhasil disalin!")
}


// Kode tagihan kosong bila detail transaksi belum ada.
private fun fetchBillStatus(
    model: PajakViewModel,
    state: State<TransactionDetail?>
) {
    model.fetchPaymentStatus(state.value?.bill_code ?: "")
}

/*
 * Renders the payment part of a transaction detail screen in Compose, picking one of three layouts
 * from the integer step and filling it from a TransactionDetail. Steps 1, 5 and 6 show a details
 * card with the purchase number, payment method and total, then a QR image card and a status
 * button. Step 3 drops the purchase number, adds a primary-coloured waiting button and sets the
 * cards in a plain Column. Step 4 swaps the QR card for a pay-now button. Displayed values are
 * read from taxConfirm on every recomposition, and user actions leave only through the three
 * callbacks.
 */
// Payment section of the transaction detail, laid out according to the transaction step.
@Composable
fun paymentMethod(
    step: Int,
    taxConfirm : TransactionDetail,
    onLihatRincian : () -> Unit,
    onCheckStatus: () -> Unit,
    onBayarSekarang : () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val pageIcon = remember {
        mutableStateOf(null)
    }
    // Selects the layout from step. The values 1, 5 and 6 share one branch, and 3 and 4 each have
    // their own. This when is a statement with no else branch, so any other step, for example 0, 2
    // or 7, matches nothing and the composable emits no UI at all. A new step value therefore
    // needs its own branch here before anything appears for it.
    when (step){
        // Branch for steps 1, 5 and 6. One outer card wraps, in order, the payment details card,
        // the QR image card and the "Cek Status Pembayaran" button, so all three appear as a
        // single elevated block.
        1,5,6 -> {
            // The padding is applied before the background, so the 8dp margin stays outside the
            // white fill. containerColor sets the colour of the card surface itself.
            Card(
                modifier = Modifier.padding(8.dp).background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Stacks the details card, the QR card and the status button vertically inside the
                // outer card.
                Column {
                    // The inner details card is nested in the outer card with its own 4dp
                    // elevation, so it casts a second shadow on top of the outer one.
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(colorWhite),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = colorWhite),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        // Every detail row shares the 16dp inner padding set here. Each field is a
                        // grey 12sp caption, an 8dp gap, then a Row holding the bold value and a
                        // link or image on the right.
                        Column(modifier = Modifier.padding(16.dp)) {
                            // Header row: SpaceBetween on a full-width row pushes the title to the
                            // left edge and the arrow to the right edge.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "Detail Pembayaran",
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(500)
                                    )
                                )
                                // The arrow comes from the generated compose resources. Its
                                // contentDescription is null, so accessibility services treat it
                                // as decoration, and no click modifier is attached to it.
                                Icon(
                                    painter = painterResource(Res.drawable.ic_arrow_down),
                                    contentDescription = null
                                )
                            }
                            // A 1dp divider in lineColor separates the header from the rows. Its
                            // 8dp vertical padding adds to the 8dp spacer that follows, giving
                            // 16dp before the first caption.
                            LineView(
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = lineColor,
                                height = 1.dp
                            )
                            Spacer_8dp()
                            Text(
                                "Nomor Pembelian",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // transaction_code is nullable, and a null code is shown as "-"
                                // instead of an empty value.
                                val transactionCode = taxConfirm.transaction_code?: "-"
                                Text(
                                    transactionCode,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                Text(
                                    "Salin",
                                    modifier = Modifier.noRippleClickable({

                                    }),
                                    style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                                )
                            }
                            Spacer_8dp()
                            Text(
                                "Metode Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Safe-call chain: "-" is shown if payment_method is null, or if
                                // it exists but payment_name is null. For example, a detail with
                                // payment_method = null shows "-" here, and the logo beside it
                                // also receives "-".
                                val paymentName = taxConfirm.payment_method?.payment_name?: "-"
                                Text(
                                    paymentName,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // Same fallback for the logo. A missing payment_img means the
                                // KamelImage is still composed and receives "-" as its resource
                                // string.
                                val payment_img = taxConfirm.payment_method?.payment_img?: "-"
                                // KamelImage loads the logo asynchronously and fits it inside a
                                // fixed 40dp box. Fit keeps the logo's proportions, so a wide logo
                                // is scaled down until it fits the box width.
                                KamelImage(
                                    resource = asyncPainterResource(payment_img), // URL gambar
                                    contentDescription = "Bank Image",
                                    modifier = Modifier.size(40.dp), // Ukuran gambar
                                    contentScale = ContentScale.Fit // Skala gambar
                                )
                            }
                            Spacer_8dp()
                            Text(
                                "Total Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // grand_total falls back to 0 when null, so idrString always
                                // receives a number. A detail with grand_total = null shows
                                // whatever idrString produces for 0.
                                val grandTotal = taxConfirm.grand_total?: 0
                                Text(
                                    idrString(grandTotal),
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // Tapping "Lihat Rincian" only forwards to onLihatRincian; the
                                // caller decides what the breakdown shows. The same callback is
                                // wired in every branch.
                                Text(
                                    "Lihat Rincian",
                                    modifier = Modifier.noRippleClickable({
                                        onLihatRincian()
                                    }),
                                    style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                                )
                            }

                            // Leaves 16dp of space between the total row and the bottom of the
                            // details card.
                            Spacer_16dp()
                        }
                    }
                    // A 16dp gap between the details card and the QR card inside the outer Column.
                    Spacer_16dp()

                    // The 16dp padding is applied before fillMaxWidth, so the card spans the
                    // available width minus 16dp on each side. Its 16dp corners and 6dp shadow set
                    // it apart from the 8dp-cornered details card.
                    Card(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp), // Membulatkan sudut
                        colors = CardDefaults.cardColors(containerColor = Color.White), // Warna latar belakang
                        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp) // Bayangan lembut
                    ) {
                        // Centres the image above the full-width Download button. size(200.dp)
                        // comes before padding(8.dp), so the image content gets 200 − 2×8 = 184dp
                        // square. Crop fills that square and trims any part of the source whose
                        // aspect ratio does not match.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // QR Code
                            KamelImage(
                                resource = asyncPainterResource("https://storage.example/upload/barcode.png"),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(200.dp)
                                    .padding(8.dp)
                            )


                            // An 8dp gap between the image and the Download button.
                            Spacer(modifier = Modifier.height(8.dp))

                            // Tombol untuk mengunduh
                            Button(
                                onClick = {

                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorLightGrey.copy(alpha = 0.08f),
                                    contentColor = colorBlack
                                ),
                                contentPadding = PaddingValues(16.dp)
                            ) {
                                // maxLines = 1 keeps the label on one line in narrow widths. The
                                // separate fontWeight argument applies on top of the style, which
                                // sets only the size.
                                Text(
                                    text = "Download",
                                    maxLines = 1,
                                    style = TextStyle(fontSize = 14.sp),
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }

                    // The "Cek Status Pembayaran" button below sits directly in the outer card's
                    // Column, after the QR card. Its light grey container at 8% alpha makes it
                    // read as a secondary action against the white card.
                    Spacer_16dp()
                    //create button
                    Button(
                        onClick = {
                            onCheckStatus()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorLightGrey.copy(alpha = 0.08f),
                            contentColor = colorBlack
                        ),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        // Same single-line label pattern as the other buttons. The status check
                        // itself belongs entirely to the caller through onCheckStatus.
                        Text(
                            text = "Cek Status Pembayaran",
                            maxLines = 1,
                            style = TextStyle(fontSize = 14.sp),
                            fontWeight = FontWeight.Medium,
                        )
                    }

                }
            }
        }
        // Branch for step 3. There is no outer card, so the details card, the QR card and the
        // status button sit directly in a plain Column. The details keep the divider but start at
        // the payment method. A "Tunggu Pembayaran Diverifikasi" button is placed inside the
        // details card, below the total.
        3 -> {
            Column {
                // The details card uses the same margin, corners and elevation as the inner card
                // of the 1, 5, 6 branch, but here nothing wraps it.
                Card(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(Color.White),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = colorWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // The column fills the card width and carries the 16dp padding shared by every
                    // row below.
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Medium-weight 14sp title, matching the header of the other branches.
                            Text(
                                text = "Detail Pembayaran",
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(500)
                                )
                            )
                            // The same decorative arrow as in the other branches, with no click
                            // handling.
                            Icon(
                                painter = painterResource(Res.drawable.ic_arrow_down),
                                contentDescription = null
                            )
                        }
                        // The divider appears in this branch as in steps 1, 5 and 6; only step 4
                        // leaves it out.
                        LineView(
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = lineColor,
                            height = 1.dp
                        )
                        Spacer_8dp()
                        // This branch begins with the payment method. The purchase-number row
                        // shown for steps 1, 5 and 6 is not rendered here.
                        Text(
                            "Metode Pembayaran",
                            style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                        )
                        Spacer_8dp()
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Same null rule as before: a null payment_method or payment_name
                            // shows "-".
                            val paymentName = taxConfirm.payment_method?.payment_name?: "-"
                            Text(
                                paymentName,
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600)
                                )
                            )
                            // The template "$paymentImage" yields the same String as paymentImage,
                            // so the "-" fallback reaches asyncPainterResource unchanged.
                            val paymentImage = taxConfirm.payment_method?.payment_img?: "-"
                            KamelImage(
                                resource = asyncPainterResource("$paymentImage"), // URL gambar
                                contentDescription = "Bank Image",
                                modifier = Modifier.size(40.dp), // Ukuran gambar
                                contentScale = ContentScale.Fit // Skala gambar
                            )
                        }
                        Spacer_8dp()
                        Text(
                            "Total Pembayaran",
                            style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                        )
                        Spacer_8dp()
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // As in the first branch, a null grand_total is formatted as 0 by
                            // idrString.
                            val grandTotal = taxConfirm.grand_total?: 0
                            Text(
                                idrString(grandTotal),
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600)
                                )
                            )
                            // Opens the breakdown through the same onLihatRincian callback used by
                            // the other branches.
                            Text(
                                "Lihat Rincian",
                                modifier = Modifier.noRippleClickable({
                                    onLihatRincian()
                                }),
                                style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                            )
                        }
                        // A 16dp space after the total row, before the waiting button.
                        Spacer_16dp()
                        // This Column holds only an 8dp Spacer, so together with the spacer above
                        // it adds 24dp of space before the button.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        //create button
                        Button(
                            onClick = {

                            },
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorPrimary, // Warna background tombol
                                contentColor = colorWhite    // Warna teks tombol
                            ),
                            contentPadding = PaddingValues(16.dp) // Padding internal tombol
                        ) {
                            // The "Tunggu Pembayaran Diverifikasi" button uses colorPrimary with
                            // white text. Unlike the other buttons, it gets 16dp of outer padding
                            // from its modifier on top of its 16dp content padding.
                            Text(
                                text = "Tunggu Pembayaran Diverifikasi",
                                maxLines = 1,
                                style = TextStyle(fontSize = 14.sp),
                                fontWeight = FontWeight.Medium,
                            )
                        }
                        // An 8dp bottom margin inside the details card, below the waiting button.
                        Spacer_8dp()
                    }
                }
                // A 16dp gap between the details card and the QR card in the plain Column.
                Spacer_16dp()
                // The same QR card as in the 1, 5, 6 branch, with the same 16dp padding, 16dp
                // corners and 6dp shadow. Here it sits in the plain Column rather than inside an
                // outer card.
                Card(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp), // Membulatkan sudut
                    colors = CardDefaults.cardColors(containerColor = Color.White), // Warna latar belakang
                    elevation = CardDefaults.cardElevation(defaultElevation = 6.dp) // Bayangan lembut
                ) {
                    // Centres the 200dp image, which leaves 184dp after its inner 8dp padding,
                    // above the full-width Download button.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // QR Code
                        KamelImage(
                            resource = asyncPainterResource("https://storage.example/upload/barcode.png"), // URL gambar
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(200.dp)
                                .padding(8.dp)
                        )

                        // An 8dp gap between the image and the Download button, as in the first
                        // branch.
                        Spacer(modifier = Modifier.height(8.dp))

                        // Tombol untuk mengunduh
                        Button(
                            onClick = {

                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorLightGrey.copy(alpha = 0.08f),
                                contentColor = colorBlack
                            ),
                            contentPadding = PaddingValues(16.dp)
                        ) {
                            // Single-line medium-weight label, identical to the first branch's
                            // Download button.
                            Text(
                                text = "Download",
                                maxLines = 1,
                                style = TextStyle(fontSize = 14.sp),
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }

                // The status button below uses the same onCheckStatus callback, so the caller
                // receives the same call whether step is 1, 3, 4, 5 or 6.
                Spacer_16dp()
                //create button
                Button(
                    onClick = {
                        onCheckStatus()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorLightGrey.copy(alpha = 0.08f),
                        contentColor = colorBlack
                    ),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    // Label of the status button, styled like the other secondary buttons.
                    Text(
                        text = "Cek Status Pembayaran",
                        maxLines = 1,
                        style = TextStyle(fontSize = 14.sp),
                        fontWeight = FontWeight.Medium,
                    )
                }

            }
        }
        // Branch for step 4. It uses the outer and inner cards of steps 1, 5 and 6 but has no
        // divider, no purchase number and no QR card. In their place, a "Bayar Sekarang" button
        // inside the details card calls onBayarSekarang. This is the only branch that invokes that
        // callback.
        4 -> {
            Card(
                modifier = Modifier.padding(8.dp).background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {

                // Stacks the details card and the status button inside the outer card.
                Column {
                    // The inner details card has its own 4dp elevation on top of the outer card,
                    // as in the first branch.
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(colorWhite),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = colorWhite),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        // The 16dp padding here applies to every row and to the pay button inside
                        // this card.
                        Column(modifier = Modifier.padding(16.dp)) {
                            // The header row puts the title at the left and the arrow at the
                            // right.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The same "Detail Pembayaran" title used in every branch.
                                Text(
                                    text = "Detail Pembayaran",
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(500)
                                    )
                                )
                                // A decorative arrow with a null contentDescription and no click
                                // handling.
                                Icon(
                                    painter = painterResource(Res.drawable.ic_arrow_down),
                                    contentDescription = null
                                )
                            }
                            // With no LineView in this branch, the header is followed directly by
                            // this 8dp spacer. Step 4's rows therefore sit 16dp closer to the
                            // title than in the other branches.
                            Spacer_8dp()
                            Text(
                                "Metode Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // "-" stands in for a missing payment_method or payment_name.
                                val paymentName = taxConfirm.payment_method?.payment_name?: "-"
                                Text(
                                    paymentName,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // A missing logo string is replaced by "-" and passed to the
                                // loader through the template below.
                                val paymentImage = taxConfirm.payment_method?.payment_img?: "-"
                                KamelImage(
                                    resource = asyncPainterResource("$paymentImage"), // URL gambar
                                    contentDescription = "Bank Image",
                                    modifier = Modifier.size(40.dp), // Ukuran gambar
                                    contentScale = ContentScale.Fit // Skala gambar
                                )
                            }
                            Spacer_8dp()
                            Text(
                                "Total Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A null grand_total is shown as idrString(0).
                                val grandTotal = taxConfirm.grand_total?: 0
                                Text(
                                    idrString(grandTotal),
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // "Lihat Rincian" forwards to onLihatRincian, the same callback as
                                // in the other branches.
                                Text(
                                    "Lihat Rincian",
                                    modifier = Modifier.noRippleClickable({
                                        onLihatRincian()
                                    }),
                                    style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                                )
                            }
                            // A 16dp space between the total row and the pay button.
                            Spacer_16dp()
                            //create button
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // The 8dp spacer plus the 16dp spacer above give 24dp between the
                                // total and the pay button, the same gap as before step 3's
                                // waiting button.
                                Spacer(modifier = Modifier.height(8.dp))

                                // The pay button fills the details card width inside its 16dp
                                // padding. onBayarSekarang is invoked on every tap, with no guard
                                // against repeated taps here.
                                Button(
                                    onClick = {
                                              onBayarSekarang()
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = colorLightGrey.copy(alpha = 0.08f),
                                        contentColor = colorBlack
                                    ),
                                    contentPadding = PaddingValues(16.dp)
                                ) {
                                    // "Bayar Sekarang" label, kept to one line like the other
                                    // buttons.
                                    Text(
                                        text = "Bayar Sekarang",
                                        maxLines = 1,
                                        style = TextStyle(fontSize = 14.sp),
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                            // An 8dp bottom margin inside the details card, below the pay button.
                            Spacer_8dp()
                        }
                    }

                    // A 16dp gap between the details card and the status button, which sits in the
                    // outer card's Column as in the first branch.
                    Spacer_16dp()
                    //create button
                    Button(
                        onClick = {
                            onCheckStatus()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorLightGrey.copy(alpha = 0.08f),
                            contentColor = colorBlack
                        ),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        // The status label and its callback match the other branches, so only the
                        // pay button above distinguishes step 4.
                        Text(
                            text = "Cek Status Pembayaran",
                            maxLines = 1,
                            style = TextStyle(fontSize = 14.sp),
                            fontWeight = FontWeight.Medium,
                        )
                    }

                }
            }
        }
    }




}

/*
 * Renders the payment section of a transaction detail screen from a TransactionDetail. The data
 * only flows in: the card reads the payment method name, payment method image and grand total from
 * the detail, and keeps no state of its own. The caller receives two callbacks: one for the "Lihat
 * Rincian" link and one for the full-width button. The card redraws whenever the caller passes a
 * new detail. The button's label comes from detailButtonLabel, which must be called inside the
 * Button content so that it runs in a RowScope.
 */
// Content of the payment card: payment method name and image, grand total and the action button.
@Composable
private fun ColumnScope.paymentMethodCardContent(
    onButtonClick: () -> Unit,
    detail: TransactionDetail,
    onDetailClick: () -> Unit
) {
    // A padded inner Column lays out the card's content, so the card does not depend on how the
    // calling ColumnScope arranges its children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row places the title at one edge and the arrow icon at the other. The icon
        // has no click handler here, and its null contentDescription makes accessibility services
        // skip it.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Detail Pembayaran",
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            Icon(
                painter = painterResource(Res.drawable.ic_arrow_down),
                contentDescription = null,
            )
        }
        // The divider's 8dp vertical padding adds to the Spacer_8dp that follows it, so the gap
        // below the header is wider than the gaps between later rows.
        LineView(
            modifier = Modifier.padding(vertical = 8.dp),
            color = LineColor,
            height = 1.dp
        )
        Spacer_8dp()
        Text(
            text = "Metode Pembayaran",
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorTextDarkGray
            )
        )
        // When payment_method is null, both values fall back to "-". The name row then shows "-",
        // and "-" is also handed to the image loader as its data.
        val paymentName = detail.payment_method?.payment_name ?: "-"
        val paymentImg = detail.payment_method?.payment_img ?: "-"
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = paymentName,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            // KamelImage loads the payment method image asynchronously and fits it into a fixed
            // 30dp square, so the row height does not change with the image's size.
            KamelImage(
                resource = asyncPainterResource(
                    data = paymentImg,
                ),
                contentDescription = "Bank Image",
                modifier = Modifier
                    .size(30.dp),
                contentScale = ContentScale.Fit
            )
        }
        Spacer_8dp()
        Text(
            text = "Total Pembayaran",
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorTextDarkGray
            )
        )
        Spacer_8dp()
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null grand_total is shown as 0 formatted by idrString, so the row always shows an
            // amount and never a blank.
            Text(
                text = idrString(detail.grand_total ?: 0),
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            // Tapping this text calls onDetailClick through noRippleClickable. It is the only part
            // of the card that reaches that callback.
            Text(
                text = "Lihat Rincian",
                modifier = Modifier.noRippleClickable { onDetailClick() },
                style = TextStyle(
                    color = ColorTextGreen,
                    fontSize = 14.sp
                )
            )
        }
        Spacer_16dp()
        // The button's container is ColorLightGrey at 8% alpha. Its contentColor of ColorBlack
        // applies only to content that sets no color of its own.
        Button(
            onClick = { onButtonClick() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorLightGrey.copy(alpha = 0.08f),
                contentColor = ColorBlack
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            detailButtonLabel()
        }
        Spacer_8dp()
    }
}

/**
 * Button content lambdas are RowScope extensions, which is why this label is declared on RowScope.
 * Its explicit ColorLightGrey style takes precedence over the button's ColorBlack content color,
 * so the label renders grey.
 */
@Composable
private fun RowScope.detailButtonLabel() {
    Text(
        text = "Unduh E-Sertifikat",
        style = MaterialTheme.typography.labelLarge.copy(
            color = ColorLightGrey,
            fontWeight = FontWeight.Medium
        )
    )
}

/*
 * Renders the payment section of a transaction detail as Compose content: a header row, the
 * payment method name with its remotely loaded logo, the grand total, and two full-width buttons.
 * Every value is read from the single TransactionDetail passed in at composition. The function
 * keeps no state of its own and hands every tap back through its three callbacks, so the caller
 * decides what uploading, the guide and the breakdown actually do. Because it is declared on
 * ColumnScope, it can only be called from inside a Column's content block.
 */
// Content of the payment method card: chosen method, total and the two action buttons.
@Composable
private fun ColumnScope.PaymentMethodCard(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    detail: TransactionDetail,
    onDetailClick: () -> Unit,
) {
    // Inner column carries 16dp padding on every side, so all rows below sit inset from the card
    // edges.
    Column(
        Modifier.fillMaxWidth().padding(16.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Detail Pembayaran",
                style = TextStyle(
                    color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.W500
                )
            )
            // The arrow has a null content description, so accessibility services skip it, and it
            // has no click handler, so tapping it does nothing.
            Icon(
                painter = painterResource(Res.drawable.ic_arrow_down), null
            )

        }

        // Divider separating the header row from the payment details, with 8dp of vertical padding
        // above and below it.
        LineView(
            Modifier.padding(vertical = 8.dp),
            color = lineColor, height = 1.dp
        )
        Spacer_8dp()
        Text(
            text = "Metode Pembayaran",
            style = TextStyle(
                color = colorTextDarkGray, fontSize = 12.sp
            )
        )
        Spacer_8dp()
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to "-" when either payment_method or its payment_name is null, so the row
            // never renders empty text.
            Text(
                text = detail.payment_method?.payment_name ?: "-",
                style = TextStyle(
                    color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.W600
                )
            )
            // The logo is loaded asynchronously through Kamel from payment_img and scaled with
            // Fit, so it stays wholly inside a 40dp square without cropping. When payment_method
            // is null, the same "-" fallback string is what gets passed as the image data.
            KamelImage(
                resource = asyncPainterResource(data = detail.payment_method?.payment_img ?: "-"),
                "Bank Image",
                Modifier.size(40.dp), contentScale = ContentScale.Fit
            )
        }
        Spacer_8dp()
        Text(
            text = "Total Pembayaran",
            style = TextStyle(
                color = colorTextDarkGray, fontSize = 12.sp
            )
        )
        Spacer_8dp()
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null grand_total is formatted as 0 by idrString, so a missing total still shows a
            // zero amount rather than an empty label.
            Text(
                text = idrString(detail.grand_total ?: 0),
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
            )
            // This text works as a link that calls onDetailClick, but noRippleClickable gives it
            // no ripple feedback on touch.
            Text(
                modifier = Modifier.noRippleClickable(onClick = onDetailClick),
                text = "Lihat Rincian",
                style = TextStyle(
                    color = colorTextGreen, fontSize = 14.sp
                )
            )
        }
        Spacer_16dp()
        // The 16dp padding on this button's modifier insets it from both sides. That makes it
        // narrower than the secondary button below, whose modifier has no padding, and adds extra
        // space around it.
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorPrimary,
                contentColor = colorWhite
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text(
                text = "Upload Bukti Pembayaran",
                style = TextStyle(
                    color = colorWhite, fontSize = 14.sp
                )
            )
        }
        Spacer_16dp()
        // A light grey container at 8% alpha is almost transparent, so the card's own background
        // shows through behind the black label.
        Button(
            onClick = onSecondaryClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorLightGrey.copy(alpha = 0.08f),
                contentColor = colorBlack
            ),
            contentPadding = PaddingValues(16.dp),
        ) {
            Text(
                text = "Panduan Pembayaran",
                style = TextStyle(
                    color = Color.Black, fontSize = 14.sp
                )
            )
        }

        // Trailing 8dp spacer keeps the last button from touching the bottom edge of the padded
        // column.
        Spacer_8dp()

    }
}
