/*
 * Decodes the screen's due-date JSON into a DueDate and passes it, with the submission flag, to
 * the payment content.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.JenisPengirimanDialog
import app.signal.id.showToast
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.PilihAlamatDialog
import app.signal.id.presentation.component.ShowKurirDialog
import app.signal.id.presentation.theme.ColorDarkGrey
import app.signal.id.presentation.theme.ColorGreen
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorWhite
import app.signal.id.presentation.theme.LineColor
import app.signal.id.presentation.theme.SuccessColor
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.alamat.TambahAlamatScreen
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.pajak.dialog.MetodePembayaranPajakDialog
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel
import app.signal.id.presentation.ui.pajak.third.DetailTransaksiPajakScreen
import app.signal.id.presentation.ui.pengajuanpajak.SuccessSubmissionScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_noimage
import app.signal.id.helper.toCurrencyGrouping
import app.signal.id.presentation.theme.colorGrayVariant8C
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.utils.Spacer_8dp
import androidx.compose.foundation.layout.Spacer
import app.signal.id.presentation.theme.ColorGrayVariant8C
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.presentation.theme.successColor
import app.signal.id.presentation.utils.Spacer_4dp
import signal.composeapp.generated.resources.ic_pin_position
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.payment.PaymentMethod
import app.signal.id.domain.model.response.payment.PaymentType

class PembayaranPajakScreen(
    val dataPajak: String?,
    val isSubmission: Boolean = false
) : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        // Decode DueDate dari JSON string
        val dueDate = remember {
            // Null JSON gives a null DueDate, and remember decodes it only once while this screen
            // stays composed.
            dataPajak?.let {
                Json.decodeFromString(DueDate.serializer(), it)
            }
        }

        PembayaranPajakContent(
            dataPajak = dueDate,
            isSubmission = isSubmission
        )
    }
}

/*
 * Builds the tax payment screen for one DueDate: vehicle details, how the result is received (a
 * samsat office or a delivery address with a delivery type and courier), a payment method, and a
 * summary. View model flows are collected as state, and each local selection starts from
 * PembayaranPajakStateHolder and is written back whenever it changes, so choices survive this
 * composition being recreated. Effects clear dependent choices when the choice they depend on
 * changes. When taxConfirm arrives, the holder is cleared and this screen is replaced by a success
 * or detail screen.
 */
