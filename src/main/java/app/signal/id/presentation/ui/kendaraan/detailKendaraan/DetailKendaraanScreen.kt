/*
 * Decodes the JSON string handed to this Voyager screen into a Vehicle and renders
 * DetailKendaraanContent with it.
 */
package app.signal.id.presentation.ui.kendaraan.detailKendaraan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.VehicleDeleteDialog
import app.signal.id.presentation.component.VehicleOptionDialog
import app.signal.id.presentation.theme.colorGrayVariant8C
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.gradientBackgroundDetailVehicleColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel.KendaraanViewModel
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.presentation.ui.pajak.second.PembayaranPajakScreen
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_more
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_success

class DetailKendaraanScreen(
    private val vehicle: String?
): BaseScreen(), Screen {
    @Composable
    override fun Content() {
        // remember without keys decodes only once per screen instance, so recomposition does not
        // parse again; malformed JSON throws from decodeFromString.
        val vehicleData = remember {
            vehicle?.run {
                Json.decodeFromString<Vehicle>(this)
            }
        }
        // A null vehicle string leaves vehicleData null, so the screen shows no content at all.
        vehicleData?.let { DetailKendaraanContent(it) }
    }
}

/*
 * Shows one vehicle's details, with a header, an owner and vehicle data card, and a tax payment
 * button. Local remembered flags decide which dialog is on screen, and LaunchedEffect blocks turn
 * the view model flows (delete done, favorite updated, loading state) into those flags. Favorite
 * toggling and deletion go through KendaraanViewModel. The tax check goes through PajakViewModel,
 * and a check result carrying a due date pushes the payment screen with that due date encoded as
 * JSON. The dialog callbacks call clearError or clearState on the matching view model when they
 * close.
 */
