/*
 * Wraps LaporJualKendaraanContent in a Voyager Screen so a Navigator can display it.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import network.chaintech.cmpeasypermission.PermissionState
import network.chaintech.cmpeasypermission.RequestPermission
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.showToast
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.province.City
import app.signal.id.domain.model.response.province.Province
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.imageBitmapToBase64
import app.signal.id.presentation.component.LaporJualDialog
import app.signal.id.presentation.component.SelectField
import app.signal.id.presentation.component.ProvincePickerBottomSheet
import app.signal.id.presentation.component.CityPickerBottomSheet
import app.signal.id.presentation.component.VehicleLaporJual
import app.signal.id.presentation.component.MaterialDatePickerDialog
import app.signal.id.presentation.component.ImageSourceOptionDialog
import app.signal.id.presentation.component.DottedBorderBackground
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.theme.ColorBlack
import app.signal.id.presentation.theme.ColorLightGrey
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorPrimary300
import app.signal.id.presentation.theme.ColorWhite
import app.signal.id.presentation.theme.FocusedContainerColor
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.TambahKendaraanScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.rememberCameraManager
import app.signal.id.shared.rememberGalleryManager
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_upload
import signal.composeapp.generated.resources.ic_warning

class LaporJualKendaraanScreen : Screen {
    @Composable
    override fun Content() {
        // The screen holds no state of its own.
        LaporJualKendaraanContent()
    }
}

/*
 * Builds the Compose screen where a user reports selling a vehicle: they pick one of their
 * vehicles, enter the buyer's name and phone, choose a transaction date, province and city, attach
 * a proof-of-purchase photo, and submit through LaporJualViewModel. Form values live in remembered
 * state inside LaporJualKendaraanContent, while vehicles, provinces, cities, loading state and the
 * submit result arrive from the view model's flows through collectAsState. Boolean flags decide
 * which overlay is composed: the date picker, the province or city bottom sheet, the image-source
 * chooser, the camera permission request, or the success or failure dialog. Choosing a province
 * calls fetchCity, which fills the city sheet. A chosen image is shown as a bitmap and encoded to
 * Base64 for the request. LaporJualBottomSection holds the agreement toggle and enables the submit
 * button only while it is checked; its onSubmit runs the content's validation and then
 * storeReportSelling.
 */
/**
 * Owns all form state and wires it to the view model; the model parameter defaults to the
 * Koin-provided instance, so a caller may pass its own.
 */
