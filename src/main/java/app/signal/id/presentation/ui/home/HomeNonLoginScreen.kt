/*
 * Builds the home screen for a user who is not signed in: a header with a login link, a balance
 * card, four menu shortcuts, an in-place vehicle tax check, e-document tiles and feature pagers.
 * All data comes from HomeViewModel StateFlows, collected as Compose state. Local boolean flags
 * decide which dialog is composed on each pass. On entry a one-time effect passes the app version
 * string to fetchInitializationData, and every ON_RESUME calls model.onResume(). The tax check
 * runs from the form dialog through submissionCekTax, then to the detail or error dialog as the
 * model's flags change, and most dialog exits call model.clearState() so the next attempt starts
 * from a clean model.
 */
package app.signal.id.presentation.ui.home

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlin.collections.listOf
import app.signal.id.getAppVersion
import app.signal.id.getAppVersionCode
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.MessageBottomDialog
import app.signal.id.presentation.component.DialogPajakKendaraan
import app.signal.id.presentation.component.CekPajakNoLoginDialog
import app.signal.id.presentation.component.DetailCekPajakNoLoginDialog
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.VerticalLineView
import app.signal.id.presentation.component.AutoAdvancePager
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorTextPrimary
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorPrimary200
import app.signal.id.presentation.theme.gradientHeaderHome
import app.signal.id.presentation.theme.gradientBackgroundDetailVehicleColor
import app.signal.id.presentation.ui.UnderDevelopmentScreen
import app.signal.id.presentation.ui.home.uimodel.ElectronicService
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.pajak.nologin.CekPajakNoLoginScreen
import app.signal.id.presentation.ui.ranmor.CekRanmorScreen
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.openAppSettings
import app.signal.id.shared.openLocationSettings
import app.signal.id.shared.webview.isWebViewAvailable
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_warning
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_e_tbpkp
import signal.composeapp.generated.resources.ic_e_pengesahan
import signal.composeapp.generated.resources.ic_e_kd
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_header_home
import signal.composeapp.generated.resources.ic_wallet
import signal.composeapp.generated.resources.ic_pajak_kendaraan
import signal.composeapp.generated.resources.ic_cek_ranmor
import signal.composeapp.generated.resources.ic_cek_pajak
import signal.composeapp.generated.resources.ic_lapor_jual
import signal.composeapp.generated.resources.ic_support_agent

/**
 * Takes its HomeViewModel from Koin unless a caller passes one. Each model flow is read through
 * collectAsState, so any emission recomposes this function. Dialogs are declared first and the
 * scrolling layout last, and each dialog is composed only while its flag or model state asks for
 * it.
 */
