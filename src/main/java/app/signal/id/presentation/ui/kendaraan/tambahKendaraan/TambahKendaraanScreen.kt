/*
 * A Voyager screen that passes its vehicleStatusId and fromScreen values, both null by default,
 * straight to TambahKendaraanContent.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.signal.id.helper.formatNumberWithSpaces
import app.signal.id.presentation.component.OtpInput
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.colorLightGrey
import app.signal.id.presentation.theme.colorRed
import app.signal.id.presentation.theme.grayButtonColor
import app.signal.id.presentation.theme.textDarkGray
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.decodeBase64ToImageBitmap
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.ic_upload
import androidx.compose.foundation.layout.Arrangement
import app.signal.id.presentation.theme.TextDarkGray
import app.signal.id.presentation.theme.GrayButtonColor
import app.signal.id.domain.model.response.profile.Profile
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.constant.TambahKendaraanTempStore
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorWhite
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel.TambahKendaraanViewModel
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.shared.onBackPress
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_notice
import androidx.compose.runtime.MutableState
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.pajak.first.BayarPajakScreen
import app.signal.id.presentation.ui.profile.detailProfile.VerifikasiEmailScreen
import cafe.adriel.voyager.navigator.Navigator

class TambahKendaraanScreen(
    val vehicleStatusId: Int? = null,
    val fromScreen: Int? = null
): Screen {
    @Composable
    override fun Content() {
        TambahKendaraanContent(vehicleStatusId, fromScreen)
    }
}

/*
 * Collects a vehicle's ownership option, NIK and three plate-code parts, then passes them with a
 * stored KTP photo to TambahKendaraanViewModel.addVehicle. Field values live in the view model,
 * while error flags and dialog switches are local Compose state. TambahKendaraanTempStore and
 * VerifyPhotoTempStore keep entries when the user leaves the screen, and they are read back on
 * entry. The view model's loadingState drives the flow: LOADING shows a spinner and a blocking
 * dialog, ERROR shows a failure dialog, and LOADED together with isVehicleAdded shows a success
 * dialog that pops the screen. Both back paths clear the temp stores and reset the view model's
 * form, so the next visit starts empty.
 */
