/*
 * A Voyager screen that keeps a phone number and draws PengajuanOTPContent with it when shown.
 */
package app.signal.id.presentation.ui.pengajuanpajak.second

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.camera.PengajuanPajakTempStore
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
import app.signal.id.presentation.ui.pengajuanpajak.PengajuanPajakOrangLainViewModel
import app.signal.id.presentation.ui.pengajuanpajak.third.VerifikasiAccountPengajuanScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_24dp
import app.signal.id.shared.platformSystemBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak

public class PengajuanOTPScreen(
  public val phoneNumber: String,
) : Screen {
  /**
   * Passes phoneNumber through unchanged; the screen holds no other state.
   */
  @Composable
  public override fun Content() {
    PengajuanOTPContent(
      phoneNumber = phoneNumber,
    )
  }
}

/*
 * Shows the OTP step of a tax submission for another person: the user types the code sent to
 * phoneNumber, submits it to the shared view model, and moves to account verification once it is
 * accepted. Loading, validation and resend results come in as flows from the view model and are
 * mirrored into local Compose state that decides which dialog is shown. A saveable 60-second
 * countdown hides the resend link until it reaches zero. A successful resend restarts the
 * countdown, and each dialog button calls model.clearState() after it has read what it needs.
 */
@Composable
fun PengajuanOTPContent( phoneNumber : String,
    model: PengajuanPajakOrangLainViewModel = koinViewModel()) {
    // Collected as Compose state, so every LOADING, LOADED or ERROR emission recomposes the screen
    // and re-keys the effect below.
    val loadingState by model.loadingState.collectAsState()

    // waktu dp menyesuakna aplikasi saat keyboard hide dan show.
    val density = LocalDensity.current
    val imeInsets = WindowInsets.ime
    // The keyboard counts as visible whenever the IME inset has a bottom height above zero pixels
    // for the current density.
    val isImeVisible = imeInsets.getBottom(density) > 0
    val navigator = LocalNavigator.currentOrThrow
    val topPadding: Dp = if (isImeVisible) 16.dp else 50.dp
    // Holds the latest string reported by OtpInput. The submit button forwards it only when it has
    // at least 6 characters.
    var otpValue by remember { mutableStateOf("") }
    var showSuccessDialog by remember { mutableStateOf(false) }
    var backShow by remember { mutableStateOf(false) }
    var showErrorGagal by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated value so it can be handed to OtpInput
    // as a shared holder. It is set true when a resend is tapped and reset to false when the
    // countdown ends.
    val clearOtp = remember { mutableStateOf(false) }
    val isValidateDone by model.isValidateDone.collectAsState()
    val isGetOtpSuccess by model.isGetOtpSuccess.collectAsState()
    val dataValidate by model.dataValidate.collectAsState()
    // Read from the temporary store once, on first composition. Later changes to the store are not
    // reflected here.
    val nikValue by remember { mutableStateOf(PengajuanPajakTempStore.nikValue) }

    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on loadingState, so it runs again on each new state. An ERROR also raises
    // showErrorGagal, which lets the error dialog appear.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> {
                isLoading = false
            }
            is LoadingState.ERROR -> {
                isLoading = false
                showErrorGagal = true
            }
            else -> {}
        }
    }

    LaunchedEffect(Unit){
        println("cek NikValue: "+(nikValue != null))
    }

    // rememberSaveable keeps the remaining seconds and the finished flag across configuration
    // changes such as rotation, so the countdown does not restart from 60.
    var timeLeft by rememberSaveable { mutableStateOf(60) }
    var timerFinished by rememberSaveable { mutableStateOf(false) }

    // Opens the success dialog once the view model reports that validation is done. The dialog
    // stays open until its button is tapped.
    LaunchedEffect(isValidateDone) {
        if(isValidateDone){
            showSuccessDialog = true
        }
    }

    // After a resend succeeds, the countdown is reset to 60. Changing timeLeft relaunches the
    // timer effect, and clearing the view model state lets a later success fire this effect again.
    LaunchedEffect(isGetOtpSuccess) {
        if(isGetOtpSuccess){
            println("getotpsuccess")
            timeLeft = 60
            timerFinished = false
            model.clearState()
        }
    }

    // Because the effect is keyed on timeLeft, each decrement cancels and restarts it, giving one
    // tick per second. When a run starts at 0 the loop is skipped and the resend link is shown.
    LaunchedEffect(timeLeft) {
        while (timeLeft > 0) {
            delay(1000)
            timeLeft--
        }
        timerFinished = true
        clearOtp.value = false
    }

    // Formats the seconds as zero-padded minutes and seconds. For example, 60 becomes "01:00" and
    // 59 becomes "00:59".
    val timeLeftText = "${(timeLeft / 60).toString().padStart(2, '0')}:${(timeLeft % 60).toString().padStart(2, '0')}"

    Column(
        modifier = Modifier.fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // Tapping anywhere on the background clears focus from the OTP fields, which
                // dismisses the keyboard.
                detectTapGestures {
                    focusManager.clearFocus(true)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The loading dialog depends directly on the collected state, so it closes as soon as the
        // state leaves LOADING.
        if(loadingState is LoadingState.LOADING){
            LoadingDialog {
            }
        }

        if(showSuccessDialog){
            // Before navigating, the vehicle_id from the validation result, which may be null, is
            // copied into the temporary store for the next step. replace swaps this screen out of
            // the navigator stack instead of pushing on top of it.
            MessageDialogOneButton(
                title = "Daftar Akun Berhasil",
                description = ("Langkah selanjutnya lengkapi data diri Anda."),
                buttonText = "Verifikasi Profil",
                onConfirm = {
                    showSuccessDialog = false
                    PengajuanPajakTempStore.vehicle_id = dataValidate?.vehicle_id
                    navigator.replace(VerifikasiAccountPengajuanScreen())
                    model.clearState()
                }
            )
        }

        if(backShow){
            // Shown when the header's action sets backShow. The first button pops this screen off
            // the navigator stack, while the second only closes the dialog.
            MessageDialog(
                title = "Anda yakin ingin kembali?",
                description = ("Jika anda kembali, proses verifikasi akan dibatalkan."),
                firstButtonText = "Tetap Disini",
                secondButtonText = "Kembali",
                onFirstClick = {
                    backShow = false
                    navigator.pop()
                },
                onSecondClick = {
                    backShow = false
                }
            )
        }

        if(showErrorGagal){
            // Both conditions must hold: the flag is set, and the view model is still in ERROR
            // with a non-null message. If the state has already moved on, nothing is drawn even
            // while the flag is true.
            if (loadingState is LoadingState.ERROR) {
                (loadingState as LoadingState.ERROR).errorMessage?.let {
                    MessageDialogOneButton(
                        title = "Gagal",
                        description = it,
                        image = Res.drawable.ic_message_error_pajak,
                        onConfirm = {
                            showErrorGagal = false
                            model.clearState()
                        })
                }
            }
        }

        // The header's onClickRight opens the leave-confirmation dialog rather than popping the
        // screen directly.
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = "OTP",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                backShow = true
            },
            onEndClick = {}
        )

        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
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
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each change to the input replaces otpValue in full. The clearOtp holder lets
                // this screen ask the input to clear its fields after a resend.
                OtpInput(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onOtpEntered = { dataOtp ->
                        otpValue = dataOtp
                    },
                    clearOtpTrigger = clearOtp
                )
            }
        }

        Spacer_24dp()


        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    Text(
                        "Belum menerima kode verifikasi?",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = TextPrimary,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                    Text(
                        "Dapatkan kode baru melalui SMS",
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The resend link and the countdown text are mutually exclusive. The link appears
                // only after the timer effect sets timerFinished.
                if (timerFinished) {
                    Text(
                        text = "Kirim Ulang Kode",
                        modifier = Modifier.align(Alignment.CenterVertically).noRippleClickable {
                            // Clearing is requested before the new code is fetched. The countdown
                            // restarts only when isGetOtpSuccess later becomes true, not at the
                            // moment of the tap.
                            clearOtp.value = true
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
                        text = timeLeftText,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Red,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            Spacer_16dp()
            // Validation is triggered only from this button. A code of 5 or fewer characters
            // raises the local snackbar request instead of calling the view model.
            Button(
                onClick = {
                    if(otpValue.length <= 5){
                        scope.launch {
                            snackbarHostState.showSnackbar("Pastikan mengisi semua OTP")
                        }
                    }else{
                        // Sends the entered code together with the phone number. The result comes
                        // back through loadingState and isValidateDone, not as a return value.
                        model.submissionValidateOtp(otpValue, phoneNumber)
                    }
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPrimary,
                    contentColor = ColorWhite
                ),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                content = ComposableSingletonsPengajuanOTPScreen.verifyNowButtonLabel
            )
            SnackbarHost(hostState = snackbarHostState)
        }
        // Grows by the keyboard's height, so the scrollable column can still scroll the submit
        // button above the keyboard.
        Spacer(modifier = Modifier.fillMaxWidth()
            .imePadding())
    }
}
