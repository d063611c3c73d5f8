/*
 * Renders the vehicle list screen: a header, a filterable list of the user's vehicles, and the
 * dialogs for favoriting, deleting, errors and account gating. DaftarKendaraanScreen reads
 * StateFlows from KendaraanViewModel and keeps local flags that choose which dialog is drawn.
 * Launched effects turn view-model state changes into those flags. User callbacks either call
 * view-model methods or push other screens on the Voyager navigator. KendaraanScreen, VehicleView
 * and EmptyKendaraanScreen only draw what they are given and report taps through lambdas, so all
 * state lives in the top composable.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.VehicleOptionDialog
import app.signal.id.presentation.component.VehicleDeleteDialog
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.VehicleTypeDropdownPicker
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.colorTextPrimary
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.gradientBackgroundDetailVehicleColor
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel.KendaraanViewModel
import app.signal.id.presentation.ui.kendaraan.detailKendaraan.DetailKendaraanScreen
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.TambahKendaraanScreen
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.profile.detailProfile.VerifikasiEmailScreen
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_more
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_success
import signal.composeapp.generated.resources.illustration_vehicle

/**
 * Wires the three view models from Koin and owns every dialog flag. Each flag is a plain
 * remembered Boolean, so a dialog shows while its flag is true and closes when a callback sets it
 * back to false.
 */