// Form for adding a vehicle: ownership, NIK, plate number parts and the submit button.
@Composable
fun TambahKendaraanContent(
    index: Int? = null,
    from: Int? = null,
    viewModel: TambahKendaraanViewModel = koinViewModel()
) {
    // isVehicleAdded is read only while loadingState is LOADED, and it is reset right after it
    // raises the success dialog.
    val userProfile = viewModel.userProfile.collectAsState()
    val isVehicleAdded = viewModel.isVehicleAdded.collectAsState()

    // The photo is read once, when the screen is first composed. A photo saved to
    // VerifyPhotoTempStore later is not picked up until this composable leaves composition and
    // enters it again.
    var ktpImage by remember { mutableStateOf(VerifyPhotoTempStore.base64Ktp) }
    var isChecked by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    var showMessageSuccess by remember { mutableStateOf(false) }
    var showMessageNotVerified by remember { mutableStateOf(false) }
    var showMessageEmailNotVerified by remember { mutableStateOf(false) }

    // These values are read straight from the view model on each recomposition, so the fields and
    // the submit rules always see its current values. plat is typed in the chassis boxes and
    // restored from TambahKendaraanTempStore.platNomor.
    val nikValue = viewModel.nikValue
    val cityCode = viewModel.cityCodeValue
    val middleCode = viewModel.middleCodeValue
    val lastCode = viewModel.lastCodeValue
    val plat = viewModel.platNomorValue

    // All flags start false, so an untouched form shows no red fields. They are set per field
    // while typing and all at once on submit. errorPlatCode has no field of its own and only
    // counts in the submit check.
    var errorNik by remember { mutableStateOf(false) }
    var errorCityCode by remember { mutableStateOf(false) }
    var errorMiddleCode by remember { mutableStateOf(false) }
    var errorLastCode by remember { mutableStateOf(false) }
    var errorPlatCode by remember { mutableStateOf(false) }
    var errorCheck by remember { mutableStateOf(false) }
    // The selection starts from the option remembered in TambahKendaraanTempStore. That value is
    // null on a first visit, so no radio button is selected until the user picks one or an index
    // is given.
    var selectedOption by remember { mutableStateOf(TambahKendaraanTempStore.options) }
    val isResetForm = remember { mutableStateOf(false) }

    // System back clears every temp-store entry this screen restores and resets the view model, so
    // a later visit does not reopen with old input. The local error flags are cleared as well.
    onBackPress {
        // Clear temp store
        TambahKendaraanTempStore.options = null
        VerifyPhotoTempStore.base64Ktp = null
        TambahKendaraanTempStore.nik = null
        TambahKendaraanTempStore.cityCode = null
        TambahKendaraanTempStore.middleCode = null
        TambahKendaraanTempStore.lastCode = null
        TambahKendaraanTempStore.platNomor = null

        viewModel.resetVehicleAddedFlag()
        viewModel.resetVehicleForm()
        isResetForm.value = true

        errorCityCode = false
        errorMiddleCode = false
        errorLastCode = false
        errorPlatCode = false
        errorCheck = false
        errorNik = false
    }

    // This effect is keyed on Unit, so it runs once per entry into composition. It restores plate
    // parts kept from an earlier visit, for example after the user returns from the verification
    // screen. Null entries are skipped.
    LaunchedEffect(Unit) {
        TambahKendaraanTempStore.nik?.let { viewModel.onNikChange(it) }
        TambahKendaraanTempStore.cityCode?.let { viewModel.onCityCodeChange(it) }
        TambahKendaraanTempStore.middleCode?.let { viewModel.onMiddleCodeChange(it) }
        TambahKendaraanTempStore.lastCode?.let { viewModel.onLastCodeChange(it) }
        TambahKendaraanTempStore.platNomor?.let { viewModel.onPlatNomorChange(it) }
    }

    // These strings serve both as radio labels and as the value passed to addVehicle. The index
    // mapping below must use the same spellings.
    val options = listOf("Milik sendiri", "Milik keluarga satu KK")

    val state by viewModel.loadingState.collectAsState()

    val navigator = LocalNavigator.currentOrThrow

    val focusManager = LocalFocusManager.current

    // The effect re-runs on each new loadingState. LOADED is not handled here; it is handled in
    // the Column body, which also checks isVehicleAdded.
    LaunchedEffect(state) {
        when (state) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.ERROR -> {
                isLoading = false
                showMessageError = true
            }
            else -> {}
        }
    }

    // A profile_status of 1 or 2 raises the account-not-verified dialog, and 3 raises the
    // email-not-verified dialog. Any other value, or a missing profile, shows neither. The status
    // is read from preference once on entry.
    LaunchedEffect(Unit) {
        if (viewModel.preference.getUserProfile()?.profile_status == 1) {
            showMessageNotVerified = true
        } else if (viewModel.preference.getUserProfile()?.profile_status == 2) {
            showMessageNotVerified = true
        }

        if (viewModel.preference.getUserProfile()?.profile_status == 3) {
            showMessageEmailNotVerified = true
        }
    }

    // onDismiss does nothing, so this dialog closes only through its button, which also opens
    // VerifikasiEmailScreen.
    if (showMessageEmailNotVerified) {
        MessageDialogOneButton(
            title = "Ups, email Anda belum terverifikasi ",
            description = "Verifikasi email terlebih dahulu untuk bisa melanjutkan transaksi ini",
            buttonText = "Verifikasi Sekarang",
            image = Res.drawable.ic_notice,
            onConfirm = {
                navigator.push(VerifikasiEmailScreen())
                showMessageEmailNotVerified = false
            },
            onDismiss = {}
        )
    }

    // This follows the same pattern as the email dialog: it cannot be dismissed, and its button
    // navigates to verification.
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
            onDismiss = {}
        )
    }

    // This block runs on every recomposition, not once. An index of 0 selects the own-ownership
    // option, and any other non-null value, such as 1, selects the family option. A null index
    // leaves the selection unchanged.
    index?.let {
        if (it == 0) {
            selectedOption = "Milik sendiri"
        } else {
            selectedOption = "Milik keluarga satu KK"
        }
    }

    Column(
        modifier = Modifier.fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
            // Tapping anywhere outside a field clears focus, which closes the software keyboard.
            detectTapGestures(onTap = { focusManager.clearFocus(force = true) })
        }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This check runs during composition, not inside an effect. Resetting the flag right after
        // raising the dialog stops later recompositions from raising it again while state stays
        // LOADED.
        if (state is LoadingState.LOADED) {
            isLoading = false
            userProfile.value?.let { }

            // Check if vehicle was added successfully
            if (isVehicleAdded.value) {
                showMessageSuccess = true
                viewModel.resetVehicleAddedFlag()
                viewModel.resetVehicleForm()
                isResetForm.value = true
            }
        }

        // Closing the success dialog resets the form again and pops back to the previous screen.
        if (showMessageSuccess) {
            MessageDialogOneButton(
                title = "Berhasil!",
                description = "Berhasil Tambah Kendaraan",
                onConfirm = {
                    showMessageSuccess = false
                    TambahKendaraanTempStore.options = null
                    VerifyPhotoTempStore.base64Ktp = null
                    TambahKendaraanTempStore.nik = null
                    TambahKendaraanTempStore.cityCode = null
                    TambahKendaraanTempStore.middleCode = null
                    TambahKendaraanTempStore.lastCode = null
                    TambahKendaraanTempStore.platNomor = null
                    viewModel.resetVehicleForm()
                    isResetForm.value = true
                    navigator.pop()
                }
            )
        }

        if (showMessageError) {
            // A fixed text is used when the view model has no message, and the dialog renders the
            // message as HTML.
            val message = viewModel.errorMessage ?: "Gagal menambahkan kendaraan"

            MessageDialogOneButton(
                title = "Gagal",
                description = message,
                showImage = true,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = { showMessageError = false },
                onDismiss = { showMessageError = false }
            )
        }

        // The dialog shows for as long as state is LOADING. Its empty onDismiss stops the user
        // from closing it.
        if (state is LoadingState.LOADING) {
            LoadingDialog(onDismiss = {})
        }

        // The header back button does the same clean-up as the system back handler, run after the
        // pop.
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "Tambah Kendaraan",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
                TambahKendaraanTempStore.options = null
                VerifyPhotoTempStore.base64Ktp = null
                TambahKendaraanTempStore.nik = null
                TambahKendaraanTempStore.cityCode = null
                TambahKendaraanTempStore.middleCode = null
                TambahKendaraanTempStore.lastCode = null
                TambahKendaraanTempStore.platNomor = null
                viewModel.resetVehicleAddedFlag()
                viewModel.resetVehicleForm()
                isResetForm.value = true
            },
            onEndClick = {}
        )

        Card(
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier.padding(16.dp).background(Color.White),
            colors = CardDefaults.cardColors(containerColor = ColorWhite)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Clicking an option stores it both locally and in TambahKendaraanTempStore, so it
                // survives leaving the screen. A non-null index in the block above still overrides
                // it on the next recomposition.
                options.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(
                            selected = selectedOption == option,
                            onClick = {
                                selectedOption = option
                                TambahKendaraanTempStore.options = option
                            }
                        )
                        Text(text = option)
                    }
                }
                // The NIK field turns red as soon as it becomes empty. The Number keyboard type
                // only changes which keyboard is shown; it does not filter typed characters.
                OutlinedTextField(
                    value = nikValue,
                    onValueChange = {
                        viewModel.onNikChange(it)
                        errorNik = it.isEmpty()
                    },
                    label = { Text("NIK") },
                    isError = errorNik,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth()
                )
                // The own option shows the profile's KK and NIK; the family option shows the KK
                // number, the 16-digit NIK warning and the KTP photo box. Tapping the box copies
                // the plate values into TambahKendaraanTempStore before pushing
                // CameraScreenVehicle, so they are back when the camera returns a new form.
                when (selectedOption) {
                    "Milik sendiri" -> userProfile.value?.let { milikSendiriView(it) }
                    "Milik keluarga satu KK" -> Column {
                        AnimatedVisibility(nikValue.isNotEmpty() && nikValue.length != 16) {
                            Text("16 digit angka NIK", color = colorRed, style = MaterialTheme.typography.labelSmall)
                        }
                        Spacer_16dp()
                        //KK
                        RoundedRectangleBackground(
                            modifier = Modifier.fillMaxWidth(),
                            color = grayButtonColor.copy(alpha = 0.08f)
                        ) {
                            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                                Text(
                                    text = "No. Kartu Keluarga",
                                    style = MaterialTheme.typography.labelLarge.copy(
                                        color = textDarkGray,
                                        fontWeight = FontWeight.Bold
                                    ),
                                )
                                Text(
                                    text = formatNumberWithSpaces(userProfile.value?.profile_kk ?: "-"),
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        }
                        Spacer_16dp()
                        // KTP
                        RoundedRectangleBackground(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp)
                                .clickable {
                                    TambahKendaraanTempStore.nik = nikValue
                                    TambahKendaraanTempStore.cityCode = viewModel.cityCodeValue
                                    TambahKendaraanTempStore.middleCode = viewModel.middleCodeValue
                                    TambahKendaraanTempStore.lastCode = viewModel.lastCodeValue
                                    TambahKendaraanTempStore.platNomor = viewModel.platNomorValue
                                    navigator.push(CameraScreenVehicle())
                                },
                            color = grayButtonColor.copy(alpha = 0.2f)
                        ) {
                            val image = ktpImage
                            if (!image.isNullOrBlank()) {
                                val bitmap = remember(image) {
                                    try {
                                        decodeBase64ToImageBitmap(image)
                                    } catch (e: Exception) {
                                        println("⚠️ Failed to decode KTP image: ${e.message}")
                                        null
                                    }
                                }
                                bitmap?.let {
                                    Image(
                                        bitmap = it,
                                        contentDescription = "Foto KTP",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            } else {
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(colorLightGrey.copy(alpha = 0.2f)),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(Res.drawable.ic_upload),
                                        contentDescription = null,
                                        modifier = Modifier.size(54.dp),
                                        contentScale = ContentScale.Fit
                                    )
                                    Text(
                                        text = buildAnnotatedString {
                                            withStyle(style = SpanStyle(color = Color.Gray)) { append("Unggah Foto KTP") }
                                            withStyle(style = SpanStyle(color = Color.Red)) { append("*") }
                                        },
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        Card(
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier.padding(16.dp).background(Color.White),
            colors = CardDefaults.cardColors(containerColor = ColorWhite)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // The three plate parts share one rule: each field turns red when it is emptied.
                // None of them has a label.
                OutlinedTextField(
                    value = cityCode,
                    onValueChange = {
                        viewModel.onCityCodeChange(it)
                        errorCityCode = it.isEmpty()
                    },
                    isError = errorCityCode,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = middleCode,
                    onValueChange = {
                        viewModel.onMiddleCodeChange(it)
                        errorMiddleCode = it.isEmpty()
                    },
                    isError = errorMiddleCode,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = lastCode,
                    onValueChange = {
                        viewModel.onLastCodeChange(it)
                        errorLastCode = it.isEmpty()
                    },
                    isError = errorLastCode,
                    modifier = Modifier.fillMaxWidth()
                )
                // The last five characters of the chassis number, one box each.
                OtpInput(
                    otpLength = 5,
                    onOtpEntered = { viewModel.onPlatNomorChange(it) },
                    onOtpChanged = { viewModel.onPlatNomorChange(it) },
                    clearOtpTrigger = isResetForm
                )
                // Unchecking sets errorCheck, and checking clears it. The submit button stays
                // disabled while the box is unchecked.
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = {
                        isChecked = it
                        errorCheck = !it
                    }
                )
            }
        }

        // The button is enabled only when the box is checked, the three plate parts are non-empty
        // and plat has exactly five characters; a four- or six-character plat keeps it disabled.
        // onClick then recomputes every error flag and calls addVehicle only if all of them are
        // false. It also requires a non-empty NIK, which the enabled rule does not check, so with
        // an empty NIK the button can be enabled but a click only marks the NIK field red.
        Button(
            onClick = {
                errorNik = nikValue.isEmpty() ||
                        (selectedOption == "Milik keluarga satu KK" && nikValue.length != 16)
                errorCityCode = cityCode.isEmpty()
                errorMiddleCode = middleCode.isEmpty()
                errorLastCode = lastCode.isEmpty()
                errorPlatCode = plat.length != 5
                errorCheck = !isChecked
                if (selectedOption != null && !errorNik && !errorCityCode && !errorMiddleCode && !errorLastCode && !errorPlatCode && !errorCheck) {
                    // The ownership goes out as vehicle_status: "0" for "Milik sendiri", "1" for the
                    // family option. The KTP photo is the base64 read at first composition.
                    viewModel.ownership = if (selectedOption == "Milik sendiri") "0" else "1"
                    viewModel.addVehicle(
                        nikValue, cityCode, middleCode, lastCode, plat, ktpImage ?: "",
                        userProfile.value?.profile_kk ?: "-"
                    )
                }
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = isChecked &&
                    cityCode.isNotEmpty() &&
                    middleCode.isNotEmpty() &&
                    lastCode.isNotEmpty() &&
                    plat.length == 5,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPrimary,
                contentColor = ColorWhite
            ),
            contentPadding = PaddingValues(16.dp),
        ) {
            // isLoading follows loadingState. It becomes true on LOADING and false on ERROR or
            // LOADED, so the label returns once a request ends.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(25.dp),
                    color = ColorWhite,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    text = "Simpan",
                    color = ColorWhite,
                    style = TextStyle(fontSize = 14.sp),
                )
            }
        }
    }
}

