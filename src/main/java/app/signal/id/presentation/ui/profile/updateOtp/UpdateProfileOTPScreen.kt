/*
 * Decodes an UpdateProfileConfig from the JSON in `dataConfig` and shows OTPContent with it and
 * `expires`. If `dataConfig` is null, nothing is drawn.
 */
package app.signal.id.presentation.ui.profile.updateOtp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.signal.id.domain.model.UpdateProfileConfig

import cafe.adriel.voyager.core.screen.Screen

import kotlinx.serialization.json.Json

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.OtpInput
import app.signal.id.presentation.theme.ColorDarkBlue
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorWhite
import app.signal.id.presentation.theme.TextPrimary
import app.signal.id.presentation.ui.profile.detailProfile.DetailProfileScreen
import app.signal.id.presentation.ui.profile.detailProfile.SuccessBottomDialog
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_24dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak

class UpdateProfileOTPScreen(
    val dataConfig: String?,
    val expires: Int?
) : Screen {
    @Composable
    override fun Content() {
        // remember keeps the decoded config across recompositions, so the JSON is parsed only
        // once.
        val data = remember { dataConfig?.let { Json.decodeFromString(UpdateProfileConfig.serializer(), it) } }
        data?.let { OTPContent(it, expires) }
    }
}

/*
 * Shows the OTP step for changing the profile phone number or email, chosen by data.editType, and
 * ties the screen to ProfileViewModel flows. Loading, OTP-sent and validation flags from the view
 * model are collected as state, and LaunchedEffect blocks turn their changes into local UI flags
 * for dialogs, the countdown and OTP clearing. A countdown runs for the email expiry or for 60
 * seconds, and the resend link only appears once it ends. Submit sends the entered code to the
 * phone or email validation call. A successful validation shows a success sheet that replaces this
 * screen with the profile detail screen.
 */
/**
 * Entry composable; expires is in milliseconds for the email flow and is ignored for phone, which
 * always counts 60 seconds.
 */
