/*
 * Voyager screen that holds an optional phone number and email and shows the reset-password
 * content built from them.
 */
package app.signal.id.presentation.ui.forgotPassword.third

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.appendStyled
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGreen
import app.signal.id.presentation.theme.colorPlaceholder
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.textDarkGray
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.forgotPassword.viewModel.ForgotPasswordViewModel
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_info_fill
import signal.composeapp.generated.resources.ic_message_error_pajak

class ResetPasswordScreen(
    val phoneNumber: String?,
    val email: String?
) : BaseScreen(), Screen {
    /**
     * Takes the key from the Screen interface's implementation rather than from BaseScreen.
     */
    override val key: String
        get() = super<Screen>.key

    @Composable
    override fun Content() {
       ResetPasswordContent(phoneNumber,email)
    }
}

/*
 * Shows the last step of a password reset: two password fields, checks done on the device, and a
 * button that sends email, otp and the new password to the shared ForgotPasswordViewModel. Results
 * come back through the model's loadingState flow. A LaunchedEffect watches that flow: ERROR opens
 * an error dialog, and LOADED opens a success dialog when the model reports OTP validation done.
 * The success dialog's OK button replaces the navigation stack with LoginScreen. Inline flags give
 * feedback while typing, and the button repeats the checks in a fixed order before any request is
 * made.
 */
/**
 * email and otp are passed unchanged to resetPassword. model defaults to an instance from Koin, so
 * a caller can pass its own.
 */
