/*
 * Voyager screen that passes its isNewProfile flag, false by default, to DetailProfileContent; it
 * does not extend BaseScreen.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.signal.id.showToast
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.UpdateProfileConfig
import app.signal.id.helper.imageBitmapToBase64
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.constant.AppConstant
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.ImageSourceOptionDialog
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.UpdateProfileDialog
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWarning
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.ui.profile.updateOtp.UpdateProfileOTPScreen
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.shared.rememberCameraManager
import app.signal.id.shared.rememberGalleryManager
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import network.chaintech.cmpeasypermission.PermissionState
import network.chaintech.cmpeasypermission.RequestPermission
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.baseline_account_circle_24
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_camera_edit
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_success

class DetailProfileScreen(
    val isNewProfile: Boolean = false
) : Screen {

    @Composable
    override fun Content() {
        DetailProfileContent(isNewProfile)
    }
}

/*
 * Renders the profile-detail screen as a scrollable card with the avatar, name, NIK, email and
 * phone, and opens dialogs for editing each field or replacing the photo. All server data and
 * flags come from ProfileViewModel StateFlows collected as Compose state, while dialog visibility
 * lives in local remembered booleans. Edits follow one path: an "Ubah" tap calls setConfig with an
 * editType, the UpdateProfileDialog validates the input and calls updateUserProfile, and
 * LaunchedEffects keyed on view-model flags then either push the OTP screen or show
 * SuccessBottomDialog. Photos go from a camera or gallery manager into imageBitmap, are
 * Base64-encoded and uploaded.
 */
/**
 * Every observed flag is read from the injected ProfileViewModel, so only that model's setConfig,
 * resetState and fetchProfile calls move this screen between states. When z is true, the profile
 * is refetched and the state reset once, on the first composition.
 */