// Tax payment screen: vehicle info, receipt method, payment method, summary and the
// dialogs and side effects that keep the selections in PembayaranPajakStateHolder.
@Composable
fun PembayaranPajakContent(
    dataPajak: DueDate?, isSubmission: Boolean = false, viewModel: PembayaranPajakViewModel = koinViewModel()
) {
    // A non-null taxConfirm is the only thing that triggers navigation away after payment, in the
    // effect further down. The other flows feed the cards and dialogs and are treated as null
    // until their fetch delivers, which is why every reader falls back to "-" or an empty list.
    val taxConfirm by viewModel.taxConfirm.collectAsState()
    val samsat by viewModel.infoSamsat.collectAsState()
    val payment by viewModel.paymentMethod.collectAsState()
    val delivery by viewModel.deliveryTypes.collectAsState()
    // deliveryServices also acts as a trigger: the effect keyed on service opens the courier
    // dialog as soon as it becomes non-null, and both exits from that dialog call
    // resetDeliveryService.
    val service by viewModel.deliveryServices.collectAsState()
    val acceptTypes by viewModel.acceptanceTypes.collectAsState()
    val alamatList by viewModel.dataAlamat.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    var errorMessage by remember { mutableStateOf("") }
    // Read both by the effect that raises the error flag and directly by the loading and error
    // dialogs, so one value drives all three.
    val currentState by viewModel.loadingState.collectAsState()
    // Selections start from the holder rather than from fixed defaults, because remember alone is
    // lost when this composition leaves. Another screen or a recreated screen would otherwise
    // reset every choice. The holder is read statically, so it is shared by every instance of this
    // screen until clear() is called.
    var selectedOption by remember { mutableStateOf(PembayaranPajakStateHolder.selectedOption) }
    var showAddressModal by remember { mutableStateOf(false) }
    var showMetodePembayaranModal by remember { mutableStateOf(false) }
    var showKurirModal by remember { mutableStateOf(false) }
    var showJenisPengirimanModal by remember { mutableStateOf(false) }
    var alamatSelected by remember { mutableStateOf(PembayaranPajakStateHolder.selectedAlamat) }
    var deliveryTypeSelected by remember { mutableStateOf(PembayaranPajakStateHolder.selectedDeliveryType) }
    var paymentSelected by remember { mutableStateOf(PembayaranPajakStateHolder.selectedPaymentMethod) }
    var paymentType by remember { mutableStateOf(PembayaranPajakStateHolder.selectedPaymentType) }
    var samsatSelected by remember { mutableStateOf(PembayaranPajakStateHolder.selectedSamsat) }
    // Records the last address seen by the address-change effect. Starting it at the restored
    // address means the first run sees no change, so a restored delivery type and courier are kept
    // instead of being wiped.
    var initializedAlamatId by remember { mutableStateOf<DataAlamat?>(alamatSelected) }
    var isErrorDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time this composable enters composition. The four
    // fetches are independent and report back only through the collected flows. Samsat info is
    // fetched in its own effect because it needs the tax_history_id.
    LaunchedEffect(Unit) {
        viewModel.fetchDeliveryType()
        viewModel.fetchAlamat()
        viewModel.fetchAcceptanceType()
        viewModel.fetchPaymentMethod()
    }


    // Only the ERROR case acts: it raises isErrorDialog, which keeps the error dialog in
    // composition until that dialog's dismiss clears the view model state. The message is only
    // logged here, and the dialog reads it again from currentState.
    LaunchedEffect(currentState) {
        when (currentState) {
            is LoadingState.LOADED -> {

            }

            is LoadingState.ERROR -> {
                isErrorDialog = true
                val message = (currentState as? LoadingState.ERROR)?.errorMessage
                if (!message.isNullOrEmpty()) {
                    println("MESSAGER ERROR PEMBAYARAN PAJAK SCREEN")
                    println(message)
                }
            }

            else -> {}
        }
    }

    LaunchedEffect(alamatList) {
        // A default address is chosen only when the holder has none, so a restored or user-picked
        // address is never overridden by a refetch. The default is the first entry with is_main,
        // otherwise the first entry, and an empty list gives null. For example, [A, B(is_main)]
        // selects B, and [A, C] selects A.
        if (alamatList != null && PembayaranPajakStateHolder.selectedAlamat == null) {
            val selected = alamatList?.firstOrNull { it.is_main } ?: alamatList?.firstOrNull()
            alamatSelected = selected
        }
    }

    // The courier service and delivery type are cleared only when the address moves from one
    // non-null value to another, since they were picked for the old address. For example, null → A
    // keeps them, A → B clears them. initializedAlamatId is updated afterwards so the next change
    // compares against B.
    LaunchedEffect(alamatSelected) {
        if (initializedAlamatId != null && initializedAlamatId != alamatSelected) {
            viewModel.selectedService = null
            deliveryTypeSelected = null
        }
        initializedAlamatId = alamatSelected
    }

    LaunchedEffect(samsat) {
        if (samsat != null) {
            // When exactly one samsat comes back it is selected automatically. With zero or
            // several samsats, samsatSelected keeps its restored value until the user taps a radio
            // button in the samsat list.
            if (samsat?.size == 1) {
                samsatSelected = samsat!![0]
            }
            println(
                "isi samsat: ${samsatSelected.toString()}"
            )
        }
    }

    // Keyed on the id, so a different DueDate refetches samsat info. A null dataPajak or a null id
    // fetches nothing, and the samsat list stays empty.
    LaunchedEffect(dataPajak?.tax_history_id) {
        dataPajak?.tax_history_id?.let {
            viewModel.fetchInfoSamsat(it)
        }
    }

    // Copies every local selection into the holder whenever any of them changes. The holder then
    // always matches what is shown, and the next composition restores from it. Any new selection
    // state must be added both to the keys and to the assignments, or it will not survive.
    LaunchedEffect(
        selectedOption, alamatSelected, deliveryTypeSelected, paymentSelected, paymentType, samsatSelected
    ) {
        PembayaranPajakStateHolder.selectedOption = selectedOption
        PembayaranPajakStateHolder.selectedAlamat = alamatSelected
        PembayaranPajakStateHolder.selectedDeliveryType = deliveryTypeSelected
        PembayaranPajakStateHolder.selectedPaymentMethod = paymentSelected
        PembayaranPajakStateHolder.selectedPaymentType = paymentType
        PembayaranPajakStateHolder.selectedSamsat = samsatSelected
    }

    // Track acceptance_type perubahan
    var previousAcceptanceType by remember { mutableStateOf<Int?>(null) }

    LaunchedEffect(selectedOption?.acceptance_type_id) {
        val currentType = selectedOption?.acceptance_type_id

        // Selections are cleared only on a real switch between two non-null types. Payment method
        // and payment type are always cleared. Courier and delivery type are also cleared when the
        // new type is 1, because type 1 shows the samsat list instead of delivery rows. For
        // example, 2 → 1 clears all four, 1 → 2 clears only payment, and null → 2 clears nothing.
        if (previousAcceptanceType != null && currentType != null && previousAcceptanceType != currentType) {
            if (currentType == 1) {
                viewModel.selectedService = null
                deliveryTypeSelected = null
            }
            paymentSelected = null
            paymentType = null
            // The holder is cleared here as well as the locals, so it holds nulls even before the
            // sync effect's next run.
            PembayaranPajakStateHolder.selectedPaymentMethod = null
            PembayaranPajakStateHolder.selectedPaymentType = null
        }

        previousAcceptanceType = currentType
    }

    // Navigation Screen

    LaunchedEffect(taxConfirm) {
        // The holder is cleared first so the next visit starts without old choices, and taxConfirm
        // is reset through the view model before leaving. replace swaps this screen out of the
        // back stack, so back does not return here. With isSubmission the success screen is shown;
        // otherwise the transaction detail opens for this tax_history_id.
        if (taxConfirm != null) {
            PembayaranPajakStateHolder.clear()
            viewModel.resetTaxConfirm()
            val taxId = dataPajak?.tax_history_id
            println("data Tax History $taxId")

            if (isSubmission == true) {
                navigator.replace(SuccessSubmissionScreen())
            } else {
                navigator.replace(DetailTransaksiPajakScreen(dataPajak?.tax_history_id!!))
            }
        }
    }

    // Error Dialog
    if (isErrorDialog) {
        // The dialog appears only while the state is still ERROR and carries a non-null message.
        // If the state has moved on, nothing is drawn even though isErrorDialog stays true.
        // Dismissing clears both the view model state and the flag.
        when (currentState) {
            is LoadingState.ERROR -> {
                val messageError = (currentState as LoadingState.ERROR).errorMessage
                messageError?.let {
                    MessageDialogOneButton(
                        title = "Gagal",
                        description = it,
                        image = Res.drawable.ic_message_error_pajak,
                        onDismiss = {
                            viewModel.clearState()
                            isErrorDialog = false
                        })
                }
            }

            else -> {}
        }
    }

    // Pilih Alamat
    if (showAddressModal) {
        // Choosing an address only sets alamatSelected. That starts the address-change effect,
        // which clears delivery type and courier, and the sync effect, which stores the address.
        // Adding an address pushes TambahAlamatScreen on top, so this screen stays in the back
        // stack.
        PilihAlamatDialog(
            addressList = alamatList ?: emptyList(),
            selectedAddress = alamatSelected,
            onDismiss = { showAddressModal = false },
            onSelect = {
                alamatSelected = it
                showAddressModal = false
            },
            onAddAddress = {
                // Navigate add alamat
                navigator.push(TambahAlamatScreen())
            })
    }

    // Jenis Kurir
    if (showKurirModal) {
        // The highlighted courier is read from the view model, not local state, so the summary
        // card and this dialog agree. Dismissing clears the chosen service, while selecting stores
        // it. Both paths close the dialog and call resetDeliveryService.
        val currentService = service ?: emptyList()
        ShowKurirDialog(
            courierList = currentService,
            selectedCourier = viewModel.selectedService,
            onDismiss = {
                viewModel.selectedService = null
                showKurirModal = false
                viewModel.resetDeliveryService()
            },
            onSelect = {
                viewModel.selectedService = it
                showKurirModal = false
                viewModel.resetDeliveryService()
            },
        )
    }

    // Pilih Jenis Pengiriman
    if (showJenisPengirimanModal) {
        val currentDeliveryTypeList = delivery ?: emptyList()
        // Picking a delivery type only sets local state. The sync effect then copies it into the
        // holder, and the "Lihat Semua" check uses it to allow opening the payment dialog.
        JenisPengirimanDialog(
            deliveryTypeList = currentDeliveryTypeList,
            selectedDeliveryType = deliveryTypeSelected,
            onDismiss = { showJenisPengirimanModal = false },
            onSelect = {
                deliveryTypeSelected = it
                showJenisPengirimanModal = false
                // The couriers for this type come from the delivery services of the address's
                // postal code; their arrival opens the courier dialog.
                val zip = alamatSelected?.postal_code
                val taxId = dataPajak?.tax_history_id
                if (zip != null && it.delivery_type_id != null && taxId != null) {
                    viewModel.fetchDeliveryService(zip, it.delivery_type_id, taxId)
                }
            }

        )
    }

    //Loading Dialog
    when (currentState) {
        is LoadingState.LOADING -> {
            // Drawn for as long as loadingState is LOADING, independent of any other dialog
            // currently open.
            LoadingDialog()
        }

        else -> {}
    }

    // Metode Pembayaran
    if (showMetodePembayaranModal) {
        val currentPaymenthList = payment ?: emptyList()
        // The method and type callbacks set two separate states, and neither closes the dialog;
        // only its onDismiss does. The chosen type supplies the image and name shown in the
        // payment card.
        MetodePembayaranPajakDialog(
            onDismiss = { showMetodePembayaranModal = false },
            onSelectPaymentMethod = { method -> paymentSelected = method
            },
            onSelectPaymentType = { type -> paymentType = type },
            paymentMethodList = currentPaymenthList
        )
    }

    // The courier dialog opens whenever deliveryServices emits any non-null list, including an
    // empty one, which then shows an empty courier list.
    LaunchedEffect(service) {
        if (service != null) {
            showKurirModal = true
        }
    }

    // Main UI
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .platformSystemBarsPadding(),
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Pembayaran",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.replace(MainScreen())
                PembayaranPajakStateHolder.clear()
            },
            onEndClick = {
            }
        )

        // Info Kendaraan
        Card(
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),
            colors = CardDefaults.cardColors(containerColor = ColorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)  // Untuk memberikan shadow

        ) {
            // Missing vehicle fields show "-". The arrow in the header has no click handler, so it
            // does not collapse the card.
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                //Header
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Informasi Kendaraan",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                    )
                    Image(
                        painter = painterResource(Res.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
                LineView(Modifier.padding(vertical = 8.dp), LineColor, 1.dp)
                //Merek/ Tipe
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Merek/Tipe",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Gray, fontWeight = FontWeight.Medium
                        )
                    )
                    Text(
                        text = dataPajak?.vehicle_brand_name ?: "-",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
                Spacer_16dp()
                //NRKB
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "NRKB/Plat Nomor",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Gray, fontWeight = FontWeight.Medium
                        )
                    )
                    Text(
                        text = dataPajak?.nrkb_no ?: "-",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
                Spacer_16dp()
                //Atas Nama
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Atas Nama",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Gray, fontWeight = FontWeight.Medium
                        )
                    )
                    Text(
                        text = dataPajak?.owner_name ?: "-",
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End
                        )
                    )
                }
            }
        }

        // Metode Penerimaan
        Card(
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),
            colors = CardDefaults.cardColors(containerColor = ColorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)  // Untuk memberikan shadow

        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                //Header
                Text(
                    text = "Metode Penerimaan",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                )
                LineView(Modifier.padding(vertical = 8.dp), LineColor, 1.dp)
                // One radio button per acceptance type. Matching is by acceptance_type_id, not by
                // object identity, so an option restored from the holder still shows as selected
                // against a freshly fetched list.
                acceptTypes?.forEach { type ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = selectedOption?.acceptance_type_id == type.acceptance_type_id,
                            onClick = { selectedOption = type }
                        )
                        Text(
                            text = type.acceptance_type_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                }
                // Type 1 shows the samsat choices. Any other selected type shows the address and
                // delivery-type rows. With no type selected, neither section is shown.
                if (selectedOption?.acceptance_type_id == 1) {
                    // Pilih Samsat
                    samsat?.forEach { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Matched by samsat_id, so a samsat restored from the holder stays
                            // selected after the list is refetched.
                            RadioButton(
                                selected = samsatSelected?.samsat_id == item.samsat_id,
                                onClick = { samsatSelected = item }
                            )
                            Text(
                                text = item.samsat_name ?: "-",
                                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                            )
                        }
                    }
                } else if (selectedOption != null) {
                    // Alamat Pengiriman
                    Row(
                        modifier = Modifier.fillMaxWidth().noRippleClickable { showAddressModal = true },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Alamat Pengiriman",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Gray, fontWeight = FontWeight.Medium
                            )
                        )
                        // Shows the selected address's postal code, or a prompt when there is no
                        // address or it has no postal code.
                        Text(
                            text = alamatSelected?.postal_code ?: "Pilih Alamat",
                            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                    Spacer_16dp()
                    // Jenis Pengiriman
                    Row(
                        modifier = Modifier.fillMaxWidth().noRippleClickable { showJenisPengirimanModal = true },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Jenis Pengiriman",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Gray, fontWeight = FontWeight.Medium
                            )
                        )
                        Text(
                            text = deliveryTypeSelected?.delivery_type_name ?: "Pilih Jenis Pengiriman",
                            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }
        }

        // Metode Pembayaran
        Card(
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),
            colors = CardDefaults.cardColors(containerColor = ColorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)  // Untuk memberikan shadow

        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                //Header
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Metode Pembayaran",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                    )
                    Text(
                        text = "Lihat Semua", modifier = Modifier.noRippleClickable {
                            val isCekAlamat = alamatSelected?.postal_code
                            val isCekAlamat2 = samsatSelected?.samsat_id
                            println("cek metode : $isCekAlamat/$isCekAlamat2")
                            // The payment dialog opens only once a destination exists. If a
                            // delivery type is chosen it always opens. Otherwise a samsat with an
                            // id is required. For example, type 1 with a samsat picked opens the
                            // dialog, while type 2 with no delivery type chosen does nothing.
                            if (deliveryTypeSelected?.delivery_type_id == null) {
                                if (samsatSelected?.samsat_id != null) {
                                    showMetodePembayaranModal = true
                                }
                            } else {
                                showMetodePembayaranModal = true
                            }
                        }, style = MaterialTheme.typography.labelMedium.copy(
                            color = SuccessColor, fontWeight = FontWeight.SemiBold
                        )
                    )
                }
                LineView(Modifier.padding(vertical = 8.dp), LineColor, 1.dp)

                //Payment
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null or empty image URL falls back to the bundled ic_noimage. Any other
                    // value is loaded asynchronously through Kamel and fitted into 48dp.
                    val imgPayment = paymentType?.payment_type_img.orEmpty()
                    if (imgPayment.isNotEmpty()) {
                        KamelImage(
                            resource = asyncPainterResource(imgPayment),
                            contentDescription = "Payment Method Image",
                            modifier = Modifier.size(48.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        Image(
                            painter = painterResource(Res.drawable.ic_noimage),
                            contentDescription = "",
                            modifier = Modifier.size(48.dp)
                        )
                    }
                    Text(
                        text = paymentType?.payment_type_name ?: "Pilih Metode Pembayaran",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                    )
                }
            }
        }

        // Ringkasan Pembayaran
        PaymentDetailCard(dataPajak, selectedOption, viewModel.selectedService)

        Spacer_16dp()
        // Banking Fee
        BankingFeeNote(dataPajak)

        Spacer_16dp()
        // The checks run in a fixed order: acceptance choice first, then address and service or
        // Samsat by branch, then payment method. Each failure shows one toast and stops.
        Button(
            onClick = onClick@{
                viewModel.clearState()
                if (selectedOption == null) {
                    showToast("Silakan pilih cara penerimaan Dokumen")
                    return@onClick
                }
                if (selectedOption?.acceptance_type_id == 2) {
                    if (alamatSelected == null) {
                        showToast("Pilih Alamat")
                        return@onClick
                    }
                    if (viewModel.selectedService == null) {
                        showToast("Pilih layanan pengiriman")
                        return@onClick
                    }
                } else if (samsatSelected == null) {
                    showToast("Pilih Samsat")
                    return@onClick
                }
                if (paymentSelected == null && paymentType == null) {
                    showToast("Pilih metode pembayaran")
                    return@onClick
                }
                val paymentTypeId = paymentSelected?.payment_type_id ?: paymentType?.payment_type_id!!
                if (selectedOption?.acceptance_type_id == 2) {
                    // In the delivery branch the Samsat id comes from the chosen delivery service,
                    // not from the Samsat picker, which this branch hides.
                    viewModel.fetchTaxCommit(
                        selectedOption?.acceptance_type_id!!,
                        dataPajak?.tax_history_id!!,
                        alamatSelected?.profile_address_id!!,
                        viewModel.selectedService?.service_id!!,
                        paymentTypeId,
                        viewModel.selectedService?.samsat_id!!
                    )
                } else {
                    viewModel.fetchTaxCommitAmbilSendiri(
                        selectedOption?.acceptance_type_id!!,
                        dataPajak?.tax_history_id!!,
                        samsatSelected?.samsat_id!!,
                        paymentTypeId
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPrimary, contentColor = ColorWhite
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text("Bayar Sekarang")
        }

        // Both spans set 12sp, which overrides the 14sp given in the Text style.
        val annotatedString = buildAnnotatedString {
            withStyle(style = SpanStyle(color = ColorDarkGrey, fontSize = 12.sp)) {
                append("Dengan klik bayar sekarang, Anda menyetujui ")
            }
            withStyle(
                style = SpanStyle(
                    color = ColorGreen, fontSize = 12.sp
                )
            ) {
                append("S&K yang berlaku.")
            }
        }
        // The click handler sits on the whole Text, so tapping anywhere in the sentence, not only
        // the green span, pushes the terms screen on top of this one.
        Text(
            text = annotatedString,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
                .noRippleClickable { navigator.push(SyaratketentuanScreen()) },
            style = TextStyle(fontSize = 14.sp)
        )
    }
}

/**
 * One labelled amount row. The label and value share the width left after the unweighted "Rp"
 * text, in proportion to their weights. With the defaults 1.4 and 0.6, the label gets 70% and the
 * value 30%. The value text is right-aligned, so amounts line up at the right edge across rows.
 */
@Composable
fun PaymentDetailRow(
    label: String,
    value: Int,
    modifier: Modifier = Modifier,
    labelWeight: Float = 1.4f,
    valueWeight: Float = 0.6f,
    labelColor: Color = colorGrayVariant8C, // Default gray color
    valueColor: Color = Color.Black // Default black color
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the label and the value are weighted; "Rp" keeps its natural width between them.
        Text(
            label,
            modifier = Modifier.weight(labelWeight),
            style = MaterialTheme.typography.labelLarge.copy(color = labelColor)
        )
        Text(
            "Rp",
            style = MaterialTheme.typography.labelLarge.copy(color = labelColor)
        )
        Text(
            value.toCurrencyGrouping(),
            modifier = Modifier.weight(valueWeight),
            style = MaterialTheme.typography.labelLarge.copy(
                color = valueColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = androidx.compose.ui.text.style.TextAlign.End,
                lineHeight = 18.sp
            )
        )
    }
}

