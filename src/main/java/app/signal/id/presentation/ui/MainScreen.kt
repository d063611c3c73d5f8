/*
 * A Voyager screen that passes its first-login flag and optional pengajuanData string straight to
 * MainContent.
 */
package app.signal.id.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.PengajuanPajakConfig
import app.signal.id.domain.model.RenderTabContent
import app.signal.id.domain.model.ScreenTab
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.presentation.base.BaseScreen
import app.signal.id.presentation.component.MessageBottomDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.bottomNavigation.BottomNavBar
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.pajak.second.PembayaranPajakScreen
import app.signal.id.presentation.ui.pengajuanpajak.PengajuanPajakOrangLainViewModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak

class MainScreen(
    val isFirstLogin: Boolean = false,
    val pengajuanData: String? = null
) : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        MainContent(
            isFirstLogin,
            pengajuanData
        )
    }
}

/*
 * MainContent builds the main tabbed screen, where a bottom bar switches between home,
 * transaction, vehicle and profile tabs. The home tab variant depends on login state or guest
 * mode. An optional JSON config that decodes successfully opens a confirmation dialog, and
 * confirming it submits a tax check for the config's vehicle_id. When that check reports success,
 * the due-date data is serialized and pushed as a payment screen. An error state from the same
 * view model opens a one-button error dialog.
 */
@Composable
fun MainContent(
    guest:Boolean = false,
    configJson: String? = null,
    loginViewModel: LoginViewModel = koinViewModel(),
    pengajuanViewModel: PengajuanPajakOrangLainViewModel = koinViewModel(),
) {
    val isLoginFromVm = loginViewModel.isLogin.collectAsState()
    val isLoggedFromStart = rememberSaveable { mutableStateOf(false) }

    val dialog = remember { mutableStateOf(false) }
    val dialogMessageError = remember { mutableStateOf(false) }
    val isSuccess = pengajuanViewModel.isSuccessCheckTax.collectAsState()
    val flow = pengajuanViewModel.dataSecondCheckTax.collectAsState()
    val navigator = LocalNavigator.currentOrThrow

    // Decoding reruns only when configJson changes. A null string or malformed JSON yields null,
    // so the continue-payment dialog never appears.
    val deeplinkConfig = remember(configJson) {
        configJson?.let { json ->
            try {
                Json.decodeFromString<PengajuanPajakConfig>(json)
            } catch (e: Exception) {
                null
            }

        }
    }

    val messageErrorState = pengajuanViewModel.loadingState.collectAsState()

    // Only ERROR sets the error flag. LOADING, LOADED and IDLE leave it as it is, so an open error
    // dialog stays until its button is pressed.
    LaunchedEffect(messageErrorState.value) {
        when (messageErrorState.value) {
            is LoadingState.LOADING, is LoadingState.LOADED, is LoadingState.UNAUTHORIZED -> {

            }

            is LoadingState.ERROR -> {
                dialogMessageError.value = true
            }

            is LoadingState.IDLE -> {

            }
        }
    }


    // A config that decodes opens the confirmation dialog each time the decoded value changes.
    LaunchedEffect(deeplinkConfig) {
        if (deeplinkConfig != null){
            dialog.value = true
        }
    }

    // The Unit key makes the login refresh run once when this composable first enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        loginViewModel.refreshLoginState()
    }



    // flow.value may be null. The nullable serializer then encodes it as the JSON literal null
    // rather than throwing. clearState is called only after the push has been issued.
    LaunchedEffect(isSuccess.value) {
        if (isSuccess.value){
            val json = Json.encodeToString(DueDate.serializer().nullable,flow.value)
            navigator.push(PembayaranPajakScreen(json))
            pengajuanViewModel.clearState()
        }

    }

    // The dialog draws only while the flag is set, the current state is still ERROR, and that
    // error carries a non-null message. Otherwise nothing is shown, even though the flag may stay
    // true.
    if (dialogMessageError.value) {
        val state = messageErrorState.value
        if (state is LoadingState.ERROR) {
            state.errorMessage?.let { message ->
                MessageDialogOneButton(
                    image = Res.drawable.ic_message_error_pajak,
                    title = "Gagal",
                    description = message,
                    onConfirm = {
                        // action saat tombol diklik
                        loginViewModel.clearError()  // reset state error
                        dialogMessageError.value = false       // tutup dialog
                    },
                )
            }
        }
    }

    // The logged-out home tab is used only when the user is both not logged in and not a guest.
    // Any other combination gets the regular Home tab.
    val tabs =
        if (!isLoginFromVm.value && !guest)
            listOf(ScreenTab.HomeNotLogin, ScreenTab.Transaksi, ScreenTab.Vehicle, ScreenTab.Profile)
        else listOf(ScreenTab.Home, ScreenTab.Transaksi, ScreenTab.Vehicle, ScreenTab.Profile)



    // The starting tab comes from the login value at first composition and survives recreation
    // through rememberSaveable. Later login changes are handled by the effect below.
    var selectedTabId by rememberSaveable {
        mutableStateOf(
            if (!isLoginFromVm.value && !guest)
                ScreenTab.HomeNotLogin.id
            else
                ScreenTab.Home.id
                )
    }



    val selectedTab = remember(selectedTabId) {
        ScreenTab.fromId(selectedTabId)
    }

    // The switch only goes one way: logging in moves HomeNotLogin to Home. Logging out does not
    // move Home back.
    LaunchedEffect(isLoginFromVm.value) {
        if (isLoginFromVm.value && selectedTabId == ScreenTab.HomeNotLogin.id) {
            selectedTabId = ScreenTab.Home.id
        }
    }

    // The null check here also lets the button lambdas read deeplinkConfig.vehicle_id without
    // another check.
    if (dialog.value && deeplinkConfig != null){
        MessageBottomDialog(
            image = Res.drawable.ic_message_error_pajak,
            title = "Informasi",
            message = "Lanjutkan proses pembayaran pajak kendaraan?",
            isCopyMsg = true,
            button1 = "Ya, Lanjutkan",
            button2 = "Batal",
            onClick = {
                dialog.value = false
            },onPositive = {
                dialog.value = false
                println("cek vehicle_id : ${deeplinkConfig.vehicle_id}")
                if (deeplinkConfig.vehicle_id != null && deeplinkConfig.vehicle_id != 0){
                    // A vehicle_id of null or 0 only closes the dialog. For example, vehicle_id 0
                    // submits nothing.
                    pengajuanViewModel.submissionSecondCheckTax(deeplinkConfig.vehicle_id)
                }
            },onNegative = {
                dialog.value = false
            },
        )
    }

    // Zero content insets stop the Scaffold from adding system-bar padding. The content is padded
    // only at the bottom, by the space the bottom bar takes.
    Scaffold(
        bottomBar = {
            BottomNavBar(
                items = tabs,
                selected = selectedTab,
                onSelected = { newTab ->
                    selectedTabId = newTab.id
                },
            )
        },
        containerColor = Color.White,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { contentPadding ->
            Box(modifier = Modifier.padding(bottom = contentPadding.calculateBottomPadding())) {
                RenderTabContent(selectedTab)
            }
        }
    )
}
