/*
 * A screen with no arguments whose Content simply renders CekPajakNoLoginContent.
 */
package app.signal.id.presentation.ui.pajak.nologin

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.PengajuanPajakConfig
import app.signal.id.presentation.component.CekPajakNoLoginDialog
import app.signal.id.presentation.component.DetailCekPajakNoLoginOnlyDialog
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageBottomDialog
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorTextPrimary
import app.signal.id.presentation.theme.ColorWhite
import app.signal.id.presentation.theme.GradientBackgroundDetailVehicleColor
import app.signal.id.presentation.ui.home.HomeViewModel
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.pajak.first.BayarPajakScreen
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.presentation.ui.pengajuanpajak.first.PengajuanMilikOrangLainScreen
import app.signal.id.presentation.ui.pengajuanpajak.login.LoginPengajuanMilikOrangLainScreen
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_pajak_no_login

class CekPajakNoLoginScreen : Screen {

    @Composable
    override fun Content() {
        CekPajakNoLoginContent()
    }
}

/*
 * Lets a user who may not be signed in check a vehicle's tax, then route them to registration,
 * login or payment. The "Cek Pajak" button opens an input dialog that writes straight into local
 * MutableState fields, and submitting it calls HomeViewModel.submissionCekTax. HomeViewModel
 * exposes flags as flows that are collected here, and one LaunchedEffect per flag turns each
 * result into a local dialog flag. That is how the flow moves from input, to tax detail, to one of
 * three outcome dialogs. Every exit path resets the form fields and calls clearState on the view
 * models, and any navigation payload is serialized from the fields before they are reset.
 */
/**
 * The three view models are resolved through Koin by default, so callers normally pass nothing.
 * HomeViewModel supplies all results, PajakViewModel is only cleared, and LoginViewModel is only
 * read for login status.
 */
