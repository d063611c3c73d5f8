/*
 * Wraps BayarPajakContent as a Voyager Screen, passing along the optional vehicleStatusId, which
 * is null when no id is given.
 */
package app.signal.id.presentation.ui.pajak.first

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.presentation.component.CekPajakKendaraanDialog
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.VehicleDeleteDialog
import app.signal.id.presentation.component.VehicleOptionDialog
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.EmptyKendaraanScreen
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.KendaraanScreen
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.TambahKendaraanScreen
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.presentation.ui.pajak.second.PembayaranPajakScreen
import app.signal.id.presentation.ui.profile.detailProfile.VerifikasiEmailScreen
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_success

class BayarPajakScreen(
    val vehicleStatusId: Int? = null
) : Screen {

    @Composable
    override fun Content() {
        BayarPajakContent(
            vehicleStatusId = vehicleStatusId,
        )
    }
}

/*
 * Shows the tax payment entry screen: it lists the user's vehicles and drives a set of dialogs for
 * checking a vehicle's tax, toggling favorites, deleting, verification prompts and errors.
 * PajakViewModel exposes state flows that are collected here, and LaunchedEffect blocks turn their
 * changes into local dialog flags. User actions call view model methods, whose results come back
 * through those flows. The selected vehicle lives in the view model and is shared by the check,
 * option and delete dialogs, so each flow sets it before opening a dialog and clears it
 * afterwards.
 */
/**
 * vehicleStatusId is passed to the first fetch and to the refetch after a favorite update; a null
 * value is passed through unchanged.
 */