@Composable
fun OTPContent(data: UpdateProfileConfig, expires: Int?, viewModel: ProfileViewModel = koinViewModel()) {
    val loadingState by viewModel.loadingState.collectAsState()
    val getOtpSuccess by viewModel.isOTPSend.collectAsState()
    val isValidateDone by viewModel.isValidateDone.collectAsState()
    val isValidatePhoneDone by viewModel.isValidatePhoneDone.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    var showSuccess by remember { mutableStateOf(false) }
    // Only ever reset to false here, by the loadingState effect below; the submit button's spinner
    // depends on it.
    var isLoading by remember { mutableStateOf<Boolean>(false) }
    var otp by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var deskResend by remember { mutableStateOf("") }
    val viewModelExpires by viewModel.expires.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    var showMessageError by remember { mutableStateOf(false) }
    var showBackDialog by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var because OtpInput receives the
    // state holder itself, so both sides read and write the same value.
    val clearOtpTrigger = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Runs again whenever loadingState changes; an ERROR opens the error dialog, and both ERROR
    // and LOADED clear isLoading.
    LaunchedEffect(loadingState) {
        if (loadingState is LoadingState.ERROR) {
            isLoading = false
            showMessageError = true
        }

        if (loadingState is LoadingState.LOADED) {
            isLoading = false
        }
    }

    //count down timer
    var countdownTime by rememberSaveable {
        // Email converts the millisecond expiry to whole seconds, e.g. 90000 becomes 90; a null
        // expiry gives 0, so the timer finishes at once and the resend link shows right away.
        mutableStateOf(
            if (data.editType == "email") (expires ?: 0) / 1000 else 60
        )
    }
    var isTimerFinished by rememberSaveable { mutableStateOf(false) }

    // Runs on every recomposition and overwrites the texts each time; an editType other than
    // "phone" or "email" leaves both texts empty.
    if (data.editType == "phone") {
        description = "Masukkan 6 digit kode OTP yang telah kami kirim SMS ke nomor ${data.nomor}"
        deskResend = "Dapatkan kode baru melalui SMS"
    } else if (data.editType == "email") {
        description = "Masukkan 6 digit kode OTP yang telah kami kirim ke ${data.email}"
        deskResend = "Dapatkan kode baru melalui Email"
    }

    // Runs on each entry into composition, so after activity recreation it overwrites the
    // countdown value that rememberSaveable restored.
    LaunchedEffect(Unit) {
        // Set nilai awal countdown langsung tanpa menunggu getOtpSuccess
        countdownTime = if (data.editType == "email") (expires ?: 0) / 1000 else 60
        isTimerFinished = false
    }

    // When the view model reports that an OTP was sent (after a resend), the countdown restarts
    // from the view model's expires instead of the parameter, and resetState is then called on the
    // view model.
    LaunchedEffect(getOtpSuccess) {
        if (getOtpSuccess == true) {
            println("getotpsuccess")
            countdownTime = if (data.editType == "email") viewModelExpires / 1000 else 60
            isTimerFinished = false
            viewModel.resetState()
        }
    }

    // Email validation success; clearing the OTP boxes and showing the success sheet are triggered
    // together.
    LaunchedEffect(isValidateDone) {
        if (isValidateDone) {
            clearOtpTrigger.value = true
            showSuccess = true
        }
    }

    // Phone validation success takes the same path as the email one above.
    LaunchedEffect(isValidatePhoneDone) {
        if (isValidatePhoneDone) {
            clearOtpTrigger.value = true
            showSuccess = true
        }
    }

    // Shown for the whole LOADING state and cannot be dismissed by the user, because onDismiss
    // does nothing.
    if (loadingState is LoadingState.LOADING) {
        LoadingDialog(onDismiss = {})
    }

    // Keyed on countdownTime, so each decrement cancels this effect and starts a new one; every
    // instance waits one second, decrements once and is replaced. When the value reaches 0 the
    // loop is skipped, the clear trigger is reset and the resend link replaces the timer.
    LaunchedEffect(countdownTime) {
        while (countdownTime > 0) {
            delay(1000L)
            countdownTime--
        }
        clearOtpTrigger.value = false
        isTimerFinished = true
    }

    // Formats seconds as mm:ss, e.g. 125 gives minutes 2 and seconds 5, shown as "02:05".
    val minutes = countdownTime / 60
    val seconds = countdownTime % 60
    val formattedTime = "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"

    // The dialog needs both the local flag and an ERROR state that carries a message; dismissing
    // it resets the view model and hides the dialog.
    if (showMessageError) {
        if (loadingState is LoadingState.ERROR) {
            val errorState = loadingState as LoadingState.ERROR
            errorState.errorMessage?.let {
                MessageDialogOneButton(
                    title = "Gagal",
                    description = it,
                    showImage = true,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        viewModel.resetState()
                        showMessageError = false
                    }
                )
            }
        }
    }

    // Navigation uses replace, not push, so going back from the detail screen does not return to
    // this OTP step.
    if (showSuccess) {
        var title = "Ubah ${if (data.editType == "phone") "No. Telepon" else "Email"} berhasil dilakukan."
        SuccessBottomDialog(
            title = "Yeay, bagus sekali!",
            description = title,
            onDismiss = {
                showSuccess = false
                clearOtpTrigger.value = true
                navigator.replace(DetailProfileScreen(true))
            }
        )
    }

    // Back in the header only opens this confirmation; navigator.pop runs only when the user
    // confirms with "Kembali".
    if (showBackDialog) {
        MessageDialog(
            title = "Anda yakin ingin kembali?",
            description = "Jika anda kembali, proses verifikasi akan dibatalkan.",
            secondButtonText = "Tetap Disini",
            firstButtonText = "Kembali",
            onSecondClick = {
                showBackDialog = false
                navigator.pop()
            },
            onFirstClick = {
                showBackDialog = false
            }
        )
    }

    // Scrolls and pads for system bars and the keyboard so the OTP field and button stay reachable
    // while typing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // A tap anywhere outside the inputs clears focus with force = true, which closes
                // the on-screen keyboard.
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus(true)
                    }
                )
            }
    ) {
        // The help center is hidden, and the back chevron opens the cancel confirmation instead of
        // leaving the screen at once.
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = "OTP",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                showBackDialog = true
            },
            onEndClick = {}
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Text(
                text = "Masukkan Kode OTP",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = ColorDarkBlue,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            Spacer_16dp()
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.titleMedium.copy(
                    textAlign = TextAlign.Center
                )
            )
            Spacer_16dp()
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // OtpInput reports the entered code through onDataFilled into otp, which is what
                // Submit reads.
                OtpInput(
                    onOtpEntered = { dataOtp ->
                        otp = dataOtp
                    },
                    clearOtpTrigger = clearOtpTrigger
                )
            }
        }

        // Counter dan tombol "Submit" di bagian bawah
        Spacer_24dp()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                ) {
                    Text(
                        text = "Belum menerima kode verifikasi?",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = TextPrimary,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = deskResend,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // While the timer runs, the remaining time is shown in red; after it ends, the
                // "Kirim Ulang Kode" text becomes clickable.
                if (isTimerFinished) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // Resend clears the OTP boxes and asks the view model to update
                                // the profile again with the same phone number or email. When
                                // isOTPSend then becomes true, the getOtpSuccess effect restarts
                                // the countdown.
                                if (data.editType == "phone") {
                                    clearOtpTrigger.value = true
                                    viewModel.updateUserProfile("phone", data.nomor)
                                } else if (data.editType == "email") {
                                    clearOtpTrigger.value = true
                                    viewModel.updateUserProfile("email", data.email)
                                }
                            },
                        text = "Kirim Ulang Kode",
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = ColorPrimary,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    )
                } else {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        text = formattedTime,
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Red,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            Spacer_16dp()
            // Tombol Submit
            Button(
                onClick = {
                    if (otp.length <= 5) {
                        // At most five characters entered shows a snackbar instead of calling the
                        // view model; a full six-digit code is needed to validate.
                        scope.launch {
                            snackbarHostState.showSnackbar("Pastikan mengisi semua OTP")
                        }
                    } else {
                        // Phone and email go to separate validation calls. Their success flags,
                        // isValidatePhoneDone and isValidateDone, both lead to the same success
                        // sheet.
                        if (data.editType == "phone") {
                            viewModel.validateOtpChangePhone(otp)
                        } else if (data.editType == "email") {
                            viewModel.validateOtpChange(otp)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPrimary,
                    contentColor = ColorWhite
                ),
                contentPadding = PaddingValues(16.dp),
            ) {
                // Shows a small white spinner in place of the "Masuk" label while isLoading is
                // true.
                if (isLoading == true) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = ColorWhite,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = "Masuk",
                        color = ColorWhite
                    )
                }
            }
            SnackbarHost(hostState = snackbarHostState)
        }
        // Trailing spacer with imePadding gives the scrolling column extra room at the bottom when
        // the keyboard is open.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
        )
    }
}