@Composable
fun CekPajakNoLoginContent(
    pajakViewModel: PajakViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    loginViewModel: LoginViewModel = koinViewModel()
) {
    // These flags use plain remember, so they reset to false if the composable is recreated. The
    // two rememberSaveable flags below survive recreation, so those outcome dialogs reappear after
    // it.
    val isLoading = remember { mutableStateOf(false) }
    val showDialogNotLogin = remember { mutableStateOf(false) }
    val showMessageError = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val showDialogDetail = remember { mutableStateOf(false) }
    val showDialogLogin = remember { mutableStateOf(false) }
    val showBottomDialog = remember { mutableStateOf(false) }
    val showSuccessAddVehicle = rememberSaveable { mutableStateOf(false) }
    val showDialogVehicle = rememberSaveable { mutableStateOf(false) }

    // The form fields are handed as MutableState objects to CekPajakNoLoginDialog, which edits
    // them in place. The same values are then reused for the tax search, for adding the vehicle
    // and for the navigation payload.
    val plateNumber = remember { mutableStateOf("") }
    val chassisNumber = remember { mutableStateOf("") }
    val engineNumber = remember { mutableStateOf("") }
    val ownerName = remember { mutableStateOf("") }
    val vehicleType = remember { mutableStateOf("") }
    val vehicleBrand = remember { mutableStateOf("") }
    val vehicleYear = remember { mutableStateOf("") }
    // Every reset path sets isSearchDone to true, and the input dialog receives it alongside the
    // fields.
    val isSearchDone = remember { mutableStateOf(false) }

    // collectAsState turns each view-model flow into Compose State, so a new emission recomposes
    // this screen and re-keys the matching LaunchedEffect below.
    val isAddVehicleSuccess by homeViewModel.isAddVehicleSuccess.collectAsState()
    val isRegisteredAccount by homeViewModel.isRegisteredAccount.collectAsState()
    val isToLogin by homeViewModel.isToLogin.collectAsState()
    val isToVehicle by homeViewModel.isToVehicle.collectAsState()
    val isSearchSuccess by homeViewModel.isSearchSuccess.collectAsState()
    val loadingState by homeViewModel.loadingState.collectAsState()
    val dataTax by homeViewModel.dataTax.collectAsState()

    val navigator = LocalNavigator.currentOrThrow

    // The effect re-runs whenever the loadingState value changes. LOADING sets isLoading to true,
    // LOADED sets it to false, and ERROR also clears isLoading and opens the error dialog. Any
    // other state is ignored.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading.value = true
            is LoadingState.LOADED -> isLoading.value = false
            is LoadingState.ERROR -> {
                isLoading.value = false
                showMessageError.value = true
            }
            else -> {}
        }
    }

    // This acts only when the flag becomes true: it swaps the input dialog for the detail dialog.
    // Nothing is cleared here, so the effect won't fire again until the flag has gone false and
    // then true.
    LaunchedEffect(isSearchSuccess) {
        if (isSearchSuccess) {
            showDialog.value = false
            showDialogDetail.value = true
        }
    }

    // The outcome is copied into a saveable local flag before clearState runs. The dialog then
    // depends only on that local flag, so it stays open whatever clearState does to the view-model
    // flags.
    LaunchedEffect(isAddVehicleSuccess) {
        if (isAddVehicleSuccess) {
            showSuccessAddVehicle.value = true
            homeViewModel.clearState()
        }
    }

    // Same pattern as above: latch into a local dialog flag first, then clear the view model.
    LaunchedEffect(isToLogin) {
        if (isToLogin) {
            showDialogLogin.value = true
            homeViewModel.clearState()
        }
    }

    // Latches the "already added" outcome into a saveable flag, then clears the view-model state.
    LaunchedEffect(isToVehicle) {
        if (isToVehicle) {
            showDialogVehicle.value = true
            homeViewModel.clearState()
        }
    }

    // A registered account opens the same login dialog as isToLogin does, so both outcomes share
    // one path.
    LaunchedEffect(isRegisteredAccount) {
        if (isRegisteredAccount) {
            showDialogLogin.value = true
            homeViewModel.clearState()
        }
    }

    // Cancel leads to registration and confirm leads to login. The trailing lambda only hides the
    // dialog, without navigating.
    if (showDialogNotLogin.value) {
        MessageDialog(
            "Ups, Anda belum Masuk ",
            "Masuk terlebih dahulu agar bisa transaksi.",
            firstButtonText = "Masuk",
            secondButtonText = "Daftar Akun",
            image = Res.drawable.ic_notice,
            onSecondClick = {
                showDialogNotLogin.value = false
                navigator.push(LoginScreen())
            },
            onFirstClick = {
                showDialogNotLogin.value = false
                navigator.push(RegisterScreen())
            }
        ) {
            showDialogNotLogin.value = false
        }
    }

    if (showMessageError.value) {
        // The delegated property is copied into a local val so the compiler can smart-cast it to
        // LoadingState.ERROR and reach errorMessage.
        val loadingState = loadingState

        if (loadingState is LoadingState.ERROR) {
            val expiredMessage = loadingState.errorMessage

            // With a null message no dialog is drawn, while showMessageError stays true.
            if (expiredMessage != null) {
                // Confirming hides the error and clears HomeViewModel state. That is the only way
                // this dialog closes.
                MessageDialogOneButton(
                    "Gagal",
                    expiredMessage,
                    true,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        showMessageError.value = false
                        homeViewModel.clearState()
                    }
                )
            }
        }
    }

    if (showDialogLogin.value) {
        // Of the three callbacks, the first and last only close the dialog and clear both view
        // models. The middle one carries the user on to the login submission flow.
        MessageBottomDialog(
            "Informasi",
            "Kendaraan ini sudah memiliki Akun,\nsilahkan Masuk",
            true,
            "Masuk",
            "Batal",
            Res.drawable.ic_message_error_pajak,
            {
                showDialogLogin.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
            },
            {
                showDialogLogin.value = false
                showDialogDetail.value = false
                // The config must be built before the fields are reset below, or it would
                // serialize empty strings. Arguments are positional, with year passed before
                // brand, which is the same order used at every PengajuanPajakConfig construction
                // and at submissionCekTax. The vehicle id that the add-vehicle answer named goes with
                // it, for the login to take that vehicle.
                val config = PengajuanPajakConfig(
                    plateNumber.value, chassisNumber.value, engineNumber.value, ownerName.value,
                    vehicleType.value, vehicleYear.value, vehicleBrand.value, homeViewModel.vehicleId.value
                )
                // The target screen takes the config as a JSON string. kotlinx.serialization
                // requires PengajuanPajakConfig to be serializable for encodeToString to compile.
                navigator.push(LoginPengajuanMilikOrangLainScreen(Json.encodeToString(config)))
                pajakViewModel.clearState()
                homeViewModel.clearState()
                // Clearing after the push is harmless to the next screen, because it already holds
                // its own JSON snapshot of the values.
                plateNumber.value = ""
                ownerName.value = ""
                chassisNumber.value = ""
                engineNumber.value = ""
                isSearchDone.value = true
                vehicleType.value = ""
                vehicleBrand.value = ""
                vehicleYear.value = ""
            },
            {
                showDialogLogin.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
            }
        )
    }

    if (showDialogVehicle.value) {
        MessageBottomDialog(
            "Informasi",
            "Kendaraan ini sudah anda tambahkan,\nHarap periksa di menu Kendaraan",
            true,
            "Lanjutkan",
            "Batal",
            Res.drawable.ic_message_error_pajak,
            {
                showDialogVehicle.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
            },
            {
                // In the "already added" path no payload is built. The form is reset and the user
                // goes straight to BayarPajakScreen.
                showDialogVehicle.value = false
                showDialogDetail.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
                plateNumber.value = ""
                chassisNumber.value = ""
                engineNumber.value = ""
                isSearchDone.value = true
                vehicleType.value = ""
                vehicleBrand.value = ""
                vehicleYear.value = ""
                ownerName.value = ""
                navigator.push(BayarPajakScreen())
            },
            {
                showDialogVehicle.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
            }
        )
    }

    if (showSuccessAddVehicle.value) {
        MessageBottomDialog(
            "Informasi",
            "Kendaraan ini belum memiliki Akun,\nsilahkan Mendaftar",
            true,
            "Daftar",
            "Batal",
            Res.drawable.ic_message_error_pajak,
            {
                showSuccessAddVehicle.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
            },
            {
                // As in the login path, the snapshot is taken first. Then navigation happens, and
                // only after that are the dialog flags and fields cleared.
                val config = PengajuanPajakConfig(
                    plateNumber.value, chassisNumber.value, engineNumber.value, ownerName.value,
                    vehicleType.value, vehicleYear.value, vehicleBrand.value
                )
                navigator.push(PengajuanMilikOrangLainScreen(Json.encodeToString(config)))
                showSuccessAddVehicle.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
                plateNumber.value = ""
                chassisNumber.value = ""
                engineNumber.value = ""
                isSearchDone.value = true
                vehicleType.value = ""
                vehicleBrand.value = ""
                vehicleYear.value = ""
                ownerName.value = ""
                // The detail dialog is closed last, so none of the flow's dialogs remain open when
                // the user returns to this screen.
                showDialogDetail.value = false
            },
            {
                showSuccessAddVehicle.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
            }
        )
    }

    if (showBottomDialog.value) {
        // Confirming clears both view models and opens registration. The second callback only
        // hides the dialog.
        MessageDialogOneButton(
            "Ups, Akun Belum Terdaftar",
            "Akun belum terdaftar kedalam Signal App, silakan daftarkan akun anda terlebih dahulu untuk bisa menikmati fitur ini.",
            true,
            "Daftarkan Akun",
            Res.drawable.ic_message_error_pajak,
            {
                showBottomDialog.value = false
                pajakViewModel.clearState()
                homeViewModel.clearState()
                navigator.push(RegisterScreen())
            },
            {
                showBottomDialog.value = false
            }
        )
    }

    // The content fills the screen, keeps clear of the system bars and scrolls vertically. The
    // conditional dialogs are composed inside it, ahead of the visible layout.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {

        // membuat state loading
        if (loadingState is LoadingState.LOADING) {
            // The loading dialog follows loadingState directly rather than isLoading. Its empty
            // callback means no dismiss action changes any state.
            LoadingDialog({})
        }

        //dialog input manual
        if (showDialog.value) {
            // The first callback submits the search with whatever the user typed. The second
            // resets every field, clears both view models and closes the dialog.
            CekPajakNoLoginDialog(
                "Cek Pajak Kendaraan",
                plateNumber,
                chassisNumber,
                engineNumber,
                ownerName,
                vehicleType,
                vehicleBrand,
                vehicleYear,
                loadingState,
                isSearchDone,
                {
                    // The argument order is plate, chassis, engine, owner, type, year, brand,
                    // which matches the PengajuanPajakConfig order used elsewhere.
                    homeViewModel.submissionCekTax(
                        plateNumber.value, chassisNumber.value,
                        engineNumber.value, ownerName.value, vehicleType.value, vehicleYear.value,
                        vehicleBrand.value
                    )
                },
                {
                    pajakViewModel.clearState()
                    homeViewModel.clearState()
                    plateNumber.value = ""
                    chassisNumber.value = ""
                    engineNumber.value = ""
                    isSearchDone.value = true
                    vehicleType.value = ""
                    vehicleBrand.value = ""
                    vehicleYear.value = ""
                    ownerName.value = ""
                    showDialog.value = false
                }
            )
        }

        if (showDialogDetail.value) {
            // Shows the tax result from dataTax. Its first callback registers the vehicle, and its
            // second abandons the flow with a full reset.
            DetailCekPajakNoLoginOnlyDialog(
                dataTax,
                {
                    // Login status is read once, at click time, from the view model's current
                    // value rather than collected. It picks between the logged-in and guest
                    // add-vehicle calls. Both calls send only plate, chassis, engine, owner and
                    // type.
                    if (loginViewModel.isLogin.value) {
                        homeViewModel.submissionAddVehicleLogin(
                            plateNumber.value, chassisNumber.value, engineNumber.value,
                            ownerName.value, vehicleType.value
                        )
                    } else {
                        homeViewModel.submissionAddVehicle(
                            plateNumber.value, chassisNumber.value, engineNumber.value,
                            ownerName.value, vehicleType.value
                        )
                    }
                },
                {
                    showDialogDetail.value = false
                    ownerName.value = ""
                    pajakViewModel.clearState()
                    homeViewModel.clearState()
                    plateNumber.value = ""
                    chassisNumber.value = ""
                    engineNumber.value = ""
                    isSearchDone.value = true
                    vehicleType.value = ""
                    vehicleBrand.value = ""
                    vehicleYear.value = ""
                }
            )
        }

        // The back action pops this screen from the Voyager navigator.
        HeaderView(
            Modifier
                .fillMaxWidth()
                .background(Color.White),
            true,
            false,
            "Cek Pajak Kendaraan",
            onStartClick = { navigator.pop() }
        ) {}

        Box(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(GradientBackgroundDetailVehicleColor, RoundedCornerShape(12.dp))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // The image is centered in the card above the title and description.
                Image(
                    painterResource(Res.drawable.ic_pajak_no_login),
                    "EMPTYVIEW",
                    Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer_8dp()
                Text(
                    "Cek Pajak Kendaraan",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = ColorTextPrimary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer_8dp()
                Text(
                    "Agar aman dan tidak panik di jalan. \nCek pajak kendaraan Anda untuk tetap aman dan nyaman dalam perjalanan",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                )
                // This button is the only entry point into the flow. It opens the manual input
                // dialog, and every other dialog follows from the view-model results.
                Button(
                    onClick = { showDialog.value = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ColorPrimary,
                        contentColor = ColorWhite
                    )
                ) {
                    Text("Cek Pajak")
                }
            }
        }
    }
}
