/*
 * Shows the signed-in user's transaction list with status and vehicle-type filters, and sends
 * guests, unverified accounts and failed loads to dialogs. On first composition it checks the
 * login preference: guests only get a sign-in prompt, while signed-in users trigger the
 * transaction, status and vehicle-type fetches. The screen then follows the view model's
 * loadingState, turning each state into local dialog flags. Picking a filter re-queries
 * transactions with both current selections. Each row is an ItemTransaksiView card, and tapping
 * one pushes the detail screen with that row's tax identifiers.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.transaction.StatusTransaction
import app.signal.id.domain.model.response.transaction.Transaction
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.helper.convertDate
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.toCurrencyGrouping
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.TransactionsDropdownPicker
import app.signal.id.presentation.component.VehicleDropdownPicker
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorTextPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.gagalColor
import app.signal.id.presentation.theme.colorWarning
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.pengirimanColor
import app.signal.id.presentation.theme.processColor
import app.signal.id.presentation.theme.selesaiColor
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel.KendaraanViewModel
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.ui.transaksi.detailTransaksi.DetailTransaksiScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_filter_transaction
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_notice

/**
 * Reads transactions, loading state and filter options from view-model flows, keeps dialog
 * visibility and filter choices in remembered local state, and derives the list, empty view and
 * dialogs from both on each recomposition.
 */
