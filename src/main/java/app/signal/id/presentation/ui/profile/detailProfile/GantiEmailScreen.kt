/*
 * Defines a Voyager Screen that renders only GantiEmailContent whenever its Content composes.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak

class GantiEmailScreen : Screen {
    @Composable
    override fun Content() {
        GantiEmailContent()
    }
}

/*
 * Renders a change-email form that validates the typed address against a regex and, on submit,
 * asks the shared ProfileViewModel to start verification for it. The view model's loadingState
 * flow drives a blocking loading dialog and an error dialog, and its isChangeEmailVerificationDone
 * flow drives a success dialog. Profile data is fetched once when the screen first composes.
 * Dismissing the success dialog replaces this screen with ReVerificationEmailScreen and then calls
 * resetState on the model.
 */
/**
 * The model defaults to the instance Koin supplies, so this screen sees the same loading and
 * verification flows that fetchProfile and changeEmailVerification update.
 */
@Composable
fun GantiEmailContent(model: ProfileViewModel = koinViewModel()) {
    // Reading .value here makes the composable recompose whenever the flag flow emits, which
    // re-keys the success LaunchedEffect below.
    val isChangeEmailVerificationDone = model.isChangeEmailVerificationDone.collectAsState().value
    var isLoading by remember { mutableStateOf(false) }
    var showSuccess by remember { mutableStateOf(false) }
    // This flag is raised by the ERROR branch and lowered only by the error dialog's dismiss
    // callback, so the dialog outlives later recompositions until the user closes it.
    var showMessageError by remember { mutableStateOf(false) }
    var email by remember { mutableStateOf("") }
    var emailError by remember { mutableStateOf("") }
    val regexEmail = remember { Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$") }

    fun isValidEmail(regex: Regex, email: String): Boolean = regex.matches(email)

    val loadingState = model.loadingState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    model.userProfile.collectAsState()

    // Keyed on the current state object, so the block reruns each time the flow emits a different
    // state; any other LoadingState subtype falls to the empty else branch.
    LaunchedEffect(loadingState.value) {
        when (loadingState.value) {
            is LoadingState.LOADING -> {
                isLoading = true
            }
            is LoadingState.LOADED -> {
                isLoading = false
            }
            is LoadingState.ERROR -> {
                isLoading = false
                // Raised only here, so an error shown and dismissed stays hidden until the flow
                // moves out of ERROR and back in.
                showMessageError = true
            }
            else -> {}
        }
    }

    // Visibility follows loadingState directly, and the empty onDismiss means the user cannot
    // close it; it disappears only when the state leaves LOADING.
    if (loadingState.value is LoadingState.LOADING) {
        LoadingDialog(
            onDismiss = {},
        )
    }

    // The Unit key makes this run once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchProfile()
    }

    // Show the success dialog once the new email verification has been requested
    LaunchedEffect(isChangeEmailVerificationDone) {
        // Only a true value acts, so the flag turning back to false does not hide a success dialog
        // that is already showing.
        if (isChangeEmailVerificationDone == true) {
            showSuccess = true
        }
    }

    // Show error dialog if there's an error
    if (showMessageError) {
        // The dialog is drawn only while the state is still ERROR and carries a non-null
        // errorMessage; with a null message nothing is shown even though showMessageError stays
        // true.
        when (loadingState.value) {
            is LoadingState.ERROR -> {
                (loadingState.value as LoadingState.ERROR).errorMessage?.let {
                    MessageDialogOneButton(
                        title = "Gagal",
                        description = it,
                        showImage = true,
                        image = Res.drawable.ic_message_error_pajak,
                        onConfirm = { showMessageError = false },
                    )
                }
            }
            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState()),
    ) {
        // The dismiss callback clears showSuccess before navigating, then calls resetState on the
        // model after the replace.
        if (showSuccess) {
            MessageDialogOneButton(
                title = "Yeay, bagus sekali!",
                description = "Silahkan cek alamat email anda.",
                onConfirm = {
                    showSuccess = false
                    navigator.replace(ReVerificationEmailScreen())
                    model.resetState()
                },
            )
        }

        // The left icon pops back to the previous screen; the right-icon callback is empty and the
        // notification icon is hidden.
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(color = Color.White),
            showEndIcon = false,
            textCenter ="Ganti Email",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
            },
            onEndClick = {
            },
        )

        Card(
            modifier = Modifier
                .padding(16.dp)
                .background(color = Color.White),
            shape = RoundedCornerShape(8.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor = colorWhite
                ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp
            ),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
            ) {
                Text(
                    text = "Email",
                    style =
                        TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                        ),
                )

                Spacer_16dp()

                // Validation runs on every keystroke: typing "abc" sets the message "Format email
                // tidak valid", while clearing the field to "" removes the message instead of
                // flagging it.
                OutlinedTextField(
                    value = email,
                    onValueChange = {
                        email = it
                        emailError =
                            if (it.isNotEmpty() && !isValidEmail(regex = regexEmail, email = it)) {
                                "Format email tidak valid"
                            } else {
                                ""
                            }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = "Masukkan email baru")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    isError = emailError.isNotEmpty(),
                    supportingText = {
                        if (emailError.isNotEmpty()) {
                            // Shown only while emailError is non-empty, matching the isError flag
                            // that colours the field.
                            Text(
                                text = emailError,
                                color = Color.Red,
                            )
                        }
                    },
                    singleLine = true,
                    colors =
                        TextFieldDefaults.colors(
                            focusedContainerColor = focusedContainerColor,
                            unfocusedContainerColor = unfocusedContainerColor,
                            unfocusedIndicatorColor = unfocusedIndicatorColor,
                        ),
                )

                Spacer_16dp()

                Button(
                    onClick = {
                        if (isValidEmail(regex = regexEmail, email = email)) model.changeEmailVerification(email)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(16.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = colorPrimary,
                            contentColor = colorWhite
                        ),
                    enabled = email.isNotEmpty() && isValidEmail(regex = regexEmail, email = email),
                ) {
                    Text(text = "Simpan")
                }
            }
        }
    }
}