@Composable
fun DaftarKendaraanScreen(
    viewModel: KendaraanViewModel = koinViewModel(),
    loginViewModel: LoginViewModel = koinViewModel(),
    profileViewModel: ProfileViewModel = koinViewModel()
) {

    // allVehicles picks which body branch is drawn, while vehicle supplies the rows actually
    // listed, so the two flows can differ after a type filter is applied.
    val allVehicles by viewModel.allVehicles.collectAsState()
    val vehicle by viewModel.vehicle.collectAsState()
    val vehicleTypes by viewModel.vehicleTypes.collectAsState()
    var showMoreMenu by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showDeleteSuccess by remember { mutableStateOf(false) }
    var showVehicleOptionDialog by remember { mutableStateOf(false) }
    val showSavedDialog = rememberSaveable { mutableStateOf(false) }
    val deleteDone by viewModel.isDeleteDone.collectAsState()
    val isUpdateFavoriteSuccess by viewModel.isUpdateFavoriteSuccess.collectAsState()
    var showMessageError by remember { mutableStateOf(false) }
    var showUpdateSuccess by remember { mutableStateOf(false) }
    var showLoginRequired by remember { mutableStateOf(false) }
    var showNotVerified by remember { mutableStateOf(false) }
    var showEmailNotVerified by remember { mutableStateOf(false) }
    var selectedVehicleType by remember { mutableStateOf<VehicleType?>(null) }
    // Set when the more icon of a row is tapped and read later by the favorite toggle, the delete
    // dialog and the success message, so it must be set before any of those dialogs opens.
    var selectedVehicle by remember { mutableStateOf<Vehicle?>(null) }
    var isLoading by remember { mutableStateOf(false) }
    val loadingState by viewModel.loadingState.collectAsState()
    // currentOrThrow throws when no Voyager Navigator is in the composition, so this screen must
    // be hosted inside one.
    val navigator = LocalNavigator.currentOrThrow
    // Keyed on Unit, so it runs once when the screen enters composition. A logged-out user only
    // gets the login dialog and no fetch is started; otherwise profile, vehicles and vehicle types
    // are requested in that order.
    LaunchedEffect(Unit) {
        if (!loginViewModel.preference.isUserLoggedIn()) {
            showLoginRequired = true
        } else {
            profileViewModel.fetchProfile()
            viewModel.fetchVehicle()
            viewModel.fetchVehicleType()
        }
    }

    // Restarts whenever loadingState changes to a different value and maps each state onto the
    // loading, error and not-verified flags.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> {
                isLoading = false
                vehicle?.let {
                    println("dataVehicle")
                    println(vehicle)
                }
            }

            is LoadingState.ERROR -> {
                isLoading = false
                showMessageError = true
            }

            is LoadingState.UNAUTHORIZED -> {
                isLoading = false
                showNotVerified = true
            }
            else -> {}
        }
    }

    // Runs when the favorite-update result changes. On true it closes the option dialog and opens
    // the success message.
    LaunchedEffect(isUpdateFavoriteSuccess) {
        if (isUpdateFavoriteSuccess) {
            showUpdateSuccess = true
            showVehicleOptionDialog = false
        }
    }

    // selectedVehicle still holds the snapshot taken before the toggle, so is_favorite true means
    // the vehicle was a favorite and has just been removed, and false means it has just been
    // added.
    if (showUpdateSuccess) {
        val text =
            if (selectedVehicle?.is_favorite == true) "Kendaraan berhasil dihapus dari favorit" else "Kendaraan berhasil ditandai sebagai favorit"
        // Confirm and dismiss do the same thing: close the message, clear the view-model error and
        // refetch so the list shows the new favorite state.
        MessageDialogOneButton(
            title = "Berhasil",
            description = text,
            buttonText = "Mengerti",
            image = Res.drawable.ic_success,
            onConfirm = {
                showUpdateSuccess = false
                viewModel.clearError()
                viewModel.fetchVehicle() // refresh data
            },
            onDismiss = {
                showUpdateSuccess = false
                viewModel.clearError()
                viewModel.fetchVehicle() // refresh data
            }
        )
    }

    // Closes the success message together with the option and delete dialogs that may still be
    // flagged, then refetches so the deleted vehicle disappears from the list.
    if (showDeleteSuccess) {
        MessageDialogOneButton(
            title = "Berhasil",
            description = "Kendaraan berhasil dihapus",
            buttonText = "Mengerti",
            image = Res.drawable.ic_success,
            onConfirm = {
                showDeleteSuccess = false
                showVehicleOptionDialog = false
                showDeleteDialog = false
                viewModel.clearError()
                viewModel.fetchVehicle()
            },
            onDismiss = {
                showDeleteSuccess = false
                showVehicleOptionDialog = false
                showDeleteDialog = false
                viewModel.clearError()
                viewModel.fetchVehicle()
            }
        )
    }

    // Shown only from the startup check for a logged-out user. Each button clears the flag before
    // pushing its screen so the dialog is gone if the user comes back.
    if (showLoginRequired) {
        MessageDialog(
            title = "Ups, Anda belum Masuk ",
            description = "Masuk terlebih dahulu agar bisa transaksi.",
            firstButtonText = "Masuk",
            secondButtonText = "Daftar Akun",
            image = Res.drawable.ic_notice,
            onSecondClick = {
                showLoginRequired = false
                navigator.push(LoginScreen())
            },
            onFirstClick = {
                showLoginRequired = false
                navigator.push(RegisterScreen())
            },
            onDismiss = { showLoginRequired = false }
        )
    }

    // Raised from the add actions when the stored profile_status is 3. Confirming navigates to the
    // email verification screen.
    if (showEmailNotVerified) {
        MessageDialogOneButton(
            title = "Ups, email Anda belum terverifikasi ",
            description = "Verifikasi email terlebih dahulu untuk bisa melanjutkan transaksi ini",
            buttonText = "Verifikasi Sekarang",
            image = Res.drawable.ic_notice,
            onConfirm = {
                showEmailNotVerified = false
                navigator.push(VerifikasiEmailScreen())
            },
            onDismiss = { showEmailNotVerified = false }
        )
    }
    // loadingState is a delegated property, so Kotlin cannot smart-cast it after the is check and
    // the explicit cast is needed. If the error carries no message, no dialog is drawn even while
    // the flag is true.
    if (showMessageError && loadingState is LoadingState.ERROR) {
        (loadingState as LoadingState.ERROR).errorMessage?.let { errorMessage ->
            MessageDialogOneButton(
                title = "Gagal",
                description = errorMessage,
                showImage = true,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = {
                    showMessageError = false
                    viewModel.clearError()
                }
            )
        }
    }

    // Raised by an UNAUTHORIZED load or by the empty screen for profile_status 1 or 2. Confirming
    // opens the account verification screen.
    if (showNotVerified) {
        MessageDialogOneButton(
            title = "Ups, Akun Anda belum terverifikasi",
            description = "Lengkapi profil Anda dan lakukan verifikasi untuk bisa bertransaksi",
            buttonText = "Verifikasi Sekarang",
            image = Res.drawable.ic_notice,
            onConfirm = {
                navigator.push(VerifyAccountScreen())
                showNotVerified = false
            },
            onDismiss = { showNotVerified = false }
        )
    }

    // Turns a finished delete into the success dialog. resetDeleteDoneFlag sets the key back to
    // false, so the next delete changes the key again and restarts this effect.
    LaunchedEffect(deleteDone) {
        if (deleteDone) {
            showDeleteSuccess = true
            showVehicleOptionDialog = false
            showDeleteDialog = false
            viewModel.clearError()
            viewModel.resetDeleteDoneFlag()
        }
    }

    Column(
        modifier = Modifier
            .platformSystemBarsPadding()
            .fillMaxSize()
    ) {
        // isFavorite is read from the selected vehicle on every recomposition and passed as
        // isFavorite, so the dialog reflects the snapshot taken when the row was tapped.
        if (showVehicleOptionDialog) {
            val isFavorite = selectedVehicle?.is_favorite == true
            VehicleOptionDialog(
                onDismiss = { showVehicleOptionDialog = false },
                onEdit = {
                    selectedVehicle?.vehicle_id?.let {
                        // The onEdit callback toggles the favorite state through
                        // updateFavoriteVehicle. Nothing is sent when the vehicle has no
                        // vehicle_id, and the result arrives through isUpdateFavoriteSuccess.
                        viewModel.updateFavoriteVehicle(it)
                    }
                },
                onDelete = {
                    showMoreMenu = false
                    showDeleteDialog = true
                },
                isFavorite = isFavorite
            )
        }

        // Drawn on top of the option dialog, which stays flagged until the deleteDone effect
        // clears it. Confirming only starts the delete and closes this dialog; the success message
        // comes later from that effect.
        if (showDeleteDialog) {
            VehicleDeleteDialog(
                vehicle = selectedVehicle!!,
                onDismiss = {
                    showDeleteDialog = false
                    showMoreMenu = false
                },
                onConfirm = {
                    val id = selectedVehicle?.vehicle_id
                    viewModel.deleteVehicle(id!!)
                    showDeleteDialog = false

                }
            )
        }
        // The header gets a full-width white strip with vertical padding only.
        val modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 0.dp, vertical = 16.dp)
        // Back pops this screen, and the right-side action does nothing.
        HeaderView(
            modifier,
            false,
            false,
            "Kendaraan",
            Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
            },
            onEndClick = {}
        )

        // Branch order matters: a loading state always wins over the list, and the empty screen is
        // chosen only when allVehicles is null or empty. A type filter that yields no rows still
        // shows the list screen with its in-category empty card while allVehicles has items.
        when {
            loadingState is LoadingState.LOADING -> {
                // The empty onDismiss means the user cannot close the loading dialog; it goes away
                // only when loadingState leaves LOADING.
                LoadingDialog(onDismiss = {})
            }

            // vehicle.orEmpty and vehicleTypes.orEmpty turn null flows into empty lists, so
            // KendaraanScreen never receives null.
            !allVehicles.isNullOrEmpty() -> {
                KendaraanScreen(
                    list = vehicle.orEmpty(),
                    currentVehicleType = selectedVehicleType,
                    listVehicleType = vehicleTypes.orEmpty(),
                    onAdd = {

                        val profile = viewModel.preference.getUserProfile()
                        if (profile?.profile_status == 3) {
                            // The profile is read from preferences at tap time, so a status change
                            // saved elsewhere takes effect without recomposing. Any status other
                            // than 3, including a null profile, goes straight to the add screen.
                            showEmailNotVerified = true // tampilkan dialog error kamu
                        } else {
                            // idPageAsal = 2 is passed unchanged to the add screen.
                            navigator.push(
                                TambahKendaraanScreen(
                                    fromScreen = 2
                                )
                            )
                        }
                    },
                    onSelectType = { type ->
                        selectedVehicleType = type
                        viewModel.fetchVehicle(type.vehicle_type_id)
                    },
                    onClickMore = {
                        showVehicleOptionDialog = true
                        selectedVehicle = it
                    },
                    onClickVehicle = {
                        val vehicleJson = Json.encodeToString(Vehicle.serializer(), it)
                        navigator.push(DetailKendaraanScreen(vehicleJson))
                    }
                )
            }

            else -> {
                // Even when the vehicle list is empty, the login state and profile status decide
                // what the add button does.
                if (!loginViewModel.preference.isUserLoggedIn()) {
                    EmptyKendaraanScreen(onClick = {
                        navigator.push(LoginScreen())
                    })
                } else {
                    // Status 1 or 2 opens the account dialog, 3 opens the email dialog, 4 or 5
                    // opens the add screen, and any other value, including a null profile, leaves
                    // the button without an action.
                    when (viewModel.preference.getUserProfile()?.profile_status) {
                        in listOf(1, 2) -> {
                            EmptyKendaraanScreen(onClick = {
                                showNotVerified = true
                            })
                        }

                        3 -> {
                            EmptyKendaraanScreen(onClick = {
                                showEmailNotVerified = true // tampilkan dialog error kamu
                            })
                        }

                        in listOf(4, 5) -> {
                            EmptyKendaraanScreen(onClick = {
                                navigator.push(
                                    TambahKendaraanScreen(
                                        fromScreen = 2
                                    )
                                )
                            })
                        }

                        else -> {
                            EmptyKendaraanScreen(onClick = {

                            })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Drawn when there are no vehicles. The caller's onClick is the only action, so the gating logic
 * stays in DaftarKendaraanScreen.
 */
@Composable
fun EmptyKendaraanScreen(onClick: () -> Unit = {}) {
    val navigator = LocalNavigator.currentOrThrow
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // The illustration and the title are centered through align, while the description text is
        // centered only by its TextAlign.
        Image(
            painter = painterResource(Res.drawable.illustration_vehicle),
            contentDescription = "EMPTYVIEW",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer_16dp()
        Text(
            text = "Anda belum memilik kendaraan\nyang terdaftar",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.titleMedium.copy(
                color = colorTextPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        Spacer_16dp()
        Text(
            text = "Untuk mempermudah pendaftaran atau transaksi didalam aplikasi ini, mohon daftarkan kendaraan yang Anda miliki.",
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color.LightGray,
                textAlign = TextAlign.Center
            )
        )
        Spacer_16dp()
        // The button fills the width and forwards the tap to onClick. containerColor is
        // colorPrimary and the content color is colorWhite.
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, colorWhite),
            contentPadding = PaddingValues(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Tambah Kendaraan!",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.labelMedium.copy(
                        colorWhite,
                        fontWeight = FontWeight.ExtraBold,
                        fontStyle = MaterialTheme.typography.labelMedium.fontStyle
                    )
                )
            }
        }
    }
}

/**
 * Stateless list body: a header card with the add link and the type picker, then one VehicleView
 * per vehicle, or a single empty card when list is empty. Every tap is handed back through the
 * callbacks.
 */
@Composable
fun KendaraanScreen(
    list: List<Vehicle>,
    currentVehicleType: VehicleType?,
    listVehicleType: List<VehicleType>,
    onAdd: () -> Unit = {},
    onSelectType: (VehicleType) -> Unit = {},
    onClickMore: (Vehicle) -> Unit,
    onClickVehicle: (Vehicle) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 0.dp)
    ) {
        // The header card is always the first item, so it scrolls away with the rows.
        item {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 16.dp),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Pilih Kendaraan",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                        // noRippleClickable makes the add link tappable without a ripple and only
                        // calls onAdd; the gating happens in the caller.
                        Text(
                            text = "+ Tambah Kendaraan", modifier = Modifier.noRippleClickable {
                                onAdd()
                            }, style = MaterialTheme.typography.labelLarge.copy(
                                color = colorPrimary
                            )
                        )
                    }
                    // A one-dp divider in lineColor separates the title row from the type picker.
                    LineView(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = lineColor,
                        height = 1.dp
                    )

                    // Vehicle type dropdown
                    VehicleTypeDropdownPicker(
                        label = "SEMUA KENDARAAN",
                        vehicleTypeList = listVehicleType,
                        currentVehicleType, // selected value
                        onValueChange = { title ->
                            onSelectType(title)
                            // handle selected vehicle type
                        },
                        modifier = Modifier
                            .width(200.dp)
                            .padding(8.dp)
                    )
                }
            }
        }

        // Rows are built by index, so list[index] stays in range for 0 until list.size. An empty
        // list shows the in-category message card instead.
        if (list.isNotEmpty()) {
            items(list.size) { index ->
                val data = list[index]
                // The more icon reports through onClickMore and the card body through
                // onClickVehicle; both get the same Vehicle instance.
                VehicleView(data, onClick = {
                    onClickMore(it)
                }, onClickVehicle = {
                    onClickVehicle(it)
                })
            }
        } else {
            item {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = colorWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                "Anda belum memiliki kendaraan dalam kategori ini",
                                style = MaterialTheme.typography.labelLarge.copy(
                                    Color.Gray,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }

        item {
        }
    }
}

