/*
 * Wraps the reverification email content as a Voyager screen, forwarding the optional email to it.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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

class ReVerificationEmailScreen(val email: String? = null) : Screen {

    @Composable
    override fun Content() {
        app.signal.id.presentation.ui.profile.detailProfile.ReverificationEmailContent(email = email)
    }

}

/*
 * Renders a screen for resending an email verification link: it shows the given address read-only,
 * sends the view model's verification request when the button is pressed, and reports the result
 * through dialogs. Local Compose flags are set by effects keyed on the model's loadingState and
 * isEmailVerificationDone flows, so which dialog appears follows from state changes rather than
 * from the button callback itself. The isResendClicked flag links a LOADED state to this screen's
 * own request. Both ways out, back and the change-email link, call resetState on the model.
 */
/**
 * The email may be null and is then shown as empty text; the model defaults to a Koin-provided
 * ProfileViewModel, so a caller can pass its own instance instead.
 */
@Composable
fun ReverificationEmailContent(
    email: String?,
    model: ProfileViewModel = koinViewModel()
) {
    // Only a change to true matters here: the effect keyed on it opens the success dialog.
    val isEmailVerificationDone by model.isEmailVerificationDone.collectAsState()
    // Becomes true for one effect pass when a resend finishes; the effect keyed on it shows the
    // dialog and sets it back to false, so a later resend can trigger it again.
    var isResendVerificationDone by remember { mutableStateOf(false) }
    // Marks the current request as coming from the resend button; without it, any LOADED state
    // would count as a resend success.
    var isResendClicked by remember { mutableStateOf(false) }
    // Written by the loading effect, while the loading dialog below reads loadingState directly.
    var isLoading by remember { mutableStateOf(false) }
    var showMessage by remember { mutableStateOf(false) }
    // Stays true until the error dialog is dismissed, whatever loadingState does afterwards.
    var showMessageError by remember { mutableStateOf(false) }

    val loadingState by model.loadingState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    model.userProfile.collectAsState()

    // loadingState is collected from a StateFlow, which drops equal consecutive values, so this
    // block runs again only when the state actually changes.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                isLoading = true
            }
            is LoadingState.LOADED -> {
                isLoading = false
                // Example: the button sets isResendClicked to true, the state goes LOADING then
                // LOADED, this branch sets isResendVerificationDone and clears the click flag, and
                // the effect keyed on isResendVerificationDone shows the dialog. A LOADED state
                // with the flag false only clears isLoading.
                if (isResendClicked) {
                    isResendVerificationDone = true
                    isResendClicked = false
                }
            }
            is LoadingState.ERROR -> {
                isLoading = false
                // Clearing the flag here stops a later, unrelated LOADED state from being taken as
                // a resend success.
                isResendClicked = false
                showMessageError = true
            }
            else -> {}
        }
    }

    // The Unit key runs the fetch once each time this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchProfile()
    }

    // This also runs on first composition, so a true value the model already holds opens the
    // dialog right away.
    LaunchedEffect(isEmailVerificationDone) {
        if (isEmailVerificationDone == true) {
            showMessage = true
        }
    }

    LaunchedEffect(isResendVerificationDone) {
        if (isResendVerificationDone) {
            showMessage = true
            isResendVerificationDone = false // Reset state after showing message
        }
    }

    // The dismiss callback does nothing, so the loading dialog closes only when loadingState
    // leaves LOADING.
    if (loadingState is LoadingState.LOADING) {
        LoadingDialog({})
    }

    // The error dialog needs the flag to be true and the current state to be ERROR with a non-null
    // message; otherwise nothing is drawn, even while the flag stays true.
    if (showMessageError) {
        (loadingState as? LoadingState.ERROR)?.errorMessage?.let { msg ->
            MessageDialogOneButton(
                title = "Gagal",
                description = msg,
                showImage = true,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = {
                    showMessageError = false
                },
            )
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().platformSystemBarsPadding().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One dialog serves both the verification-done path and the resend path; dismissing it
        // clears only showMessage, so it opens again only when one of those two keys changes to
        // true.
        if (showMessage) {
            MessageDialogOneButton(
                title = "Yeay, bagus sekali!",
                description = "Silahkan cek alamat email anda.",
                onConfirm = {
                    showMessage = false
                }
            )
        }
        // On back, the screen is popped first, then the model is reset, then the local resend flag
        // is cleared.
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "Verifikasi Email",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                // Back button action
                navigator.pop()
                model.resetState()
                isResendVerificationDone = false // Reset state last
            },
            onEndClick = { }
        )

        Card(
            modifier = Modifier
                .padding(16.dp).background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorWhite
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp
            )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Verifikasi Email",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer_16dp()
                // Disabled, read-only and with a no-op change handler, so the address cannot be
                // edited here.
                OutlinedTextField(
                    value = email ?: "",
                    onValueChange = {
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false, readOnly = true,
                    placeholder = { Text("Email") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = focusedContainerColor,
                        unfocusedContainerColor = unfocusedContainerColor,
                        unfocusedIndicatorColor = unfocusedIndicatorColor
                    ),
                )
                Spacer_16dp()

                // The click flag is set before emailVerification is called, so it is already true
                // when the resulting LOADING and LOADED states reach the effect.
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
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "Tidak mendapatkan email verifikasi?",
                        style = TextStyle(
                            color = Color.Gray,
                            fontSize = 12.sp
                        )
                    )
                    Spacer_8dp()
                    Text(
                        "Ganti Email",
                        modifier = Modifier.clickable {
                            // replace swaps this screen for GantiEmailScreen in the navigator
                            // stack instead of pushing it, so going back from there does not
                            // return here.
                            navigator.replace(GantiEmailScreen())
                            // The model is reset after navigating, as in the back handler.
                            model.resetState()
                        },
                        style = TextStyle(
                            color = colorPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                            )
                    )

                }
            }
        }
    }
}