/*
 * Renders the "Detail Pembayaran" card for a tax payment from three nullable inputs: the due-date
 * record, the chosen acceptance type and the chosen delivery service. Tax rows read fields of the
 * DueDate straight away, while the two fee rows and both computed figures also draw on the
 * delivery service. A null input never blocks rendering, because each row that reads a field falls
 * back to 0.
 */
// Draws the payment breakdown (tax items, other fees and the total) inside a card.
@Composable
fun PaymentDetailCard(
    dataPajak: DueDate?,
    selectedOption: AcceptanceType?,
    selectedService: DeliveryService?,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size or placement applies to the outer bounds, and
    // the white background is drawn only inside the 16dp padding.
    Card(
        modifier =
            modifier
                .padding(16.dp)
                .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = colorWhite,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
    ) {
        // This inner 16dp padding is separate from the card's outer padding.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(
                text = "Detail Pembayaran",
                style =
                    MaterialTheme.typography.labelLarge.copy(
                        color = Color.Black,
                        fontWeight = FontWeight.Medium,
                    ),
            )
            // Each divider carries its own 8dp vertical padding and sits between Spacer_8dp calls,
            // which widens the gap around it.
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // The value is turned into text and parsed back, so the row always gets an Int. If the
            // DueDate is null, every tax row below shows 0.
            PaymentDetailRow(label = "PKB Pokok", value = (dataPajak?.pkb_pkk ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "PKB Denda", value = (dataPajak?.pkb_dd ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "Opsen PKB Pokok", value = (dataPajak?.opsen_pkk ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "Opsen PKB Denda", value = (dataPajak?.opsen_dd ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "SWDKLLJ Pokok", value = (dataPajak?.swdklj_pkk ?: 0).toString().toInt())
            Spacer_8dp()
            PaymentDetailRow(label = "SWDKLLJ Denda", value = (dataPajak?.swdklj_dd ?: 0).toString().toInt())
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // The subtotal comes from the record's tax_total field, not from adding up the six
            // rows above, and black text sets it apart from the item rows.
            PaymentDetailRow(
                label = "Subtotal Pajak",
                value = (dataPajak?.tax_total ?: 0).toString().toInt(),
                valueColor = Color.Black,
                labelColor = Color.Black,
            )
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            Text(
                text = "Biaya Lainnya",
                style =
                    MaterialTheme.typography.labelLarge.copy(
                        color = Color.Black,
                    ),
            )
            Spacer_8dp()
            // The delivery fee depends only on selectedService, so it can be non-zero while
            // dataPajak is still null.
            PaymentDetailRow(label = "Biaya Pengiriman", value = selectedService?.total_delivery ?: 0)
            Spacer_8dp()
            // The processing fee comes from the due-date record, not from the delivery service.
            PaymentDetailRow(label = "Biaya Pemrosesan", value = dataPajak?.admin_platform ?: 0)
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // The subtotal is worked out by calculateOtherFeesSubtotal from the same two inputs
            // that feed the two fee rows.
            PaymentDetailRow(
                label = "Subtotal Biaya Lainnya",
                value = calculateOtherFeesSubtotal(dataPajak, selectedService),
                valueColor = Color.Black,
                labelColor = Color.Black,
            )
            Spacer_8dp()
            LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
            Spacer_8dp()
            // selectedOption is used only here, so the acceptance type can change the total but no
            // other row.
            PaymentTotalRow(
                calculateTotalPayment(
                    dataPajak,
                    selectedOption,
                    selectedService,
                ),
            )
            // This trailing spacer adds room below the total, on top of the column's bottom
            // padding.
            Spacer_8dp()
        }
    }
}

/*
 * Derives the amounts shown in the tax payment summary from a DueDate, the chosen AcceptanceType
 * and the chosen DeliveryService, and draws the bank note and the final total row. The tax and
 * other-fee subtotals are each computed separately from individual fields. The payable total
 * instead starts from the server's grand_total and adds delivery only for one acceptance type.
 * PaymentTotalRow expects an already computed Int, such as the result of calculateTotalPayment.
 */
// This part of the screen file holds helpers for the payment summary: subtotal and total
// calculations from the due date data, plus the banking fee note and the total payment row.

private fun calculateTaxSubtotal(dataPajak: DueDate?): Int {
    // Each field falls back to 0 when the DueDate or the field is null, then its text form is
    // parsed as an Int. A missing DueDate therefore gives a subtotal of 0 rather than an error.
    val pkbPkk = (dataPajak?.pkb_pkk ?: 0).toString().toInt()
    val pkbDd = (dataPajak?.pkb_dd ?: 0).toString().toInt()
    val opsenPkk = (dataPajak?.opsen_pkk ?: 0).toString().toInt()
    val opsenDd = (dataPajak?.opsen_dd ?: 0).toString().toInt()
    val pkbSwdklj = (dataPajak?.swdklj_pkk ?: 0).toString().toInt()
    val pkbDdSwdlj = (dataPajak?.swdklj_dd ?: 0).toString().toInt()
    
    // Example: pkb_pkk 100000, opsen_pkk 50000, swdklj_pkk 35000 and the rest null gives 185000.
    return pkbPkk + pkbDd + opsenPkk + opsenDd + pkbSwdklj + pkbDdSwdlj
}

/**
 * Delivery and platform admin fees each default to 0 when absent. For example, a delivery fee of
 * 15000 with admin_platform 2500 gives 17500, and no service with admin 2500 gives 2500.
 */
private fun calculateOtherFeesSubtotal(dataPajak: DueDate?, selectedService: DeliveryService?): Int {
    val deliveryFee = selectedService?.total_delivery ?: 0
    val adminPlatform = dataPajak?.admin_platform ?: 0
    return deliveryFee + adminPlatform
}

@Composable
private fun BankingFeeNote(date: DueDate?){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Falls back to "-" so the row keeps a visible line when there is no bank note.
        Text(
            text = date?.note_bank ?: "-",
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorPrimary
            )
        )
        Spacer(modifier = Modifier.weight(0.7f))
    }
}

