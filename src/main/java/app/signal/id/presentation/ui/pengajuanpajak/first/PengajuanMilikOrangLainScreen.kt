/*
 * Decodes the JSON request config given to the screen and passes the resulting
 * PengajuanPajakConfig to PengajuanMilikOrangLainContent.
 */
package app.signal.id.presentation.ui.pengajuanpajak.first

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.PengajuanPajakConfig
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_info_fill
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_password_hide
import signal.composeapp.generated.resources.ic_password_show
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.camera.PengajuanPajakTempStore
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGreen
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.textDarkGray
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.pengajuanpajak.PengajuanPajakOrangLainViewModel
import app.signal.id.presentation.ui.pengajuanpajak.login.LoginPengajuanMilikOrangLainScreen
import app.signal.id.presentation.ui.pengajuanpajak.second.PengajuanOTPScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding

/**
 * Pengajuan pajak milik orang lain.
 *
 * [dataPengajuan] berisi [PengajuanPajakConfig] dalam bentuk JSON.
 */
class PengajuanMilikOrangLainScreen(val dataPengajuan: String) : Screen {
    @Composable
    override fun Content() {
        // remember runs the decode only on first composition, so later recompositions reuse the
        // same config; malformed JSON throws here.
        val config = remember { dataPengajuan?.let { Json.decodeFromString<PengajuanPajakConfig>(it) } }

        config?.let {
            PengajuanMilikOrangLainContent(dataPengajuan = it)
        }
    }
}

/*
 * Shows a registration form for the person described by a PengajuanPajakConfig and submits it
 * through PengajuanPajakOrangLainViewModel. The form fields live in local Compose state and are
 * checked as the user types and again when they tap submit. When all checks pass,
 * submissionRegister is called with the NIK from the config. The view model then reports back
 * through StateFlows: loadingState drives the spinner and the error dialog, registerSuccess leads
 * to the OTP screen, and isRegisteredAccount opens a dialog that can replace this screen with the
 * login screen.
 */
/**
 * dataPengajuan supplies the starting email and phone, the NIK sent with the registration, and the
 * config that is JSON-encoded for the login screen. viewModel defaults to the instance that Koin
 * provides.
 */