/*
 * Reads and writes the vehicle-add screen's Compose state and handles its dialog buttons. Each
 * accessor goes through a MutableState's value, so a write makes any composable reading that state
 * recompose. The handlers change flags before navigating, and the add-confirm handler also clears
 * the shared TambahKendaraanTempStore and VerifyPhotoTempStore fields and resets the view model.
 * Both mutasi dialog handlers act the same way: they drop the submit flag and the view model's
 * added flag.
 */
// Small readers and writers for the vehicle-add screen's state, plus the click handlers
// that reset the form and move between screens.

private fun readText1(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun readFlag4(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

/**
 * Writing value goes through the Compose snapshot system, so readers of this flag recompose on the
 * next frame.
 */
private fun writeFlag5(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag7(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag8(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun isSubmitClickedMutasi(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setSubmitClickedMutasi(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun isSuccessDialogVisible(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setSuccessDialogVisible(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag16(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag17(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun isAlreadyRegisteredDialogVisible(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setAlreadyRegisteredDialogVisible(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag22(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag23(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag25(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag26(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag28(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag29(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag31(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag32(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag34(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag35(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag37(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag38(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readText40(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun onVerifyEmailClick(navigator: Navigator, alreadyRegisteredDialogVisible: MutableState<Boolean>) {
    // The flag is cleared before push because push keeps this screen on the navigator's stack
    // under the verification screen, so the dialog stays closed when the user comes back.
    setAlreadyRegisteredDialogVisible(alreadyRegisteredDialogVisible, false)
    navigator.push(VerifikasiEmailScreen())
}

// Clears the stored form data, then goes back to the main screen when opened from it (2),
// otherwise to the tax payment screen.
private fun onVehicleAddedConfirm(
    viewModel: TambahKendaraanViewModel,
    resetTriggered: MutableState<Boolean>,
    fromScreen: Int?,
    navigator: Navigator,
    successDialogVisible: MutableState<Boolean>
) {
    // These are shared fields held outside the screen, so they are nulled here to stop one
    // vehicle's options, KTP photo, NIK and plate parts from filling the next entry.
    TambahKendaraanTempStore.options = null
    VerifyPhotoTempStore.base64Ktp = null
    TambahKendaraanTempStore.nik = null
    TambahKendaraanTempStore.cityCode = null
    TambahKendaraanTempStore.middleCode = null
    TambahKendaraanTempStore.lastCode = null
    // The view model's added flag and form are reset along with the temp stores, so neither the
    // success state nor the old input carries over.
    viewModel.resetVehicleAddedFlag()
    viewModel.resetVehicleForm()
    // Setting this to true tells composables that read the flag that the form was reset.
    resetTriggered.value = true
    setSuccessDialogVisible(successDialogVisible, false)
    // Logs the origin screen value to standard output.
    println("Cek FromScreen $fromScreen")
    // Only the value 2 leads to MainScreen; null, 1 or any other value leads to BayarPajakScreen.
    // Replace swaps out the current screen, so Back does not return to the filled form.
    if (fromScreen != 2) {
        navigator.replace(BayarPajakScreen())
    } else {
        navigator.replace(MainScreen())
    }
}

/**
 * Clearing the submit flag hides the mutasi dialog, and clearing the added flag keeps a finished
 * result from reopening it.
 */
private fun onMutasiDialogDismiss(viewModel: TambahKendaraanViewModel, submitClickedMutasi: MutableState<Boolean>) {
    setSubmitClickedMutasi(submitClickedMutasi, false)
    viewModel.resetVehicleAddedFlag()
}

/**
 * Confirm does the same as dismiss, so either button leaves the form ready for a new submit.
 */
private fun onMutasiDialogConfirm(viewModel: TambahKendaraanViewModel, submitClickedMutasi: MutableState<Boolean>) {
    setSubmitClickedMutasi(submitClickedMutasi, false)
    viewModel.resetVehicleAddedFlag()
}

// Validates the vehicle form and, when every field passes, adds the vehicle.
private fun validateAndAddVehicle(
    text1: String,
    text2: String,
    text3: String,
    code: String,
    familyNik: String,
    profileState: State<Profile?>,
    model: TambahKendaraanViewModel,
    text1Error: MutableState<Boolean>,
    text2Error: MutableState<Boolean>,
    text3Error: MutableState<Boolean>,
    codeError: MutableState<Boolean>,
    agreed: MutableState<Boolean>,
    agreedError: MutableState<Boolean>,
    ownership: MutableState<String>,
    nikError: MutableState<Boolean>,
    year: MutableState<String>
) {
    // Each flag is rewritten on every call, so a field corrected since the last attempt loses its
    // error. Only a fully empty string fails: " " passes.
    setText1Error(text1Error, text1.isEmpty())
    setText2Error(text2Error, text2.isEmpty())
    setText3Error(text3Error, text3.isEmpty())
    // The code must be exactly five characters long: "1234" and "123456" both set the error, and
    // any five characters pass.
    setCodeError(codeError, code.length != 5)
    setAgreedError(agreedError, !readAgreed(agreed))
    // The family NIK is required only for family ownership, and must be 16 characters there. For
    // any other ownership this flag is cleared even if the family NIK is empty.
    setNikError(
        nikError,
        readOwnership(ownership) == "Milik keluarga satu KK" && familyNik.length != 16
    )
    // This reads back the flags set just above. A single true flag skips submission entirely, and
    // every flag stays visible to the UI.
    if (!readText1Error(text1Error) && !readText2Error(text2Error) &&
        !readText3Error(text3Error) && !readCodeError(codeError) &&
        !readAgreedError(agreedError) && !readNikError(nikError)
    ) {
        // The owner's NIK depends on who owns the vehicle.
        val nik = when (readOwnership(ownership)) {
            "Milik sendiri" -> profileState.value?.profile_nik ?: "-"
            "Milik keluarga satu KK" -> familyNik
            else -> ""
        }
        // The NIK passed here is the profile NIK or "-" for own vehicles, the typed family NIK for
        // family ownership, and "" for any other ownership string. The KK always comes from the
        // profile, with "-" when it is null. The year state goes through readYear and then
        // toString.
        model.addVehicle(
            nik,
            text1,
            text2,
            text3,
            code,
            readYear(year).toString(),
            profileState.value?.profile_kk ?: "-"
        )
        // The stored KTP photo is cleared only after a submission is issued. A failed validation
        // leaves it in place for the next attempt.
        VerifyPhotoTempStore.base64Ktp = null
    }
}

/**
 * Shows the profile's KK number and NIK in two tinted cards with a 16 dp gap between them. Each
 * value is spaced out by formatNumberWithSpaces, and "-" is shown when a value is null.
 */
@Composable
fun milikSendiriView(profile: Profile) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Data Diri",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )

        Spacer_16dp()

        RoundedRectangleBackground(
            modifier = Modifier.fillMaxWidth(),
            color = GrayButtonColor.copy(alpha = 0.08f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "No. Kartu Keluarga",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = TextDarkGray,
                        fontWeight = FontWeight.Bold
                    ),
                )
                System.out.println("profile_KK")
                System.out.println(profile.profile_kk)
                System.out.println(formatNumberWithSpaces(profile.profile_kk ?: "-"))
                Text(
                    text = formatNumberWithSpaces(profile.profile_kk ?: "-"),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

        Spacer_16dp()

        RoundedRectangleBackground(
            modifier = Modifier.fillMaxWidth(),
            color = GrayButtonColor.copy(alpha = 0.08f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "NIK E-KTP",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = TextDarkGray,
                        fontWeight = FontWeight.Bold
                    ),
                )
                Text(
                    text = formatNumberWithSpaces(profile.profile_nik ?: "-"),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * Writing the state makes any composable that reads it pick up the new year.
 */
private fun setYear(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * The ownership string stored here is later matched exactly against "Milik sendiri" and "Milik
 * keluarga satu KK".
 */
private fun setOwnership(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Returns the loading state's current value at the moment of the call.
 */
private fun readLoadingState(state: State<LoadingState>): LoadingState = state.value

private fun setText1Error(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setText2Error(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setText3Error(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setCodeError(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setAgreedError(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setNikError(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readText1Error(state: MutableState<Boolean>): Boolean = state.value
private fun readText2Error(state: MutableState<Boolean>): Boolean = state.value
private fun readText3Error(state: MutableState<Boolean>): Boolean = state.value
private fun readCodeError(state: MutableState<Boolean>): Boolean = state.value
private fun readAgreedError(state: MutableState<Boolean>): Boolean = state.value
private fun readNikError(state: MutableState<Boolean>): Boolean = state.value
private fun readAgreed(state: MutableState<Boolean>): Boolean = state.value
private fun readOwnership(state: MutableState<String>): String = state.value
private fun readYear(state: MutableState<String>): String = state.value