@Composable
private fun PaymentTotalRow(total: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Total Pembayaran",
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
        )
        // This spacer and the one before the amount share the leftover width in a 1.4 : 0.6 ratio.
        // The gap before "Rp" therefore gets 70% of it and the gap before the number gets 30%.
        Spacer(modifier = Modifier.weight(1.4f))
        Text(
            text = "Rp",
            style = MaterialTheme.typography.labelLarge
                .copy(
                    color = ColorGrayVariant8C, fontWeight =
                        FontWeight.Medium
                )
        )
        Spacer(modifier = Modifier.weight(0.6f))
        Text(
            text = total.toCurrencyGrouping(),
            style = MaterialTheme.typography.labelLarge
                .copy(
                    color = SuccessColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                    lineHeight = 18.sp
                )
        )
    }
}

private fun calculateTotalPayment(
    dataPajak: DueDate?,
    selectedOption: AcceptanceType?,
    selectedService: DeliveryService?
): Int {
    // The total is read from grand_total as given, not from the two subtotal helpers above.
    var total = dataPajak?.grand_total ?: 0
    
    // Delivery is added only when the acceptance type id is exactly 2. For example, grand_total
    // 300000 with a delivery of 20000 gives 320000 for id 2, but stays 300000 for any other id or
    // when no option is chosen.
    if (selectedOption != null && selectedOption.acceptance_type_id == 2) {
        total += selectedService?.total_delivery ?: 0
    }
    
    return total
}

