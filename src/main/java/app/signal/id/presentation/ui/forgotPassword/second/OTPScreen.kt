/*
 * Screen that carries the OTP method, phone number, email and expiry, passing them unchanged to
 * OTPContent.
 */
package app.signal.id.presentation.ui.forgotPassword.second

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.OtpInput
import app.signal.id.presentation.component.HeaderTopView
import app.signal.id.presentation.theme.colorDarkBlue
import app.signal.id.presentation.theme.colorGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.textPrimary
import app.signal.id.presentation.ui.forgotPassword.third.ResetPasswordScreen
import app.signal.id.presentation.ui.forgotPassword.viewModel.ForgotPasswordViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_24dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak

class OTPScreen(
    val otpMethod: Int,
    val phoneNumber: String?,
    val email: String?,
    val expires: Int?
) :
    Screen {
        @Composable
        override fun Content() {
            OTPContent(otpMethod, phoneNumber.orEmpty(), email.orEmpty(), expires)
        }
    }

/*
 * Runs the second step of password recovery, where the user types the one-time code sent by SMS or
 * email, can ask for a new code once a countdown ends, and moves on to the reset-password screen
 * after the code is accepted. The view model supplies loading, get-code and validate-code flags as
 * collected state. LaunchedEffect blocks turn changes in those flags into local UI state: the
 * error dialog, the success dialog and a restarted countdown. The countdown runs on the saveable
 * timeLeft value. The resend link and the submit button call back into the view model, and whether
 * the SMS or the email path is used depends on otpMethod.
 */
/**
 * Builds the screen for otpMethod 1 (SMS to phone) or 2 (email); any other value leaves the
 * subtitle blank and makes the resend and submit actions do nothing. expires is read in
 * milliseconds and only for method 2; the view model is supplied by Koin unless a caller passes
 * one.
 */
