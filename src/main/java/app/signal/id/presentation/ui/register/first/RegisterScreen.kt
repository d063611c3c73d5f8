/*
 * A Voyager screen that hands all of its drawing to RegisterContent.
 */
package app.signal.id.presentation.ui.register.first

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGreen
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.textDarkGray
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.register.RegisterViewModel
import app.signal.id.presentation.ui.register.second.OtpRegisterScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_info_fill
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_password_hide
import signal.composeapp.generated.resources.ic_password_show

class RegisterScreen : Screen {
    @Composable
    override fun Content() {
        RegisterContent()
    }
}

/*
 * Renders the account registration form and drives its submission through RegisterViewModel. Text
 * fields keep the entered values in saveable state and re-check each one on every keystroke,
 * setting per-field error flags that animated hint texts show. The submit button checks all fields
 * again and calls model.register only when every check passes. Afterwards, the view model's
 * loadingState and isRegisterDone flows decide what appears: a loading overlay, an error dialog,
 * or a jump to the OTP screen carrying the phone number.
 */
/**
 * Whole registration screen; the view model comes from Koin by default, so a caller may pass its
 * own instance instead. It needs a Voyager navigator in the composition, because currentOrThrow
 * throws when none is provided.
 */
@Composable
fun RegisterContent(model: RegisterViewModel = koinViewModel()) {
    val navigator = LocalNavigator.currentOrThrow

    // UI-only flags use plain remember, so they reset to false when the state is recreated, unlike
    // the saveable form values below.
    var showSuccessDialog by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    // Driven only by the LaunchedEffect below from loadingState; it disables the submit button and
    // swaps its label for a spinner.
    var isLoading by remember { mutableStateOf(false) }
    var showPasswordError by remember { mutableStateOf(false) }
    var showPhoneError by remember { mutableStateOf(false) }
    var showEmailError by remember { mutableStateOf(false) }
    var showConfirmError by remember { mutableStateOf(false) }
    // Written only inside the submit handler, just before it is read there, so its held value
    // between clicks does not affect rendering.
    var isFormValid by remember { mutableStateOf(false) }
    // rememberSaveable keeps the typed values across configuration changes, so a rotated screen
    // keeps the partly filled form.
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var phone by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    // Separate toggles let the password and confirmation fields be revealed independently.
    var passwordVisible by remember { mutableStateOf(false) }
    var confirmPasswordVisible by remember { mutableStateOf(false) }

    // Becomes true once the view model reports a finished registration; it is read on every
    // recomposition further down.
    val successRegister by model.isRegisterDone.collectAsState()
    val focusManager = LocalFocusManager.current
    // Needs at least one ASCII letter and at least one digit anywhere in the text: "abc123"
    // matches, while "abcdef" and "123456" fail. The minimum length is checked separately.
    val REGEX_PASS = Regex("^(?=.*[a-zA-Z])(?=.*[0-9]).+$")

    val loadingState by model.loadingState.collectAsState()

    // Keyed on loadingState, so it reruns on each state change. An ERROR both stops the loading
    // flag and raises showMessageError, which opens the error dialog below.
    LaunchedEffect(loadingState) {
        when(loadingState){
            is LoadingState.LOADING -> isLoading=true
            is LoadingState.LOADED -> isLoading=false
            is LoadingState.ERROR -> {isLoading=false
                showMessageError = true
            }
            else -> Unit
        }
    }



    // The phone value is handed to OtpRegisterScreen before the fields are cleared, so the OTP
    // step receives the number that was just registered. This runs in an effect keyed on
    // successRegister, so it runs once each time the flag becomes true.
    LaunchedEffect(successRegister) {
        if (successRegister) {
            navigator.replace(OtpRegisterScreen(phone))
            model.clearState()
            name = ""
            email = ""
            phone = ""
            password = ""
            confirmPassword = ""
        }
    }

    // Both buttons do the same thing: they hide the dialog, empty every form field and call
    // model.clearState().
    if (showSuccessDialog) {
        MessageDialog(
            title = "Daftar Akun Berhasil",
            description = "Cek SMS untuk OTP",
            onFirstClick = {
                showSuccessDialog = false
                name = ""
                email = ""
                phone = ""
                password = ""
                confirmPassword = ""
                model.clearState()
            },
            onSecondClick = {
                showSuccessDialog = false
                name = ""
                email = ""
                phone = ""
                password = ""
                confirmPassword = ""
                model.clearState()
            }
        )
    }

    // The dialog needs both the flag and a current ERROR state; if clearState moves loadingState
    // away from ERROR, the dialog disappears even while the flag is still set.
    if (showMessageError) {
        if (loadingState is LoadingState.ERROR) {
            val message = (loadingState as LoadingState.ERROR).errorMessage
            val icon = Res.drawable.ic_message_error_pajak

            // A null errorMessage shows no dialog, yet showMessageError stays true until a later
            // ERROR state carries a message.
            message?.let {
                MessageDialogOneButton(
                    image = icon,
                    title = "Gagal",
                    description = message,
                    showImage = true,
                    onConfirm = {
                        model.clearState()
                        showMessageError = false
                    }
                )
            }
        }
    }

    // The tap detector comes before verticalScroll in the modifier chain, so a tap on any empty
    // part of the form drops focus from the active field.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                // force = true clears focus even when the focused field would otherwise refuse to
                // give it up.
                detectTapGestures(onTap = { focusManager.clearFocus(force = true) })
            }
            .verticalScroll(
                rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Shown only while the view model reports LOADING; the empty lambda means nothing happens
        // when the dialog asks to close.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog {

            }
        }

        // The back action pops this screen and then empties the saveable fields, so the values are
        // not restored if this composition state is reused.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 5.dp, vertical = 8.dp),
            showEndIcon = false,
            textCenter = "Daftar Akun",
            onStartClick = {
                navigator.pop()
                name = ""
                email = ""
                phone = ""
                password = ""
                confirmPassword = ""
            },
            onEndClick = {}
        )

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Untuk kemudahan dan keuntungan lebih dalam genggaman Anda!",
                style = MaterialTheme.typography.titleMedium
            )

            Spacer_16dp()

            // The filter drops every character that is not a letter or whitespace, so "ab c1" is
            // stored as "ab c". The name has no error flag and is not checked on submit.
            OutlinedTextField(
                value = name,
                onValueChange = { input ->
                    name = input.filter { it.isLetter() || it.isWhitespace() }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Nama Lengkap") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
            )

            Spacer_16dp()

            val EMAIL_REGEX = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")

            // The error flag updates on every keystroke, so the hint shows as soon as the user
            // starts typing and hides once the text matches.
            OutlinedTextField(
                value = email,
                onValueChange = {
                    email = it
                    showEmailError = !EMAIL_REGEX.matches(it)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Email") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
            )
            // AnimatedVisibility takes the hint out of the layout when it is hidden, so the fields
            // below move up and down as the flag changes.
            AnimatedVisibility(visible = showEmailError) {
                Text(text = "Format email tidak valid")
            }

            Spacer_16dp()

            // Only digits are kept, and any edit that would leave more than 13 digits is ignored
            // entirely. For example, "0812-3456-7890" is stored as "081234567890" (12 digits, no
            // error), while a 14th digit leaves the previous value in place. Fewer than 10 digits
            // shows the hint.
            OutlinedTextField(
                value = phone,
                onValueChange = { input ->
                    val digits = input.filter { it.isDigit() }
                    if (digits.length <= 13) {
                        phone = digits
                        showPhoneError = digits.length < 10
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Nomor Handphone") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
            )

            AnimatedVisibility(visible = showPhoneError) {
                Text(text = "Nomor telepon minimal 10 digit")
            }

            Spacer_16dp()

            // Commas are stripped before the text is stored, so "abc,123" becomes "abc123", which
            // passes both the 6-character and the letter-and-digit checks. The confirmation error
            // is also recomputed here, but only once a confirmation has been typed, so editing the
            // password alone never flags an empty confirmation.
            OutlinedTextField(
                value = password,
                onValueChange = { input ->
                    val sanitized = input.replace(",", "")
                    password = sanitized
                    showPasswordError = sanitized.length < 6 || !REGEX_PASS.matches(sanitized)
                    showConfirmError = confirmPassword.isNotEmpty() && confirmPassword != sanitized
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Kata Sandi") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // The icon and its content description both follow passwordVisible, so
                        // screen readers announce the action the button will perform next.
                        Icon(
                            painter = painterResource(
                                if (passwordVisible) Res.drawable.ic_password_show
                                else Res.drawable.ic_password_hide
                            ),
                            contentDescription = if (passwordVisible) "Sembunyikan kata sandi" else "Tampilkan kata sandi",
                            tint = Color.Gray
                        )
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
            )
            AnimatedVisibility(visible = showPasswordError) {
                Text(text = "Kata sandi tidak valid")
            }

            Spacer_8dp()

            // A fixed hint stating the password rules that the checks above enforce: minimum
            // length, letters plus digits, and no commas.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_info_fill),
                    contentDescription = "Info",
                    modifier = Modifier.size(14.dp)
                )
                Text(
                    text = "Kata sandi minimal 6 karakter, terdiri dari huruf dan angka, simbol koma(,) tidak diperbolehkan",
                    style = TextStyle(
                        color = textDarkGray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                    )
                )
            }


            Spacer_16dp()

            // Commas are stripped here too, so both fields are compared after the same sanitizing.
            // Unlike the password field, this sets the mismatch flag even when the confirmation
            // becomes empty, as long as the password is not empty.
            OutlinedTextField(
                value = confirmPassword,
                onValueChange = {
                    val sanitized = it.replace(",", "")
                    confirmPassword = sanitized
                    showConfirmError = (confirmPassword != password)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Konfirmasi Kata Sandi") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                visualTransformation = if (confirmPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { confirmPasswordVisible = !confirmPasswordVisible }) {
                        Icon(
                            painter = painterResource(
                                if (confirmPasswordVisible) Res.drawable.ic_password_show
                                else Res.drawable.ic_password_hide
                            ),
                            contentDescription = if (confirmPasswordVisible) "Sembunyikan kata sandi" else "Tampilkan kata sandi",
                            tint = Color.Gray
                        )
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
            )

            AnimatedVisibility(visible = showConfirmError) {
                Text(text = "Kata sandi tidak sama")
            }

            Spacer_16dp()

            // The submit handler recomputes all four error flags from the current values, so
            // errors appear even for fields the user never touched. Checks run on the trimmed
            // password length: " abc1 " passes while typing (6 characters) but fails here (4 after
            // trimming).
            Button(
                onClick = {
                    // Validate every field before submitting the registration
                    showPhoneError = phone.trim().length < 10
                    showPasswordError =
                        password.trim().length < 6 || !REGEX_PASS.matches(password)
                    showConfirmError = password != confirmPassword
                    showEmailError = !EMAIL_REGEX.matches(email)
                    isFormValid = !showPhoneError && !showPasswordError && !showConfirmError && !showEmailError

                    if (isFormValid) {
                        // Both the password and its confirmation are sent; the result arrives
                        // later through loadingState and isRegisterDone, not as a return value.
                        model.register(name, email, phone, password, confirmPassword)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = !isLoading,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                // The spinner replaces the label while isLoading is true; the button is disabled
                // at the same time, which prevents a second submission.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = colorWhite,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        "Simpan",
                        color = colorWhite
                    )
                }
            }


            Spacer_16dp()

            // Two styled spans form one sentence: a grey lead-in followed by a green label for the
            // terms and conditions.
            val s = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorDarkGrey, fontSize = 12.sp)) {
                    append("Dengan masuk dan atau daftar akun, Anda menyetujui ")
                }
                withStyle(style = SpanStyle(color = colorGreen, fontSize = 12.sp)) {
                    append("S&K yang berlaku.")
                }
            }


            // The click target is the whole full-width text, not just the green span, and
            // noRippleClickable gives the tap no visible ripple.
            Text(
                text = s,
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // push keeps this screen on the back stack, so returning from the terms
                        // screen shows the form with its entries still in place.
                        navigator.push(SyaratketentuanScreen())
                    },
                style = MaterialTheme.typography.labelLarge
            )
        }


    }
}
