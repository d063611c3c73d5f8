/*
 * Voyager screen whose content is drawn entirely by KataSandiContent.
 */
package app.signal.id.presentation.ui.profile.kataSandi

import androidx.compose.runtime.Composable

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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.textDarkGray
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_info_fill
import signal.composeapp.generated.resources.ic_message_error_pajak

class KataSandiScreen : Screen {
    @Composable
    override fun Content() {
        KataSandiContent()
    }
}

/*
 * Renders a change-password form whose three text fields keep their values in local remembered
 * state and strip commas as the user types. The submit button checks those values in a fixed order
 * and, if they pass, hands them to ProfileViewModel.updatePassword. The screen learns the outcome
 * only from the view model's loadingState and isSuccessUpdatePassword flows. LOADING shows a
 * blocking dialog, ERROR opens a one-button error dialog, and a true success flag opens a
 * confirmation dialog that pops the screen. Both dialogs call resetState when dismissed, so the
 * view model state is cleared before another attempt.
 */
/**
 * Defaults to a Koin-provided view model, so callers normally pass nothing. The same instance
 * supplies both the observed flows and the preference read for the account number on submit.
 */
@Composable
fun KataSandiContent(
    model: ProfileViewModel = koinViewModel(),
) {
    // Collected as Compose state, so a change recomposes the screen and rekeys the success
    // LaunchedEffect below.
    val isSuccess by model.isSuccessUpdatePassword.collectAsState()

    // Held with plain remember, so values survive recomposition but are lost when the composable
    // leaves composition.
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var oldPassword by remember { mutableStateOf("") }

    // These flags are not derived from the field values. They are recomputed only inside the
    // onValueChange handlers, so they change only when the new-password or confirmation field is
    // edited.
    var newPasswordError by remember { mutableStateOf(false) }
    var confirmPasswordError by remember { mutableStateOf(false) }

    var isLoading by remember { mutableStateOf(false) }
    // Local switches that open the success and error dialogs. Each is cleared only by its own
    // dialog's button.
    var showSuccessMessage by remember { mutableStateOf(false) }
    var showErrorMessage by remember { mutableStateOf(false) }

    val loadingState by model.loadingState.collectAsState()
    // Receives the validation messages from the submit button. showSnackbar suspends, which is why
    // each call is launched in the remembered scope.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // currentOrThrow throws if this screen is composed outside a Voyager Navigator. The navigator
    // pops back from the header and after a successful update.
    val navigator = LocalNavigator.currentOrThrow

    // Reruns only when loadingState changes to a different value. ERROR sets showErrorMessage,
    // which together with the ERROR state opens the error dialog below.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                // Loading dialog sudah ditangani oleh LoadingDialog di bawah
            }

            is LoadingState.LOADED -> {
                isLoading = false
            }

            is LoadingState.ERROR -> {
                isLoading = false
                showErrorMessage = true
            }

            else -> {}
        }
    }

    // Keyed on isSuccess, so only a change of the flag reopens the dialog. While it stays true,
    // later recompositions do not set showSuccessMessage again after the user has dismissed the
    // dialog.
    LaunchedEffect(isSuccess) {
        if (isSuccess) {
            showSuccessMessage = true

        }
    }

    // Shown for exactly as long as the flow reports LOADING. The empty trailing lambda gives the
    // dialog a callback that does nothing.
    if (loadingState is LoadingState.LOADING) {
        LoadingDialog {  }
    }

    // Both the local flag and a current ERROR state are required. If errorMessage is null, no
    // dialog is composed even though the flag stays true. The button resets the view model first
    // and then clears the flag.
    if (showErrorMessage) {
        if (loadingState is LoadingState.ERROR) {
            (loadingState as LoadingState.ERROR).errorMessage?.let { errorMessage ->
                MessageDialogOneButton(
                    title = "Gagal",
                    description = errorMessage,
                    showImage = true,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        model.resetState()
                        showErrorMessage = false
                    })
            }
        }
    }

    // The whole form sits in a vertically scrollable column, so it stays reachable when it is
    // taller than the available height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // Although declared inside the column, this is a dialog. Its button clears the flag, calls
        // resetState, then pops this screen off the navigator stack.
        if (showSuccessMessage) {
            MessageDialogOneButton(
                title = "Yeay, bagus sekali!",
                description = "Ubah kata sandi berhasil dilakukan.",
                onConfirm = {
                    showSuccessMessage = false
                    model.resetState()
                    navigator.pop()
                })
        }

        // The right icon is hidden. The back chevron pops the screen without calling resetState or
        // submitting anything.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Kata Sandi",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        // A white rounded card that holds the title, all three fields, the rules hint and the
        // submit button.
        Card(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Title
                Text(
                    text = "Ubah Kata Sandi",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700
                    )
                )
                Spacer_16dp()

                // The old password is only comma-stripped and never validated on this screen. It
                // is sent as typed, even when empty.
                OutlinedTextField(
                    value = oldPassword,
                    onValueChange = { newValue ->
                        if (!newValue.contains(",")) {
                            oldPassword = newValue
                        } else {
                            // replace removes every comma at once, so pasting "a,b,c" stores
                            // "abc".
                            val correctedValue = newValue.replace(",", "")
                            oldPassword = correctedValue

                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("Masukkan kata sandi lama")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = focusedContainerColor,
                        unfocusedContainerColor = unfocusedContainerColor,
                        unfocusedIndicatorColor = unfocusedIndicatorColor,
                    ),

                    )

                Spacer_16dp()


                // Each edit rechecks both the new password and the confirmation. The two branches
                // apply identical rules, and the else branch applies them to the comma-free value.
                OutlinedTextField(
                    value = newPassword,
                    onValueChange = { newValue ->
                        if (!newValue.contains(",")) {
                            newPassword = newValue
                            // Flags an error when the value is shorter than 6, has no ASCII
                            // letter, or has no digit. For example, "abc12" fails on length,
                            // "abcdef" fails on the digit rule, and "abc123" passes. Accented
                            // letters do not satisfy [A-Za-z].
                            newPasswordError = newValue.length < 6 ||
                                    !Regex(".*[A-Za-z].*").containsMatchIn(newValue) ||
                                    !Regex(".*\\d.*").containsMatchIn(newValue)

                            // Konfirmasi dianggap salah hanya jika sudah diisi dan berbeda
                            confirmPasswordError = confirmPassword.isNotEmpty() && confirmPassword != newValue
                        } else {
                            // The rules run on the corrected value, so a comma never counts toward
                            // the length. For example, "abc12," becomes "abc12" and is still too
                            // short.
                            val correctedValue = newValue.replace(",", "")
                            newPassword = correctedValue
                            newPasswordError = correctedValue.length < 6 ||
                                    !Regex(".*[A-Za-z].*").containsMatchIn(correctedValue) ||
                                    !Regex(".*\\d.*").containsMatchIn(correctedValue)

                            // Konfirmasi dianggap salah hanya jika sudah diisi dan berbeda
                            confirmPasswordError = confirmPassword.isNotEmpty() && confirmPassword != correctedValue
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("Kata sandi baru")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = focusedContainerColor,
                        unfocusedContainerColor = unfocusedContainerColor,
                        unfocusedIndicatorColor = unfocusedIndicatorColor,
                    ),
                )

                AnimatedVisibility(visible = newPasswordError) {
                    Text(
                        text = "",
                        color = Color.Transparent,
                        style = TextStyle(fontSize = 12.sp)
                    )
                }
                Spacer_8dp()

                // A static hint that lists the same rules the handler above and the submit button
                // enforce.
                Row {
                    Icon(
                        painter = painterResource(Res.drawable.ic_info_fill),
                        contentDescription = "Info",
                        modifier = Modifier
                            .size(14.dp)
                    )
                    Text(
                        text = "Kata sandi minimal 6 karakter, " +
                                "terdiri dari huruf dan angka, " +
                                "simbol koma(,) tidak diperbolehkan",
                        style = TextStyle(
                            color = textDarkGray,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                }

                Spacer_16dp()

                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { newValue ->
                        if (!newValue.contains(",")) {
                            confirmPassword = newValue
                            // Unlike the new-password handler, this flags any mismatch, including
                            // a confirmation cleared back to empty. For example, with new
                            // "abc123", typing "abc12" shows the error until the final "3" is
                            // entered.
                            confirmPasswordError = newValue != newPassword
                        } else {
                            // Jika ada karakter koma, hapus semua koma dari string
                            val correctedValue = newValue.replace(",", "")
                            confirmPassword = correctedValue
                            // The comparison uses the cleaned value, so "abc,123" typed here
                            // matches a new password of "abc123".
                            confirmPasswordError = correctedValue != newPassword
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("Konfirmasi kata sandi")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = focusedContainerColor,
                        unfocusedContainerColor = unfocusedContainerColor,
                        unfocusedIndicatorColor = unfocusedIndicatorColor,
                    ),
                )

                AnimatedVisibility(visible = confirmPasswordError) {
                    Text(
                        text = "",
                        color = Color.Transparent,
                        style = TextStyle(fontSize = 12.sp)
                    )
                }

                Spacer_16dp()


                // Submit Button
                Button(
                    onClick = {
                        // Validasi input sebelum submit
                        if (newPassword.length < 6 || confirmPassword.length < 6) {
                            // The checks run in order and stop at the first failure, so each tap
                            // produces at most one message. Length is tested on both fields: new
                            // "abc123" with confirm "abc" reports the length message rather than
                            // the mismatch.
                            scope.launch {
                                snackbarHostState.showSnackbar("Kata sandi harus minimal 6 karakter")
                            }
                        } else if (!Regex(".*[A-Za-z].*").containsMatchIn(newPassword) || !Regex(".*\\d.*").containsMatchIn(newPassword)) {
                            // Only newPassword is checked for a letter and a digit. The
                            // confirmation needs no separate check because the next branch
                            // requires it to equal newPassword exactly.
                            scope.launch {
                                snackbarHostState.showSnackbar("Kata sandi harus menggunakan kombinasi")
                            }
                        } else if (newPassword != confirmPassword) {
                            // Reached only after both lengths and the composition rule pass, so
                            // this message always means the two fields differ.
                            scope.launch {
                                snackbarHostState.showSnackbar("Kata sandi tidak sama, silahkan cek kembali kata sandi yang Anda masukkan")
                            }
                        } else {
                            // Submit form jika validasi berhasil
                            val accountNo = model.preference?.getUserProfile()?.account_no ?: ""
                            // accountNo falls back to an empty string when the preference or the
                            // stored profile is null. Any return value of this call is ignored,
                            // and the screen reacts only through the loadingState and
                            // isSuccessUpdatePassword flows it collects.
                            model.updatePassword(accountNo, oldPassword, newPassword, confirmPassword)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorPrimary,
                        contentColor = colorWhite
                    ),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    Text("Simpan", color = colorWhite)
                }
            }
        }
        SnackbarHost(hostState = snackbarHostState)
    }
}
