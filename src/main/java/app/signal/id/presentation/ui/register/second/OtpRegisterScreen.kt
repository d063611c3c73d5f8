/*
 * A Voyager screen that keeps the phone number and passes it to OTPRegisterContent when composed.
 */
package app.signal.id.presentation.ui.register.second

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.OtpInput
import app.signal.id.presentation.theme.ColorDarkBlue
import app.signal.id.presentation.theme.ColorGrey
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorWhite
import app.signal.id.presentation.theme.TextPrimary
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.register.RegisterViewModel
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_24dp
import app.signal.id.shared.platformSystemBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_success

class OtpRegisterScreen(val phoneNumber: String) : Screen {
    @Composable
    override fun Content() {
        OTPRegisterContent(phoneNumber)
    }
}

/*
 * Runs the registration step where the user enters the six-digit SMS code sent to phoneNumber,
 * then either confirms it or asks for a new one. Results arrive as RegisterViewModel flows
 * (loadingState, isValidateDone, isGetOtpSuccess). LaunchedEffect blocks turn them into local
 * flags that decide which dialog is shown, and each handled outcome ends with model.clearState().
 * A saveable countdown hides the resend link until it reaches zero. Resending sets clearTrigger
 * for OtpInput and calls getRegisterOtp, and the countdown restarts at 60 once isGetOtpSuccess
 * turns true. After validation succeeds, a dialog replaces this screen with MainScreen or
 * VerifyAccountScreen.
 */
