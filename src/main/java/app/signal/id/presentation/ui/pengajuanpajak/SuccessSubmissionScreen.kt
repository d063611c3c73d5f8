/*
 * Voyager screen that renders SuccessSubmissionContent and holds no arguments or state of its own.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.gradientBackgroundDetailVehicleColor
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.utils.Spacer_12dp
import app.signal.id.presentation.utils.Spacer_24dp
import app.signal.id.presentation.utils.Spacer_32dp
import app.signal.id.presentation.utils.Spacer_64dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_success_submission

class SuccessSubmissionScreen : Screen {
    
    @Composable
    override fun Content() {
        SuccessSubmissionContent()
    }
}

/*
 * Shows the confirmation screen after a tax submission succeeds, telling the user that the payment
 * code is ready and that they should sign in to view it under Transactions. The composable reads
 * the loadingState flow of PengajuanPajakOrangLainViewModel and copies it into local remembered
 * flags. A LaunchedEffect keyed on that state sets the flags, the flags decide which dialogs are
 * shown, and dismissing the error dialog resets the model through clearState. The only way forward
 * is a button that logs out through LoginViewModel and then makes LoginScreen the only screen on
 * the navigator.
 */
/**
 * Both view models default to instances resolved by Koin, so a caller can pass its own. model
 * supplies loadingState and clearState, and loginModel supplies logoutUser.
 */
@Composable
fun SuccessSubmissionContent(
    model: PengajuanPajakOrangLainViewModel = koinViewModel(),
    loginModel: LoginViewModel = koinViewModel()
) {
    val isLoading = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    // Only the ERROR branch of the effect below sets this to true, and only the error dialog's
    // button sets it back to false.
    val showErrorDialog = remember { mutableStateOf(false) }
    val showConfirmExit = remember { mutableStateOf(false) }
    // currentOrThrow throws when no Voyager Navigator encloses this composable, so the screen must
    // be shown inside one.
    val navigator = LocalNavigator.currentOrThrow
    val focusManager = LocalFocusManager.current

    // collectAsState with no initial value reads the StateFlow's current value. It recomposes only
    // when an emitted value differs from the previous one.
    val loadingState by model.loadingState.collectAsState()

    // The effect is keyed on loadingState, so it restarts on every distinct state and maps it to
    // the flags. For example, the sequence LOADING, ERROR, IDLE sets isLoading to true, then false
    // with the error flag raised, then false again.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                isLoading.value = true
            }
            is LoadingState.LOADED -> {
                isLoading.value = false
            }
            is LoadingState.ERROR -> {
                isLoading.value = false
                // IDLE and LOADED never lower this flag. An error dialog that is still open stays
                // open until its button is pressed.
                showErrorDialog.value = true
            }
            is LoadingState.IDLE -> {
                isLoading.value = false
            }
            else -> {}
        }
    }

    if (showSuccessDialog.value) {
        MessageDialog(
            title = "Berhasil",
            description = "Cek SMS untuk OTP",
            onFirstClick = {
                showSuccessDialog.value = false
            },
            onSecondClick = {
                showSuccessDialog.value = false
            }
        )
    }

    // Both checks are needed. The flag can stay true after the state has moved on from ERROR, and
    // in that case no dialog is drawn. A null errorMessage also shows nothing, even while the flag
    // is true.
    if (showErrorDialog.value) {
        if (loadingState is LoadingState.ERROR) {
            // An explicit cast is needed here because loadingState is a delegated property, and
            // Kotlin does not smart-cast delegated properties after the is check.
            val errorMessage = (loadingState as LoadingState.ERROR).errorMessage
            errorMessage?.let {
                // The positive button does two things. It calls model.clearState so the model
                // leaves the error, and it lowers the local flag so the dialog leaves the
                // composition.
                MessageDialogOneButton(
                    title = "Gagal",
                    description = it,
                    true,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        model.clearState()
                        showErrorDialog.value = false
                    }
                )
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                // Tapping anywhere on the screen clears focus with force set to true. The
                // pointerInput(Unit) key keeps the same gesture detector across recompositions.
                detectTapGestures(onTap = { focusManager.clearFocus(true) })
            }
            .verticalScroll(rememberScrollState())
    ) {
        // This dialog follows loadingState directly rather than the isLoading flag. Its empty
        // onDismiss ignores dismiss requests, so the dialog stays up for as long as the state is
        // LOADING.
        if(loadingState is LoadingState.LOADING){
            LoadingDialog(onDismiss = {

            })
        }

        Spacer_64dp()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(16.dp)
        ){
            // The box clips and paints with the same 12 dp rounded shape, so the gradient and the
            // content share the same rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        brush = gradientBackgroundDetailVehicleColor,
                        shape = RoundedCornerShape(12.dp),
                        alpha = 1f
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                ){
                    // The image is decorative, so its null contentDescription keeps accessibility
                    // services from announcing it.
                    Image(
                        painter = painterResource(Res.drawable.ic_success_submission),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .size(135.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Spacer_12dp()
                    Text(
                        text = "Kode Bayar Sudah Tersedia",
                        style = MaterialTheme.typography.labelLarge.copy(
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold
                        ),
                    )
                    Spacer_24dp()
                    Text(
                        text = "Silakan masuk ke akun Signal Anda menggunakan nomor " +
                                "telepon dan kata sandi yang didaftarkan dan buka menu Transaksi untuk melihat Kode Bayar.",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Normal),
                        color = colorDarkGrey
                    )
                    Spacer_32dp()
                    // The click logs out first and then calls replaceAll. replaceAll clears the
                    // back stack, so LoginScreen becomes the only entry and the back button cannot
                    // return to this screen.
                    Button(
                        onClick = {
                            loginModel.logoutUser()
                            navigator.replaceAll(LoginScreen())
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorPrimary,
                            contentColor = colorWhite
                        ),
                        shape = MaterialTheme.shapes.medium,
                        contentPadding = PaddingValues(16.dp),
                    ) {
                        Text(
                            text = "Masuk ke Akun Signal",
                        )
                    }
                }
            }
        }
    }
}
