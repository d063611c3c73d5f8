/*
 * Builds the tax payment screen for one DueDate: vehicle details, how the result is received (a
 * samsat office or a delivery address with a delivery type and courier), a payment method, and a
 * summary. View model flows are collected as state, and each local selection starts from
 * PembayaranPajakStateHolder and is written back whenever it changes, so choices survive this
 * composition being recreated. Effects clear dependent choices when the choice they depend on
 * changes. When taxConfirm arrives, the holder is cleared and this screen is replaced by a success
 * or detail screen.
 */
package app.signal.id.presentation.ui.pajak.second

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.JenisPengirimanDialog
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
            viewModel.setSelectedService(null)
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
                viewModel.setSelectedService(null)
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
                        message = it,
                        isError = true,
                        imageIcon = Res.drawable.ic_message_error_pajak,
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
            selectedCourier = viewModel.getSelectedService(),
            onDismiss = {
                viewModel.setSelectedService(null)
                showKurirModal = false
                viewModel.resetDeliveryService()
            },
            onSelect = {
                viewModel.setSelectedService(it)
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
            isTitleMedium = false,
            title = "Pembayaran",
            iconStart = Res.drawable.ic_back_chevron_left,
            onBackClick = {
                navigator.replace(MainScreen())
                PembayaranPajakStateHolder.clear()
            },
            onEndClick = {
            },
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
        PaymentDetailCard(dataPajak, selectedOption, viewModel.getSelectedService())

        Spacer_16dp()
        // Banking Fee
        BankingFeeNote(dataPajak)

        Spacer_16dp()
        Button(
            onClick = {
                viewModel.clearState()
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
