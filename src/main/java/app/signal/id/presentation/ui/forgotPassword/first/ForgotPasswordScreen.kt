/*
 * Screen with no arguments or state whose content comes entirely from ForgotPasswordContent.
 */
package app.signal.id.presentation.ui.forgotPassword.first

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorBlack
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.grayButtonColor
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.forgotPassword.second.OTPScreen
import app.signal.id.presentation.ui.forgotPassword.viewModel.ForgotPasswordViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak

class ForgotPasswordScreen: Screen {
    @Composable
    override fun Content() {
        ForgotPasswordContent()
    }
}

/*
 * Renders the first forgot-password step, where the user enters a phone number or an email address
 * and asks the view model to send an OTP to it. The otpMethod flag (1 for phone, 2 for email)
 * picks the description, the label, the input filter and which view model call the send button
 * makes. The view model's OTP-success flag and loading state are collected as Compose state and
 * copied into local flags by two LaunchedEffects. Those flags drive the loading, success and error
 * dialogs. Confirming the success dialog resets the view model and pushes OTPScreen with the
 * chosen method, the view model's phone number and email, and the expiry value.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ForgotPasswordContent(
    model: ForgotPasswordViewModel = koinViewModel<ForgotPasswordViewModel>()
) {
    // Holds the raw text for whichever method is active; it is cleared after each send and on each
    // method switch, so phone digits never carry over into the email field.
    var inputValue by remember { mutableStateOf("") }
    // The value 1 means phone/SMS and 2 means email; only these two values are ever assigned, by
    // the switch button.
    var otpMethod by rememberSaveable { mutableStateOf(1) }
    var descText by rememberSaveable { mutableStateOf("") }
    var labelInput by rememberSaveable { mutableStateOf("") }
    var switchLabel by rememberSaveable { mutableStateOf("") }
    var isOTPSuccess by rememberSaveable { mutableStateOf(false) }
    // This mirrors loadingState so the send and switch buttons can ignore taps while a request is
    // in flight.
    var isLoadingState: Boolean by remember { mutableStateOf(value = false) }
    var isAllValid by remember { mutableStateOf(value = true) }
    val navigator = LocalNavigator.currentOrThrow
    var isErrorState by remember { mutableStateOf(value = false) }
    var countClicks by remember { mutableStateOf(value = false) }
    var isShowError by remember { mutableStateOf(value = false) }
    var isShowEmailError by remember { mutableStateOf(value = false) }

    val focusManager = LocalFocusManager.current
    // This is true once the view model reports the OTP was sent; the effect below consumes it.
    val phoneState by model.isGetOtpSuccess.collectAsState()
    val expires by model.expires.collectAsState()

    // These assignments run on every recomposition, so the texts always follow otpMethod without a
    // separate effect.
    if (otpMethod == 2) {
        descText = "Masukkan email Anda. Kami akan mengirimkan kode OTP melalui email tersebut."
        labelInput = "Masukkan Email Anda"
        switchLabel = "Gunakan Nomor Telepon"
    } else {
        descText =
            "Masukkan nomor telepon Anda. Kami akan mengirimkan kode OTP melalui SMS ke nomor tersebut."
        labelInput = "+62"
        switchLabel = "Gunakan Email"
    }

    val loadingState by model.loadingState.collectAsState()

    // The effect is keyed on the flag, so it fires on each change. Resetting the view model flag
    // to false right away lets a later success flip it to true again and re-open the dialog.
    LaunchedEffect(key1 = phoneState) {
        if (phoneState) {
            model.resetStateIsGetOtp()
            isOTPSuccess = true
            println("data otp nya apa: $phoneState")
        }
    }

    // This maps each loading state onto the local flags, for example LOADING then ERROR leaves
    // isLoadingState false and isErrorState true, which opens the failure dialog below.
    LaunchedEffect(key1 = loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                isLoadingState = true
            }

            is LoadingState.ERROR -> {
                isLoadingState = false
                isErrorState = true
                countClicks = false
            }

            is LoadingState.LOADED -> {
                isLoadingState = false
                println("ForgotPassword Berhasil")
            }

            else -> Unit
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                // A tap anywhere on the background drops focus, which dismisses the soft keyboard.
                detectTapGestures(onTap = { focusManager.clearFocus(force = true) })
            }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The full-screen loading dialog reads loadingState directly, while the button spinner
        // below uses the mirrored local flag.
        if (loadingState is LoadingState.LOADING) LoadingDialog(onDismiss = {})
        // Confirming the dialog resets the view model before navigating, so returning to this
        // screen does not replay the old success. It then clears the local flag so the dialog is
        // not shown again after popping back.
        if (isOTPSuccess) {
            MessageDialogOneButton(title = "Berhasil mengirimkan OTP",
                description = "Langkah selanjutnya, silakan validasi OTP",
                showImage = true,
                onConfirm = {
                    model.resetAllState()
                    navigator.push(
                        OTPScreen(
                            otpMethod, model.phoneNumber, model.email, expires
                        )
                    )
                    isOTPSuccess = false
                }
            )
        }
        if (isErrorState) {
            // The message is re-read from the current loadingState. If the state has already left
            // ERROR, the cast gives null and no dialog is drawn even though isErrorState is still
            // true.
            val errorMessage =
                (loadingState as? LoadingState.ERROR)?.errorMessage
            if (errorMessage != null) {
                MessageDialogOneButton(title = "Gagal",
                    description = errorMessage,
                    showImage = true,
                    onConfirm = {
                        model.clearState()
                        isErrorState = false
                    },
                    image = Res.drawable.ic_message_error_pajak
                )
            }
        }

        HeaderView(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp, vertical = 8.dp),
            showEndIcon = false,
            textCenter = "Lupa Kata Sandi",
            onStartClick = { navigator.pop() }
        ) {}

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Atur Ulang Kata Sandi",
                modifier = Modifier,
                style = MaterialTheme.typography.titleMedium
                    .copy(fontWeight = FontWeight.Bold)
            )

            Spacer_16dp()

            Text(
                text = descText,
                modifier = Modifier,
                style = MaterialTheme.typography.titleMedium
                    .copy(fontWeight = FontWeight.Normal)
            )

            Spacer_16dp()

            // The email field keeps its own regex because it is only needed in this branch.
            if (otpMethod == 2) {
                // This requires at least one allowed character before the @ and at least one after
                // it. For example, "a@b" matches, while "a@" and "@b" do not.
                val emailRegex =
                    Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$") // emailRegex untuk memvalidasi format email
                OutlinedTextField(colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
                    value = inputValue,
                    onValueChange = {
                        inputValue = it
                        isShowEmailError = !emailRegex.matches(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(color = Color.Gray)
                                ) {
                                    append(labelInput)
                                }
                                withStyle(style = SpanStyle(color = Color.Red)) {
                                    append(
                                        "*"
                                    )
                                }
                            }
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
                    singleLine = true
                )
                AnimatedVisibility(visible = isShowEmailError) {
                    Text(
                        text = "Email tidak sesuai format",
                        modifier = Modifier.padding(top = 4.dp, start = 16.dp),
                        color = Color.Red,
                        fontSize = 12.sp
                    )
                }
            } else if (otpMethod == 1) {
                // The phone field stores digits only, and the label shows the +62 prefix as a
                // hint, so the prefix is not part of the value.
                OutlinedTextField(colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
                    value = inputValue,
                    onValueChange = { newText ->
                        val filteredText = newText.filter { it.isDigit() }

                        if (filteredText.length <= 13) {
                            inputValue = filteredText
                            isShowError = filteredText.length < 10
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(color = Color.Gray)
                                ) {
                                    append(labelInput)
                                }
                                withStyle(style = SpanStyle(color = Color.Red)) {
                                    append(
                                        "*"
                                    )
                                }
                            },
                            style = MaterialTheme.typography.labelLarge
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                AnimatedVisibility(visible = isShowError) {
                    Text(
                        text = "Nomor telepon minimal 10 digit.",
                        modifier = Modifier.padding(top = 4.dp, start = 16.dp),
                        color = Color.Red,
                        fontSize = 12.sp
                    )
                }
            }

            // This warning is visible whenever the field is empty, including on first display and
            // right after a send clears the input.
            AnimatedVisibility(visible = inputValue.isEmpty()) {
                Text(
                    text = "Field tidak boleh kosong",
                    modifier = Modifier.padding(top = 4.dp, start = 16.dp),
                    color = Color.Red,
                    fontSize = 12.sp
                )
            }

            Spacer_16dp()

            Button(
                onClick = {
                    if (!isLoadingState) {
                        // Only emptiness decides whether a request is made; the length and format
                        // warnings above do not block it.
                        isAllValid = inputValue.isNotEmpty()
                        if (isAllValid) {
                            if (otpMethod == 1) {
                                // For the phone method the filtered digit string is passed as
                                // inputType. For the email method the text is sent as entered.
                                model.getOtp(phoneNumber = inputValue)
                            } else if (otpMethod == 2) {
                                model.sendOtpToEmail(email = inputValue)
                            }
                            // The input is cleared right after the request is started, so the
                            // response is matched to the view model's stored phone number or email
                            // and not to this field.
                            inputValue = ""
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary, contentColor = colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                // While loading, the label is replaced by a small spinner, and taps are ignored by
                // the isLoadingState check above.
                if (isLoadingState) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp), color = colorWhite, strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = "Kirim OTP", color = colorWhite, style = TextStyle(fontSize = 14.sp)
                    )
                }
            }

            Spacer_16dp()

            // This toggles between the two methods and empties the field. The switch is blocked
            // while a request is loading so the method passed to OTPScreen matches the request in
            // flight.
            Button(onClick = {
                if (!isLoadingState) {
                    if (otpMethod == 1) {
                        inputValue = ""
                        otpMethod = 2
                    } else if (otpMethod == 2) {
                        inputValue = ""
                        otpMethod = 1
                    }
                }
            }, modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = grayButtonColor.copy(
                        alpha = 0.08f
                    ), contentColor = grayButtonColor.copy(alpha = 0.08f)
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                // The label always names the other method, as set by the otpMethod branch near the
                // top.
                Text(text = switchLabel, color = colorBlack)
            }
        }
    }
}