@Composable
fun OTPRegisterContent(
    phoneNumber: String,
    model: RegisterViewModel = koinViewModel()
) {
    // The keyboard counts as visible whenever the IME inset has a non-zero bottom, measured in
    // pixels through the current density.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val loadingState by model.loadingState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    val footerBottom = if (imeVisible) 16.dp else 50.dp
    var otp by remember { mutableStateOf("") }
    var showMessage by remember { mutableStateOf(false) }
    var showBackDialog by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    // This is kept as the MutableState object, not a delegated var, so OtpInput receives the same
    // instance this screen writes to. It is set true by the resend link and reset to false when
    // the countdown finishes.
    val clearTrigger = remember { mutableStateOf(false) }
    val isValidateDone by model.isValidateDone.collectAsState()
    val isGetOtpSuccess by model.isGetOtpSuccess.collectAsState()
    // rememberSaveable keeps the remaining seconds and the finished flag across recreation, so a
    // rotation does not restart the 60-second wait.
    var timeLeft by rememberSaveable { mutableStateOf(60) }
    var timerFinished by rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    val snackbarHostState = remember { SnackbarHostState() }

    // An ERROR only raises showMessageError. The dialog further down also needs loadingState to
    // still be ERROR and to carry a non-null errorMessage before anything appears.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> isLoading = false
            is LoadingState.ERROR -> {
                isLoading = false
                showMessageError = true
            }
            else -> Unit
        }
    }

    // Keyed on the flag, so this reacts only when validation flips isValidateDone to true, and it
    // opens the success dialog.
    LaunchedEffect(isValidateDone) {
        if (isValidateDone) {
            showMessage = true
        }
    }

    // Setting timeLeft back to 60 changes the key of the countdown effect below, which starts a
    // fresh countdown. A resend is only reachable at 0, so the key really does change.
    LaunchedEffect(isGetOtpSuccess) {
        if (isGetOtpSuccess) {
            println("getotpsuccess")
            timeLeft = 60
            timerFinished = false
            model.clearState()
        }
    }

    // Because the effect is keyed on timeLeft, each decrement recomposes with a new key and
    // cancels the running coroutine at its next delay. In practice every launch subtracts one
    // second and is then replaced. The launch that reaches 0 leaves the loop without suspending.
    // It marks the timer finished and resets clearTrigger, and a restored value of 0 does the same
    // straight away.
    LaunchedEffect(timeLeft) {
        while (timeLeft > 0) {
            delay(1000L)
            timeLeft -= 1
        }
        timerFinished = true
        clearTrigger.value = false
    }

    // Whole minutes and remaining seconds are padded to two digits each: 60 gives "01:00", 59
    // gives "00:59" and 5 gives "00:05".
    val minutes = timeLeft / 60
    val seconds = timeLeft % 60
    val timerText = "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"

    Column(
        modifier = Modifier.fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // A tap anywhere in the column clears focus with force=true, which takes focus off
                // the OTP fields and lets the keyboard close.
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus(true)
                    }
                )
            }
    ) {

        // The loading dialog follows loadingState directly and stays up for as long as it is
        // LOADING. Its trailing lambda does nothing.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog {

            }
        }

        // The arguments are positional. The first callback replaces this screen with MainScreen
        // and the second with VerifyAccountScreen, and both first hide the dialog and call
        // clearState. With Voyager's replace, the OTP screen is no longer on the back stack.
        if (showMessage) {
            MessageDialog(
                "Daftar Akun Berhasil",
                "Langkah selanjutnya lengkapi data diri Anda.",
                false,
                "Verifikasi Profil",
                "Lewati",
                Res.drawable.ic_success,
                {
                    showMessage = false
                    model.clearState()
                    navigator.replace(MainScreen())
                },
                {
                    showMessage = false
                    model.clearState()
                    navigator.replace(VerifyAccountScreen())
                }
            )
        }

        // The first callback clears view-model state and pops back to the previous screen. The
        // second only closes the dialog and stays here.
        if (showBackDialog) {
            MessageDialog(
                "Anda yakin ingin kembali?",
                "Jika anda kembali, proses verifikasi akan dibatalkan.",
                false,
                "Tetap Disini",
                "Kembali",
                Res.drawable.ic_success,
                {
                    showBackDialog = false
                    model.clearState()
                    navigator.pop()
                },
                {
                    showBackDialog = false
                }
            )
        }

        // If loadingState has moved on from ERROR, or errorMessage is null, nothing is drawn even
        // though showMessageError stays true. Dismissing the dialog clears both the model state
        // and the flag.
        if (showMessageError) {
            if(loadingState is LoadingState.ERROR) {
                (loadingState as LoadingState.ERROR).errorMessage?.let {
                    MessageDialogOneButton(
                        "Gagal",
                        it,
                        true,
                        "Mengerti",
                        Res.drawable.ic_message_error_pajak,
                        {
                            model.clearState()
                            showMessageError = false
                        }
                    )
                }
            }
        }

        // The header's back action only opens the confirmation dialog, so leaving always passes
        // through the showBackDialog path.
        HeaderView(
            Modifier.fillMaxWidth(),
            false,
            false,
            "OTP",
            Res.drawable.ic_back_chevron_left,
            null,
            {
                showBackDialog = true
            },
            {}
        )

        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "Masukkan Kode OTP",
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = ColorDarkBlue,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            Spacer_16dp()
            Text(
                "Masukkan 6 digit kode OTP yang telah kami kirim SMS ke nomor $phoneNumber",
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = ColorGrey,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            )

            Spacer_16dp()

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Every edit stores the whole current string in otp, and the continue button reads
                // that value.
                OtpInput(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onOtpEntered = { dataOtp ->
                        otp = dataOtp
                    },
                    clearOtpTrigger = clearTrigger
                )
            }
        }

        Spacer_24dp()

        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    Text(
                        "Belum menerima kode verifikasi?",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = TextPrimary,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    Text(
                        "Dapatkan kode baru melalui SMS",
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                Spacer(Modifier.weight(1f))

                // Once the countdown finishes, a resend link replaces the red timer. Tapping it
                // sets clearTrigger and requests a new code for the same number. The timer only
                // restarts after the model reports isGetOtpSuccess.
                if (timerFinished) {
                    Text(
                        "Kirim Ulang Kode",
                        modifier = Modifier.align(Alignment.CenterVertically).noRippleClickable {
                            clearTrigger.value = true
                            model.getRegisterOtp(phoneNumber)
                        },
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = ColorPrimary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                } else {
                    Text(
                        timerText,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Red,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                }
            }

            Spacer_16dp()

            // Only the length of otp is checked, not its characters. "12345" (length 5) launches a
            // snackbar in the composition scope, while any six-character value calls validateOtp
            // with the phone number.
            Button(
                onClick = {
                    if (otp.length <= 5) {
                        scope.launch {
                            snackbarHostState.showSnackbar("Pastikan mengisi semua OTP")
                        }
                    } else {
                        model.validateOtp(otp, phoneNumber)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPrimary,
                    contentColor = ColorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text(
                    "Lanjutkan",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            SnackbarHost(snackbarHostState)
        }

        // This trailing spacer's padding grows by the keyboard height, so the vertically scrolling
        // column can bring the button above the IME.
        Spacer(Modifier.fillMaxWidth().imePadding())
    }
}