/*
 * Renders a delivery-details block as one column: an address header with a tappable change link,
 * the current address beside a pin icon, then two tappable selector rows for delivery type and
 * courier, split by divider lines. The composable keeps no state of its own. It only displays the
 * three nullable values passed in and forwards taps to the three callbacks. The caller owns the
 * data and must recompose with new values after a selection for the shown text to change. Each
 * null value falls back to fixed placeholder text.
 */
/**
 * Every callback defaults to an empty lambda, so a caller that leaves one out gets an element that
 * accepts taps and does nothing.
 */
@Composable
fun deliveryContent(
    courierName: String?,
    deliveryType: DeliveryType?,
    address: String?,
    onAddressClick: () -> Unit = {},
    onDeliveryTypeClick: () -> Unit = {},
    onCourierClick: () -> Unit = {},
) {
    Column {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                "Alamat Anda",
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    color = Color.Black
                )
            )
            Text(
                "Tambah/Ubah Alamat",
                modifier = Modifier.noRippleClickable {
                    onAddressClick()
                },
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600,
                    color = successColor
                )
            )
        }
        Spacer_16dp()
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_pin_position),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
            )
            Spacer_4dp()
            // A null address shows a dash instead of leaving the space beside the pin icon blank.
            Text(
                address ?: "-",
                style = TextStyle(
                    fontSize = 14.sp,
                )
            )
        }
        // The 8dp vertical padding spaces this separator away from the address row above and the
        // section title below.
        LineView(Modifier.padding(vertical = 8.dp), lineColor, 1.dp)
        Text(
            "Metode Pengiriman",
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                color = Color.Black
            )
        )
        Spacer_16dp()
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().noRippleClickable { onDeliveryTypeClick() }
        ) {
            Text(
                deliveryType?.delivery_type_name ?: "Pilih Metode Pengiriman",
                style = TextStyle(
                    fontSize = 14.sp,
                )
            )
            Image(
                painter = painterResource(Res.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
            )
        }
        LineView(Modifier.padding(vertical = 8.dp), lineColor, 1.dp)
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().noRippleClickable { onCourierClick() }
        ) {
            // Unlike the delivery-type label, this text is always drawn in the gray variant,
            // whether it shows a chosen courier name or the prompt.
            Text(
                courierName ?: "Pilih Kurir",
                style = TextStyle(
                    fontSize = 14.sp,
                    color = colorGrayVariant8C
                )
            )
            Image(
                painter = painterResource(Res.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
            )
        }
    }
}