@Composable
fun LaporJualKendaraanContent(
    model: LaporJualViewModel = koinViewModel()
) {
    // UI state
    var isLoading by remember { mutableStateOf(false) }
    var showDatePicker by remember { mutableStateOf(false) }
    var isStateFlag by remember { mutableStateOf(false) }

    // Form state
    var selectedVehicleIndex by remember { mutableStateOf(0) }
    // Because selectedVehicleIndex starts at 0, a blank selectedVehicleName is what marks "no
    // vehicle chosen yet" in the submit check.
    var selectedVehicleName by remember { mutableStateOf("") }
    var showSuccessDialog by remember { mutableStateOf(false) }
    var showFailedDialog by remember { mutableStateOf(false) }
    var buyerName by remember { mutableStateOf("") }
    var phoneNumber by remember { mutableStateOf("") }
    var selectedDate by remember { mutableStateOf("") }
    // Set true by the phone field whenever the digits number fewer than 10, not only when the
    // field is empty, and it drives the "Nomor telepon tidak valid" message.
    var isPhoneNumberEmpty by remember { mutableStateOf(false) }
    var startDate by remember { mutableStateOf<LocalDate?>(null) }
    var dateText by remember { mutableStateOf("") }
    // Holds the bitmap decoded from the camera or gallery result; non-null switches the upload box
    // from the placeholder to a preview and starts the Base64 encoding below.
    var selectedByond by remember { mutableStateOf<ImageBitmap?>(null) }
    var isShowImageSource by remember { mutableStateOf(false) }
    // These two flags are held as MutableState objects rather than delegated vars, so they are
    // read and written through .value.
    val isCameraPermissionOpen = remember { mutableStateOf(false) }
    val isGalleryPermissionOpen = remember { mutableStateOf(false) }
    var isImageEmpty by remember { mutableStateOf(false) }
    var endDate by remember { mutableStateOf<LocalDate?>(null) }
    var showProvincePicker by remember { mutableStateOf(false) }
    var showCityPicker by remember { mutableStateOf(false) }
    var selectedProv by remember { mutableStateOf<Province?>(null) }
    var selectedCities by remember { mutableStateOf<City?>(null) }
    // Filled from selectedByond while the preview is composed; the submit check treats an empty
    // string as "no proof uploaded".
    var selectedImageBase64 by remember { mutableStateOf("") }

    // Both flows are read as booleans and used as LaunchedEffect keys below, so a dialog opens
    // only when a flag changes to true.
    val isSuccess by model.isStoreSellingDone.collectAsState()
    val errorReport by model.isStoreSellingFailed.collectAsState()

    // ViewModel state
    val provinces by model.dataProvince.collectAsState()
    val cities by model.dataCity.collectAsState()
    val loadingState by model.loadingState.collectAsState()
    val vehicles by model.vehicle.collectAsState()

    val focusManager = LocalFocusManager.current
    val navigator = LocalNavigator.currentOrThrow

    val scope = rememberCoroutineScope()

    // Handle loading state
    LaunchedEffect(loadingState) {
        // Mirrors the view model's loading state into isLoading; each branch assigns it, so an
        // ERROR also clears the flag rather than leaving it set.
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> isLoading = false
            is LoadingState.ERROR -> isLoading = false
            else -> {}
        }
    }
    // The Unit key runs this once when the screen enters composition: the vehicle list and the
    // provinces are requested, in that order, before any picker is opened.
    LaunchedEffect(Unit) {
        model.fetchVehicle()
        model.fetchProvince()
    }
    // The effect fires only when isSuccess changes, so the dialog's handlers call clearState to
    // reset the flag and let a later success trigger the dialog again.
    LaunchedEffect(isSuccess) {
        if (isSuccess) showSuccessDialog = true
    }
    // Same pattern as the success effect; clearState in the failure dialog's handlers lets a later
    // failure open the dialog again.
    LaunchedEffect(errorReport) {
        if (errorReport) showFailedDialog = true
    }
    // The picker hands back the date already formatted as a string, and that string is stored and
    // sent as is.
    if (showDatePicker) {
        MaterialDatePickerDialog(
            onDismiss = { showDatePicker = false },
            onConfirm = { date ->
                selectedDate = date
                showDatePicker = false
            }
        )
    }

    // Province picker bottom sheet
    if (showProvincePicker) {
        // Prints to standard output on every recomposition while the province sheet is open.
        println("showProvince: $showProvincePicker")
        // Picking a province stores it, requests that province's cities (passing 0 when
        // province_id is null), and closes the sheet; the city chosen earlier is cleared so a new
        // one must be picked for that province.
        ProvincePickerBottomSheet(
            provinces = provinces ?: emptyList(),
            selectedProvince = selectedProv,
            onProvinceSelected = { province ->
                selectedProv = province
                selectedCities = null
                model.fetchCity(province.province_id ?: 0)
                showProvincePicker = false
            },
            onDismiss = {
                showProvincePicker = false
            }
        )
    }

    if (showCityPicker) {
        // Lists whatever fetchCity last loaded; a null list is shown as empty.
        CityPickerBottomSheet(
            cities = cities ?: emptyList(),
            selectedCity = selectedCities,
            onCitySelected = { city ->
                selectedCities = city
                showCityPicker = false
            },
            onDismiss = { showCityPicker = false }
        )
    }
    // Both buttons do the same thing: hide the dialog, reset the view model's submit state, and
    // pop this screen off the navigator.
    if (showSuccessDialog) {
        LaporJualDialog(
            title = "Laporan Anda berhasil dikirim",
            desc = "Proses validasi oleh pihak samsat akan dilakukan dalam 3-5 hari kerja",
            primaryAction = "Lihat Status",
            actionTitle = "Mengerti",
            onDismiss = {
                showSuccessDialog = false
                model.clearState()
                navigator.pop()
            },
            onConfirmAction = {
                showSuccessDialog = false
                model.clearState()
                navigator.pop()
            }
        )
    }
    if (showFailedDialog) {
        // The failure dialog is composed only while loadingState is ERROR with a non-null message;
        // in any other state showFailedDialog can be true and nothing is drawn.
        val errorMessage = (loadingState as? LoadingState.ERROR)?.errorMessage
        errorMessage?.let {
            LaporJualDialog(
                title = "Ups, Pengiriman Laporan Gagal",
                desc = it,
                primaryAction = "Coba Lagi",
                iconImage = Res.drawable.ic_warning,
                actionTitle = "Mengerti",
                onDismiss = {
                    showFailedDialog = false
                    model.clearState()
                },
                onConfirmAction = {
                    showFailedDialog = false
                    model.clearState()
                }
            )
        }

    }

    // A null capture result maps to a null bitmap, which puts the upload box back on its
    // placeholder; isLoading is set around the conversion inside the coroutine.
    val photoManager = rememberCameraManager { image ->
        scope.launch {
            isLoading = true
            selectedByond = image?.toImageBitmap()
            isLoading = false
        }
    }
    // Same handling as the camera callback, fed by the gallery picker instead.
    val galleryManager = rememberGalleryManager { image ->
        scope.launch {
            isLoading = true
            selectedByond = image?.toImageBitmap()
            isLoading = false
        }
    }
    if (isShowImageSource) {
        // The three positional lambdas are, in order, dismiss, gallery and camera; each closes the
        // chooser first, and the last two raise the flag for their own path.
        ImageSourceOptionDialog(
            {
                isShowImageSource = false
            },
            {
                isShowImageSource = false
                isGalleryPermissionOpen.value = true
            },
            {
                isShowImageSource = false
                isCameraPermissionOpen.value = true
            }
        )
    }
    if (isCameraPermissionOpen.value) {
        // The camera opens only after the permission is granted; the flag is cleared on either
        // result, so the request leaves composition instead of being shown again.
        RequestPermission(
            permission = PermissionState.CAMERA,
            needPermission = true,
            title = "Izin kamera diperlukan",
            message = "Aplikasi ini membutuhkan akses kamera, izinkan terlebih dahulu",
            onPermissionResult = { granted ->
                if (granted) {
                    MainScope().launch {
                        photoManager.launch()
                    }
                }
                isCameraPermissionOpen.value = false
            }
        )
    }
    if (isGalleryPermissionOpen.value) {
        // The gallery path asks for no permission: composing with the flag set launches the picker
        // at once, and clearing the flag right away keeps a later recomposition from launching it
        // again.
        MainScope().launch {
            galleryManager.launch()
        }
        isGalleryPermissionOpen.value = false
    }

    // The submit section sits in the bottom bar, so it stays pinned while the form scrolls.
    Scaffold(
        bottomBar = {
            LaporJualBottomSection(
                onSubmit = {
                    isImageEmpty = selectedImageBase64.isEmpty()
                    isPhoneNumberEmpty = phoneNumber.length < 10
                    if (selectedVehicleName.isNotBlank() &&
                        buyerName.isNotBlank() &&
                        phoneNumber.isNotBlank() &&
                        !isPhoneNumberEmpty &&
                        selectedDate.isNotBlank() &&
                        !isImageEmpty
                    ) {
                        // Reached only when the vehicle name, buyer name, phone and date are
                        // non-blank and an image has been encoded; province and city are not
                        // checked, so city_id may be sent as null. The two error flags are
                        // recomputed just before this check, so the messages can appear after
                        // pressing Kirim.
                        model.storeReportSelling(
                            selectedVehicleIndex,
                            buyerName,
                            phoneNumber,
                            selectedDate,
                            selectedCities?.city_id,
                            selectedImageBase64
                        )
                    }
                    println("kirim: $selectedVehicleIndex, $buyerName, $phoneNumber, $selectedDate, ${selectedCities?.city_id}, $selectedImageBase64")
                }
            )
        },
        content = { padding ->
            if (loadingState is LoadingState.LOADING) LoadingDialog({})
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Tapping outside the fields dismisses the keyboard
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
                    .verticalScroll(rememberScrollState())
            ) {
                // The header's back icon pops this screen, the same as leaving after a success.
                HeaderView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    showEndIcon = false,
                    textCenter = "Lapor Jual Kendaraan",
                    startIcon = Res.drawable.ic_back_chevron_left,
                    onStartClick = { navigator.pop() },
                    onEndClick = { },
                )
                // The first card holds the vehicle selection; its modifier and colours match the
                // buyer card below.
                Card(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(Color.White),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = ColorWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        Text(
                            text = "Informasi Kendaraan Anda",
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.Medium
                            )
                        )
                        Spacer_8dp()
                        // The callback's first value is stored in selectedVehicleIndex, and
                        // storeReportSelling receives that value as the vehicle; the name is kept
                        // only for display and for the submit check.
                        VehicleLaporJual(
                            "Pilih Kendaraan",
                            vehicles ?: emptyList(),
                            selectedVehicleName,
                            { vehicleId, name ->
                                selectedVehicleIndex = vehicleId
                                selectedVehicleName = name
                            },
                            modifier = Modifier,
                            textStyle = MaterialTheme.typography.labelLarge
                        )
                        Spacer_16dp()
                        Text(
                            text = "+ Daftarkan kendaraan yang lain",
                            modifier = Modifier.noRippleClickable {
                                // Pushes the add-vehicle screen on top, so this form and its
                                // entered values remain underneath on the stack.
                                navigator.push(TambahKendaraanScreen())
                            },
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = ColorPrimary,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
                Card(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(Color.White),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = ColorWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        Text(
                            text = "Informasi Pembeli",
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.Medium
                            )
                        )
                        Spacer_16dp()
                        // Free text; only its non-blank state is checked before submit.
                        OutlinedTextField(
                            value = buyerName,
                            onValueChange = { buyerName = it },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("Nama Pembeli") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                            singleLine = true,
                        )
                        Spacer_16dp()
                        // Every non-digit is stripped, and an edit that would leave more than 13
                        // digits is ignored. For example, typing "0812-3456" stores "08123456" (8
                        // digits), which sets the invalid flag because 8 < 10; pasting 14 digits
                        // leaves the previous value unchanged.
                        OutlinedTextField(
                            value = phoneNumber,
                            onValueChange = {
                                val filtered = it.filter { ch -> ch.isDigit() }
                                if (filtered.length <= 13) {
                                    phoneNumber = filtered
                                    isPhoneNumberEmpty = filtered.length < 10
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("Nomor Telepon") },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number, // allows digits only
                            ),
                            singleLine = true,
                        )
                        // Slides the validation text in and out as the phone flag changes.
                        AnimatedVisibility(isPhoneNumberEmpty) {
                            Text(
                                text = "Nomor telepon tidak valid",
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontWeight = FontWeight.Normal
                                ),
                                color = Color.Red
                            )
                        }
                        Spacer_16dp()

                        // The field is disabled, so taps reach the box and open the date picker
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The text field inside is disabled and takes no taps, so this
                                    // clickable box is what opens the date picker.
                                    showDatePicker = true
                                }
                        ) {
                            // readOnly and enabled = false keep the keyboard from opening; the
                            // disabled colours keep the chosen date readable instead of greyed
                            // out.
                            OutlinedTextField(
                                value = selectedDate,
                                onValueChange = {
                                    selectedDate = it
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = false,
                                readOnly = true,
                                placeholder = { Text("Tanggal Transaksi") },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                singleLine = true,
                                colors = TextFieldDefaults.colors(
                                    disabledTextColor = ColorBlack,
                                    disabledContainerColor = FocusedContainerColor
                                )
                            )
                        }

                        Spacer_16dp()

                        // Province Select Box
                        SelectField(
                            label = "Provinsi",
                            value = selectedProv?.province_name ?: "",
                            isError = false,
                            onClick = {
                                showProvincePicker = true
                            }
                        )
                        // The city field depends on the province choice, since the city list is
                        // loaded from it.
                        Spacer_16dp()
                        // A toast blocks the city sheet until a province has been chosen, because
                        // cities are fetched only after a province is picked.
                        SelectField(
                            label = "Kota/Kabupaten",
                            value = selectedCities?.city_name ?: "",
                            isError = false,
                            onClick = {
                                if (selectedProv == null) {
                                    showToast("mohon memilih provinsi")
                                } else {
                                    showCityPicker = true
                                }
                            }
                        )

                        Spacer_16dp()
                        // Tapping anywhere in the dotted area opens the camera or gallery chooser,
                        // whether or not an image is already shown.
                        DottedBorderBackground(
                            Modifier
                                .fillMaxWidth()
                                .height(100.dp)
                                .clickable {
                                    isShowImageSource = true
                                }
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(ColorLightGrey.copy(alpha = 0.2f)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Preview branch: each recomposition that reaches it launches a
                                // Base64 encode of the bitmap into selectedImageBase64.
                                if (selectedByond != null) {
                                    selectedByond?.let { bitmap ->
                                        Image(
                                            bitmap = bitmap,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .align(Alignment.CenterHorizontally),
                                            contentScale = ContentScale.Crop
                                        )
                                        scope.launch {
                                            selectedImageBase64 = imageBitmapToBase64(bitmap)
                                        }
                                    }
                                    // Assigned during composition, so the "wajib diunggah" message
                                    // hides as soon as an image is present, without waiting for
                                    // submit.
                                    isImageEmpty = false
                                } else {
                                    // Placeholder branch, composed while no image has been chosen.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(ColorLightGrey.copy(alpha = 0.2f)),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Image(
                                            painter = painterResource(Res.drawable.ic_upload),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(54.dp)
                                                .align(Alignment.CenterHorizontally),
                                            contentScale = ContentScale.Fit
                                        )
                                        // Builds the label from two styled spans, a grey caption
                                        // and a red asterisk marking the field as required.
                                        Text(
                                            text = buildAnnotatedString {
                                                withStyle(SpanStyle(color = Color.Gray)) {
                                                    append("Bukti Pembelian")
                                                }
                                                withStyle(SpanStyle(color = Color.Red)) {
                                                    append("*")
                                                }
                                            },
                                            modifier = Modifier.align(Alignment.CenterHorizontally),
                                            style = MaterialTheme.typography.labelLarge
                                        )
                                    }
                                    // Also assigned during composition, so the missing-proof
                                    // message shows whenever the placeholder is visible, even
                                    // before the first submit.
                                    isImageEmpty = true
                                    selectedImageBase64 = ""
                                }
                            }
                        }
                        // Shows the required-proof message whenever the image flag is true.
                        AnimatedVisibility(isImageEmpty) {
                            Text(
                                text = "Bukti pembelian wajib diunggah",
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontWeight = FontWeight.Normal
                                ),
                                color = Color.Red
                            )
                        }
                    }
                }
                // Adds 120dp of empty space so the last card can scroll clear of the bottom bar.
                Spacer(
                    modifier = Modifier
                        .height(120.dp)
                )
            }
        }
    )
}