@Composable
fun PengajuanMilikOrangLainContent(
    dataPengajuan: PengajuanPajakConfig,
    viewModel: PengajuanPajakOrangLainViewModel = koinViewModel()
) {

    // currentOrThrow throws if this composable runs outside a Voyager Navigator.
    val navigator = LocalNavigator.currentOrThrow
    val emailRegex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
    // Each lookahead needs at least one ASCII letter and one digit somewhere in the string, and
    // ".+" rules out an empty string. So "abc123" matches and "abcdef" does not.
    val passwordRegex = Regex("^(?=.*[a-zA-Z])(?=.*[0-9]).+\$")
    // The dialog flags use remember, not rememberSaveable, so they go back to false whenever the
    // composable state is rebuilt from scratch.
    val showSuccessDialog = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val showRegisteredDialog = remember { mutableStateOf(false) }


    // These flags control the AnimatedVisibility blocks under each field. The field callbacks set
    // them as the user types, and the submit button sets all of them again.
    val passwordError = remember { mutableStateOf(false) }
    val confirmPasswordError = remember { mutableStateOf(false) }
    val phoneError = remember { mutableStateOf(false) }
    val emailError = remember { mutableStateOf(false) }

    // isSubmitting copies loadingState. It disables the submit button and replaces its label with
    // a spinner.
    val isSubmitting = remember { mutableStateOf(false) }
    // Only the submit handler writes isValid. It holds the result of the last submit attempt.
    val isValid = remember { mutableStateOf(false) }
    // rememberSaveable keeps the typed text through activity recreation, unlike the dialog and
    // visibility flags.
    val fullName = rememberSaveable { mutableStateOf("") }
    // Email and phone start with the values from the config, or with an empty string when a config
    // value is null.
    val email = rememberSaveable { mutableStateOf(dataPengajuan.accountEmail ?: "") } // ambil dari config
    val phone = rememberSaveable { mutableStateOf(dataPengajuan.accountNo ?: "") }
    val password = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }

    // The password and confirmation fields each have their own toggle that switches between masked
    // and plain text.
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }

    // Each flow is read as a plain value, so a new emission recomposes the screen and restarts the
    // LaunchedEffect blocks keyed on these values.
    val registerSuccess = viewModel.isRegisterSuccess.collectAsState().value
    val isRegisteredAccount = viewModel.isRegisteredAccount.collectAsState().value
    val isCheckEmailUnavailable = viewModel.isCheckEmailUnavailable.collectAsState().value
    val isCheckEmailAvailable = viewModel.isCheckEmailAvailable.collectAsState().value
    val isCheckPhoneUnavailable = viewModel.isCheckPhoneUnavailable.collectAsState().value
    val isCheckPhoneAvailable = viewModel.isCheckPhoneAvailable.collectAsState().value
    val focusManager = LocalFocusManager.current
    // The delegated loadingState is read in three places: the effect below, the error dialog, and
    // the LoadingDialog inside the column.
    val loadingState by viewModel.loadingState.collectAsState()

    // The effect restarts for every new loadingState. Every known state sets isSubmitting, and
    // only ERROR also opens the error dialog. The else branch ignores any other subtype.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                isSubmitting.value = true
            }

            is LoadingState.LOADED -> {
                isSubmitting.value = false
            }

            is LoadingState.ERROR -> {
                isSubmitting.value = false
                showErrorDialog.value = true
            }

            is LoadingState.IDLE -> {
                isSubmitting.value = false
            }

            else -> {}
        }
    }

    // Runs when registerSuccess becomes true. It stores the NIK for later screens, opens the OTP
    // screen, resets the view model, and then empties the form so the fields are blank if the user
    // comes back.
    LaunchedEffect(registerSuccess) {
        if (registerSuccess) {
            PengajuanPajakTempStore.nikValue = dataPengajuan.nik
            // phone.value is read here, before the reset below sets it to an empty string. Moving
            // the field reset above this line would send an empty number to the OTP screen.
            navigator.push(PengajuanOTPScreen(phone.value))
            viewModel.clearState()
            fullName.value = ""
            email.value = ""
            phone.value = ""
            password.value = ""
            confirmPassword.value = ""
        }
    }

    // This effect only opens the dialog. The dialog's own buttons close it.
    LaunchedEffect(isRegisteredAccount) {
        if (isRegisteredAccount) {
            showRegisteredDialog.value = true
        }
    }

    // Both buttons of this dialog only set its flag back to false.
    if (showSuccessDialog.value) {
        MessageDialog(
            title = "Berhasil",
            description = "Cek SMS untuk OTP",
            onFirstClick = { showSuccessDialog.value = false },
            onSecondClick = { showSuccessDialog.value = false }
        )
    }

    // The error dialog appears only while the flag is set and loadingState is still ERROR. If
    // errorMessage is null, nothing is drawn, even though the flag stays true.
    if (showErrorDialog.value) {
        when (loadingState) {
            is LoadingState.ERROR -> {
                // An explicit cast is needed because loadingState is a delegated property, and
                // Kotlin does not smart-cast delegated properties.
                val messageError = (loadingState as LoadingState.ERROR).errorMessage

                messageError?.let {

                    // The single button resets the view model state first and then closes the
                    // dialog.
                    MessageDialogOneButton(
                        title = "Gagal",
                        description = it,
                        image = Res.drawable.ic_message_error_pajak,
                        onConfirm = {
                            viewModel.clearState()
                            showErrorDialog.value = false
                        })
                }
            }

            else -> {}
        }
    }

    // The positive callback closes the dialog and resets the view model, leaving the form as it is
    // so the user can change email or phone. The negative callback serializes the config to JSON,
    // replaces this screen with the login screen, and clears the form.
    if (showRegisteredDialog.value) {
        MessageDialog(
            title = "Gagal",
            description = "Email/Nomor Telepon Sudah Terdaftar. silahkan masuk ke akun Anda atau gunakan email/nomor lain untuk daftar akun baru.",
            firstButtonText = "Masuk",
            secondButtonText = "Kembali",
            image = Res.drawable.ic_message_error_pajak,
            onFirstClick = {
                showRegisteredDialog.value = false
                viewModel.clearState()
            },
            onSecondClick = {

                val encoded = Json.encodeToString(PengajuanPajakConfig.serializer(), dataPengajuan)


                navigator.replace(
                    LoginPengajuanMilikOrangLainScreen(
                        dataPengajuan = encoded
                    )
                )
                showRegisteredDialog.value = false
                viewModel.clearState()
                fullName.value = ""
                email.value = ""
                phone.value = ""
                password.value = ""
                confirmPassword.value = ""
            }
        )
    }

    // The outer column fills the screen, respects the system bars, and scrolls vertically. A tap
    // on the background clears focus; force = true clears it even when the focused field asks to
    // keep it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so the tap detector is installed once and is not
                // restarted on recomposition.
                detectTapGestures(onTap = {
                    focusManager.clearFocus(force = true)
                })
            }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A LoadingDialog is shown on top of the form while loadingState is LOADING. Its onDismiss
        // is empty, so dismissing it through that callback changes nothing.
        when (loadingState) {
            is LoadingState.LOADING -> {
                LoadingDialog(onDismiss = {

                })
            }

            else -> {}
        }

        // Back pops this screen and then clears the saveable fields, so they do not carry over to
        // the next time this screen is shown.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(
                    horizontal = 5.dp,
                    vertical = 8.dp
                ),
            showEndIcon = false,
            textCenter = "Daftar Akun",
            onStartClick = {
                navigator.pop()
                fullName.value = ""
                email.value = ""
                phone.value = ""
                password.value = ""
                confirmPassword.value = ""
            },
            onEndClick = {

            }
        )
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The form content has 16dp padding inside the scrolling column.
            Text(
                text = "Masukkan data lengkap pemilik kendaraan",
                style = MaterialTheme.typography.titleMedium
            )
            Spacer_16dp()
            // Only letters and whitespace are kept, so "Ab1 c" becomes "Ab c". isLetter also
            // accepts non-Latin letters. This field has no error flag.
            OutlinedTextField(
                value = fullName.value,
                onValueChange = {
                    fullName.value = it.filter { c -> c.isLetter() || c.isWhitespace() }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Nama Lengkap") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
                singleLine = true
            )
            Spacer_16dp()
            // The email is stored exactly as typed, and emailError is recomputed against
            // emailRegex on every change.
            OutlinedTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                    emailError.value = !emailRegex.matches(it)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Email") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
                singleLine = true
            )
            AnimatedVisibility(visible = emailError.value) {
            }
            Spacer_16dp()
            // Only digits are kept. If the filtered text is longer than 13 digits, the whole edit
            // is dropped and the field keeps its previous value. For example, pasting
            // "0812-3456-7890" becomes "081234567890", which has 12 digits, so it is accepted with
            // no error.
            OutlinedTextField(
                value = phone.value,
                onValueChange = {
                    val filtered = it.filter { c -> c.isDigit() }
                    if (filtered.length <= 13) {
                        phone.value = filtered
                        // The phone error stays on until there are at least 10 digits. 10 to 13
                        // digits are valid.
                        phoneError.value = filtered.length < 10
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Nomor Handphone") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
                singleLine = true
            )
            AnimatedVisibility(visible = phoneError.value) {
            }
            Spacer_16dp()
            // Commas are removed before the password is stored. The error is on when the remaining
            // text is shorter than 6 characters or fails passwordRegex. For example, "ab,12"
            // becomes "ab12", which is 4 characters, so the error is on; "abc123" passes.
            OutlinedTextField(
                value = password.value,
                onValueChange = {
                    password.value = it.replace(",", "")
                    passwordError.value =
                        it.replace(",", "").length < 6 || !passwordRegex.matches(password.value)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Kata Sandi") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        // The icon and its content description follow passwordVisible, so the
                        // image and the accessibility text change together.
                        Icon(
                            painter = painterResource(
                                if (passwordVisible.value) Res.drawable.ic_password_show
                                else Res.drawable.ic_password_hide
                            ),
                            contentDescription = if (passwordVisible.value) "Sembunyikan kata sandi" else "Tampilkan kata sandi",
                            tint = Color.Gray
                        )
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
                singleLine = true
            )
            AnimatedVisibility(visible = passwordError.value) {
            }
            Spacer_8dp()
            // This row shows the password rules to the user; the password callback above enforces
            // the same rules.
            Row(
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
                        fontWeight = FontWeight(400)
                    ),
                )
            }
            // Two 16dp spacers one after another give a 32dp gap above the confirmation field.
            Spacer_16dp()
            Spacer_16dp()
            // Commas are removed here as well, so a confirmation typed with the same commas can
            // still match. The mismatch is rechecked only when this field changes, so a later edit
            // to the password leaves this flag out of date until submit.
            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = { it ->
                    confirmPassword.value = it.replace(",", "")
                    confirmPasswordError.value = confirmPassword.value != password.value
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Konfirmasi Kata Sandi") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                visualTransformation = if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = {
                        confirmPasswordVisible.value = !confirmPasswordVisible.value
                    }) {
                        Icon(
                            painter = painterResource(
                                if (confirmPasswordVisible.value) Res.drawable.ic_password_show
                                else Res.drawable.ic_password_hide
                            ),
                            contentDescription = if (confirmPasswordVisible.value) "Sembunyikan kata sandi" else "Tampilkan kata sandi",
                            tint = Color.Gray
                        )
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
                singleLine = true
            )
            AnimatedVisibility(visible = confirmPasswordError.value) {
            }
            Spacer_16dp()
            // The submit button is disabled while a request is running (isSubmitting).
            Button(
                onClick = {
                    // Trigger validation explicitly
                    phoneError.value = phone.value.trim().length < 10
                    passwordError.value =
                        password.value.trim().length < 6 || !passwordRegex.matches(password.value)
                    confirmPasswordError.value = password.value != confirmPassword.value
                    emailError.value = !emailRegex.matches(email.value)
                    // Update valid state
                    isValid.value =
                        !phoneError.value && !passwordError.value && !confirmPasswordError.value && !emailError.value
                    if (isValid.value) {
                        // Both password values and the config's NIK are sent. The outcome arrives
                        // through loadingState, isRegisterSuccess and isRegisteredAccount, not
                        // through a return value.
                        viewModel.submissionRegister(
                            fullName.value,
                            email.value,
                            phone.value,
                            password.value,
                            confirmPassword.value,
                            dataPengajuan.nik
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSubmitting.value,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                // While isSubmitting is true the button shows a 25dp white spinner instead of the
                // "Lanjutkan" label.
                if (isSubmitting.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = colorWhite,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(text = "Lanjutkan", color = colorWhite)
                }
            }
            Spacer_16dp()
            // The notice has two styled spans, grey text followed by a green terms label, both at
            // 12sp.
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorDarkGrey, fontSize = 12.sp)) {
                    append("Dengan masuk dan atau daftar akun, Anda menyetujui ")
                }
                withStyle(style = SpanStyle(color = colorGreen, fontSize = 12.sp)) {
                    append("S&K yang berlaku.")
                }
            }
            // The whole Text is clickable, not only the green span, and a tap pushes
            // SyaratketentuanScreen without a ripple.
            Text(
                modifier = Modifier.fillMaxWidth().noRippleClickable {
                    navigator.push(SyaratketentuanScreen())
                },
                text = annotatedString, style = MaterialTheme.typography.labelLarge
            )


        }
    }

}
