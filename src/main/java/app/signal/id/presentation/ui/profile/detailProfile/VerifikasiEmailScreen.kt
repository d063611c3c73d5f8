/*
 * Wraps the email verification content as a Voyager screen; it takes no arguments and keeps no
 * state.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak

class VerifikasiEmailScreen : Screen {

    @Composable
    override fun Content() {
        app.signal.id.presentation.ui.profile.detailProfile.VerifikasiEmailContent()
    }

}

/*
 * Builds the email verification screen. It shows the user's current address read-only, lets them
 * request a verification email, and once that is done offers a resend button and an expandable
 * form for switching to a new address. All server work goes through ProfileViewModel. The screen
 * collects its loadingState, userProfile and two completion flows, and keyed LaunchedEffects turn
 * their changes into local flags that drive a loading dialog, a shared success dialog and an error
 * dialog. Because every request reports through the single loadingState, local flags such as
 * isResendClicked record which action a LOADED result belongs to.
 */
/**
 * Takes the ProfileViewModel from Koin unless a caller passes one, so previews or tests can supply
 * their own instance.
 */
@Composable
fun VerifikasiEmailContent(
    model: ProfileViewModel = koinViewModel()
) {

    // Both completion flows are collected as Compose state, so each change recomposes the screen
    // and relaunches the effects keyed on them below.
    val isEmailVerificationDone by model.isEmailVerificationDone.collectAsState()
    val isChangeEmailVerificationDone by model.isChangeEmailVerificationDone.collectAsState()
    // Set only by the LOADED branch when a resend was pending. The effect keyed on it clears it
    // again after showing the dialog, so it works as a one-shot signal.
    var isResendVerificationDone by remember {
        mutableStateOf(
            false
        )
    }
    // Marks that the request now in flight came from the resend button. LOADED and ERROR both
    // clear it, so a later unrelated LOADED is not treated as a resend.
    var isResendClicked by remember { mutableStateOf(false) }
    var isEmailSent by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var showMessage by remember { mutableStateOf(false) }
    // Gates the error dialog separately from loadingState. Dismissing it hides the dialog even
    // while loadingState is still ERROR.
    var showMessageError by remember { mutableStateOf(false) }
    var showGantiEmailSection by remember { mutableStateOf(false) }
    var newEmail by remember { mutableStateOf("") }
    var newEmailError by remember { mutableStateOf("") }
    val regex = remember { Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$") }

    // matches tests the whole string, so an empty string is always invalid because each part needs
    // at least one character.
    fun isValidEmail(email: String): Boolean {
        return email.matches(regex)
    }

    val loadingState by model.loadingState.collectAsState()
    // currentOrThrow throws if this composable is not hosted inside a Voyager Navigator.
    val navigator = LocalNavigator.currentOrThrow
    val userProfile by model.userProfile.collectAsState()



    // Relaunches on every change of loadingState and maps it onto the local flags. A LOADED that
    // follows a resend click is converted into isResendVerificationDone.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> {
                isLoading = false
                if (isResendClicked) {
                    isResendVerificationDone = true
                    isResendClicked = false
                }
            }
            is LoadingState.ERROR -> {
                isLoading = false
                isResendClicked = false
                showMessageError = true
            }
            else -> {}
        }
    }

    // Driven directly by loadingState with an empty dismiss lambda, so the dialog stays up until
    // the state leaves LOADING.
    if (loadingState is LoadingState.LOADING) {
        LoadingDialog {  }
    }

    // Keyed on Unit, so the profile is fetched once when the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchProfile()
    }

    // Fires when the flag changes to true after the first verification request, opening the shared
    // success dialog.
    LaunchedEffect(isEmailVerificationDone) {
        if (isEmailVerificationDone == true) {
            showMessage = true
        }
    }

    // Clearing the flag right after use lets the next successful resend flip it from false to true
    // again and relaunch this effect.
    LaunchedEffect(isResendVerificationDone) {
        if (isResendVerificationDone) {
            showMessage = true
            isResendVerificationDone = false
        }
    }

    // After a successful change of address, the form is closed and emptied, resetState is called
    // on the model, and the profile is fetched again so the read-only field shows the address the
    // server now holds.
    LaunchedEffect(isChangeEmailVerificationDone) {
        if (isChangeEmailVerificationDone == true) {
            showMessage = true
            showGantiEmailSection = false
            newEmail = ""
            newEmailError = ""
            model.resetState()
            model.fetchProfile()
        }
    }

    // The explicit cast is needed because loadingState is a delegated property, which Kotlin
    // cannot smart-cast. When errorMessage is null no dialog appears even though showMessageError
    // stays true.
    if (showMessageError && loadingState is LoadingState.ERROR) {
        val error = loadingState as LoadingState.ERROR
        error.errorMessage?.let { errorMessage ->
            MessageDialogOneButton(
                title = "Gagal",
                description = errorMessage,
                showImage = true,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = { showMessageError = false }
            )
        }
    }

    // One dialog with the same text serves all three success paths: first send, resend and change
    // of email.
    if (showMessage) {
        MessageDialogOneButton(
            title = "Yeay, bagus sekali!",
            description = "Silahkan cek alamat email anda.",
            onConfirm = {
                showMessage = false
            }
        )
    }

    // Vertical scrolling keeps the lower controls reachable when the change-email section expands
    // on small screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // Going back pops the screen, then resets the model state and the resend flag.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            textCenter = "Verifikasi Email",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
                model.resetState()
                isResendVerificationDone = false
            },
            onEndClick = { },
            showEndIcon = false
        )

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
                Text(
                    text = "Verifikasi Email",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                Spacer_16dp()

                // Shows the profile's email, or an empty string while userProfile is still null.
                // It is both disabled and read-only, so the user cannot edit it.
                OutlinedTextField(
                    value = userProfile?.profile_email ?: "",
                    onValueChange = { },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    readOnly = true,
                    placeholder = { Text(text = "Email") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = focusedContainerColor,
                        unfocusedContainerColor = unfocusedContainerColor,
                        unfocusedIndicatorColor = unfocusedIndicatorColor
                    )
                )
                Spacer_16dp()

                // Before verification has completed, only the initial send button is shown. Once
                // isEmailVerificationDone or isEmailSent is true, the resend button and the
                // change-email option replace it.
                if (isEmailVerificationDone == true || isEmailSent) {
                    // isResendClicked is set before the call so the LOADED state it produces is
                    // routed to the resend success path.
                    OutlinedButton(
                        onClick = {
                            isResendClicked = true
                            model.emailVerification()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, colorPrimary),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        Text("Kirim Ulang", color = colorPrimary)
                    }
                    Spacer_16dp()
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Tidak mendapatkan email verifikasi?",
                            style = TextStyle(
                                color = Color.Gray,
                                fontSize = 12.sp
                            )
                        )
                        Spacer_8dp()
                        // Toggles the change-email section. Hiding it also clears the typed
                        // address and its error, so reopening starts empty.
                        Text(
                            text = if (showGantiEmailSection) "Sembunyikan" else "Ganti Email",
                            style = TextStyle(
                                color = colorPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W600
                            ),
                            modifier = Modifier.clickable {
                                showGantiEmailSection = !showGantiEmailSection
                                if (!showGantiEmailSection) {
                                    newEmail = ""
                                    newEmailError = ""
                                }
                            }
                        )
                    }

                    // Section Ganti Email
                    AnimatedVisibility(visible = showGantiEmailSection) {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Spacer_16dp()
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = Color.LightGray
                            )
                            Spacer_16dp()

                            Text(
                                text = "Verifikasi Email Baru",
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer_16dp()

                            OutlinedTextField(
                                value = newEmail,
                                onValueChange = {
                                    newEmail = it
                                    newEmailError = if (it.isEmpty() || isValidEmail(it)) {
                                        ""
                                    } else {
                                        "Format email tidak valid"
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = { Text(text = "Email") },
                                isError = newEmailError.isNotEmpty(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                singleLine = true,
                                supportingText = {
                                    if (newEmailError.isNotEmpty()) {
                                        Text(
                                            text = newEmailError,
                                            color = Color.Red
                                        )
                                    }
                                },
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = focusedContainerColor,
                                    unfocusedContainerColor = unfocusedContainerColor,
                                    unfocusedIndicatorColor = unfocusedIndicatorColor
                                )
                            )
                            Spacer_16dp()

                            // Enabled only for a non-empty, valid address. The click handler
                            // checks validity again before calling changeEmailVerification.
                            Button(
                                onClick = {
                                    if (isValidEmail(newEmail)) {
                                        model.changeEmailVerification(newEmail)
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = newEmail.isNotEmpty() && isValidEmail(newEmail),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorPrimary,
                                    contentColor = colorWhite
                                ),
                                contentPadding = PaddingValues(16.dp)
                            ) {
                                Text("Verifikasi")
                            }
                        }
                    }
                } else {
                    // The first send leaves isResendClicked false, so its success is reported
                    // through the isEmailVerificationDone effect rather than the resend path.
                    Button(
                        onClick = {
                            model.emailVerification()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorPrimary,
                            contentColor = colorWhite
                        ),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        Text("Kirim")
                    }
                }
            }
        }
    }
}