@Composable
fun DetailProfileContent(
    z: Boolean,
    model: ProfileViewModel = koinViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val userProfile = model.userProfile.collectAsState()
    val isSuccessUpdateProfile = model.isSuccessUpdateProfile.collectAsState()
    val isValidateDone = model.isValidateDone.collectAsState()

    val isUpdatePhone = model.isUpdatePhone.collectAsState()
    val isUpdateEmail = model.isUpdateEmail.collectAsState()
    val expires = model.expires.collectAsState()
    val loadingState = model.loadingState.collectAsState()
    val isUpdateName = model.isUpdateName.collectAsState()
    val isUpdateDone = model.isUpdateDone.collectAsState()

    // Mirrors loadingState into a plain boolean and is also cleared after an update completes or a
    // photo is processed. The dialogs shown below read loadingState directly.
    val isLoading = remember { mutableStateOf(false) }
    val navigator = LocalNavigator.currentOrThrow

    val showImageSourceDialog = remember { mutableStateOf(false) }
    // Holds the photo that was just picked. It is set by the camera or gallery callbacks, uploaded
    // by the effect keyed on it, then reset to null.
    val imageBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val showCameraPermission = remember { mutableStateOf(false) }
    val showGalleryPermission = remember { mutableStateOf(false) }
    // Set only when loadingState turns ERROR. The error dialog also requires the state to still be
    // ERROR with a non-null message, so this flag alone never shows it.
    val showErrorMessage = remember { mutableStateOf(false) }
    val showNotVerified = remember { mutableStateOf(false) }
    val showUpdateProfile = remember { mutableStateOf(false) }
    // Holds the last text submitted from UpdateProfileDialog, and that text is what gets sent to
    // updateUserProfile.
    val inputText = remember { mutableStateOf("") }

    // Handle loading state
    LaunchedEffect(loadingState.value) {
        // The effect is keyed on the state value, so it runs only when the state changes. Staying
        // in LOADING across recompositions does not re-run it.
        when (loadingState.value) {
            is LoadingState.LOADING -> {
                isLoading.value = true
            }

            is LoadingState.LOADED -> {
                isLoading.value = false
            }

            is LoadingState.ERROR -> {
                isLoading.value = false
                // Only ERROR raises the error flag. LOADED clears the spinner and nothing else.
                showErrorMessage.value = true
            }
            else -> {}
        }
    }

    // Logs the email-update flag on every recomposition of this screen, not just when the flag
    // changes.
    println("update email: ${isUpdateEmail.value}")

    // Go to OTP verification after an email or phone update
    LaunchedEffect(isUpdateEmail.value) {
        // Closes the edit dialog and resets the view model before navigating, so the flag is
        // cleared and a return to this screen does not push the OTP screen again.
        if (isUpdateEmail.value) {
            showUpdateProfile.value = false
            model.resetState()


            // The config set by the edit dialog is passed to the OTP screen as a JSON string. The
            // expiry value is taken as it stands at the moment of the push.
            val jsonConfig = Json.encodeToString(model.getConfig()!!)
            navigator.push(
                UpdateProfileOTPScreen(
                    dataConfig = jsonConfig,
                    expires = expires.value
                )
            )


        }
    }

    LaunchedEffect(isUpdatePhone.value) {

        // Same flow as the email branch. Both push the same OTP screen, and only the serialized
        // config tells them apart.
        if (isUpdatePhone.value) {
            showUpdateProfile.value = false
            model.resetState()


            val jsonConfig = Json.encodeToString(model.getConfig()!!)
            navigator.push(
                UpdateProfileOTPScreen(
                    dataConfig = jsonConfig,
                    expires = expires.value
                )
            )


        }
    }

    // The success dialog stays composed for as long as the view-model flag is true. It disappears
    // only when onDismiss leads resetState to clear that flag.
    if (isSuccessUpdateProfile.value) {

        // Chooses the message from the config that was active during the update. For example,
        // editType "email" gives "Ubah email berhasil dilakukan.", and a null config or an unknown
        // type gives the generic text.
        val description = when (model.getConfig()?.editType) {
            "phone" -> "Ubah nomor telepon berhasil dilakukan."
            "email" -> "Ubah email berhasil dilakukan."
            "username" -> "Ubah nama berhasil dilakukan."
            else -> "Profil berhasil diubah."
        }

        SuccessBottomDialog(
            title = "Yeay, Berhasil",
            description = description,
            onDismiss = {
                model.fetchProfile()
                model.resetState()
            }
        )
    }

    // Runs whenever a new bitmap arrives. Nulling it afterwards returns the key to null, so the
    // next picked image changes the key and runs the effect again, and the null run does nothing.
    LaunchedEffect(imageBitmap.value) {
        if (imageBitmap.value != null) {
            // The bitmap is converted to a Base64 string because uploadUserPhoto takes a string
            // payload.
            val image64 = imageBitmapToBase64(imageBitmap.value!!)
            model.uploadUserPhoto(image64)
            imageBitmap.value = null
        }
    }



    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (z) {
            model.fetchProfile()
            model.resetState()
        }


    }

    // Handle UI dialogs
    // Handle not verified dialog
    if (showNotVerified.value) {
        // The confirm action opens VerifyAccountScreen and then hides the dialog. A dismiss only
        // hides it.
        MessageDialogOneButton(
            title = "Ups, Akun Anda belum terverifikasi",
            description = "Lengkapi profil Anda dan lakukan verifikasi untuk bisa bertransaksi",
            buttonText = "Verifikasi Sekarang",
            image = Res.drawable.ic_notice,

            onConfirm = {
                navigator.push(VerifyAccountScreen())
                showNotVerified.value = false
            },
            onDismiss = {
                showNotVerified.value = false
            }
        )
    }

    // All three conditions must hold. Once resetState moves loadingState away from ERROR, the
    // dialog disappears even if showErrorMessage is still true.
    if (showErrorMessage.value && loadingState.value is LoadingState.ERROR && (loadingState.value as LoadingState.ERROR).errorMessage != null) {
        // The non-null assertion is covered by the null check in the condition above.
        MessageDialogOneButton(
            title = "Gagal",
            description = (loadingState.value as LoadingState.ERROR).errorMessage!!,
            showImage = true,
            image = Res.drawable.ic_message_error_pajak,
            onConfirm = {
                model.resetState()
                showErrorMessage.value = false
            }
        )
    }
    // A finished update triggers a profile refetch so the card shows the new values. The reset and
    // the loading clear follow so the flag does not fire again.
    LaunchedEffect(isUpdateDone.value){
        if (isUpdateDone.value == true){
            model.fetchProfile()
            model.resetState()
            isLoading.value = false
        }
    }


    // Image pickers
    val cameraManager = rememberCameraManager {
        // Picker callbacks are not composable, so image processing is launched in the
        // composition-bound scope and is cancelled if the screen leaves composition.
        coroutineScope.launch {
            // The imageBitmap and isLoading state holders are passed in, so that result is written
            // back into this screen's state, which in turn triggers the upload effect.
            loadCameraImage(it, imageBitmap, isLoading)
        }
    }

    val galleryManager = rememberGalleryManager {
        coroutineScope.launch {
            loadGalleryImage(it, imageBitmap, isLoading)
        }
    }

    // Picking a source only raises the matching permission flag. The camera or gallery is opened
    // by the blocks that follow.
    if (showImageSourceDialog.value) {
        ImageSourceOptionDialog(
            onDismissRequest = { showImageSourceDialog.value = false },
            onGalleryClick = {
                showImageSourceDialog.value = false
                showGalleryPermission.value = true
            },
            onCameraClick = {
                showImageSourceDialog.value = false
                showCameraPermission.value = true
            }
        )
    }

    // Permission Request
    if (showCameraPermission.value) {
        // The result is handled in a callback. The flag is cleared whether or not permission was
        // granted, so a denial does not re-prompt on the next recomposition.
        RequestPermission(
            permission = PermissionState.CAMERA,
            needPermission = true,
            title = "Izin kamera diperlukan",
            message = "Aplikasi ini membutuhkan akses kamera, izinkan terlebih dahulu",
            onPermissionResult = { granted ->
                if (granted) {
                    // The camera launches only after a grant, from a coroutine started outside
                    // composition.
                    MainScope().launch {
                        cameraManager.launch()
                    }
                }
                showCameraPermission.value = false
            }
        )
    }
    // Open the gallery picker
    if (showGalleryPermission.value) {
        // The gallery opens directly without a RequestPermission step. Clearing the flag in the
        // same pass keeps the launch to once per request.
        MainScope().launch {
            galleryManager.launch()
        }
        showGalleryPermission.value = false
    }


    // A blocking loading dialog is shown while the view model reports LOADING. Its dismiss
    // callback is empty, so the user cannot close it.
    if (loadingState.value is LoadingState.LOADING) {
        LoadingDialog(onDismiss = { })
    }

    // Both conditions are required because the dialog is built from the current config, and the
    // non-null assertion below relies on this check.
    if (showUpdateProfile.value && model.getConfig() != null) {

        UpdateProfileDialog(
            config = model.getConfig()!!,
            onSimpanClick = {
                inputText.value = it

                when (model.getConfig()?.editType) {
                    "phone" -> {
                        // The empty check uses the raw text, so whitespace-only input gets past it
                        // but then fails the trimmed length check.
                        if (it.count() == 0) {
                            showToast("Masukkan Nomor Telepon")
                            // Returning from the lambda skips the update call and leaves the
                            // dialog open for correction.
                            return@UpdateProfileDialog
                        }
                        // trim only strips the ends, so inner spaces still count. "0812 345" has 8
                        // characters and is rejected, while "081234567890" has 12 and passes.
                        if (it.trim().count() < 10) {
                            showToast("Nomor Telepon tidak valid")
                            return@UpdateProfileDialog
                        }
                        showUpdateProfile.value = false
                        // Replaces the config with one that carries the entered number. The OTP
                        // screen later receives this config serialized.
                        model.setConfig(
                            UpdateProfileConfig(
                                hint = "Masukkan Nomor",
                                title = "Ubah Nomor",
                                editType = "phone",
                                nomor = it,
                                email = ""
                            )
                        )

                        showUpdateProfile.value = false

                    }

                    "email" -> {
                        if (it.count() == 0) {
                            showToast("Masukkan Email")
                            return@UpdateProfileDialog
                        }

                        // Regex.matches requires the whole string to match EMAILREGEX, not just a
                        // substring of it.
                        if (!AppConstant.EMAILREGEX.matches(it)) {
                            showToast("Format email salah, masukkan format yang benar. Contoh: testing@testing.com")
                            return@UpdateProfileDialog
                        }
                        // As in the phone branch, the entered address is stored in the config
                        // before the update call reads model.getConfig().
                        model.setConfig(
                            UpdateProfileConfig(
                                hint = "Masukkan Email",
                                title = "Ubah Email",
                                editType = "email",
                                nomor = "",
                                email = it
                            )
                        )
                        showUpdateProfile.value = false
                    }

                    "username" -> {
                        // For a name change only emptiness is checked, and the config set by the
                        // name row's "Ubah" is kept unchanged.
                        if (it.count() == 0) {
                            showToast("Masukkan Nama Lengkap")
                            return@UpdateProfileDialog
                        }



                    }

                }



                model.updateUserProfile(model.getConfig()!!.editType, inputText.value)

                showUpdateProfile.value = false


            },
            onCancelClick = {
                showUpdateProfile.value = false
            }
        )
    }

    // Main content
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (loadingState.value is LoadingState.LOADING) {
            LoadingDialog(onDismiss = { })
        }


        HeaderView(
            Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "Detail Profil",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {


            }
        )



        // The padding is applied before the background, so the 16dp margin around the card is not
        // painted white.
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorWhite
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //user profile
                Box(
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    ).noRippleClickable {
                        // Tapping anywhere in the avatar box applies the same status check as the
                        // inner images before opening the image-source picker.
                        if (userProfile.value?.profile_status == 1 || userProfile.value?.profile_status == 2) {
                            showNotVerified.value = true
                        } else {
                            showImageSourceDialog.value = true
                        }
                    },
                    contentAlignment = Alignment.TopStart
                ) {

                    // Image priority: a remote profile_img URL first, then a locally picked
                    // bitmap, then the default account icon.
                    if (userProfile.value?.profile_img != null) {
                        // The image loads asynchronously from the URL and is cropped into a 140dp
                        // circle over a gray background while it loads.
                        KamelImage(
                            resource = asyncPainterResource(data = userProfile.value?.profile_img ?: ""),
                            contentDescription = null,
                            modifier = Modifier
                                .size(140.dp)
                                .clip(CircleShape).background(color = Color.Gray),
                            contentScale = ContentScale.Crop
                        )

                        // A 56dp camera badge is overlaid at the bottom centre of the avatar,
                        // lifted 20dp by the bottom padding.
                        Image(
                            modifier = Modifier.size(56.dp)
                                .align(Alignment.BottomCenter).padding(bottom = 20.dp),
                            painter = painterResource(Res.drawable.ic_camera_edit),
                            contentDescription = "camera"
                        )
                    } else if (imageBitmap.value != null) {
                        // This branch shows only when no remote image exists yet and a picked
                        // bitmap is still set. Because the upload effect nulls the bitmap, it can
                        // be brief.
                        Image(
                            bitmap = imageBitmap.value!!,
                            contentDescription = "Profile",
                            modifier = Modifier.size(140.dp).clip(CircleShape)
                                .noRippleClickable {
                                    // A status of 1 or 2 shows the not-verified dialog instead of
                                    // the picker. The same check guards the edit links below.
                                    if (userProfile.value?.profile_status == 1 || userProfile.value?.profile_status == 2) {
                                        showNotVerified.value = true
                                    } else {
                                        showImageSourceDialog.value = true
                                    }
                                }
                            ,
                            contentScale = ContentScale.Crop
                        )

                        Image(
                            modifier = Modifier.size(56.dp)
                                .align(Alignment.BottomCenter).padding(bottom = 20.dp),
                            painter = painterResource(Res.drawable.ic_camera_edit),
                            contentDescription = "camera"
                        )
                    } else {
                        Image(
                            painter = painterResource(Res.drawable.baseline_account_circle_24),
                            contentDescription = "Profile",
                            modifier = Modifier.size(140.dp).clip(CircleShape)
                                .noRippleClickable {
                                    if (userProfile.value?.profile_status == 1 || userProfile.value?.profile_status == 2) {
                                        showNotVerified.value = true
                                    } else {
                                        showImageSourceDialog.value = true
                                    }
                                },
                            contentScale = ContentScale.Crop
                        )

                        Image(
                            modifier = Modifier.size(56.dp)
                                .align(Alignment.BottomCenter).padding(bottom = 20.dp),
                            painter = painterResource(Res.drawable.ic_camera_edit),
                            contentDescription = "camera"
                        )
                    }
                }

                //data diri user
                Spacer_16dp()
                LineView(
                    color = lineColor,
                    height = 1.dp
                )
                Spacer_16dp()
                Text(
                    text = "Data Diri Anda",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                )
                Spacer_16dp()

                // Computed once per composition and used by the name row. The email and phone rows
                // repeat the same comparison inline.
                val isProfileStatusPendingOrVerified = userProfile.value?.profile_status == 1 || userProfile.value?.profile_status == 2


                Column() {
                    Text(
                        text = "Nama Lengkap",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorTextDarkGray
                        ),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // weight with fill = false lets a long name take only the space left
                        // beside "Ubah" without pushing it out. basicMarquee scrolls text that
                        // overflows the single line.
                        Text(
                            text = userProfile.value?.profile_name ?: "",
                            modifier = Modifier.weight(1f, fill = false).basicMarquee(),
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Spacer_8dp()
                        Text(
                            text = "Ubah",
                            modifier = Modifier.noRippleClickable {
                                if (isProfileStatusPendingOrVerified) {
                                    showNotVerified.value = true
                                } else {
                                    // Opens the edit dialog in name mode. Empty phone and email
                                    // fields are passed, because the name branch of onSimpanClick
                                    // reads only the typed text.
                                    model.setConfig(
                                        UpdateProfileConfig(
                                            hint = "Masukkan Nama Lengkap",
                                            title = "Ubah Nama Lengkap",
                                            editType = "username",
                                            nomor = "",
                                            email = ""
                                        )
                                    )
                                    showUpdateProfile.value = true
                                }
                            },
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Blue
                            ),
                        )

                    }

                }

                Spacer_16dp()
                Column() {
                    Text(
                        text = "NIK",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorTextDarkGray
                        ),
                    )

                    // The NIK is display-only. Tapping it shows a "not yet available" toast.
                    Text(
                        text = userProfile.value?.profile_nik ?: "",
                        modifier = Modifier.noRippleClickable {
                            showToast("Fitur ini belum tersedia")
                        },
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Spacer_16dp()
                Column() {
                    Text(
                        text = "Email",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorTextDarkGray
                        ),
                    )

                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text(
                            text = userProfile.value?.profile_email ?: "",
                            modifier = Modifier.weight(1f, fill = false).basicMarquee(),
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // The email row has three cases. Status 1 or 2 shows "Ubah", which opens
                        // the not-verified dialog; status 3 shows a "Verifikasi" link in the
                        // warning colour; any other status, including a null profile, gets a
                        // working "Ubah".
                        if (userProfile.value?.profile_status == 1 || userProfile.value?.profile_status == 2) {

                            Spacer_8dp()
                            Text(
                                text = "Ubah",
                                modifier = Modifier.noRippleClickable {
                                    showNotVerified.value = true
                                },
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.Blue
                                ),
                            )

                        } else if (userProfile.value?.profile_status == 3) {
                            Spacer_8dp()
                            Text(
                                text = "Verifikasi",
                                modifier = Modifier.noRippleClickable {
                                    // The email-verification screen is pushed with no arguments.
                                    navigator.push(VerifikasiEmailScreen())
                                },
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = colorWarning
                                ),
                            )

                        } else {
                            Spacer_8dp()
                            Text(
                                text = "Ubah",
                                modifier = Modifier.noRippleClickable {
                                    // Starts the email edit with an empty address. The entered
                                    // value is put into the config only after it passes
                                    // validation.
                                    model.setConfig(
                                        UpdateProfileConfig(
                                            hint = "Masukkan Email",
                                            title = "Ubah Email",
                                            editType = "email",
                                            nomor = "",
                                            email = ""
                                        )
                                    )
                                    showUpdateProfile.value = true
                                },
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.Blue
                                ),
                            )

                        }

                    }
                }
                Spacer_16dp()
                Column() {
                    Text(
                        text = "No. Telepon",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorTextDarkGray
                        ),
                    )

                    // The phone row uses account_no without a marquee or weight, so a long number
                    // is not scrolled and is not constrained to the space beside the link.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text(
                            text = userProfile.value?.account_no ?: "",
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // Unlike the email row, there is no status-3 branch here. Every status
                        // other than 1 or 2 can edit the phone number.
                        if (userProfile.value?.profile_status == 1 || userProfile.value?.profile_status == 2) {
                            Spacer_8dp()
                            Text(
                                text = "Ubah",
                                modifier = Modifier.noRippleClickable {
                                    showNotVerified.value = true
                                },
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.Blue
                                ),
                            )

                        } else {
                            Spacer_8dp()
                            Text(
                                text = "Ubah",
                                modifier = Modifier.noRippleClickable {
                                    // The title and header here differ from the config the phone
                                    // branch builds on submit, so the OTP screen receives
                                    // "Masukkan Nomor" and "Ubah Nomor".
                                    model.setConfig(
                                        UpdateProfileConfig(
                                            hint = "Masukkan Nomor Telepon",
                                            title = "Ubah Nomor Telepon",
                                            editType = "phone",
                                            nomor = "",
                                            email = ""
                                        )
                                    )
                                    showUpdateProfile.value = true
                                },
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.Blue
                                ),
                            )
                        }

                    }



                }

                Spacer_16dp()



            }
        }

    }
}


/**
 * Shows a confirmation card pinned to the bottom of the screen with an icon, title and
 * description. Both the button and any dismiss request (back press or outside tap) call the same
 * onDismiss, so the caller controls when it disappears.
 */
@Composable
fun SuccessBottomDialog(
    title: String,
    description: String,
    onDismiss: () -> Unit,
    resource: DrawableResource = Res.drawable.ic_success
) {

    // Turning off the platform default width lets the dialog content span the full screen width
    // instead of the platform's narrower default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // A full-size box with 16dp padding gives the card a bottom-anchored, sheet-like position
        // and a margin from the screen edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                modifier = Modifier
                    .align(Alignment.BottomCenter).fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Icon
                    Icon(
                        painter = painterResource(resource),
                        contentDescription = null,
                        modifier = Modifier.size(60.dp),
                        tint = Color.Unspecified
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Title
                    Text(
                        text = title,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Description
                    Text(
                        text = description,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Button
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorPrimary,
                            contentColor = colorWhite
                        )
                    ) {
                        Text("Mengerti")
                    }
                }
            }
        }
    }

}