@Composable
fun TransaksiScreen(
    viewModel: TransaksiViewModel = koinViewModel(),
    loginViewModel: LoginViewModel = koinViewModel(),
    vehicleViewModel: KendaraanViewModel = koinViewModel()
) {
    val dataTransaksi by viewModel.transaction.collectAsState()

    var isLoading by remember { mutableStateOf(false) }
    var showMessageUnused by remember { mutableStateOf(false) }
    val loadingState by viewModel.loadingState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    val vehicleTypes by vehicleViewModel.vehicleTypes.collectAsState()
    val statusTransaction by viewModel.statusTransaction.collectAsState()
    var showMessageError by remember { mutableStateOf(false) }
    var showMessageNotVerified by remember { mutableStateOf(false) }
    var showMessage by remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition. A guest sets showMessage and nothing is fetched, so the lists stay as the
    // view models hold them and the filters have no options to show.
    LaunchedEffect(Unit) {
        if (!loginViewModel.preference.isUserLoggedIn()) {
            showMessage = true
        } else {
            // The initial transaction fetch passes no filter arguments, while later fetches from
            // the pickers pass the chosen ids.
            viewModel.fetchTransaksi()
            viewModel.fetchTransactionStatus()
            vehicleViewModel.fetchVehicleType()
        }
    }

    // Restarts whenever loadingState changes and maps each state to flags. The flags outlive the
    // state that set them, so a dialog stays open until its own callback clears it.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                isLoading = true
            }

            is LoadingState.LOADED -> {
                isLoading = false
                // Only prints the loaded list to standard output; the UI reads dataTransaksi
                // directly further down.
                dataTransaksi?.let {
                    println("dataTransaksi")
                    println(it)
                }
            }

            is LoadingState.ERROR -> {
                isLoading = false
                // Only raises the flag; the message text is read later from loadingState itself.
                showMessageError = true
            }
            is LoadingState.UNAUTHORIZED -> {
                isLoading = false
                // UNAUTHORIZED is shown as an unverified-account prompt, not as a sign-in prompt.
                showMessageNotVerified = true
            }
            else -> {}
        }
    }
    // The single button pushes the verification screen and then clears the flag. Dismissing only
    // clears the flag, so the list stays empty or stale until another fetch.
    if (showMessageNotVerified) {
        MessageDialogOneButton(
            title = "Ups, Akun Anda belum terverifikasi",
            description = "Lengkapi profil Anda dan lakukan verifikasi untuk bisa bertransaksi",
            buttonText = "Verifikasi Sekarang",
            image = Res.drawable.ic_notice,
            onConfirm = {
                navigator.push(VerifyAccountScreen())
                showMessageNotVerified = false
            },
            onDismiss = {
                showMessageNotVerified = false
            }
        )
    }
    if (showMessageError) {
        // The safe cast returns null once loadingState is no longer ERROR, so the dialog
        // disappears even if showMessageError is still true. It also shows nothing when
        // errorMessage itself is null.
        val errorMessage = (loadingState as? LoadingState.ERROR)?.errorMessage
        errorMessage?.let { message ->
            MessageDialogOneButton(
                title = "Gagal",
                description = message,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = {
                    showMessageError = false
                    viewModel.clearState()
                }
            )
        }
    }
    // Guest prompt raised by the first-launch check. Each button hides the dialog before pushing
    // its screen, so returning to this screen does not show it again unless the screen is
    // recomposed from scratch.
    if (showMessage) {
        MessageDialog(
            title = "Ups, Anda belum Masuk ",
            description = "Masuk terlebih dahulu agar bisa transaksi.",
            firstButtonText = "Masuk",
            secondButtonText = "Daftar Akun",
            image = Res.drawable.ic_notice,
            onFirstClick = {
                showMessage = false
                navigator.push(RegisterScreen())
            },
            onSecondClick = {
                showMessage = false
                navigator.push(LoginScreen())
            }, onDismiss = {
                showMessage = false
            }
        )
    }
    // A null selection means no filter for that field, and the id passed to the fetch is then null
    // as well.
    var selectedStatus: StatusTransaction? by remember { mutableStateOf(null) }
    var selectedVehicle: VehicleType? by remember { mutableStateOf(null) }
    // Always sends both selections together, so changing one picker keeps the other filter. For
    // example, with status selected and vehicle still null, choosing a vehicle queries with both
    // ids.
    fun fetchFilteredTransaksi() {
        viewModel.fetchTransaksi(
            status = selectedStatus?.status_id,
            vehicle_type_id = selectedVehicle?.vehicle_type_id
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
    ) {
        // Drawn straight from loadingState rather than from isLoading, so it closes as soon as the
        // state leaves LOADING.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog {}
        }

        // Plain title bar with no back or right icon. The two nulls and two empty lambdas fill the
        // remaining positional parameters.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 5.dp, vertical = 16.dp),
            showStartIcon = false, showEndIcon = false, textCenter = "Transaksi", null, null,
            {},
            {}
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both picker boxes use weight 1f, so they split the row's width equally after the 8dp
            // spacing.
            Box(modifier = Modifier.weight(1f)) {
                TransactionsDropdownPicker(
                    title = "Semua Status",
                    items = statusTransaction
                        ?: listOf(
                        ),
                    selectedItem = selectedStatus,
                    onItemSelected = {
                        selectedStatus = it
                        if (loginViewModel.preference.isUserLoggedIn()) fetchFilteredTransaksi()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.labelMedium
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                VehicleDropdownPicker(
                    title = "Semua Kendaraan",
                    items = vehicleTypes
                        ?: listOf(
                        ),
                    selectedItem = selectedVehicle,
                    onItemSelected = {
                        selectedVehicle = it
                        if (loginViewModel.preference.isUserLoggedIn()) fetchFilteredTransaksi()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.labelMedium
                )
            }
        }

        Spacer_16dp()
        // The list branch runs only when dataTransaksi is non-null and non-empty. A null list,
        // such as before loading or for a guest, shows the same empty-filter view as a filter that
        // matched nothing.
        if (dataTransaksi.isNullOrEmpty().not()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                dataTransaksi?.forEach {
                    // Forwards the row's tax_history_id and tax_status_id unchanged as the
                    // DetailTransaksiScreen arguments.
                    ItemTransaksiView(data = it) { taxId, taxStatusId ->
                        navigator.push(
                            DetailTransaksiScreen(
                                taxId, taxStatusId
                            )
                        )
                    }
                }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyFilterTransaction()
            }
        }
    }
}

/**
 * Fixed icon, bold title and grey explanation text, centred horizontally. It has no parameters, so
 * it shows the same message for any reason the list is empty, including when no filter is set.
 */
