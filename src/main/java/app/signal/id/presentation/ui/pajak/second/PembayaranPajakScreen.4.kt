/*
 * Builds the tax payment screen for one vehicle tax due date. It shows a summary card, read-only
 * taxpayer contact fields, a choice of how the document is received, a payment method picker, and
 * a running total with a pay button. Acceptance type id 2 loads addresses, asks for a delivery
 * type and fetches delivery services; any other type loads the Samsat list instead. The user's
 * picks live in remembered local state, while fetched lists, the loading flag and the chosen
 * delivery service live in the view model. Two keyed effects start the fetches, and the pay button
 * checks the picks in order before calling one of two commit methods.
 */
package app.signal.id.presentation.ui.pajak.second

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.signal.id.showToast
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.helper.toCurrencyGrouping
import app.signal.id.presentation.theme.colorGrayVariant8C
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel

@SuppressLint("UnusedBoxWithConstraintsScope")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PembayaranPajakContent(
    modifier: Modifier = Modifier,
    selectedDueDate: DueDate?,
    tabs: List<BottomBarNavigation>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    username: String = "",
    email: String = "",
    phone: String = "",
    viewModel: PembayaranPajakViewModel = koinViewModel(),
    onNavigateProfile: () -> Unit,
    onBayarPajak: () -> Unit
) {

    // The platform context is captured here so that the address sheet's not-found callback can
    // open a page outside the app.
    val context = LocalPlatformContext.current
    val paymentType = Parameter.PAYMENT_TYPES
    val methodAmbilSendiri = Parameter.ACCEPTANCE_TYPES
    val methodDiantar = Parameter.DELIVERY_SERVICES
    // These remembered holders keep the user's picks across recompositions only. They reset to
    // null when this composable leaves the composition, and every pick starts as null.
    val selectedMethod = remember { mutableStateOf<AcceptanceType?>(null) }
    val selectedAddress = remember { mutableStateOf<DataAlamat?>(null) }
    val selectedDelivery = remember { mutableStateOf<DeliveryType?>(null) }
    // The address and Samsat lists come from view model flows, so the screen recomposes whenever
    // the view model publishes a new list.
    val addresses by viewModel.addresses.collectAsState()
    val samsatList by viewModel.samsatListAll.collectAsState()
    val selectedMethodPembayaran = remember { mutableStateOf<PaymentType?>(null) }
    val selectedSamsat = remember { mutableStateOf<SamsatPaytax?>(null) }

    // This effect is keyed on the acceptance choice, so it runs on first composition and again on
    // every change of that choice. Id 2 clears any earlier address and loads addresses. Every
    // other id, including the initial null, loads the Samsat list, so that list is requested
    // before the user picks anything.
    LaunchedEffect(selectedMethod.value) {
        val methodID = selectedMethod.value?.acceptance_type_id
        when (methodID) {
            2 -> {
                // The old address is cleared so that a stale postal code cannot start a delivery
                // lookup once the address list reloads.
                selectedAddress.value = null
                viewModel.fetchAddresses()
            }
            else -> {
                viewModel.selectedService = null
                viewModel.fetchSamsatTaxpaid()
            }
        }
    }
    // This effect runs when either the address or the delivery type changes. It fetches only when
    // both a postal code and a delivery type id are present; otherwise it does nothing. Here the
    // tax history id is passed as nullable, unlike the manual check button below.
    LaunchedEffect(selectedAddress.value, selectedDelivery.value) {
        val postalCode = selectedAddress.value?.postal_code
        val deliveryID = selectedDelivery.value?.delivery_type_id
        if (postalCode != null && deliveryID != null) {
            // The previous service is dropped before refetching, so its price cannot stay in the
            // total or in the ready check after the address or delivery type changes.
            viewModel.selectedService = null
            viewModel.fetchDeliveryService( postal_code = postalCode, delivery_type_id = deliveryID, tax_history_id = selectedDueDate?.tax_history_id)
        }
    }
    // These view model properties are read on each composition and passed down to the service list
    // below.
    val deliveryService = viewModel.deliveryServices
    val loading = viewModel.isLoading
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.White)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding().imePadding()
            .padding(24.dp), // Space from edges
    ) {
        // The summary card shows only fields of selectedDueDate. Every text falls back to an empty
        // string when the due date or the field is null.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    selectedDueDate?.brand?:"",
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = selectedDueDate?.model?:"",
                    style = MaterialTheme.typography.bodySmall,
                    color = Grey80,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    selectedDueDate?.due_date_str?:"",
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(start = 16.dp),
                    color = DesignSystem.Colors.Error500,
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 20.dp)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
                    LabeledValueRow(
                        title = "Tanggal Jatuh Tempo",
                        value = "${selectedDueDate?.due_date}, ${selectedDueDate?.due_date_str}".trim(),
                    )
                    LabeledValueRow(
                        title = "Masa Berlaku s.d",
                        value = "${selectedDueDate?.expire_date}".trim(),
                    )
                    // takeIf keeps the penalty text only when is_denda is true. For example, with
                    // is_denda true and denda 2 the row reads "Termasuk Denda (2%)". When is_denda
                    // is false or null, the elvis operator gives "Tidak Ada Denda".
                    LabeledValueRow(
                        title = "Denda",
                        value = "Termasuk Denda (${selectedDueDate?.denda}%)".takeIf { selectedDueDate?.is_denda == true } ?: "Tidak Ada Denda",
                        isPenalty = true
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // This info row pairs an explanation with a link-style text that calls onNavigateProfile.
        // noRippleClickable makes the text clickable.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = "Info",
                modifier = Modifier
                    .size(width = 32.dp, height = 32.dp)
            )
            Text(
                "Pilih Data Pribadi Anda Untuk Mendapatkan Status Hasil Pemeriksaan di Profil",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 8.dp).weight(1f)
            )

            Text(
                "Ke Profil >",
                modifier = Modifier.padding(start = 8.dp)
                    .noRippleClickable {
                        onNavigateProfile()
                    },
                color = DesignSystem.Colors.Primary600,
                style = MaterialTheme.typography.labelSmall
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The name, email and phone fields are disabled and ignore input, so they only show the
        // values passed in. The trailing text is the only way from here to where they can be
        // changed.
        FormTextField(
            value = username,
            onValueChange = { },
            enabled = false,
            label = "Nama Lengkap Wajib Pajak",
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
                Text(
                    "Sesuai Profile >",
                    modifier = Modifier.padding(start = 8.dp)
                        .noRippleClickable {
                            onNavigateProfile()
                        },
                    color = DesignSystem.Colors.Primary600,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        FormTextField(
            value = email,
            onValueChange = { },
            enabled = false,
            label = "Email Aktif Wajib Pajak",
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(16.dp))
        FormTextField(
            value = phone,
            onValueChange = { },
            enabled = false,
            label = "No. Telepon Wajib Pajak",
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            "Dokumen Diterima Oleh (Nama)",
            style = MaterialTheme.typography.labelLarge
        )
        // One selectable row per acceptance type
        methodAmbilSendiri.forEach { type ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
                    .noRippleClickable {
                        selectedMethod.value = type
                    }
            ) {
                // Selection is matched by acceptance_type_id rather than by instance, so a
                // different object with the same id still shows as selected.
                RadioButton(
                    selected = selectedMethod.value?.acceptance_type_id == type.acceptance_type_id,
                    onClick = {
                        selectedMethod.value = type
                    }
                )
                Text(type.acceptance_type_name?:"", style = MaterialTheme.typography.bodyMedium)
            }
        }
        // Id 2 shows the address, delivery type and delivery service controls. Every other choice,
        // including none yet, shows the Samsat picker.
        if(selectedMethod.value?.acceptance_type_id == 2) {
            Spacer(modifier = Modifier.height(24.dp))
            // The address sheet shows the trimmed address as its main text and the trimmed profile
            // address name as secondary text. It uses the view model's loading flag while
            // addresses are fetched.
            CustomSearchableBottomSheet(
                isLoading = viewModel.isLoading,
                modifier = Modifier.fillMaxWidth(),
                items = addresses,
                selectedItem = selectedAddress.value,
                onItemSelected = {
                    selectedAddress.value = it
                },
                itemLabel = { it.address.trim()},
                onItemNotFound = {
                    context.openUrl("https://www.google.com/search?q=office+decor")
                },
                label = "Alamat Penerimaan Dokumen",
                secondaryTextAccountProvider = { it.profile_address_name.trim()},
                bottomSheetTitle = "Pilih Alamat",
                onNavigateProfile = onNavigateProfile
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Choosing a delivery type here, once an address is set, makes the effect above fetch
            // delivery services automatically.
            CustomSearchableBottomSheet(
                isLoading = false,
                items = Parameter.DELIVERY_METHODS,
                selectedItem = selectedDelivery.value,
                onItemSelected = {
                    selectedDelivery.value = it
                },
                itemLabel = { it.delivery_type_name?:"" },
                label = "Metode Pengiriman",
                bottomSheetTitle = "Pilih Metode Pengiriman",
            )
            Spacer(modifier = Modifier.height(24.dp))
            // This is a manual re-fetch of delivery services. It stops with a toast when the
            // postal code or the delivery type id is missing, which is why the first two non-null
            // assertions below hold. The tax history id still has to be non-null, or the assertion
            // throws.
            SunColorsOutlinedButton(
                text = "Cek Layanan Pengiriman",
                onClick = onClick@{
                    if (selectedAddress.value?.postal_code == null) {
                        showToast("Pilih Alamat")
                        return@onClick
                    }
                    if (selectedDelivery.value?.delivery_type_id == null) {
                        showToast("Pilih Metode Pengiriman")
                        return@onClick
                    }
                    viewModel.fetchDeliveryService(
                        selectedAddress.value?.postal_code!!,
                        selectedDelivery.value?.delivery_type_id!!,
                        selectedDueDate?.tax_history_id!!
                    )
                }
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The service list has a fixed height of 160 dp inside the scrolling column. A pick
            // goes through setSelectedDelivery, so the chosen service is held by the view model,
            // not locally.
            GroupedLayananPengirimanList(
                modifier = Modifier.fillMaxWidth().height(160.dp),
                layananPengirimanList = deliveryService,
                selectedLayanan = viewModel.selectedService,
                onLayananSelected = {
                    viewModel.setSelectedDelivery(it)
                },
                isLoading = loading,

            )
        } else {
            // This is the pickup branch. The Samsat sheet shows each name with its address as a
            // second line, and both fall back to an empty string.
            Spacer(modifier = Modifier.height(24.dp))
            CustomSearchableBottomSheet(
                isLoading = viewModel.isLoading,
                items = samsatList,
                selectedItem = selectedSamsat.value,
                onItemSelected = {
                    selectedSamsat.value = it
                },
                itemLabel = { it.samsat_name?: "" },
                itemLabel1 = { it.samsat_address?: "" },
                label = "Samsat",
                bottomSheetTitle = "Pilih Samsat",
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The payment method list comes from Parameter.PAYMENT_TYPES, not from the view model, so
        // its loading flag is fixed at false.
        CustomSearchableBottomSheet(
            isLoading = false,
            items = paymentType,
            selectedItem = selectedMethodPembayaran.value,
            onItemSelected = {
                selectedMethodPembayaran.value = it
            },
            itemLabel = { it.payment_type_name?:"" },
            label = "Metode Pembayaran",
            bottomSheetTitle = "Metode Pembayaran",
        )
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            // This line requires selectedDueDate, amount_otr and denda_amount to be non-null; the
            // non-null assertions throw during composition otherwise. For example, 1500000 plus
            // 200000 gives sumHarga 1700000. With a chosen service priced 25000, total becomes
            // 1725000; without a service, price falls back to 0.
            val sumHarga = selectedDueDate?.amount_otr!! + selectedDueDate.denda_amount!!
            val total = sumHarga + (viewModel.selectedService?.price?:0)
            // Elvis binds tighter than &&, so this reads as (branch result ?: false) && a payment
            // method is set. Id 2 needs an address and a chosen service. Other ids need a Samsat.
            // A null acceptance choice gives false.
            val isReadyToPay = selectedMethod.value?.acceptance_type_id?.let { id ->
                when (id) {
                    2 -> selectedAddress.value != null &&
                            viewModel.selectedService != null
                    else -> selectedSamsat.value != null
                }
            } ?: false  && selectedMethodPembayaran.value != null

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // These rows show 0 when the due date or the amount is null.
                PaymentDetailRow(
                    label = "Harga OTR",
                    value = selectedDueDate?.amount_otr ?: 0
                )
                PaymentDetailRow(
                    label = "Denda",
                    value = selectedDueDate?.denda_amount ?: 0
                )
                // The shipping row appears only after a delivery service is chosen, and the Samsat
                // branch never sets one.
                if(viewModel.selectedService != null) {
                    PaymentDetailRow(
                        label = "Pengiriman",
                        value = viewModel.selectedService?.price?:0
                    )
                }

                HorizontalDivider()

                // Shipping is added to the total only once every required pick is made; until then
                // the total shows the tax and penalty sum alone. The value is passed by position
                // as PaymentDetailRow's second parameter.
                PaymentDetailRow(
                    label = "Total Pembayaran",
                     if (isReadyToPay) total else sumHarga,
                    valueColor = DesignSystem.Colors.Primary500
                )

                Spacer(modifier = Modifier.height(12.dp))
                // The checks run in a fixed order: acceptance choice first, then address and
                // service or Samsat by branch, then payment method. Each failure shows one toast
                // and stops, so at most one message appears per tap. The later non-null assertions
                // depend on these checks, except for the tax history id and the service's own ids.
                SunColorsOutlinedButton(
                    text = "Bayar",
                    onClick = onClick@{
                        if (selectedMethod.value == null) {
                            showToast("Silakan pilih cara penerimaan Dokumen")
                            return@onClick
                        }
                        if (selectedMethod.value?.acceptance_type_id == 2) {
                            if (selectedAddress.value == null) {
                                showToast("Pilih Alamat")
                                return@onClick
                            }
                            if (viewModel.selectedService == null) {
                                showToast("Pilih layanan pengiriman")
                                return@onClick
                            }
                        } else if (selectedSamsat.value == null) {
                            showToast("Pilih Samsat")
                            return@onClick
                        }
                        if (selectedMethodPembayaran.value == null) {
                            showToast("Pilih metode pembayaran")
                            return@onClick
                        }
                        if (selectedMethod.value?.acceptance_type_id == 2) {
                            // In the delivery branch the Samsat id comes from the chosen delivery
                            // service, not from the Samsat picker, which this branch hides.
                            viewModel.fetchTaxCommit(
                                selectedMethod.value?.acceptance_type_id!!,
                                selectedDueDate?.tax_history_id!!,
                                selectedAddress.value?.profile_address_id!!,
                                viewModel.selectedService?.service_id!!,
                                selectedMethodPembayaran.value?.payment_type_id!!,
                                viewModel.selectedService?.samsat_id!!
                            )
                        } else {
                            // In the pickup branch only the acceptance id, tax history id, picked
                            // Samsat id and payment type id are sent.
                            viewModel.fetchTaxCommitAmbilSendiri(
                                selectedMethod.value?.acceptance_type_id!!,
                                selectedDueDate?.tax_history_id!!,
                                selectedSamsat.value?.samsat_id!!,
                                selectedMethodPembayaran.value?.payment_type_id!!
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * This preview builds two editable payment details whose update callbacks keep a shared total
 * state in step with price plus penalty.
 */
@Preview
@Composable
fun PaymentDetailRowListPreview() {
    // Data/state for the preview
    val totalPrice = remember { mutableStateOf(15000000) } // Total price in Rupiahs
    // Each value is remembered state, so the callbacks below can read the latest value of the
    // other one when they recompute the total.
    val price = remember { mutableStateOf(10000000) }
    val denda = remember { mutableStateOf(2000000) }
    // The list is remembered so that the rows and their callbacks are created once and survive
    // recomposition. Being a snapshot state list, removing an entry recomposes its readers.
    val services = remember {
        mutableStateListOf(
            PaymentDetail(
                "Harga OTR",
                price.value,
                { newValue ->
                    price.value = newValue
                    // The total is recomputed from both states, not adjusted by a difference. For
                    // example, setting the price to 11000000 with a penalty of 2000000 gives a
                    // total of 13000000.
                    totalPrice.value = price.value + denda.value
                }, // Function to update price
                totalPrice
            ),
            PaymentDetail(
                "Denda",
                denda.value,
                { newValue ->
                    denda.value = newValue
                    // This is the same recomputation for the penalty: with a price of 10000000,
                    // setting the penalty to 3000000 gives 13000000.
                    totalPrice.value = price.value + denda.value
                }, // Function to update price
                totalPrice
            ),
        )
    }

    // Display UI
    Column {
        // The delete callback removes by index from the state list, which makes the row list
        // recompose without the deleted entry.
        PaymentDetailRowList(
            paymentDetails = services,
            onDeleteService = { index ->
                services.removeAt(index) // Deletes from the mutable state list
            },
            totalPrice = totalPrice // Pass total price state
        )
    }
}
