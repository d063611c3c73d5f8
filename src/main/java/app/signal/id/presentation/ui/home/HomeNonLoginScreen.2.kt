/*
 * Gathers the home view model's flows into Compose state and keeps its own remembered form fields
 * and error flags. Local helper functions read and reset those fields, so each one shares state
 * with the others through the enclosing composable. The helpers submit a vehicle addition, start
 * live chat, and push the register, login and tax-submission screens onto the Voyager navigator. A
 * lifecycle observer asks for the location again on resume, but only after the model has flagged a
 * trip to settings.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.signal.id.domain.model.PengajuanPajakConfig
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.pengajuanpajak.first.PengajuanMilikOrangLainScreen
import app.signal.id.presentation.ui.pengajuanpajak.login.LoginPengajuanMilikOrangLainScreen
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.shared.YMChatService
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

/**
 * The model defaults to a Koin-injected HomeViewModel. Each collectAsState value follows the
 * latest flow emission and triggers recomposition when it changes.
 */
@Composable
fun NewHomeContent(model: HomeViewModel = koinInject()) {
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val welcomeDialogFlag = model.showDialog.collectAsState()
    val loadingState = model.loadingState.collectAsState()
    val isScrolling = model.isScrolling.collectAsState()
    val currentSubMenus = model.currentSubMenus.collectAsState()
    val nonLoginModel = model.liveDataPajakNonLogin.collectAsState()
    val selectedSubMenu = model.selectedSubMenu.collectAsState()
    val registriedId = model.liveDataRegisteredId.collectAsState()
    val isLoginResult = model.liveDataIsRegistered.collectAsState()
    // Nullable, starting at 0, and sent as the last argument of the login submission config. No
    // helper here resets it.
    val clickedItemIndex = remember { mutableStateOf<Int?>(0) }
    val isOpenDrawerMenu = remember { mutableStateOf(false) }
    val viewEnsureRotate = remember { mutableStateOf(true) }
    val checkboxStatePenikmatListrik =
        remember { mutableStateOf(true) } // State untuk checkbox penikmat listrik
    val isErrorVisibleRegister = remember { mutableStateOf(false) } // Fungsi untuk modal register error
    var isWebViewAvailable by remember { mutableStateOf(true) }
    var webViewError by remember { mutableStateOf(false) }
    var chatError by remember { mutableStateOf(false) }
    var chatErrorMessage by remember { mutableStateOf("") }
    var isButtonEnabledChat = remember { mutableStateOf(true) }


    // State untuk melacak visibilitas error di ActionPajak
    val isErrorVisibleNik = remember { mutableStateOf(false) }
    val isErrorVisibleNoSertifikat = remember { mutableStateOf(false) }
    val isErrorVisibleJenisSertifikat = remember { mutableStateOf(false) }
    val isErrorVisibleNoSeriPlat = remember { mutableStateOf(false) }
    val isErrorVisibleNoHpPengirim = remember { mutableStateOf(false) }
    val isErrorVisibleJenisSerficatePajak = remember { mutableStateOf(false) }
    var showErrorJenisSertifikat by remember { mutableStateOf(false) }
    // These controller values feed the PengajuanPajakConfig built by the two submission helpers.
    // They are separate from the nik/noSertifikat states declared further down.
    val nikController = remember { mutableStateOf("") }
    val noSertifikatController = remember { mutableStateOf("") }
    val noSeriNPWPController = remember { mutableStateOf("") }
    val noPlatKendaraanController = remember { mutableStateOf("") }
    val currentJenisSertificatePajak = remember { mutableStateOf("") }
    val checkBoxState = remember { mutableStateOf(true) }
    val isErrorLocation = remember { mutableStateOf(false) }
    val isErrorChatDialog = remember { mutableStateOf(false) }
    val alamatEmail = remember { mutableStateOf("") }
    val isErrorAddVehicleMenu = remember { mutableStateOf(false) }
    val isShowPengajuanNonLogin = remember { mutableStateOf(false) }
    val isErrorSubmitAddVehicle = remember { mutableStateOf(false) }
    val isShowLoading = remember { mutableStateOf(false) }

    // Keyed on lifecycleOwner, so the observer is re-registered if the owner changes. onDispose
    // removes it so the old lifecycle does not keep a reference to it.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && model._isGoingToSettings) {
                // The flag is cleared before getLocation, so a later resume that did not come from
                // settings does not fetch again.
                model._isGoingToSettings = false
                model.getLocation()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Hides the local loading state and leaves the welcome-dialog flag to the model.
    fun dismissDialogWelcomeFirstLogin() {
        isShowLoading.value = false
        model.setWelcomeDialog()
    }

    // Keyed on chatError, so setting it to true starts a 3000 ms timer that clears it. Setting it
    // to true again while it is already true does not change the key, so the timer does not
    // restart.
    LaunchedEffect(chatError) {
        if (chatError) {
            delay(3000)
            chatError = false
        }
    }

    LaunchedEffect(webViewError) {
        if (webViewError) {
            delay(3000)
            webViewError = false
        }
    }

    // --- FUNGSI LIVE CHAT ---
    suspend fun startLiveChat(webViewAvailable: Boolean) {
        // All UI work runs on Dispatchers.Main. The inner catch reports a failure to start the
        // chat service, and the outer catch covers failures around the context switch. Both paths
        // set chatErrorMessage plus chatError, which the effect above clears after 3 seconds. When
        // no WebView is available, webViewError is raised instead and is cleared the same way.
        try {
            withContext(Dispatchers.Main) {
                if (webViewAvailable) {
                    try {
                        val ymChatService = YMChatService()
                        ymChatService.startChat()
                    } catch (e: Exception) {
                        chatErrorMessage = "Gagal memulai chat: ${e.message ?: "Unknown error"}"
                        chatError = true
                    }
                } else {
                    webViewError = true
                }
            }
        } catch (e: Exception) {
            chatErrorMessage = "Error sistem: ${e.message ?: "Unknown error"}"
            chatError = true
        }
    }

    // Fungsi untuk membuka halaman registrasi
    fun navigateToRegister() {
        // The register error flag is cleared before pushing, so the modal is gone when this screen
        // comes back into view.
        isErrorVisibleRegister.value = false
        navigator.push(RegisterScreen())
    }

    // Fungsi untuk membuka halaman login
    fun navigateToLogin() {
        isErrorVisibleRegister.value = false
        navigator.push(LoginScreen())
    }

    // These states back the add-vehicle flow and are distinct from the *Controller states used by
    // the submission helpers.
    val nik = remember { mutableStateOf("") }
    val noSertifikat = remember { mutableStateOf("") }
    val jenis_sertifikat = remember { mutableStateOf("") }
    val jenis_sertificate_pajak = remember { mutableStateOf("") }
    val no_plat_kendaraan = remember { mutableStateOf("") }
    val nama_pengirim = remember { mutableStateOf("") }
    val no_hp_pengirim = remember { mutableStateOf("") }
    val is_penikmat_listrik = remember { mutableStateOf(true) }

    // Resets the add-vehicle fields and error flag, then clears the model's state.
    // is_penikmat_listrik goes back to its default of true.
    fun clearTextFieldsAndErrorsAddVehicle() {
        isErrorAddVehicleMenu.value = false
        nama_pengirim.value = ""
        no_hp_pengirim.value = ""
        nik.value = ""
        is_penikmat_listrik.value = true
        no_plat_kendaraan.value = ""
        noSertifikat.value = ""
        jenis_sertifikat.value = ""
        jenis_sertificate_pajak.value = ""
        model.clearState()
    }

    // Forwards five values in this positional order. Validation and the result are handled by the
    // model.
    fun onSubmissionAddVehicle() {
        model.submissionAddVehicle(
            nama_pengirim.value,
            no_hp_pengirim.value,
            nik.value,
            no_plat_kendaraan.value,
            jenis_sertificate_pajak.value
        )
    }

    fun onClickCloseErrorAddVehicle() {
        isErrorSubmitAddVehicle.value = false
        model.clearState()
    }

    fun onClickCloseErrorSubmitPengajuan() {
        isErrorVisibleJenisSerficatePajak.value = false
        model.clearState()
    }

    // Hides both error flags, then builds the config from the controller fields, email, sender
    // phone and clickedItemIndex. Because the next screen takes a String, the config is
    // JSON-encoded. The fields are cleared only after the push, so the encoded snapshot keeps the
    // values entered.
    fun onClickLoginPengajuanMilikOrangLain() {
        isErrorVisibleJenisSerficatePajak.value = false
        isErrorAddVehicleMenu.value = false
        val config = PengajuanPajakConfig(
            nikController.value,
            noSertifikatController.value,
            noSeriNPWPController.value,
            noPlatKendaraanController.value,
            currentJenisSertificatePajak.value,
            alamatEmail.value,
            no_hp_pengirim.value,
            clickedItemIndex.value
        )
        val json = Json.Default
        // Passing the explicit serializer encodes with PengajuanPajakConfig's generated serializer
        // and Json.Default settings.
        val encoded = json.encodeToString(PengajuanPajakConfig.serializer(), config)
        navigator.push(LoginPengajuanMilikOrangLainScreen(encoded))
        model.clearState()
        nikController.value = ""
        noSertifikatController.value = ""
        noSeriNPWPController.value = ""
        noPlatKendaraanController.value = ""
        checkboxStatePenikmatListrik.value = true
        currentJenisSertificatePajak.value = ""
        no_hp_pengirim.value = ""
        alamatEmail.value = ""
    }

    fun onClickCloseSubmitPengajuan() {
        isErrorVisibleJenisSerficatePajak.value = false
        model.clearState()
    }

    fun onClickCloseErrorNonLoginPengajuan() {
        isShowPengajuanNonLogin.value = false
        model.clearState()
    }

    // Unlike the login variant, this one clears model state before building the config, leaves out
    // clickedItemIndex, and does not reset the form fields after pushing.
    fun onClickNonLoginPengajuanMilikOrangLain() {
        isShowPengajuanNonLogin.value = false
        isErrorAddVehicleMenu.value = false
        model.clearState()
        val config = PengajuanPajakConfig(
            nikController.value,
            noSertifikatController.value,
            noSeriNPWPController.value,
            noPlatKendaraanController.value,
            currentJenisSertificatePajak.value,
            alamatEmail.value,
            no_hp_pengirim.value
        )
        val json = Json.Default
        val encoded = json.encodeToString(PengajuanPajakConfig.serializer(), config)
        navigator.push(PengajuanMilikOrangLainScreen(encoded))
    }

    // Hides the non-login submission flag and clears model state, the same steps as
    // onClickCloseErrorNonLoginPengajuan.
    fun onClickCloseNonLoginPengajuan() {
        isShowPengajuanNonLogin.value = false
        model.clearState()
    }

}