@Composable
fun OTPContent(
    otpMethod : Int,
    phone: String,
    email : String,
    expires : Int?,
    viewModel: ForgotPasswordViewModel = koinViewModel(),
) {
    // The view model's loading state drives the error dialog, the loading overlay and the
    // isLoading flag below.
    val loadingState by viewModel.loadingState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    // Kept with rememberSaveable, so an open success dialog survives a configuration change,
    // unlike the plain remember flags below.
    var showSuccessDialog by rememberSaveable { mutableStateOf(false) }

    var isLoading by remember { mutableStateOf(false) }
    var otp by remember { mutableStateOf("") }
    var subtitle by remember { mutableStateOf("") }
    var resendText by remember { mutableStateOf("") }
    var showMessageError by remember { mutableStateOf(false) }
    var showBackDialog by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Becomes true when a resend request succeeds; the effect further down resets it through the
    // view model once it has been handled.
    val isGetOtpSuccess by viewModel.isGetOtpSuccess.collectAsState()
    val viewModelExpires by viewModel.expires.collectAsState()
    // Integer division turns the view model's millisecond expiry into whole seconds, for example
    // 300000 becomes 300 and 1999 becomes 1.
    val expiresSeconds = viewModelExpires / 1000

    val isValidateOtpSuccess by viewModel.isValidateOtpSuccess.collectAsState()

    var otpSuccess by rememberSaveable { mutableStateOf(0) }

    // The MutableState object itself is handed to OtpInput, not its value, so this screen and the
    // input share one flag; resend sets it to true and the countdown sets it back to false.
    val clearTrigger = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current

    // Keyed on loadingState, so it runs again on each change; an ERROR result raises the error
    // dialog, and both ERROR and LOADED clear isLoading.
    LaunchedEffect(loadingState) {
        if (loadingState is LoadingState.ERROR) {

            isLoading = false
            showMessageError = true

        }

        if (loadingState is LoadingState.LOADED) {
            isLoading = false
        }
    }

    // Sets the starting countdown from the method: for email, an expires of 120000 gives 120
    // seconds, and a null expires gives 0, which marks the timer finished right away; SMS always
    // gets 60 seconds.
    var timeLeft by rememberSaveable {
        val total = if (otpMethod == 2) {
            (expires ?: 0) / 1000      // convert ke detik
        } else {
            60                        // default 60 detik
        }
        mutableStateOf(total)
    }

    var timerFinished by rememberSaveable { mutableStateOf(false) }

    // Restarts the countdown after a resend succeeds, using the view model's expiry for email or
    // 60 seconds for SMS. The flag is then reset in the view model so that it returns to false,
    // and the next success changes this effect's key again.
    LaunchedEffect(isGetOtpSuccess) {
        println("getotpsuccess")
        println("expires : ${viewModelExpires}")
        if (isGetOtpSuccess) {

            timeLeft = if (otpMethod == 2) {
                expiresSeconds
            } else {
                60
            }

            timerFinished = false
            viewModel.resetStateIsGetOtp()
        }
    }

    // Runs once each time the screen enters composition and restarts the countdown from the same
    // values used to set up timeLeft.
    LaunchedEffect(Unit) {
        timeLeft = if (otpMethod == 2) {
            (expires ?: 0) / 1000      // convert ke detik
        } else {
            60                        // default 60 detik
        }

        timerFinished = false


    }

    // A successful code check only raises the dialog; navigation waits until the user confirms it.
    LaunchedEffect(isValidateOtpSuccess) {
        if (isValidateOtpSuccess){
            showSuccessDialog = true
        }
    }

    // Evaluated on every recomposition, so the subtitle and resend hint always match otpMethod and
    // the phone or email passed in.
    if (otpMethod == 1){
        subtitle = "Masukkan 6 digit kode OTP yang telah kami kirim SMS ke nomor $phone"
        resendText = "Dapatkan kode baru melalui SMS"
    }else if (otpMethod == 2){
        subtitle = "Masukkan 6 digit kode OTP yang telah kami kirim ke $email"
        resendText = "Dapatkan kode baru melalui Email"
    }


    // The dialog needs both the local flag and an ERROR state that still carries a non-null
    // message. Confirming clears the view model state and hides the dialog, so it does not
    // reappear on the next recomposition.
    if (showMessageError) {
        if (loadingState is LoadingState.ERROR){



            (loadingState as LoadingState.ERROR).errorMessage?.let {

                MessageDialogOneButton(
                    title = "Gagal",
                    description = it,
                    true,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        viewModel.clearState()
                        showMessageError = false },
                )
            }




        }
    }

    // Confirming clears the view model state before pushing the reset-password screen with the
    // same phone and email, then hides the dialog.
    if (showSuccessDialog) {
        MessageDialogOneButton(
            title = "Berhasil",
            description = "Langkah selanjutnya, silakan atur ulang kata sandi",
            true,
            onConfirm = {
                viewModel.clearState()
                navigator.push(
                    ResetPasswordScreen(
                        phoneNumber = phone,
                        email = email
                    )
                )
                showSuccessDialog = false

            }
        )
    }


    // Asks before leaving the screen: the close callback hides the dialog and pops this screen,
    // while dismissing only hides it.
    if (showBackDialog) {
        MessageDialog(
            title = "Anda yakin ingin kembali?",
            description = "Jika anda kembali, proses verifikasi akan dibatalkan.",
            firstButtonText = "Tetap Disini",
            secondButtonText = "Kembali",
            onFirstClick = {
                showBackDialog = false
                navigator.pop()
            },
            onSecondClick = { showBackDialog = false },
            onDismiss = {
                showBackDialog = false
            },
        )
    }

    // Keyed on timeLeft, so each decrement cancels this effect and starts it again; in practice
    // every run waits one second and ticks once. When a run finds 0, it lowers the clear flag and
    // marks the timer finished, which swaps the countdown for the resend link.
    LaunchedEffect(timeLeft) {

        while (timeLeft > 0) {
            delay(1000L)
            timeLeft--
        }

        clearTrigger.value = false
        timerFinished = true


    }

    // Splits the remaining seconds into a zero-padded mm:ss label; 125 gives 2 and 5, shown as
    // "02:05".
    val minutes = timeLeft / 60
    val seconds = timeLeft % 60
    val timerText = "${minutes.toString().padStart(2,'0')}:${seconds.toString().padStart(2,'0')}"



    // A tap anywhere on the scrollable page clears focus, which takes focus away from the code
    // field.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                detectTapGestures {
                    focusManager.clearFocus(true)
                }
            },
    ) {


        // The loading overlay is shown only while the view model reports LOADING.
        if (loadingState is LoadingState.LOADING){
            LoadingDialog {}
        }

        // The header back action opens the confirmation dialog instead of popping the screen
        // directly.
        HeaderTopView(
            modifier = Modifier.fillMaxWidth(),
            onClose = {
                showBackDialog = true
            },
        )

        Column (
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Text(
                text = "Masukkan Kode OTP",
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = colorDarkBlue,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )

            Spacer_16dp()

            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally).padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = colorGrey,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                ),
            )

            Spacer_16dp()

            // OTP Section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // OtpInput reports the entered digits through onSuccess; the submit button later
                // checks the stored otp string.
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
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            horizontalAlignment = Alignment.Start
        ) {

                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                        Text(
                            text = "Belum menerima kode verifikasi?",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = textPrimary,
                                fontWeight = FontWeight.Bold
                            )
                        )

                        Text(
                            text = resendText,
                            style = TextStyle(
                                fontSize = 14.sp
                            )
                        )
                    }

                    Spacer(Modifier.weight(1f))

                    // The resend link is offered only after the countdown reaches zero. Tapping it
                    // raises the clear flag and asks the view model for a new code by SMS to the
                    // phone or by email. When that request succeeds, the get-code effect above
                    // restarts the timer.
                    if (timerFinished) {

                        Text(
                            text = "Kirim Ulang Kode",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .noRippleClickable {
                                    if (otpMethod == 1){
                                        clearTrigger.value = true
                                        viewModel.getOtp(phone)
                                    }else if (otpMethod == 2){
                                        clearTrigger.value = true
                                        viewModel.sendOtpToEmail(email)
                                    }

                                },
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorPrimary,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            ),
                        )

                    } else {

                        // While the countdown runs, the remaining time appears in red in place of
                        // the link.
                        Text(
                            text = timerText,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Red,
                                fontWeight = FontWeight.Bold,

                            )
                        )
                    }
                }


            Spacer_16dp()

            // Nothing is sent until otp has at least six characters; for example, "12345" only
            // shows the snackbar, while "123456" is checked against the phone for SMS or against
            // the email for the email method.
            Button(
                onClick = {



                    if (otp.length <= 5){
                        // The snackbar call suspends, so it is started in the composable's
                        // remembered scope rather than inside the click handler.
                        scope.launch {
                            showOtpEmptySnackbar(snackbarHostState)
                        }
                    }else{
                        if(otpMethod == 1){
                            viewModel.validateOtp(
                                otp,
                                phone
                            )
                        }else if(otpMethod == 2){
                            viewModel.validateOtpEmail(
                                otp,
                                email
                            )
                        }
                    }

                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite,
                ),
                contentPadding = PaddingValues(16.dp),
            ) {
                // The button shows a small spinner in place of its label whenever isLoading is
                // true.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = colorWhite,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = "Masuk",
                        color = colorWhite,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }

        SnackbarHost(hostState = snackbarHostState)

        // imePadding gives this spacer the keyboard's height, so the scrollable column can move
        // the button above an open keyboard.
        Spacer(Modifier.fillMaxWidth().imePadding())
    }
}