@Composable
fun BayarPajakContent(
    vehicleStatusId: Int? = null,
    viewModel: PajakViewModel = koinViewModel(),
    profileViewModel: ProfileViewModel = koinViewModel()
) {
    val navigator = LocalNavigator.currentOrThrow
    val vehicle by viewModel.vehicle.collectAsState()
    val vehicleTypes by viewModel.vehicleTypes.collectAsState()
    // Remembered across recompositions so the chosen filter chip survives; null means no type
    // filter has been picked yet.
    var selectedType by remember { mutableStateOf<VehicleType?>(null) }
    var isLoading by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    var showMessageNotVerified by remember { mutableStateOf(false) }
    var showOptionsDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showUpdateSuccess by remember { mutableStateOf(false) }
    var showNotVerified by remember { mutableStateOf(false) }


    val loadingState by viewModel.loadingState.collectAsState()
    val isDeleteDone by viewModel.isDeleteDone.collectAsState()
    val isUpdateFavoriteSuccess by viewModel.isUpdateFavoriteSuccess.collectAsState()
    val checkVehicleResult by viewModel.checkVehicleResult.collectAsState()
    // Keyed on loadingState, so the block runs only when the state value changes. ERROR raises the
    // error dialog and UNAUTHORIZED raises the account verification prompt.
    LaunchedEffect(loadingState) {
        when (val state = loadingState) {
            is LoadingState.LOADING -> {
                isLoading = true
            }
            is LoadingState.LOADED -> {
                isLoading = false
            }
            is LoadingState.ERROR -> {
                isLoading = false
                showMessageError = true
            }
            is LoadingState.UNAUTHORIZED -> {
                isLoading = false
                showMessageNotVerified = true
            }
            else -> {}
        }
    }
    //refresh data state
    LaunchedEffect(isDeleteDone) {
        // A LaunchedEffect keyed on a Boolean runs again only when the value changes. Resetting
        // the flag after the refetch lets a second deletion flip it to true again and trigger
        // another refresh.
        if (isDeleteDone) {
            viewModel.fetchVehicle()
            viewModel.resetDeleteDoneFlag()
        }
    }

    // Keyed on Unit, so these three fetches run once when the composable first enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchVehicle(vehicle_status_id = vehicleStatusId)
        viewModel.fetchVehicleType()
        profileViewModel.fetchProfile()
    }

    // The dialog stays up while checkVehicleResult is non-null. Both buttons clear the result and
    // the selected vehicle, which is what removes the dialog.
    checkVehicleResult?.let { result ->
        CekPajakKendaraanDialog(
            checkVehicleResult = result,
            vehicle = viewModel.selectedVehicle,
            onDismiss = {
                viewModel.clearCheckVehicle()
                viewModel.selectedVehicle = null
            },
            onConfirm = {
                val dueDateJson = Json.encodeToString(
                    DueDate.serializer().nullable,
                    result.dueDate
                )
                navigator.push(PembayaranPajakScreen(dueDateJson, false))
                viewModel.clearCheckVehicle()
                viewModel.selectedVehicle = null
            }
        )
    }

    // Raised from the add-vehicle paths when profile_status is 3. The button pushes email
    // verification.
    if(showNotVerified){
        MessageDialogOneButton(
            title = "Ups, email Anda belum terverifikasi ",
            description = "Verifikasi email terlebih dahulu untuk bisa melanjutkan transaksi ini",
            buttonText = "Verifikasi Sekarang",
            image = Res.drawable.ic_notice,
            onConfirm = { showNotVerified = false
                navigator.push(VerifikasiEmailScreen())
            },
            onDismiss = { showNotVerified = false}
        )
    }

    // The dialog renders only while loadingState is still ERROR with a non-null errorMessage. If
    // the state moves on first, nothing is shown even though the flag stays true.
    if(showMessageError){
        (loadingState as? LoadingState.ERROR)?.errorMessage?.let { message ->
            MessageDialogOneButton(
                title = "Gagal",
                description = message,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = {
                    viewModel.clearState()
                    showMessageError = false
                }
            )
        }
    }
    // Closing the options dialog waits for this flag, so the favorite toggle started in
    // VehicleOptionDialog keeps that dialog open until the update succeeds.
    LaunchedEffect(isUpdateFavoriteSuccess) {
        if (isUpdateFavoriteSuccess) {
            showUpdateSuccess = true
            showOptionsDialog = false
        }
    }

    if(showUpdateSuccess){
        // The text depends on selectedVehicle.is_favorite as it reads at this point. For example,
        // true gives "dihapus dari favorit" and false or null gives "ditandai sebagai favorit".
        // Both buttons refetch with the same vehicleStatusId as the first load.
        MessageDialogOneButton(
            title = "Berhasil",
            description = if (viewModel.selectedVehicle?.is_favorite == true) "Kendaraan berhasil dihapus dari favorit" else "Kendaraan berhasil ditandai sebagai favorit",
            buttonText = "Mengerti",
            image = Res.drawable.ic_success,
            onConfirm = {
                showUpdateSuccess = false
                viewModel.clearState()
                viewModel.fetchVehicle(vehicle_status_id = vehicleStatusId)
            },
            onDismiss = {
                showUpdateSuccess = false
                viewModel.clearState()
                viewModel.fetchVehicle(vehicle_status_id = vehicleStatusId)
            }
        )
    }

    // Raised by the UNAUTHORIZED state and by profile_status 1 or 2 on the empty screen. The
    // button pushes VerifyAccountScreen.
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
            onDismiss = { showMessageNotVerified = false }
        )
    }

    // setSelectedVehicle runs before this flag is set (see onMoreOptionsClicked), so the favorite
    // toggle and delete act on the tapped vehicle. If vehicle_id is null, the edit action does
    // nothing.
    if(showOptionsDialog){
        VehicleOptionDialog(
            onDismiss = { showOptionsDialog = false },
            onEdit = {
                viewModel.selectedVehicle?.vehicle_id?.let { viewModel.updateFavoriteVehicle(it) }
            },
            onDelete = {showOptionsDialog = false
                showDeleteDialog = true
            },
            isFavorite = viewModel.selectedVehicle?.is_favorite == true
        )
    }
    // The delete dialog opens only from the options dialog. The null check on the selection guards
    // the first !!, but onConfirm also requires a non-null vehicle_id, since !! throws otherwise.
    if(showDeleteDialog){
        if(viewModel.selectedVehicle != null){
            VehicleDeleteDialog(
                vehicle = viewModel.selectedVehicle!!,
                onDismiss = { showDeleteDialog = false
                    showOptionsDialog = false
                },
                onConfirm = {
                    viewModel.deleteVehicle(viewModel.selectedVehicle!!.vehicle_id!!)
                    showDeleteDialog = false
                    showOptionsDialog = false
                }
            )
        }

    }

    Column(
        modifier = Modifier.fillMaxSize().platformSystemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Composed inside the Column while the state is LOADING, with an empty lambda as its
        // argument.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog({})
        }

        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 16.dp),
            showEndIcon = false,
            textCenter = "Bayar Pajak",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )

        Box(
            modifier = Modifier.fillMaxSize().background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // A null vehicle list selects the empty screen. A non-null list, even an empty one,
            // goes to KendaraanScreen.
            if (vehicle == null) {
                EmptyKendaraanScreen(
                    onClick = {
                        // Unverified accounts and emails are prompted first; only statuses 4 and 5 may add a vehicle
                        when (viewModel.preference.getUserProfile()?.profile_status) {
                            // 1 and 2 are prompted for account verification, 3 for email
                            // verification, and 4 and 5 may add a vehicle. Any other status, or a
                            // missing profile, does nothing.
                            1, 2 -> showMessageNotVerified = true
                            3 -> showNotVerified = true
                            4, 5 -> navigator.push(TambahKendaraanScreen(fromScreen = 1))
                        }
                    }
                )
            } else {
                // A null type list is replaced with an empty list so the filter row always gets a
                // value.
                KendaraanScreen(
                    list = vehicle!!,
                    currentVehicleType = selectedType,
                    listVehicleType = vehicleTypes ?: emptyList(),
                    onAdd = {
                        when (viewModel.preference.getUserProfile()?.profile_status) {
                            // Here only statuses 3, 4 and 5 have an action; 1 and 2 lead to
                            // nothing from this button.
                            3 -> showNotVerified = true
                            4, 5 -> navigator.push(TambahKendaraanScreen(fromScreen = 1))
                        }
                    },
                    onSelectType = { type ->
                        selectedType = type
                        viewModel.fetchVehicle(vehicle_type_id = type.vehicle_type_id)
                    },
                    onClickMore = {
                        viewModel.selectedVehicle = it
                        showOptionsDialog = true },
                    onClickVehicle = { vehicle ->
                        viewModel.checkVehicle(vehicle)
                    }

                )
            }
        }
    }

    // A second LoadingDialog is composed after the layout under the same LOADING condition, this
    // one with its default arguments.
    if (loadingState is LoadingState.LOADING) {
        LoadingDialog()
    }
}