@Composable
fun NewHomeContent(
    model: HomeViewModel = koinViewModel(),
) {
    val placeState = model.place.collectAsState()
    val vehicleIdState = model.vehicleId.collectAsState()
    val errorMessageState = model.errorMessage.collectAsState()
    model.informations.collectAsState()
    val firstTimeBannerState = model.firstTimeBanner.collectAsState()
    val featuresState = model.features.collectAsState()
    val saldoSignalByState = model.saldoSignalBy.collectAsState()
    // rememberSaveable keeps this flag through saved instance state, so the login prompt survives
    // an activity recreation such as a rotation. The flags declared with plain remember below only
    // survive recomposition and start again as false after a recreation.
    var showLoginRequiredDialog by rememberSaveable { mutableStateOf(false) }
    val isRegisteredAccountState = model.isRegisteredAccount.collectAsState()
    var showGenericErrorDialog by rememberSaveable { mutableStateOf(false) }

    var showCekPajakDialog by remember { mutableStateOf(false) }
    var showPayTaxDialog by remember { mutableStateOf(false) }
    var showDetailPajakDialog by remember { mutableStateOf(false) }
    var showAddVehicleSuccess by remember { mutableStateOf(false) }
    var showDialogLogin by remember { mutableStateOf(false) }
    var showLiveChatError by remember { mutableStateOf(false) }
    var liveChatErrorMessage by remember { mutableStateOf("") }

    //PAJAK
    val tax1 = remember { mutableStateOf("") }
    // tax1 to tax7 and agreement are handed to the form dialog as MutableState objects rather than
    // plain values, so the dialog writes user input straight into them and this function reads
    // .value when submitting or resetting. Being remembered, they keep what was typed while
    // dialogs open and close.
    val tax2 = remember { mutableStateOf("") }
    val tax3 = remember { mutableStateOf("") }
    val tax4 = remember { mutableStateOf("") }
    val tax5 = remember { mutableStateOf("") }
    val tax6 = remember { mutableStateOf("") }
    val tax7 = remember { mutableStateOf("") }
    val agreement = remember { mutableStateOf(false) }


    // The payload shown by the detail dialog, set by the model after a successful search.
    val dataTaxState = model.dataTax.collectAsState()
    var showErrorPajakDialog by remember { mutableStateOf(false) }

    val isSearchSuccessState = model.isSearchSuccess.collectAsState()
    val permissionDialogState = model.permissionDialog.collectAsState()
    val locationErrorTypeState = model.locationErrorType.collectAsState()
    val isAddVehicleSuccessState = model.isAddVehicleSuccess.collectAsState()
    var showWelcomeDialog by remember { mutableStateOf(false) }
    val isWebViewAvailable = remember { isWebViewAvailable() }

    val loadingState = model.loadingState.collectAsState()
    // currentOrThrow throws if no Voyager Navigator is provided above this composable, so the
    // screen must be hosted inside a Navigator for every push below to work.
    val navigator = LocalNavigator.currentOrThrow

    val currentLifecycleOwner = LocalLifecycleOwner.current


    // Keyed on the lifecycle owner: if the owner changes, this effect is disposed, which removes
    // the old observer, and then runs again to attach a new one. ON_RESUME also fires when the
    // user comes back from the system settings opened by the location dialogs, which is when
    // model.onResume() gets its chance to react.
    DisposableEffect(currentLifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.onResume()
            }
        }
        currentLifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer when the effect leaves composition stops later resumes from
        // calling into a model this screen no longer shows, and stops observers from piling up if
        // the owner changes.
        onDispose {
            currentLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Keyed on Unit, so it runs once each time this function enters composition and not on
    // recompositions. For a version of 1.2.0 and a code of 42, the string passed on is "1.2.0
    // (42)". Any exception is caught and printed, so a failing version lookup or fetch only logs
    // and does not cancel the composition's coroutine with an error.
    LaunchedEffect(Unit) {
        try {
            val packageVersion = getAppVersion()
            val packageCode = getAppVersionCode()
            val packageVersionName = "$packageVersion ($packageCode)"
            model.fetchInitializationData(packageVersionName)
        } catch (e: Exception) {
            println("LaunchedEffect error: ${e.message}")
            e.printStackTrace()
        }
    }

    // Logs the feature list once per distinct value, because the effect is keyed on the list
    // itself.
    featuresState.value?.let {
        LaunchedEffect(it) {
            println("Features : $it")
        }
    }

    // Restarts and logs only when the place value changes, and prints null while no location has
    // arrived.
    LaunchedEffect(placeState.value) {
        println("LocationPlace : ${placeState.value?.latitude}")
    }

    // This println runs directly in composition, not inside an effect, so it repeats on every
    // recomposition while the balance is non-null, not only when the balance changes.
    saldoSignalByState.value?.let {
        println("saldoSignalBy: $it")
    }

    if (showLiveChatError) {
        MessageDialogOneButton(
            title = "Live Chat Error",
            description = liveChatErrorMessage,
            buttonText = "Mengerti",
            image = Res.drawable.ic_warning,
            onDismiss = { showLiveChatError = false },
            onConfirm = { showLiveChatError = false }
        )
    }

    // Re-evaluated each time the banner value changes. The welcome dialog is turned on only if the
    // model's isFirstTimeBannerDialog() agrees and the banner carries a non-empty image URL, so a
    // null banner or an empty banner_img never opens it.
    LaunchedEffect(firstTimeBannerState.value) {
        if (model.isFirstTimeBannerDialog()) {
            if (
                firstTimeBannerState.value != null
                && !firstTimeBannerState.value?.banner_img.isNullOrEmpty()
            ) {
                showWelcomeDialog = true
            }
        }
    }

    // Drawing needs both the flag and a non-empty image. Dismissing clears the flag and calls
    // model.setWelcomeDialog(), the counterpart of the isFirstTimeBannerDialog() check
    // used above to decide whether to show it.
    firstTimeBannerState.value?.banner_img?.let { image ->
        if (showWelcomeDialog && image.isNotEmpty()) {
            WelcomeImageDialog(
                imageUrl = image,
                onDismissRequest = {
                    showWelcomeDialog = false
                    model.setWelcomeDialog()
                }
            )
        }
    }

    // A successful search swaps the form dialog for the detail dialog. Because the effect is keyed
    // on the flag, it runs again only when the value changes, so clearState() has to return the
    // flag to false before a later success can fire this branch again.
    LaunchedEffect(isSearchSuccessState.value) {
        if (isSearchSuccessState.value) {
            showCekPajakDialog = false
            showDetailPajakDialog = true
            model.clearState()
        }
    }

    // Same pattern for a successful vehicle add: the information bottom dialog is raised and the
    // model state is cleared, so the next true value counts as a new change.
    LaunchedEffect(isAddVehicleSuccessState.value) {
        if (isAddVehicleSuccessState.value) {
            showAddVehicleSuccess = true
            model.clearState()
        }
    }

    // Rebuilt on every recomposition, since it is not remembered. The ids 1, 2 and 3 are the
    // values the tile click handler below matches on.
    val eServices = listOf(
        ElectronicService(
            1,
            "E-TBPKP",
            "STNK Digital\nKendaraan",
            Res.drawable.ic_e_tbpkp,
        ),
        ElectronicService(
            2,
            "E-Pengesahan",
            "Bukti\nPengesahan",
            Res.drawable.ic_e_pengesahan
        ),
        ElectronicService(
            3,
            "E-KD",
            "Asuransi\nJasa Raharja",
            Res.drawable.ic_e_kd
        )
    )

    // Any switch of the loading state to ERROR raises the error flag. Only that dialog's button
    // lowers it again, so the flag outlives the ERROR state.
    LaunchedEffect(loadingState.value) {
        if (loadingState.value is LoadingState.ERROR) {
            showErrorPajakDialog = true
        }
    }

    // Reading the value into a local makes it an effect key, so the effect below restarts whenever
    // the registration status flips.
    val isRegisteredAccount = isRegisteredAccountState.value
    LaunchedEffect(isRegisteredAccount, vehicleIdState.value) {
        println("LaunchedEffect - isRegisteredAccount: ${isRegisteredAccountState.value}, vehicleId: ${vehicleIdState.value}")
        if (isRegisteredAccountState.value) {
            if (vehicleIdState.value != null) {
                println("Showing dialog with vehicleId: ${vehicleIdState.value}")
                showDialogLogin = true
            }
        }
    }

    // The shared "sign in first" prompt, raised by the support icon, the registered-vehicle menu
    // item, every e-document tile and the multiple-check choice. Positive goes to LoginScreen and
    // negative goes to RegisterScreen, and each clears the flag first so the prompt is gone when
    // this screen is shown again.
    if (showLoginRequiredDialog) {
        val icon = Res.drawable.ic_notice
        MessageDialog(
            title = "Ups, Anda belum Masuk ",
            description = "Masuk terlebih dahulu agar bisa transaksi.",
            firstButtonText = "Masuk",
            secondButtonText = "Daftar Akun",
            image = icon,
            onFirstClick = {
                showLoginRequiredDialog = false
                navigator.push(RegisterScreen())
            },
            onSecondClick = {
                showLoginRequiredDialog = false
                navigator.push(LoginScreen())
            },
            onDismiss = { showLoginRequiredDialog = false }
        )
    }

    // The in-place tax form. It gets the live loading state so it can show progress or errors, and
    // onNavigate passes the current field values to submissionCekTax. The result comes back
    // through isSearchSuccess or an ERROR loading state rather than through a callback. onDismiss
    // resets the form holders it touches, calls clearState() and hides the dialog.
    if (showCekPajakDialog) {
        CekPajakNoLoginDialog(
            title = "Pengajuan Pajak Kendaraan",
            registerNumber = tax1,
            owner = tax2,
            engineNumber = tax3,
            chassisNumber = tax4,
            policeNumber = tax5,
            cityPolice = tax6,
            fullAddressPolice = tax7,
            state = loadingState.value,
            agreement = agreement,
            onNavigate = {
                model.submissionCekTax(
                    areaCode = tax1.value,
                    tnkbNo = tax2.value,
                    serialBackCode = tax3.value,
                    vehicleChassisNo = tax4.value,
                    nik = tax5.value,
                    accountEmail = tax7.value,
                    accountNo = tax6.value
                )
            },
            onDismiss = {
                tax1.value = ""
                tax2.value = ""
                tax3.value = ""
                tax4.value = ""
                agreement.value = false
                tax5.value = ""
                tax6.value = ""
                tax7.value = ""
                model.clearState()
                showCekPajakDialog = false
            },
        )
    }


    // Shows the model's dataTax. "Cek pajak lagi" clears the form fields and the model state but
    // leaves showDetailPajakDialog true, so the dialog stays up, whereas onDismiss also resets the
    // checkbox and hides it.
    if (showDetailPajakDialog) {
        DetailCekPajakNoLoginDialog(
            dataTax = dataTaxState.value,
            onClickCekPajakLagi = {
                tax1.value = ""
                tax2.value = ""
                tax3.value = ""
                tax4.value = ""
                tax5.value = ""
                model.clearState()
            },
            onDismiss = {
                model.clearState()
                tax1.value = ""
                tax2.value = ""
                tax3.value = ""
                tax4.value = ""
                tax5.value = ""
                tax6.value = ""
                tax7.value = ""
                agreement.value = false
                showDetailPajakDialog = false
            },
        )
    }

    // Drawing needs both the flag and a loading state that is still ERROR with a non-null message.
    // If clearState() or a new request moves the state away from ERROR first, nothing is shown
    // even though the flag stays true. Confirming lowers the flag and clears the model state.
    if (showErrorPajakDialog) {
        val state = loadingState.value
        if (state is LoadingState.ERROR) {
            val message = state.errorMessage
            if (message != null) {
                val icon = Res.drawable.ic_message_error_pajak
                MessageDialogOneButton(
                    title = "Gagal",
                    description = message,
                    image = icon,
                    onConfirm = {
                        showErrorPajakDialog = false
                        model.clearState()
                    }
                )
            }
        }
    }

    // A bottom sheet that shows the model's errorMessage text. "Masuk" clears the model, closes
    // this sheet and the detail dialog, empties every form field and the checkbox, and then pushes
    // LoginScreen. "Batal" and a plain click only close the sheet and clear the model.
    if (showDialogLogin) {
        val message = errorMessageState.value
        val icon = Res.drawable.ic_message_error_pajak
        MessageBottomDialog(
            title = "Informasi",
            message = message,
            isCopyMsg = true,
            button1 = "Masuk",
            button2 = "Batal",
            image = icon,
            onClick = {
                showDialogLogin = false
                model.clearState()
            },
            onPositive = {
                model.clearState()
                showDialogLogin = false
                showDetailPajakDialog = false
                tax1.value = ""
                tax2.value = ""
                tax3.value = ""
                tax4.value = ""
                tax5.value = ""
                tax6.value = ""
                tax7.value = ""
                agreement.value = false
                navigator.push(LoginScreen())
            },
            onNegative = {
                showDialogLogin = false
                model.clearState()
            }
        )
    }

    // The sheet raised after a successful vehicle add, also showing errorMessage. Its positive
    // action resets the form and the detail dialog the same way before pushing RegisterScreen.
    if (showAddVehicleSuccess) {
        val message = errorMessageState.value
        val icon = Res.drawable.ic_message_error_pajak
        MessageBottomDialog(
            title = "Informasi",
            message = message,
            isCopyMsg = true,
            button1 = "Daftar",
            button2 = "Batal",
            image = icon,
            onClick = {
                showAddVehicleSuccess = false
                model.clearState()
            },
            onPositive = {
                model.clearState()
                showAddVehicleSuccess = false
                tax1.value = ""
                tax2.value = ""
                tax3.value = ""
                tax4.value = ""
                tax5.value = ""
                tax6.value = ""
                tax7.value = ""
                showDetailPajakDialog = false
                navigator.push(RegisterScreen())
            },
            onNegative = {
                showAddVehicleSuccess = false
                model.clearState()
            }
        )
    }

    // A chooser between checking one vehicle and several. The single path swaps straight into the
    // in-place form dialog, and the multiple path goes to the sign-in prompt.
    if (showPayTaxDialog) {
        DialogPajakKendaraan(
            title = "Bayar Pajak Kendaraan",
            onSingleCheck = {
                showPayTaxDialog = false
                showCekPajakDialog = true
            },
            onMultipleCheck = {
                showPayTaxDialog = false
                showLoginRequiredDialog = true
            },
            onDismiss = {
                showPayTaxDialog = false
            }
        )
    }

    if (showGenericErrorDialog) {
        val icon = Res.drawable.ic_warning
        MessageDialogOneButton(
            title = "Terjadi kesalahan",
            description = "Kode error: 45",
            buttonText = "Mengerti",
            image = icon,
            onDismiss = { showGenericErrorDialog = false },
            onConfirm = { showGenericErrorDialog = false }
        )
    }

    // Compared with == true, so a null value also keeps the dialogs hidden if the flow is
    // nullable. A dialog is drawn only when the model also reports an error type. Each branch's
    // dismiss calls model.dismissPermissionDialog(), leaving visibility entirely to the model.
    if (permissionDialogState.value == true) {
        val errorType = locationErrorTypeState.value
        if (errorType != null) {
            val icon = Res.drawable.ic_message_error_pajak
            when (errorType) {
                // The negative action opens the app's settings page and calls setGoingToSettings()
                // before dismissing, so the model knows a settings trip is under way when the
                // ON_RESUME observer calls onResume() on return.
                HomeViewModel.LocationErrorType.PERMISSION_DENIED -> {
                    MessageDialog(
                        title = "Akses Lokasi Tidak Aktif",
                        description = "Untuk menampilkan informasi pajak kendaraan di sekitar Anda, aplikasi memerlukan akses lokasi. silahkan aktifkan izin lokasi untuk melanjutkan.",
                        firstButtonText = "Izinkan Lokasi",
                        secondButtonText = "Kembali",
                        image = icon,
                        onFirstClick = {
                            model.dismissPermissionDialog()
                        },
                        onSecondClick = {
                            openAppSettings()
                            model.setGoingToSettings()
                            model.dismissPermissionDialog()
                        },
                        onDismiss = {
                            model.dismissPermissionDialog()
                        },
                    )
                }

                // Same flow as the permission branch, but it opens the device location settings,
                // because here location services are switched off rather than the permission being
                // denied.
                HomeViewModel.LocationErrorType.NOT_SUPPORTED -> {
                    MessageDialog(
                        title = "GPS Tidak Aktif",
                        description = "Layanan GPS Anda tidak aktif. Silakan aktifkan GPS untuk mendapatkan lokasi Anda.",
                        firstButtonText = "Aktifkan Lokasi",
                        secondButtonText = "Kembali",
                        image = icon,
                        onFirstClick = {
                            model.dismissPermissionDialog()
                        },
                        onSecondClick = {
                            openLocationSettings()
                            model.setGoingToSettings()
                            model.dismissPermissionDialog()
                        },
                        onDismiss = {
                            model.dismissPermissionDialog()
                        },
                    )
                }

                // Also opens the location settings, for the case where a reading could not be
                // obtained at all.
                HomeViewModel.LocationErrorType.NOT_FOUND -> {
                    MessageDialog(
                        title = "Lokasi Tidak Ditemukan",
                        description = "Kami tidak dapat mendeteksi lokasi Anda saat ini. Pastikan GPS aktif dan coba lagi.",
                        firstButtonText = "Aktifkan Lokasi",
                        secondButtonText = "Kembali",
                        image = icon,
                        onFirstClick = {
                            model.dismissPermissionDialog()
                        },
                        onSecondClick = {
                            openLocationSettings()
                            model.setGoingToSettings()
                            model.dismissPermissionDialog()
                        },
                        onDismiss = {
                            model.dismissPermissionDialog()
                        },
                    )
                }

                // No button labels are passed, so the dialog's own defaults apply. The negative
                // action only calls getLocation() and does not dismiss, so the dialog stays until
                // the model changes the permission flag or the error type.
                HomeViewModel.LocationErrorType.GEOLOCATION_FAILED -> {
                    MessageDialog(
                        title = "Gagal Mendapatkan Lokasi",
                        description = "Terjadi kesalahan saat mengambil data lokasi Anda. Periksa koneksi internet dan pastikan GPS aktif.",
                        image = icon,
                        onFirstClick = {
                            model.dismissPermissionDialog()
                        },
                        onSecondClick = {
                            model.getLocation()
                        },
                        onDismiss = {
                            model.dismissPermissionDialog()
                        },
                    )
                }

                // The negative action retries getLocation() and then dismisses at once, so a new
                // failure has to raise the dialog again through the model.
                HomeViewModel.LocationErrorType.UNKNOWN -> {
                    MessageDialog(
                        title = "Terjadi Kesalahan",
                        description = "Terjadi kesalahan yang tidak diketahui ketika mengambil lokasi. Silakan coba lagi.",
                        image = icon,
                        onFirstClick = {
                            model.dismissPermissionDialog()
                        },
                        onSecondClick = {
                            model.getLocation()
                            model.dismissPermissionDialog()
                        },
                        onDismiss = {
                            model.dismissPermissionDialog()
                        },
                    )
                }
            }

        }
    }

    // The root fills the screen, and everything inside it scrolls as a single column.
    val modifier = Modifier.fillMaxSize()

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val loadingStateValue = loadingState.value
            // The blocking loader sits inside the scrolling column and appears only while the
            // state is LOADING. It is given an empty callback, so a dismiss request does nothing
            // here.
            if (loadingStateValue is LoadingState.LOADING) {
                LoadingDialog({})
            }
            // Children of a Box draw in declaration order, so the 174.dp gradient is laid over the
            // cropped header image, and the greeting row is drawn on top of both.
            Box(
                modifier = Modifier,
            ) {
                val painter = painterResource(Res.drawable.ic_header_home)
                Image(
                    modifier = Modifier.fillMaxWidth().height(174.dp),
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Box(
                    modifier = Modifier.fillMaxWidth().height(174.dp).align(Alignment.TopCenter)
                        .background(gradientHeaderHome),
                )

                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 60.dp, start = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = "Selamat Datang",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorTextDarkGray
                            )
                        )




                        // The underlined "MASUK" label works as the login link and pushes
                        // LoginScreen on tap.
                        Text(
                            text = "MASUK",
                            style = MaterialTheme.typography.headlineSmall.copy(
                                fontSize = 20.sp,
                                color = colorTextPrimary,
                                fontWeight = FontWeight.SemiBold,
                                textDecoration = TextDecoration.Underline
                            ),
                            modifier = Modifier.noRippleClickable {
                                navigator.push(LoginScreen())
                            }
                        )
                    }
                    // The weighted spacer takes all free width, pushing the support icon to the
                    // far end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    // Until the user signs in, the support icon only opens the sign-in prompt.
                    IconButton(
                        onClick = { showLoginRequiredDialog = true },
                        content = {
                            Image(
                                modifier = Modifier,
                                painter = painterResource(Res.drawable.ic_support_agent),
                                contentDescription = ""
                            )
                        }
                    )
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The -60.dp offset moves the card up over the bottom of the header without
                    // changing the space it takes in layout. zIndex(1f) draws it above the menu
                    // row declared after it in the same Box, which would otherwise paint over it.
                    Card(
                        modifier = Modifier
                            .padding(16.dp)
                            .offset(y = (-60).dp)
                            .zIndex(1f),
                        shape = RoundedCornerShape(size = 8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = colorWhite
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(16.dp)
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Column {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Image(
                                            painter = painterResource(Res.drawable.ic_wallet),
                                            contentDescription = ""
                                        )
                                        Spacer_8dp()
                                        Text(
                                            text = "Saldo Signal",
                                            style = MaterialTheme.typography.labelMedium
                                        )

                                    }
                                    // The balance line appears only when the value is non-null and
                                    // not empty. Since both are checked first, the ?: "" fallback
                                    // is never what gets shown.
                                    saldoSignalByState.value?.let {
                                        if (saldoSignalByState.value?.isNotEmpty() == true) {
                                            val saldo = saldoSignalByState.value ?: ""
                                            Text(
                                                text = saldo,
                                                style = MaterialTheme.typography.labelSmall.copy(
                                                    fontSize = 8.sp,
                                                    fontWeight = FontWeight.Normal,
                                                    color = colorTextDarkGray
                                                )
                                            )
                                        }
                                    }
                                }
                                // A thin vertical divider between the balance block and the
                                // "Segera" badge, inset by 4.dp at the top and bottom of its 40.dp
                                // height.
                                VerticalLineView(
                                    Modifier.height(40.dp).padding(vertical = 4.dp),
                                    color = Color.Blue,
                                    width = 1.dp
                                )
                                // A static badge with no click handler, clipped before its
                                // background so the fill takes the 8.dp rounded corners.
                                Text(
                                    text = "Segera",
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(colorPrimary200)
                                        .padding(8.dp),
                                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
                                )

                            }
                        }
                    }

                    // The top padding of 70.dp places the four shortcuts below the raised card.
                    // SpaceBetween puts the first and last items at the 24.dp edges and spreads
                    // the others evenly between them.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 70.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        val pajakKendaraanPaint = painterResource(Res.drawable.ic_pajak_kendaraan)
                        val CekRanmorPaint = painterResource(Res.drawable.ic_cek_ranmor)
                        val CekPajakPaint = painterResource(Res.drawable.ic_cek_pajak)
                        val LaporJualPaint = painterResource(Res.drawable.ic_lapor_jual)
                        // The registered-vehicle tax feature needs an account, so this shortcut
                        // only opens the sign-in prompt.
                        HomeMenuItem(
                            icon = pajakKendaraanPaint,
                            label = "Pajak\nKendaraan\nTerdaftar",
                            modifier = Modifier.noRippleClickable {
                                showLoginRequiredDialog = true;
                            },
                        )
                        // Vehicle checking works without login and goes straight to
                        // CekRanmorScreen.
                        HomeMenuItem(
                            icon = CekRanmorPaint,
                            label = "Cek\nRanmor",
                            modifier = Modifier.noRippleClickable {
                                navigator.push(CekRanmorScreen())
                            },
                        )

                        // This shortcut opens the separate CekPajakNoLoginScreen, while the "Cek"
                        // button further down runs the same kind of check in the in-place dialog
                        // on this screen.
                        val modifiers = Modifier.noRippleClickable {
                            navigator.push(CekPajakNoLoginScreen())
                        }

                        HomeMenuItem(
                            icon = CekPajakPaint, label = "Cek\nPajak",
                            modifier = modifiers,
                        )
                        // Sends the user to the shared under-development screen.
                        HomeMenuItem(
                            icon = LaporJualPaint,
                            label = "Lapor\nJual",
                            modifier = Modifier.noRippleClickable {
                                navigator.push(UnderDevelopmentScreen())
                            },
                        )
                    }
                }

                // Clipping to the 12.dp shape before drawing the gradient keeps the brush and any
                // overflow inside the rounded corners.
                Box(
                    modifier = Modifier.padding(16.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            brush = gradientBackgroundDetailVehicleColor,
                            shape = RoundedCornerShape(12.dp)
                        )
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // Weight 1f gives the title all width left after the button and
                            // spacer, wrapping to at most two lines with an ellipsis, so the
                            // button is never pushed out of the row.
                            Text(
                                text = "Cek Pajak Kendaraan",
                                style = MaterialTheme.typography.labelMedium.copy(
                                    fontWeight = FontWeight.SemiBold,
                                    color = colorTextPrimary
                                ),
                                maxLines = 2,
                                modifier = Modifier.weight(1f),
                                overflow = TextOverflow.Ellipsis,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // Opens the in-place form dialog, which starts from whatever values
                            // the tax holders still contain.
                            Button(
                                onClick = { showCekPajakDialog = true },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorPrimary,
                                    contentColor = colorWhite
                                ),
                                contentPadding = PaddingValues(16.dp, 8.dp),
                                content = {
                                    Text(
                                        text = "Cek",
                                        style = MaterialTheme.typography.labelMedium.copy(
                                            fontWeight = FontWeight.Bold,
                                            color = colorWhite
                                        )
                                    )
                                }
                            )
                        }
                        Spacer_8dp()
                    }
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            ) {
                Text(
                    text = "E-Dokumen",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            Row(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each tile's weight(1f) shares the row width equally among the three services.
                // Padding comes before clip, so the rounding applies inside the 4.dp gap. All
                // three known ids open the sign-in prompt, and a tile with any other id would do
                // nothing on tap.
                eServices.forEach { service ->
                    val modifier = Modifier
                        .weight(1f).padding(4.dp)
                        .clip(RoundedCornerShape(8.dp))
                    eServiceCardViewBackup(
                        service = service,
                        modifier = modifier.noRippleClickable {
                            when (service.id) {
                                1, 2, 3 -> {
                                    showLoginRequiredDialog = true
                                }
                            }
                        }
                    )
                }

            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            ) {
                Text(
                    "Pilihan Fitur Lainnya",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            Column(
                modifier = Modifier
            ) {
                // One auto-advancing pager per feature that has an image list. Features whose
                // feature_img is null are skipped, and a null feature list renders nothing.
                val features = featuresState.value
                features?.forEach { feature ->
                    val featureImg = feature.feature_img
                    if (featureImg != null) {
                        AutoAdvancePager(featureImg)
                    }
                }

            }
            // Bottom spacing so the last pager does not sit flush against the screen edge when
            // scrolled to the end.
            Spacer_16dp()
        }
    }
}
