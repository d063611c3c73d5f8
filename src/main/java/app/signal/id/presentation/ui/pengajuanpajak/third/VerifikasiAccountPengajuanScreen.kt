/*
 * A Voyager screen with no parameters or state that only draws VerifikasiAccountPengajuanContent
 * when shown.
 */
package app.signal.id.presentation.ui.pengajuanpajak.third

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.helper.camera.PengajuanPajakTempStore
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.camera.VerifyScreenTempStore
import app.signal.id.helper.imageBitmapToBase64
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.DottedBorderBackground
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageBottomOneDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGreen
import app.signal.id.presentation.theme.colorLightGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.pajak.second.PembayaranPajakScreen
import app.signal.id.presentation.ui.pengajuanpajak.PengajuanPajakOrangLainViewModel
import app.signal.id.presentation.ui.pengajuanpajak.camera.CameraPengajuanScreen
import app.signal.id.presentation.ui.pengajuanpajak.camera.VerifyGuidancePengajuanScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.decodeBase64ToImageBitmap
import app.signal.id.shared.onBackPress
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.showToast
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_upload
import signal.composeapp.generated.resources.ic_warning

public class VerifikasiAccountPengajuanScreen : Screen {
  @Composable
  public override fun Content() {
    VerifikasiAccountPengajuanContent()
  }
}

/*
 * Collects an identity-card photo and a selfie for account verification inside the tax submission
 * flow, submits them, and then moves on to the payment screen. The camera screens write into
 * VerifyPhotoTempStore and PengajuanPajakTempStore, and this screen reads those stores into its
 * own Compose state. The view model's flows drive the UI: loadingState controls the spinner and
 * the error dialog, and isVerifikasiDone opens a success dialog. Confirming that dialog calls
 * submissionSecondCheckTax. Once dataSecondCheckTax arrives, the screen replaces itself with
 * PembayaranPajakScreen and clears the shared stores. The order is fixed: submissionKYC first,
 * then the second check, then navigation.
 */
/**
 * The screen body keeps the photos as local remembered state and reacts to view-model flows
 * through LaunchedEffect blocks. Navigation goes through the Voyager navigator, so it must run
 * inside a LocalNavigator, or currentOrThrow fails.
 */
