/*
 * A Voyager screen with no arguments whose Content just renders VerifyAccountContent.
 */
package app.signal.id.presentation.ui.register.third

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.camera.VerifyScreenTempStore
import app.signal.id.helper.imageBitmapToBase64
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.DottedBorderBackground
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGreen
import app.signal.id.presentation.theme.colorLightGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.register.RegisterViewModel
import app.signal.id.presentation.ui.register.camera.CameraScreen
import app.signal.id.presentation.ui.register.fourth.VerifyGuidanceScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.decodeBase64ToImageBitmap
import app.signal.id.shared.onBackPress
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.showToast
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_upload

class VerifyAccountScreen : Screen {
    @Composable
    override fun Content() {
        VerifyAccountContent()
    }
}

/*
 * Collects a 16-digit NIK, a KTP photo held as a Base64 string and a selfie bitmap, then submits
 * them through RegisterViewModel.verifyKYC. The photos are captured on other screens (CameraScreen
 * and VerifyGuidanceScreen) and come back through VerifyPhotoTempStore. The NIK is mirrored into
 * VerifyScreenTempStore, so both survive leaving and re-entering this screen. The view model's
 * loadingState drives a local loading flag and an error dialog, and isVerifikasiDone opens a
 * success dialog. Both the success confirmation and the header back action clear every temp-store
 * field before going to MainScreen, so a later visit starts empty.
 */
/**
 * The view model defaults to the one Koin supplies. All other state is local remembered state,
 * seeded from the temp stores.
 */
