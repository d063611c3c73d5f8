/*
 * Voyager screen with no state of its own that shows LoginContent.
 */
package app.signal.id.presentation.ui.login

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.toIndonesianPhoneNumber
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.TopView
import app.signal.id.presentation.theme.colorDarkBlue
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGreen
import app.signal.id.presentation.theme.colorGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorPrimary200
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.forgotPassword.first.ForgotPasswordScreen
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformNavigationBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_password_hide
import signal.composeapp.generated.resources.ic_password_show
import signal.composeapp.generated.resources.logo_signal

class LoginScreen : Screen {

    @Composable
    override fun Content() {
        LoginContent()
    }
}

/*
 * Shows the phone-and-password sign-in form, checks the input on the device, and passes valid
 * credentials to the view model's login call. The view model's loading state and login-success
 * flag are collected as Compose state. They drive the button spinner, the loading dialog, the
 * error dialog and navigation. Remembered local flags hold the typed text, the validation errors,
 * password visibility and whether the error dialog is open. Two effects react when those flows
 * change, and links push the forgot-password, registration and terms screens on top of this one.
 */
/**
 * The view model defaults to an instance resolved through Koin, so callers usually pass nothing,
 * while previews or tests can supply their own.
 */
@Composable
fun LoginContent(model: LoginViewModel = koinViewModel()) {
    // currentOrThrow throws when no Voyager Navigator is in the composition, so this content must
    // be hosted inside one.
    val navigator = LocalNavigator.currentOrThrow
    // phoneError and passwordError are written both on every keystroke and again when the login
    // button is pressed.
    var phoneError by remember { mutableStateOf(false) }
    var passwordError by remember { mutableStateOf(false) }
    // isLoading is set only by the loading-state effect below. It disables the login button and
    // swaps its label for a spinner.
    var isLoading by remember { mutableStateOf(false) }
    var passwordVisible by remember { mutableStateOf(false) }
    // isFormValid is written and read only inside the login button handler.
    var isFormValid by remember { mutableStateOf(false) }
    var phone by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val loginSuccessful by model.isLoginSuccessfully.collectAsState()
    val focusManager = LocalFocusManager.current
    // The dialog has its own open flag, separate from the loading state. Dismissing it therefore
    // hides it at once, whatever clearError later does to the state.
    var showMessageError by remember { mutableStateOf(false) }
    val loadingState by model.loadingState.collectAsState()

    // The key is loadingState, so this effect restarts whenever the state changes to an unequal
    // value. An equal state emitted again does not restart it.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> isLoading = false
            is LoadingState.ERROR -> {
                // An error ends loading and opens the error dialog. The dialog still appears only
                // if the error carries a message.
                isLoading = false
                showMessageError = true
            }

            else -> Unit
        }
    }
    // This reruns each time the success flag changes. It acts only when the flag becomes true,
    // replacing the whole back stack so that Back cannot return to the login form.
    LaunchedEffect(loginSuccessful) {
        if (loginSuccessful) {
            navigator.replaceAll(MainScreen(isFirstLogin = true))
            // clearError is called only after navigation has been requested, and only on the
            // success path.
            model.clearError()
        }
    }

    // The flag lets dismissal close the dialog, and the type check guarantees there is an ERROR to
    // read. The explicit cast is needed because a delegated property cannot be smart-cast.
    if (showMessageError && loadingState is LoadingState.ERROR) {
        (loadingState as LoadingState.ERROR).errorMessage?.let {
            MessageDialogOneButton(
                title = "Gagal",
                description = it,
                true,
                image = Res.drawable.ic_message_error_pajak,
                onDismiss = {
                    showMessageError = false
                    model.clearError()
                }
            )
        }
    }

    // Tapping anywhere on the screen clears focus, which hides the keyboard. Vertical scrolling
    // keeps the form reachable on short screens or when the keyboard is open.
    Column(
        modifier = Modifier
            .platformNavigationBarsPadding()
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus(force = true)
                    }
                )
            }
            .verticalScroll(rememberScrollState())
    ) {
        // While the state is LOADING, a loading dialog is shown with an empty callback, on top of
        // the disabled button and its spinner.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog {}
        }
        Column(
            modifier = Modifier.align(Alignment.End)
        ) {
            // TopView's action replaces the whole stack with MainScreen built without the isLogin
            // flag. This differs from the success path, which passes isLogin = true.
            TopView(Modifier.fillMaxWidth(), true) {
                navigator.replaceAll(MainScreen())
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {


            // The logo is drawn at a fixed 334dp square, centred inside the 16dp-padded column.
            Image(
                painter = painterResource(Res.drawable.logo_signal),
                contentDescription = null,
                modifier = Modifier.size(334.dp).align(Alignment.CenterHorizontally)
            )

            Text(
                text = "Selamat Datang \uD83D\uDC4B",
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = colorDarkBlue,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer_16dp()
            Text(
                text = "Silahkan masuk menggunakan nomor\ntelepon Anda",
                color = colorGrey
            )

            Spacer_16dp()

            // Phone Number Input
            OutlinedTextField(
                value = phone,
                onValueChange = {
                    if (it.length <= 13) {
                        // Any edit that would make the value longer than 13 characters is ignored,
                        // and the previous value is kept. For example, a 14th digit typed after 13
                        // is dropped. Non-digits are not filtered; the Number keyboard type is
                        // only a hint.
                        phone = it
                        // The error is flagged as soon as the value is shorter than 10 characters.
                        // A 9-digit entry gives true and a 10-digit entry gives false. This check
                        // counts the raw length, untrimmed.
                        phoneError = it.length < 10
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Nomor Telepon") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus(force = true) }
                ),
                singleLine = true
            )
            AnimatedVisibility(visible = phoneError, content = ComposableSingletonsLoginScreenKt.`lambda-180965078`)
            // The password field below removes every comma from its input and then flags anything
            // under six characters. For example, "ab,cdef" is stored as "abcdef", which has length
            // 6, so no error.
            Spacer_16dp()
            // Password Input
            OutlinedTextField(
                value = password,
                onValueChange = {
                    password = it.replace(",", "")
                    passwordError = password.length < 6
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Kata Sandi") },
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // The icon and its content description follow passwordVisible. The visual
                        // transformation further down masks the text unless the password is
                        // visible.
                        Icon(
                            painter = painterResource(if (passwordVisible) Res.drawable.ic_password_show else Res.drawable.ic_password_hide),
                            contentDescription = if (passwordVisible) "Sembunyikan kata sandi" else "Tampilkan kata sandi",
                            tint = Color.Gray
                        )
                    }
                },
                visualTransformation = if (passwordVisible)
                    VisualTransformation.None
                else
                    PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                singleLine = true
            )
            AnimatedVisibility(visible = passwordError, content = ComposableSingletonsLoginScreenKt.lambda_1785278291)
            Spacer_16dp()
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                // The link sits in an end-aligned full-width column, so it hugs the right edge.
                Text(
                    text = "Lupa Kata Sandi",
                    modifier = Modifier.noRippleClickable {
                        // Push keeps the login screen on the stack, so going back from the
                        // forgot-password flow returns here.
                        navigator.push(ForgotPasswordScreen())
                    },
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = colorPrimary,
                        textAlign = TextAlign.End,
                    )
                )
            }

            Spacer_16dp()

            // Masuk Button
            Button(
                onClick = {
                    // Validate form before proceeding
                    phoneError = phone.trim().length < 10
                    passwordError = password.trim().length < 6
                    isFormValid = !phoneError && !passwordError
                    if (isFormValid) {
                        // This call is reached only when both trimmed checks pass. A phone value
                        // "123456789 " passes the keystroke check (length 10) but fails here
                        // (trimmed length 9). The phone is sent through toIndonesianPhoneNumber,
                        // while the password is sent as typed, surrounding spaces included.
                        model.login(
                            phoneNumber = phone.toIndonesianPhoneNumber(),
                            password = password
                        )
                    }

                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                // The same isLoading flag disables the button, so a second press cannot start
                // another login while one is in progress.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = colorWhite,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("Masuk", color = colorWhite)
                }
            }


            // The registration button below pushes RegisterScreen on top of this one, so Back
            // returns to the login form.
            Spacer_16dp()
            // Register Button
            Button(
                onClick = {
                    navigator.push(RegisterScreen())
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary200,
                    contentColor = Color.Black
                ),
                contentPadding = PaddingValues(16.dp),
                content = ComposableSingletonsLoginScreenKt.lambda_1831525691
            )

            Spacer_16dp()

            // The terms notice is built from two 12sp spans: grey lead-in text and a green link
            // phrase. The click handler is on the whole Text, so tapping any part of it opens the
            // terms screen.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = colorDarkGrey,
                            fontSize = 12.sp
                        )
                    ) {
                        append("Dengan masuk dan atau daftar akun, Anda menyetujui ")
                    }
                    withStyle(
                        SpanStyle(
                            color = colorGreen,
                            fontSize = 12.sp
                        )
                    ) {
                        append("S&K yang berlaku.")
                    }
                },
                modifier = Modifier.fillMaxWidth().noRippleClickable {
                    // Push keeps the login form underneath, so typed values survive a visit to the
                    // terms screen while this composition stays on the stack.
                    navigator.push(SyaratketentuanScreen())
                },
                style = MaterialTheme.typography.labelLarge,
            )

        }
    }
}