@Composable
fun ResetPasswordContent(
    email: String?,
    otp: String?,
    model: ForgotPasswordViewModel = koinViewModel()
) {
    // rememberSaveable keeps the typed passwords when the screen is recreated. The error and
    // dialog flags below use plain remember, so they start again as false.
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }

    // These two flags only drive the inline hints. They never block the button, which runs its own
    // checks.
    var passwordError by remember { mutableStateOf(false) }
    var confirmError by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    var showSuccessDialog by remember { mutableStateOf(false) }

    // Reading .value during composition makes the screen recompose whenever the flow emits.
    val loadingState = model.loadingState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the state value, so the effect runs again only when a value not equal to the last
    // one arrives. A LOADED emission shows the success dialog only if isDoneValidateOtp() returns
    // true at that moment.
    LaunchedEffect(loadingState.value) {
        when (loadingState.value) {
            is LoadingState.ERROR -> {
                showErrorDialog = true
            }

            is LoadingState.LOADED -> {
                if (model.isDoneValidateOtp) {
                    showSuccessDialog = true
                }
            }

            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(scrollState)
    ) {


        // The flag alone is not enough: the state must still be ERROR, and that check in the same
        // condition lets the cast below succeed. If errorMessage is null, no dialog appears even
        // though showErrorDialog stays true.
        if (showErrorDialog && loadingState.value is LoadingState.ERROR) {
            val error = (loadingState.value as LoadingState.ERROR).errorMessage
            if (error != null) {
                MessageDialogOneButton(
                    title = "Gagal",
                    description = error,
                    showImage = true,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        model.clearState()
                        showErrorDialog = false
                    }
                )
            }
        }
        // replaceAll drops every screen on the stack for a new LoginScreen, so Back cannot return
        // to the reset steps.
        if (showSuccessDialog) {
            MessageDialogOneButton(
                title = "Berhasil",
                description = "Atur kata sandi berhasil dilakukan!",
                showImage = true,
                onConfirm = {
                    navigator.replaceAll(LoginScreen())
                    showSuccessDialog = false
                }
            )
        }

        // Shown for as long as the state stays LOADING and removed on the next recomposition after
        // it changes.
        if (loadingState.value is LoadingState.LOADING) {
            LoadingDialog {}
        }

        // The close button is hidden, so Back, which pops one screen, is the only way out from the
        // header.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp, vertical = 8.dp)
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Atur Ulang Kata Sandi",
            onStartClick = { navigator.pop() },
            onEndClick = { },
        )
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Atur ulang Kata Sandi Anda",
                style = TextStyle(
                    color = colorPlaceholder,
                    fontSize = 16.sp
                )
            )
            Spacer_16dp()
            // Commas are removed before the value is stored, so typing "ab,c1" stores "abc1". The
            // flag is set when the password is shorter than 6 or has no ASCII letter or no digit.
            // For example, "abc123" passes, "abcdef" fails for lack of a digit, and "ab1" fails on
            // length. confirmError is worked out again here, so editing this field after the
            // confirmation is filled updates the mismatch hint, while an empty confirmation never
            // shows it.
            OutlinedTextField(
                value = password,
                onValueChange = {
                    password = it.replace(",","")
                    passwordError =
                        password.length < 6 || !password.contains(Regex(".*[A-Za-z].*")) || !password.contains(
                            Regex(".*\\d.*")
                        )
                    confirmError = confirmPassword.isNotEmpty() && confirmPassword != password
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Kata sandi baru..") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                )
            )
            // Comes into view as soon as the first field breaks the rule, and hides again once it
            // passes.
            AnimatedVisibility(passwordError) {
                Text("Kata sandi harus minimal 6 karakter dan kombinasi huruf/angka")
            }

            Spacer_8dp()

            Row(modifier = Modifier) {
                Icon(
                    painter = painterResource(Res.drawable.ic_info_fill),
                    contentDescription = "Info",
                    modifier = Modifier.size(14.dp)
                )
                Text(
                    text = "Kata sandi minimal 6 karakter, terdiri dari huruf dan angka, simbol koma(,) tidak diperbolehkan",
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        color = textDarkGray,
                    )

                )
            }


            Spacer_16dp()

            // Compared against the current password on every keystroke, with commas removed first.
            // With password "abc123", a confirmation of "abc12" shows the hint and "abc123" hides
            // it. Clearing this field to empty while the password is set also shows the hint.
            OutlinedTextField(
                value = confirmPassword,
                onValueChange = {
                confirmPassword = it.replace(",","")
                confirmError = (confirmPassword != password)
            },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Konfirmasi kata sandi baru..") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                )
            )
            AnimatedVisibility(confirmError) {
                Text("Konfirmasi kata sandi harus sama dengan kata sandi sebelumnya")
            }
            Spacer_16dp()
            // The branches are tested in order, and only the first failing one shows its message.
            // Length is tested on both fields. For example, "abcdef" typed in both fields passes
            // the length and letter tests, then stops at the digit test. Each message is launched
            // in a coroutine because showSnackbar suspends.
            Button(
                onClick = {
                    when {
                        password.length < 6 || confirmPassword.length < 6 -> {
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar("Kata sandi harus minimal 6 karakter")
                            }
                        }

                        !password.contains(Regex(".*[A-Za-z].*")) -> {
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar("Kata sandi harus menggunakan kombinasi")
                            }
                        }

                        !password.contains(Regex(".*\\d.*")) -> {
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar("Kata sandi harus menggunakan kombinasi")
                            }
                        }

                        password != confirmPassword -> {
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar("Kata sandi tidak sama, silahkan cek kembali kata sandi yang Anda masukkan")
                            }
                        }

                        else -> {
                            // Reaching this branch means the mismatch test passed, so
                            // confirmPassword equals password here. The model stores it before the
                            // reset request is sent with both values.
                            model.userPassword = confirmPassword
                            model.resetPassword(email, otp, password, confirmPassword)
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite),
                contentPadding = PaddingValues(16.dp),
            ) {
                Text("Atur ulang Kata Sandi", color = colorWhite)
            }

            SnackbarHost(hostState = snackbarHostState)

            Spacer_16dp()
            // The builder is made again on every recomposition. appendStyled adds the two segments
            // in grey and green.
            val builder = AnnotatedString.Builder()
            builder.appendStyled("Dengan masuk dan atau daftar akun, Anda menyetujui ", colorDarkGrey)
            builder.appendStyled("S&K yang berlaku.", colorGreen)
            val annotatedString = builder.toAnnotatedString()
            // The click handler sits on the whole Text, so tapping either segment opens
            // SyaratketentuanScreen, not just the green part.
            Text(
                text = annotatedString,
                modifier = Modifier.fillMaxWidth().noRippleClickable {
                    navigator.push(SyaratketentuanScreen())
                },
                style = TextStyle(
                    fontSize = 14.sp
                ),
            )
        }
    }
}