@Composable
fun VerifyAccountContent(model: RegisterViewModel = koinViewModel()) {
    // currentOrThrow throws when there is no Voyager Navigator, so this composable must be hosted
    // inside one.
    val navigator = LocalNavigator.currentOrThrow

    // The initial values come from the temp stores, so a photo captured on another screen appears
    // on the first composition after returning.
    var base64Ktp by remember { mutableStateOf<String?>(VerifyPhotoTempStore.base64Ktp) }
    // Holds the selfie image. Its Base64 form is derived into base64Face by the effect keyed on
    // this value.
    var bitmapFace by remember { mutableStateOf<ImageBitmap?>(VerifyPhotoTempStore.bitmapFace) }
    // Starts empty and is filled only by the encoding effect. Submission requires it to be
    // non-empty.
    var base64Face by remember { mutableStateOf("") }

    // Mirrors loadingState and gates both the back-press toast and the submit button.
    var isLoading by remember { mutableStateOf(false) }
    var placeholderText by remember { mutableStateOf("") }
    // Restored from VerifyScreenTempStore, or empty when nothing was stored.
    var nik by remember { mutableStateOf(VerifyScreenTempStore.nikValue ?: "") }
    // Recomputed on every accepted edit and on every submit. It is true whenever the digits typed
    // are not exactly 16.
    var nikError by remember { mutableStateOf(false) }

    // These two flags are written during composition by the photo boxes below. Each is true while
    // its placeholder is drawn and false once an image is present.
    var showSelfieLabel by remember { mutableStateOf(false) }
    var showKtpLabel by remember { mutableStateOf(false) }

    var showSuccessDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    // collectAsState turns the view model's flows into Compose state, so a change recomposes the
    // screen and restarts the effects keyed on these values.
    val isVerifikasiDone by model.isVerifikasiDone.collectAsState()
    val loadingState by model.loadingState.collectAsState()

    val focusManager = LocalFocusManager.current

    // Runs once when the screen enters composition and re-reads both stores. It does not run again
    // while the screen stays composed.
    LaunchedEffect(Unit) {
        base64Ktp = VerifyPhotoTempStore.base64Ktp
        bitmapFace = VerifyPhotoTempStore.bitmapFace
    }

    // Maps each loading state onto the local flag. ERROR also opens the error dialog, which reads
    // its message from this same state when it renders.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> isLoading = false
            is LoadingState.ERROR -> {
                isLoading = false
                showErrorDialog = true
            }
            else -> Unit
        }
    }

    // Restarts whenever bitmapFace changes. A present selfie is encoded by imageBitmapToBase64
    // with the argument 50. A null selfie resets base64Face to empty, so the button's check fails
    // without an image.
    LaunchedEffect(bitmapFace) {
        bitmapFace?.let {
            // The value stored here is the encoded string returned by imageBitmapToBase64.
            val scaledBitmap = imageBitmapToBase64(it, 50)
            base64Face = scaledBitmap
            println("Base64 face encoded: ${base64Face.take(50)}...")
        } ?: run {
            base64Face = "" // Reset jika tidak ada gambar
        }

    }

    // Restarts on every change of the flag but acts only when it is true.
    LaunchedEffect(isVerifikasiDone) {
        if (isVerifikasiDone) { showSuccessDialog = true
        }
    }

    // The handler's only action is a toast, shown while a submission is loading. In any other
    // state it does nothing itself.
    onBackPress {
        if(isLoading){
            showToast("Sedang ada proses pengiriman data, tunggu sampai selesai")
        }
    }


    // On confirm, clears the NIK and every photo field in the temp stores. It then replaces the
    // current screen with MainScreen, so back cannot return here, and calls model.clearState().
    if (showSuccessDialog) {
        MessageDialogOneButton(
            title = "Verifikasi akun berhasil!",
            description = "Akun anda berhasil terdaftar.",
            buttonText = "Mengerti",
            onConfirm = {
                showSuccessDialog = false
                VerifyScreenTempStore.nikValue = null
                VerifyPhotoTempStore.base64Ktp = null
                VerifyPhotoTempStore.base64Face = null
                VerifyPhotoTempStore.bitmapFace = null
                navigator.replace(MainScreen())
                model.clearState()
            }
        )
    }

    if (showErrorDialog) {
        // The message comes from the current loadingState. If that state is no longer ERROR, the
        // safe cast gives null and no dialog is drawn, even while showErrorDialog is still true.
        val error = (loadingState as? LoadingState.ERROR)?.errorMessage
        if (error != null) {
            MessageDialogOneButton(
                title = "Gagal",
                description = error,
                true,
                image = Res.drawable.ic_message_error_pajak,
                onConfirm = {
                    model.clearState()
                    showErrorDialog = false
                }
            )
        }
    }

    // Tapping anywhere on the page clears focus from the NIK field. The whole form scrolls
    // vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                // Keying pointerInput on Unit installs the tap detector once rather than on each
                // recomposition.
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus(true)
                    }
                )
            }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Drawn only while the view model reports LOADING.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog({})
        }
        // Before leaving, the back action clears the same temp-store fields as the success dialog.
        // It pushes MainScreen, so this screen stays on the navigator stack below it.
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = "Verifikasi Akun",
            onStartClick = {
                VerifyScreenTempStore.nikValue = null
                VerifyPhotoTempStore.base64Ktp = null
                VerifyPhotoTempStore.base64Face = null
                VerifyPhotoTempStore.bitmapFace = null
                navigator.push(MainScreen())
            },
            onEndClick = {},
        )

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            if (loadingState is LoadingState.LOADING) {
                LoadingDialog({})
            }
            Text(
                text = "Mohon isi form dibawah ini dengan benar dan sesuai dengan identitas diri Anda",
                style = TextStyle(fontSize = 14.sp),
            )
            Spacer_16dp()

            OutlinedTextField(
                value = nik,
                onValueChange = { input ->
                    if (input.length <= 16) {
                        // Edits longer than 16 characters are dropped whole, and the length test
                        // is made on the raw input. Shorter edits are stripped to digits. For
                        // example, pasting "3201-12" (7 chars) stores "320112", and nikError
                        // becomes true because 6 is not 16.
                        val filteredInput = input.filter { it.isDigit() }
                        nik = filteredInput
                        // Every accepted edit is saved to the store, so the value survives a trip
                        // to the camera screens.
                        VerifyScreenTempStore.nikValue = filteredInput
                        nikError = filteredInput.length != 16
                    }
                },
                label = nikLabel,
                placeholder = { Text("Masukan NIK Anda") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = focusedContainerColor,
                    unfocusedContainerColor = unfocusedContainerColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor
                ),
            )
            AnimatedVisibility(visible = nikError, content = nikErrorMessage)

            Spacer_16dp()

            // The box is 300dp tall when base64Ktp is non-null and 100dp otherwise. Because the
            // content test below uses isNullOrBlank, a blank string gives the tall box with the
            // placeholder. Tapping anywhere opens CameraScreen.
            DottedBorderBackground(
                modifier = Modifier.fillMaxWidth().height(if (base64Ktp != null) 300.dp else 100.dp).noRippleClickable { navigator.push(
                    CameraScreen() ) },
            ) {

                // Only a non-blank string is decoded. Each branch sets showKtpLabel so the flag
                // matches what was drawn.
                if ( !base64Ktp.isNullOrBlank()) {
                    // Keyed on base64Ktp, so decoding happens only when the string changes, not on
                    // every recomposition. A decode failure is caught and yields null.
                    val bitmap = remember(base64Ktp) {
                        base64Ktp?.let {
                            try {
                                decodeBase64ToImageBitmap(it)
                            } catch (e: Exception) {
                                println("Gagal mengambil foto KTP: ${e.message}")
                                null
                            }
                        }
                    }

                    // When decoding failed, nothing is drawn and the box stays empty instead of
                    // showing the placeholder.
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                    }
                    showKtpLabel = false

                } else {



                    // The placeholder shows an upload icon above the label, on a faint grey fill.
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
                                .align(CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = Color.Gray)) {
                                    append("Foto KTP")
                                }
                                // The red asterisk marks the photo as required.
                                withStyle(SpanStyle(color = Color.Red)) {
                                    append("*")
                                }
                            },
                            modifier = Modifier.align(CenterHorizontally),
                            style = MaterialTheme.typography.labelLarge
                        )
                        showKtpLabel = true
                    }
                }
            }

            AnimatedVisibility(visible = showKtpLabel, content = ktpCameraMessage)

            Spacer_16dp()

            // The box height follows whether a selfie bitmap exists: 300dp or 100dp. Tapping
            // anywhere opens VerifyGuidanceScreen.
            DottedBorderBackground(
                modifier = Modifier.fillMaxWidth().height(if (bitmapFace != null) 300.dp else 100.dp).noRippleClickable { navigator.push(VerifyGuidanceScreen()) }

            ) {

                // bitmapFace is a delegated property, so the null check cannot smart-cast it. The
                // let below re-reads it to get a non-null value.
                if (bitmapFace != null) {
                    bitmapFace?.let {
                        Image(
                            bitmap = it,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                    }
                    showSelfieLabel = false
                } else {
                    // Tampilkan ikon upload jika belum ada gambar
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorLightGrey.copy(alpha = 0.2f))
                            .noRippleClickable { navigator.push(VerifyGuidanceScreen()) },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The placeholder column also has its own click handler with the same
                        // destination as the outer box.
                        Image(
                            painter = painterResource(Res.drawable.ic_upload),
                            contentDescription = null,
                            modifier = Modifier
                                .size(54.dp, 54.dp)
                                .align(CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = Color.Gray)) {
                                    append("Foto Selfie")
                                }
                                withStyle(SpanStyle(color = Color.Red)) {
                                    append("*")
                                }
                            },
                            modifier = Modifier.align(CenterHorizontally),
                            style = MaterialTheme.typography.labelLarge
                        )
                        showSelfieLabel = true
                    }
                }
            }

            AnimatedVisibility(visible = showSelfieLabel, content = selfieCameraMessage)
            Spacer(Modifier.height(200.dp))
            // Nothing happens while a request is loading. Each tap re-evaluates nikError, so an
            // empty or short NIK shows the error state.
            Button(
                onClick = {
                    if (!isLoading) {
                        nikError = nik.length != 16

                        // verifyKYC is called only when all of these hold: a 16-digit NIK, a
                        // non-null KTP string, a selfie bitmap and its encoded form. For example,
                        // with nik "12345", nikError becomes true and no request is sent.
                        if (nik.isNotEmpty() && !nikError && base64Ktp != null && bitmapFace != null && base64Face.isNotEmpty()) {
                            // The null check above has already passed. toString() is used because
                            // the delegated base64Ktp cannot be smart-cast to String.
                            model.verifyKYC(nik, base64Ktp.toString(),base64Face)
                            println("cek base64: ${base64Face.length}")
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite),

                contentPadding = PaddingValues(16.dp),
                content = simpanButtonLabel
            )

            Spacer_16dp()
            // Both spans set 12sp, which overrides the 14sp in the TextStyle for all of the text.
            // Tapping anywhere on the line opens SyaratketentuanScreen.
            Text(
                buildAnnotatedString {
                    withStyle(SpanStyle(color = colorDarkGrey, fontSize = 12.sp)) {
                        append("Dengan masuk dan atau daftar akun, Anda menyetujui ")
                    }
                    withStyle(SpanStyle(color = colorGreen, fontSize = 12.sp)) {
                        append("S&K yang berlaku.")
                    }
                },
                style = TextStyle(
                    fontSize = 14.sp
                ),
                modifier = Modifier.fillMaxWidth().noRippleClickable { navigator.push(SyaratketentuanScreen()) }
            )
        }

    }
}