/**
 * Draws the agreement toggle and the Kirim button; it keeps its own checked state and reports only
 * the button press to the caller.
 */
@Composable
fun LaporJualBottomSection(
    onSubmit: () -> Unit,
) {
    // Local to this section, so the parent never reads it; its only effect is whether the button
    // is enabled.
    var isAgreement by remember { mutableStateOf(false) }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clickable { isAgreement = !isAgreement }
            ) {
                // Draws a custom radio-style toggle. In the 20dp box the radius is 10dp and the
                // 3dp stroke is centred at 8.5dp, so the ring spans 7dp to 10dp; the inner dot's
                // radius is 10 - 6 = 4dp, which leaves a 3dp gap inside the ring.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    val radius = size.minDimension / 2
                    val ringWidth = 3.dp.toPx()
                    val innerRadius = radius - ringWidth * 2

                    // Draw outer ring
                    drawCircle(
                        color = if (isAgreement) ColorPrimary else ColorPrimary300,
                        radius = radius - ringWidth / 2,
                        style = Stroke(width = ringWidth)
                    )

                    // Draw inner circle only if checked
                    if (isAgreement) {
                        drawCircle(
                            color = ColorPrimary,
                            radius = innerRadius,
                        )
                    }
                }
            }
            Spacer_16dp()
            Text(
                text = "Saya menjamin kebenaran dan keaslian data yang diberikan.",
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Spacer_16dp()
        // Disabled until the agreement is checked, so onSubmit and its validation cannot run
        // before the user confirms the data.
        Button(
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth(),
            enabled = isAgreement,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPrimary
            )
        ) {
            Text("Kirim")
        }
    }
}