/**
 * One vehicle card. Tapping the card opens the detail screen through onClickVehicle, and the more
 * icon reports through onClick so the caller can open the option dialog.
 */
@Composable
fun VehicleView(
    data: Vehicle, onClick: (Vehicle) -> Unit, onClickVehicle: (Vehicle) -> Unit
) {
    // clip comes before background and clickable, so both the gradient and the click area follow
    // the twelve-dp rounded shape.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                gradientBackgroundDetailVehicleColor, RoundedCornerShape(12.dp)
            )
            .clickable {
                onClickVehicle(data)
            }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Header: Atas Nama
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the owner column take the remaining width, so the more icon
                // keeps its twenty-dp size at the row end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Atas Nama",
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = Color.Gray,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    // A null owner_name is shown as a dash.
                    Text(
                        text = data.owner_name ?: "-",
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }

                // The icon has its own no-ripple click handler inside the clickable card; it
                // passes the same data to onClick.
                Icon(painter = painterResource(Res.drawable.ic_more),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(20.dp)
                        .noRippleClickable {
                            onClick(data)
                        }, tint = Color.Gray)
            }

            LineView(
                modifier = Modifier.padding(vertical = 8.dp),
                color = lineColor,
                height = 1.dp
            )

            // Merek/tipe dan nomor polisi
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The labels use SpaceBetween, matching the value row below, so each label sits
                // above its value.
                Text(
                    text = "Merek/Tipe",
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = Color.Gray, fontWeight = FontWeight.Medium
                    )
                )

                Text(
                    text = "Plat Nomor",
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = Color.Gray, fontWeight = FontWeight.Medium
                    )
                )
            }

            // Value Merek
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Brand and type are joined with " - " and each null part becomes empty; for
                // example a null brand and type "X" render " - X". weight(1f) lets a long name
                // wrap while the plate number keeps its width.
                Text(
                    text = (data.vehicle_brand_name ?: "") + " - " + (data.vehicle_brand_type ?: ""),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
                // A null nrkb_no is shown as a dash, and the start padding keeps a gap from the
                // brand text.
                Text(
                    text = data.nrkb_no ?: "-",
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
        }
    }
}