@Composable
fun DetailKendaraanContent(
    data: Vehicle,
    viewModel: KendaraanViewModel = koinViewModel(),
    pajakViewModel: PajakViewModel = koinViewModel()
) {
    // This is a local copy of the passed vehicle, so a favorite toggle can show at once without
    // refetching. The remember has no key, so a different data argument on recomposition does not
    // replace this copy.
    var currentVehicle by remember { mutableStateOf(data) }
    var showMore by remember { mutableStateOf(false) }
    var showDelete by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    // The result of pajakViewModel.checkVehicle. A non-null dueDate on it triggers navigation to
    // the payment screen further down.
    val checkVehicleResult by pajakViewModel.checkVehicleResult.collectAsState()
    val isUpdateSuccess by viewModel.isUpdateFavoriteSuccess.collectAsState()
    var showMessageUpdateSuccess by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    var showMessageNotVerified by remember { mutableStateOf(false) }
    var showMessageDeleteSuccess by remember { mutableStateOf(false) }
    val navigator = LocalNavigator.currentOrThrow
    val isDeleteDone by viewModel.isDeleteDone.collectAsState()
    val state by pajakViewModel.loadingState.collectAsState()

    // Runs each time isDeleteDone changes. On true it shows the success dialog, closes both
    // vehicle dialogs, refetches vehicles and resets the flag. The reset matters because the
    // effect is keyed on the value: a flag that stayed true would never change again and could not
    // fire this block for a later delete.
    LaunchedEffect(isDeleteDone) {
        if (isDeleteDone) {
            showMessageDeleteSuccess = true
            showMore = false
            showDelete = false
            viewModel.fetchVehicle(0)
            viewModel.resetDeleteDoneFlag()
        }
    }

    LaunchedEffect(isUpdateSuccess) {
        if (isUpdateSuccess) {
            // Flips the local favorite flag instead of reloading the vehicle, so true becomes
            // false and the success message below reads "dihapus dari favorit". A null flag is
            // treated as not favorite, so it becomes true.
            currentVehicle = currentVehicle.copy(is_favorite = currentVehicle.is_favorite != true)
            showMessageUpdateSuccess = true
            showMore = false
        }
    }

    // Maps the tax check's loading state onto isLoading and the error and not-verified dialog
    // flags. LOADED only clears the loading flag and shows nothing.
    LaunchedEffect(state) {
        println("cek state loading $state")
        when (state) {
            is LoadingState.LOADED -> {
                isLoading = false
            }

            is LoadingState.ERROR -> {
                isLoading = false
                showMessageError = true

            }

            is LoadingState.LOADING -> {
                isLoading = true
            }

            is LoadingState.UNAUTHORIZED -> {
                isLoading = false
                showMessageNotVerified = true

            }
            else -> {}
        }
    }

    // The error dialog needs both the flag and a state that is still ERROR with a non-null
    // message. With a null errorMessage nothing is drawn, while showMessageError stays true.
    if (showMessageError) {
        if (state is LoadingState.ERROR) {
            (state as LoadingState.ERROR).errorMessage?.let {
                MessageDialogOneButton(
                    title = "Gagal",
                    description = it,
                    image = Res.drawable.ic_message_error_pajak,
                    showImage = true,
                    onConfirm = {
                        showMessageError = false
                        pajakViewModel.clearState()
                    }
                )
            }
        }
    }
    // Both buttons close the dialogs, clear the error, refetch vehicles and pop this screen,
    // because the vehicle it showed no longer exists.
    if (showMessageDeleteSuccess) {
        MessageDialogOneButton(
            title = "Berhasil",
            description = "Kendaraan berhasil dihapus",
            image = Res.drawable.ic_success,
            buttonText = "Mengerti",
            onConfirm = {
                showMessageDeleteSuccess = false
                showMore = false
                showDelete = false
                navigator.pop()
                viewModel.clearError()
                viewModel.fetchVehicle()
            },
            onDismiss = {
                showMessageDeleteSuccess = false
                showMore = false
                showDelete = false
                navigator.pop()
                viewModel.clearError()
                viewModel.fetchVehicle()
            }
        )
    }
    // Reached when the tax check reports UNAUTHORIZED. The positive action pushes the verification
    // screen and then hides the dialog.
    if (showMessageNotVerified) {
        MessageDialogOneButton(
            title = "Ups, Akun Anda belum terverifikasi",
            description = "Lengkapi profil Anda dan lakukan verifikasi untuk bisa bertransaksi",
            image = Res.drawable.ic_notice,
            buttonText = "Verifikasi Sekarang",
            onConfirm = {
                navigator.push(VerifyAccountScreen())
                showMessageNotVerified = false
            },
            onDismiss = {
                showMessageNotVerified = false
            }
        )
    }
    // The message reads currentVehicle after the flip made by the update effect above, so it
    // describes the new favorite state rather than the old one.
    if (showMessageUpdateSuccess) {
        MessageDialogOneButton(
            title = "Berhasil",
            description = if (currentVehicle.is_favorite == true)
                "Kendaraan berhasil ditandai sebagai favorit"
            else
                "Kendaraan berhasil dihapus dari favorit",
            image = Res.drawable.ic_success,
            buttonText = "Mengerti",
            onConfirm = {
                showMessageUpdateSuccess = false
                viewModel.clearError()
            },
            onDismiss = {
                showMessageUpdateSuccess = false
                viewModel.clearError()
            }
        )
    }

    // Once a due date is available, open the payment screen with it
    LaunchedEffect(checkVehicleResult) {
        if (checkVehicleResult?.dueDate != null) {
            // This runs inside an effect keyed on the result, so the push happens once per
            // result, and clearState is called right after pushing.
            checkVehicleResult?.let { result ->
                val dueDateJson =
                    Json.encodeToString(DueDate.serializer().nullable, result.dueDate)

                navigator.push(
                    PembayaranPajakScreen(
                        dataPajak = dueDateJson,
                        isSubmission = false
                    )
                )
                pajakViewModel.clearState()
            }
        }
    }

    // The Box layers the loading overlay over the page. The overlay is drawn only while the state
    // is LOADING, and its onDismiss is empty, so the user cannot close it.
    Box(modifier = Modifier.fillMaxSize()) {

        // Loading overlay
        if (state is LoadingState.LOADING) {
            LoadingDialog(onDismiss = { })
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .platformSystemBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {

            // The favorite option calls the view model only when the vehicle has an id, and leaves
            // the local copy untouched. The visible flag changes only after isUpdateSuccess turns
            // true.
            if (showMore) {
                VehicleOptionDialog(
                    onDismiss = { showMore = false },
                    onEdit = {
                        currentVehicle.vehicle_id?.let {
                            viewModel.updateFavoriteVehicle(it)
                        }
                    },
                    onDelete = {
                        showMore = false
                        showDelete = true
                    },
                    isFavorite = currentVehicle.is_favorite == true
                )
            }
            // Deletion uses the id of the original data argument. currentVehicle is only ever a
            // copy of data with is_favorite changed, so both carry the same id. The !! needs that
            // id to be non-null.
            if (showDelete) {
                VehicleDeleteDialog(
                    vehicle = currentVehicle,
                    onDismiss = {
                        showDelete = false
                        showMore = false
                    },
                    onConfirm = {
                        viewModel.deleteVehicle(data.vehicle_id!!)
                        showDelete = false
                    }
                )
            }

            // The right action opens the option dialog, which leads to favorite or delete. The
            // left action pops back without refreshing anything.
            HeaderView(
                showEndIcon = true,
                textCenter = "Detail Kendaraan",
                modifier = Modifier.fillMaxWidth().background(Color.White),
                endIcon = Res.drawable.ic_more,
                startIcon = Res.drawable.ic_back_chevron_left,
                onStartClick = {
                    navigator.pop()
                },
                onEndClick = {
                    showMore = true

                }
            )

            // Hero Detail Kendaraan
            VehicleDetailCard(currentVehicle, viewModel.preference.getUserProfile())

            Spacer_16dp()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // The tap is ignored while a check is loading or when the vehicle has no id, so
                // repeated taps during a request start no second check. The whole vehicle is
                // passed to checkVehicle.
                Button(
                    onClick = {
                        if (!isLoading && data.vehicle_id != null) {
                            pajakViewModel.checkVehicle(data)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorPrimary,
                        contentColor = colorWhite
                    ),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    Text("Bayar Pajak")
                }
            }

        }
    }

}

/**
 * Draws a gradient banner with brand, type and plate number, then a white card split into owner
 * data and vehicle data sections.
 */
@Composable
private fun VehicleDetailCard(vehicle: Vehicle, profile: Profile?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = gradientBackgroundDetailVehicleColor,
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Missing parts become empty strings, not dashes. A null brand name with type "X"
                // gives " - X", and both null give " - ".
                Text(
                    text = "${vehicle.vehicle_brand_name.orEmpty()} - ${vehicle.vehicle_brand_type.orEmpty()}",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                )
                Spacer_16dp()
                // The plate falls back to "-" when nrkb_no is null, unlike the brand line above.
                Text(
                    text = vehicle.nrkb_no ?: "-",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
        Spacer_16dp()
        Card(
            modifier = Modifier.background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite)
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(
                    "Data Diri",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                )
                Spacer_8dp()

                // Every field is nullable, and InfoRow turns a null value into "-", so a row is
                // always drawn.
                InfoRow("Nama Pemilik", vehicle.owner_name)
                InfoRow("NIK (E-KTP)", vehicle.owner_nik)
                InfoRow("No. Telepon", vehicle.profile_phone)

                Spacer_8dp()

                LineView(
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = lineColor,
                    height = 1.dp
                )
                Spacer_8dp()
                Text(
                    "Detail Kendaraan",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                )
                Spacer_8dp()
                InfoRow("NRKB/Plat Nomor", vehicle.nrkb_no)
                InfoRow("No. Rangka", vehicle.vehicle_chassis_no)
                // Shows the brand type.
                InfoRow("Tipe", vehicle.vehicle_brand_type)
                InfoRow("Model", vehicle.vehicle_model_name)
                InfoRow("Warna Kendaraan", vehicle.vehicle_color_name)
            }
        }
    }
}

/**
 * Places a label on the left and a value on the right, pushed apart by SpaceBetween. A null value
 * is shown as "-", and the value text is end-aligned.
 */
@Composable
private fun InfoRow(label: String, value: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            label,
            style = MaterialTheme.typography.labelLarge.copy(
                color = colorGrayVariant8C,
                fontWeight = FontWeight.Medium
            )
        )
        Text(
            value ?: "-",
            style = MaterialTheme.typography.labelLarge.copy(
                color = colorTextDarkGray,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End
            )
        )
    }
    // Each row adds its own 8dp spacer after itself, which gives the vertical gap between
    // consecutive rows, with no separate spacing needed at the call sites.
    Spacer_8dp()
}