/*
 * Private top-level helpers that write a given value into a Compose MutableState, plus one that
 * reads a State<LoadingState>. Each setter simply assigns state.value, so any composable reading
 * that state recomposes with the new value. The state objects are owned and passed in by the
 * caller; these functions hold no state of their own.
 */
private fun setTextState(state: MutableState<String>, value: String) { state.value = value }

/**
 * Returns the current value once rather than collecting a stream; when called during composition,
 * this read makes the caller recompose whenever the value changes.
 */
private fun collectLoadingState(state: State<LoadingState>) =
    state.value

/**
 * The value is nullable, so passing null clears the selection; the same holds for the other
 * nullable setters below.
 */
private fun setAcceptanceType(state: MutableState<AcceptanceType?>, value: AcceptanceType?) { state.value = value }

private fun setAlamat(state: MutableState<DataAlamat?>, value: DataAlamat?) { state.value = value }

private fun setDeliveryType(state: MutableState<DeliveryType?>, value: DeliveryType?) { state.value = value }

private fun setPaymentMethod(state: MutableState<PaymentMethod?>, value: PaymentMethod?) { state.value = value }

private fun setPaymentType(state: MutableState<PaymentType?>, value: PaymentType?) { state.value = value }

private fun setSamsatPaytax(state: MutableState<SamsatPaytax?>, value: SamsatPaytax?) { state.value = value }

private fun setSelectedAlamat(state: MutableState<DataAlamat?>, value: DataAlamat?) { state.value = value }

/**
 * Stores any Int as given, with no range check, so bounds must be enforced by the caller.
 */
private fun setIntegerState(state: MutableState<Int>, value: Int) { state.value = value }