@Composable
fun EmptyFilterTransaction() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The image is 84dp and centred through the column's own align modifier, since the column
        // sets no horizontal alignment.
        Image(
            painter = painterResource(Res.drawable.ic_filter_transaction),
            contentDescription = "EMPTYFILTERVIEW",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(84.dp)
        )
        Spacer_16dp()
        Text(
            text = "Pencarian Tidak Ditemukan",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.titleMedium
                .copy(
                    color = colorTextPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
        )
        Spacer_16dp()
        // Unlike the title, this Text has no align modifier; its centring comes from textAlign
        // inside its own bounds.
        Text(
            text = "Kami tidak menemukan pencarian yang sesuai dengan  filter yang Anda pilih",
            style = MaterialTheme.typography.labelLarge
                .copy(
                    color = Color.LightGray, textAlign = TextAlign.Center
                )
        )
    }
}

/**
 * One transaction card showing the update date, a status badge, the vehicle name, the total, the
 * registration number and the tax year. The badge is chosen from status_id, but the click reports
 * tax_status_id, a separate field.
 */
@Composable
fun ItemTransaksiView(data: Transaction,
                      onClick: (taxId: String?, taxStatusId: Int?) -> Unit) {
    val shape = RoundedCornerShape(8.dp)
    // Padding comes before background, so the 8dp ring stays transparent and acts as spacing
    // between cards while only the inner area is white.
    val modifier = Modifier.padding(8.dp).background(Color.White)
    Card(
        modifier = modifier.noRippleClickable { onClick(data.tax_history_id,data.tax_status_id) },
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = colorWhite
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = data.last_updated_at?.let { convertDate(it) } ?: "-",
                        style = MaterialTheme.typography.labelMedium
                            .copy(
                                color = colorTextDarkGray
                            )
                    )
                    // Maps status_id to a badge: 2 Pengiriman, 3 Selesai, 4 Kedaluwarsa and 5
                    // Gagal. Every other value, including an unknown one, falls to Proses. For
                    // example, status_id 4 draws "Kedaluwarsa" in colorWarning on the same colour
                    // at 10% alpha.
                    when (data.status_id) {
                        2 -> Text(
                            text = "Pengiriman",
                            modifier = Modifier
                                .background(
                                    color = pengirimanColor.copy(0.1f)
                                )
                                .padding(8.dp),
                            style = MaterialTheme.typography.labelSmall
                                .copy(
                                    color = pengirimanColor
                                )

                        )

                        3 -> Text(
                            text = "Selesai",
                            modifier = Modifier
                                .background(
                                    color = selesaiColor.copy(0.1f)
                                )
                                .padding(8.dp),
                            style = MaterialTheme.typography.labelSmall
                                .copy(
                                    color = selesaiColor
                                )

                        )

                        4 -> Text(
                            text = "Kedaluwarsa",
                            modifier = Modifier
                                .background(
                                    color = colorWarning.copy(0.1f)
                                )
                                .padding(8.dp),
                            style = MaterialTheme.typography.labelSmall
                                .copy(
                                    color = colorWarning
                                )

                        )

                        5 -> Text(
                            text = "Gagal",
                            modifier = Modifier
                                .background(
                                    color = gagalColor.copy(0.1f)
                                )
                                .padding(8.dp),
                            style = MaterialTheme.typography.labelSmall
                                .copy(
                                    color = gagalColor
                                )

                        )

                        else -> Text(
                            text = "Proses",
                            modifier = Modifier
                                .background(

                                    color = processColor.copy(0.1f)
                                )
                                .padding(8.dp),
                            style = MaterialTheme.typography.labelSmall
                                .copy(
                                    color = processColor
                                )

                        )
                    }

                }
                // 1dp separator with 8dp above and below, between the date and status row and the
                // vehicle details.
                LineView(
                    modifier = Modifier.padding(
                        vertical = 8.dp
                    ),
                    color = lineColor,
                    height = 1.dp,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = data.vehicle_brand_name + " " + data.vehicle_brand_type,
                        style = MaterialTheme.typography.labelLarge
                            .copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                    )
                    Text(
                        text = "Rp " + data.grand_total?.toCurrencyGrouping(),
                        style = MaterialTheme.typography.labelLarge
                            .copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = data.nrkb_no.toString(),
                        style = MaterialTheme.typography.labelMedium
                            .copy(
                                color = colorTextDarkGray,
                            )
                    )
                    Text(
                        text = "Pajak " + data.tax_history_year,
                        style = MaterialTheme.typography.labelMedium
                            .copy(
                                color = colorTextDarkGray,
                            )
                    )
                }
            }
        }
    }
}