@Composable
fun VerifikasiAccountPengajuanContent(
    model: PengajuanPajakOrangLainViewModel = koinViewModel()
) {
    val navigator = LocalNavigator.currentOrThrow
    // This starts from the shared store, but remember keeps the first value across recompositions,
    // so the effect below refreshes it from the store again.
    var base64Ktp by remember { mutableStateOf(VerifyPhotoTempStore.base64Ktp) }
    var bitmapFace by remember { mutableStateOf(VerifyPhotoTempStore.bitmapFace) }
    // This is derived only from bitmapFace by the effect below. It stays an empty string while
    // there is no selfie, and this is the value sent as the face image.
    var base64Face by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    var nikInput by remember { mutableStateOf("") }
    var isEmailVerified by remember { mutableStateOf(false) }
    var isSelfiePlaceholderVisible by remember { mutableStateOf(false) }
    var isKtpPlaceholderVisible by remember { mutableStateOf(false) }
    var showSuccessDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    val isVerifikasiDone by model.isVerifikasiDone.collectAsState()
    // The vehicle id is read once when the state is first remembered. A null in the store becomes
    // 0, and that 0 is sent to submissionSecondCheckTax.
    val vehicleId = remember { PengajuanPajakTempStore.vehicle_id ?: 0 }
    val isSuccessCheckTax by model.isSuccessCheckTax.collectAsState()
    val isErrorCheckTax by model.isErrorCheckTax.collectAsState()
    val dataSecondCheckTax by model.dataSecondCheckTax.collectAsState()
    val errorText by model.errorMessage.collectAsState()
    // nik is read once from PengajuanPajakTempStore and is not bound to the store, so later writes
    // to the store do not reach this value.
    val nik by remember { mutableStateOf(PengajuanPajakTempStore.nikValue) }

    val focusManager = LocalFocusManager.current
    val loadingState by model.loadingState.collectAsState()

    // Each time this composable enters the composition, both photo values are reloaded from
    // VerifyPhotoTempStore, so photos written by the camera screens appear here.
    LaunchedEffect(Unit) {
        base64Ktp = VerifyPhotoTempStore.base64Ktp
        bitmapFace = VerifyPhotoTempStore.bitmapFace
    }

    // The face is re-encoded whenever bitmapFace changes, including when it is set to null after a
    // successful submission, which resets base64Face to empty.
    LaunchedEffect(bitmapFace) {
        if (bitmapFace == null) {
            base64Face = "" // Reset to empty string
        } else {
            base64Face = imageBitmapToBase64(bitmapFace!!, 50)
            // Only the first 50 characters are logged, so the full encoded image is never printed
            // here.
            println("Base64 face encoded: ${base64Face.take(50)}...")
        }
    }

    // isLoading mirrors loadingState. It blocks repeat submits from the button and triggers the
    // back-press toast. Only the ERROR state also raises showErrorDialog.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                isLoading = true
            }

            is LoadingState.LOADED -> {
                isLoading = false
            }

            is LoadingState.ERROR -> {
                isLoading = false
                showErrorDialog = true
            }
            else -> {}
        }
    }

    // The success dialog is opened only on a true value. A later false does not close it; only its
    // confirm button does.
    LaunchedEffect(isVerifikasiDone) {
        if (isVerifikasiDone) {
            showSuccessDialog = true
        }
    }

    // The effect is keyed on isSuccessCheckTax, but it acts only when dataSecondCheckTax is
    // non-null when the effect runs. The DueDate is passed to the payment screen as a JSON string
    // together with the flag true. replace removes this screen from the back stack.
    LaunchedEffect(isSuccessCheckTax) {
        if (dataSecondCheckTax != null) {
            navigator.replace(
                PembayaranPajakScreen(
                    Json.encodeToString(DueDate.serializer().nullable, dataSecondCheckTax), true
                )
            )

            // Reset data
            VerifyScreenTempStore.nikValue = null
            VerifyPhotoTempStore.base64Ktp = null
            VerifyPhotoTempStore.base64Face = null
            VerifyPhotoTempStore.bitmapFace = null
            // Unlike the header back action, this path also clears vehicle_id in
            // PengajuanPajakTempStore.
            PengajuanPajakTempStore.vehicle_id = null
            // Clearing the local bitmap re-runs the encoding effect, so base64Face returns to an
            // empty string.
            bitmapFace = null
            model.clearState()
        }
    }

    // While a request is loading, a back press only shows a toast. When isLoading is false, this
    // handler body does nothing.
    onBackPress {
        if (isLoading) {
            showToast("Sedang ada proses pengiriman data, tunggu sampai selesai")
        }
    }

    // Confirming sends the remembered vehicleId, which is 0 if the store had none, and then calls
    // clearState on the model. The payment navigation waits for the flows from this second check.
    if (showSuccessDialog) {
        MessageDialogOneButton(
            title = "Verifikasi data berhasil!",
            description = "Akun Anda berhasil terdaftar",
            buttonText = "Lanjutkan",
            onConfirm = {
                showSuccessDialog = false
                model.submissionSecondCheckTax(vehicleId) // kirim vehicle id

                model.clearState()
            }
        )
    }

    // This dialog needs both the local flag and an ERROR state that carries a non-null message.
    // With a null message nothing is drawn, even though showErrorDialog stays true.
    if (showErrorDialog && loadingState is LoadingState.ERROR) {
        (loadingState as LoadingState.ERROR).errorMessage?.let { errorMessage ->
            MessageDialogOneButton(
                title = "Gagal",
                description = errorMessage,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = {
                    model.clearState()
                    showErrorDialog = false

                }
            )
        }
    }

    // The bottom dialog follows isErrorCheckTax directly, with no local flag. Its confirm button
    // only calls clearState, and a null error text is shown as an empty message.
    if (isErrorCheckTax) {
        MessageBottomOneDialog(
            title = "Ups, Terjadi Kesalahan",
            isError = true,
            icon = Res.drawable.ic_warning,
            message = errorText ?: "",
            textButton = "Mengerti",
            onConfirm = {
                model.clearState()
            },
        )
    }


    // Tapping anywhere on the page clears focus with force, and the whole page scrolls vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus(force = true)
                    }
                )
            }
            .verticalScroll(rememberScrollState())
    ) {

        // A loading dialog with a no-op dismiss is shown for as long as loadingState is LOADING.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog(
                onDismiss = {}
            )
        }


        // The header's back icon pushes MainScreen and clears the photo stores and
        // VerifyScreenTempStore.nikValue. PengajuanPajakTempStore, including vehicle_id, is left
        // as it is.
        HeaderView(
            showEndIcon = false,
            modifier = Modifier.fillMaxWidth(),
            textCenter = "Verifikasi Akun",
            onEndClick = {

            },
            onStartClick = {
                navigator.push(MainScreen())

                // Reset the temp store
                VerifyScreenTempStore.nikValue = null
                VerifyPhotoTempStore.base64Ktp = null
                VerifyPhotoTempStore.base64Face = null
                VerifyPhotoTempStore.bitmapFace = null
            }

        )
        Column(modifier = Modifier.padding(16.dp)) {

            if (loadingState is LoadingState.LOADING) {
                LoadingDialog(
                    onDismiss = {}
                )
            }

            Text(
                "Mohon isi form dibawah ini dengan benar dan sesuai dengan identitas diri Anda",
                style = TextStyle(
                    fontSize = 14.sp
                ),
            )
            Spacer_16dp()


            // KTP
            // KTP Image Picker
            DottedBorderBackground(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (base64Ktp != null) 300.dp else 100.dp)
                    .noRippleClickable {
                        // Tapping the KTP box opens the camera screen. The box shows whatever
                        // VerifyPhotoTempStore.base64Ktp holds when this screen reads it again.
                        navigator.push(
                            CameraPengajuanScreen()
                        )
                    }
            ) {
                // The height uses a null check but this branch uses a blank check. For example, an
                // empty string gives a 300dp box that shows the upload placeholder.
                if (!base64Ktp.isNullOrBlank()) {
                    // Decoding is cached per base64Ktp value. A decode failure is logged and
                    // yields null, so the box stays empty instead of crashing.
                    val ktpBitmap = remember(base64Ktp) {
                        try {
                            decodeBase64ToImageBitmap(base64Ktp!!)
                        } catch (e: Exception) {
                            println("Failed to decode KTP image: ${e.message}")
                            null
                        }
                    }

                    ktpBitmap?.let {
                        Image(
                            bitmap = it,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                    }

                    // Both placeholder flags are written during composition from whichever branch
                    // was drawn, so they always match the current photo state.
                    isKtpPlaceholderVisible = false
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorLightGrey.copy(alpha = 0.2f)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_upload),
                            contentDescription = null,
                            modifier = Modifier
                                .size(54.dp)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            buildAnnotatedString {
                                withStyle(style = SpanStyle(color = Color.Gray)) {
                                    append("Foto KTP")
                                }
                                withStyle(style = SpanStyle(color = Color.Red)) {
                                    append("*")
                                }
                            },
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    isKtpPlaceholderVisible = true
                }
            }

            AnimatedVisibility(
                visible = isKtpPlaceholderVisible,
                content = ComposableSingletonsVerifikasiAccountPengajuanScreen.ktpCameraOffMessage
            )

            Spacer_16dp()


            // Selfie Image Picker
            DottedBorderBackground(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (bitmapFace != null) 300.dp else 100.dp)
                    .noRippleClickable {
                        // Tapping the selfie box opens the guidance screen before the camera. The
                        // selfie then arrives as an ImageBitmap in
                        // VerifyPhotoTempStore.bitmapFace.
                        navigator.push(
                            VerifyGuidancePengajuanScreen()
                        )
                    }
            ) {
                // The selfie is drawn straight from the stored bitmap, with no base64 decode,
                // unlike the KTP image.
                bitmapFace?.let { bitmap ->
                    Image(
                        bitmap = bitmap,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                    isSelfiePlaceholderVisible = false
                } ?: run {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorLightGrey.copy(alpha = 0.2f)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_upload),
                            contentDescription = null,
                            modifier = Modifier
                                .size(54.dp, 54.dp)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            buildAnnotatedString {
                                withStyle(style = SpanStyle(color = Color.Gray)) {
                                    append("Foto Selfie")
                                }
                                withStyle(style = SpanStyle(color = Color.Red)) {
                                    append("*")
                                }
                            },
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    isSelfiePlaceholderVisible = true
                }
            }

            AnimatedVisibility(
                visible = isSelfiePlaceholderVisible,
                content = ComposableSingletonsVerifikasiAccountPengajuanScreen.selfieCameraOffMessage
            )

            Spacer_16dp()

            Button(
                onClick = {
                    if (!isLoading && base64Ktp != null && bitmapFace != null) {
                        // The arguments are passed in the order nik, KTP base64, face base64. nik
                        // goes through toString, so a null nik becomes the text null.
                        model.submissionKYC(nik.toString(), base64Ktp.toString(), base64Face)
                        println("cek nik: ${nik != null}")
                        println("cek base64: ${base64Face.length}")
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ),
                contentPadding = PaddingValues(16.dp),
                content = ComposableSingletonsVerifikasiAccountPengajuanScreen.nextButtonLabel
            )

            Spacer_16dp()

            // The two spans share a 12sp size but use different colours. The clickable covers the
            // whole text, not just the green part, and opens SyaratketentuanScreen.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorDarkGrey,
                            fontSize = 12.sp
                        )
                    ) {
                        append("Dengan masuk dan atau daftar akun, Anda menyetujui ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = colorGreen,
                            fontSize = 12.sp
                        )
                    ) {
                        append("S&K yang berlaku.")
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        navigator.push(
                            SyaratketentuanScreen()
                        )
                    },
                style = TextStyle(fontSize = 14.sp)
            )
        }
    }
}
