/*
 * Shows a camera screen for photographing a KTP, then hands the cropped photo on to a verification
 * screen. Remembered flags drive it: isCameraGranted chooses between the live preview and a
 * fallback screen, and showPermissionRequest and showPermissionDeniedDialog cycle through asking,
 * refusal and retry. The preview reports its CameraController asynchronously, and the capture
 * button does nothing until that happens. A capture runs through handleImageCapture, which decodes
 * the JPEG bytes and crops them to the overlay. The cropped bitmap is stored as base64 in
 * VerifyPhotoTempStore before VerifyPhotoPengajuanScreen is pushed, and the original bytes are
 * then saved through the image saver plugin.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import app.signal.id.presentation.ui.register.camera.ComposableSingletons
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.signal.id.helper.imageBitmapToBase64
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.utils.cropToOverlayKMP
import app.signal.id.shared.platformSystemBarsPadding

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.CameraLens
import com.kashif.cameraK.enums.Directory
import com.kashif.cameraK.enums.FlashMode
import com.kashif.cameraK.enums.ImageFormat
import com.kashif.cameraK.enums.QualityPrioritization
import com.kashif.cameraK.permissions.providePermissions
import com.kashif.cameraK.result.ImageCaptureResult
import com.kashif.cameraK.ui.CameraPreview
import com.kashif.imagesaverplugin.ImageSaverConfig
import com.kashif.imagesaverplugin.ImageSaverPlugin
import com.kashif.imagesaverplugin.rememberImageSaverPlugin
import com.kashif.imagesaverplugin.addPlugin
import com.kashif.cameraK.controller.takePicture

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.coroutines.launch

import network.chaintech.cmpeasypermission.PermissionState
import network.chaintech.cmpeasypermission.RequestPermission

import org.jetbrains.compose.resources.decodeToImageBitmap

@Composable
fun CameraPengajuanContent() {
    // currentOrThrow throws if no Voyager navigator is provided above this composable, so the
    // screen must be shown inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow
    val permissions = providePermissions()
    // Stays null until the preview calls onCameraControllerReady; the capture handler uses
    // cameraController?.let, so taps before that do nothing.
    var cameraController: CameraController? by remember { mutableStateOf(null) }
    var imageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    val scope = rememberCoroutineScope()
    // Passed unchanged as the type argument of VerifyPhotoPengajuanScreen.
    var photoType = 2
    var isLoading by remember { mutableStateOf(false) }
    var showPermissionRequest by remember { mutableStateOf(false) }
    // The initial value is read once, on first composition; after that, only the RequestPermission
    // callback changes it.
    var isCameraGranted by remember { mutableStateOf(permissions.hasCameraPermission()) }
    var showPermissionDeniedDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once per entry into composition and opens the permission request
    // only when access is not yet granted.
    LaunchedEffect(Unit) {
        if (!isCameraGranted) {
            showPermissionRequest = true
        }
    }

    // isAutoSave = false means the plugin does not save on its own; handleImageCapture saves every
    // successful capture explicitly.
    val config = ImageSaverConfig(
        isAutoSave = false,
        prefixName = "MyApp",
        directory = Directory.DCIM,
        customFolderName = "MyAppPhotos"
    )

    val plugin = rememberImageSaverPlugin(config = config)

    // isLoading is set to true when the capture button is tapped.
    if (isLoading) {
        LoadingDialog(onDismiss = {})
    }

    // The callback clears showPermissionRequest on every result, so the request shows once per
    // trigger; a refusal opens the denied dialog instead.
    if (showPermissionRequest) {
        RequestPermission(
            permission = PermissionState.CAMERA,
            true,
            title = "Camera permission required",
            message = "This app needs access to your camera. Please grant permission in Settings.",
            onPermissionResult = { status ->
                isCameraGranted = status
                showPermissionRequest = false
                if (!status) {
                    showPermissionDeniedDialog = true
                }
            }
        )
    }

    // The confirm button closes the dialog and shows the request again; dismissing only closes it,
    // which leaves the fallback screen visible.
    if (showPermissionDeniedDialog) {
        AlertDialog(
            onDismissRequest = { showPermissionDeniedDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showPermissionDeniedDialog = false
                    showPermissionRequest = true
                }) {
                    Text("Izinkan")
                }
            },
            dismissButton = {

            },
            title = {

            },
            text = {

            }
        )
    }

    // The preview and capture controls exist only while permission is granted; otherwise the
    // fallback screen offers a button that raises the request again.
    if (isCameraGranted) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .platformSystemBarsPadding()
        ) {
            // Uses the back lens, JPEG output and flash off. The plugin is added here so the same
            // instance can later save the raw bytes.
            CameraPreview(
                modifier = Modifier.fillMaxSize(),
                cameraConfiguration = {
                    setQualityPrioritization(QualityPrioritization.QUALITY)
                    setCameraLens(CameraLens.BACK)
                    setFlashMode(FlashMode.OFF)
                    setImageFormat(ImageFormat.JPEG)
                    setDirectory(Directory.DCIM)
                    addPlugin(plugin)
                },
                onCameraControllerReady = { controller ->
                    scope.launch {
                        // The controller is assigned inside a coroutine on the composition scope,
                        // so the capture button can use it once that coroutine runs.
                        cameraController = controller
                    }
                }
            )

            // Drawn in the same full-size box as the preview, so the guide rectangle is sized from
            // the whole preview area.
            RectangleFocusOverlay(
                modifier = Modifier.fillMaxSize(),
            )

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(Color.Black.copy(alpha = 0.8f))
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Pastikan KTP berada pada area foto dan dapat terbaca jelas.",
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(16.dp))
                Box(Modifier.fillMaxWidth()) {
                    // Pops this screen and sets the stored KTP base64 to null, so no earlier
                    // capture is left in the store.
                    TextButton(
                        onClick = {
                            navigator.pop()
                            VerifyPhotoTempStore.base64Ktp = null
                        },
                        modifier = Modifier.align(Alignment.CenterStart),
                        content = ComposableSingletons.closeButtonContent
                    )

                    // Flow of a tap: show the loader, capture through the controller, then store
                    // the result and navigate from the callback.
                    IconButton(
                        onClick = {
                            isLoading = true
                            scope.launch {
                                cameraController?.let { controller ->
                                    handleImageCapture(
                                        cameraController = controller,
                                        imageSaverPlugin = plugin,
                                        onImageCaptured = { bitmap ->
                                            launch {
                                                imageBitmap = bitmap
                                                // The base64 string is stored before the push, so
                                                // the verification screen can read it from
                                                // VerifyPhotoTempStore as well as receive the bitmap
                                                // directly.
                                                var base64ImageString = imageBitmapToBase64(bitmap)
                                                VerifyPhotoTempStore.base64Ktp = base64ImageString
                                                navigator.push(
                                                    VerifyPhotoPengajuanScreen
                                                        (
                                                         photoType = photoType,
                                                          bitmapKtp = bitmap
                                                    ))
                                                imageBitmap = null
                                            }
                                        }
                                    )
                                }
                                isLoading = false
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.Center),
                        content = ComposableSingletons.captureButton
                    )
                }
            }
        }
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Camera permission is required to proceed.")
                Spacer(Modifier.height(16.dp))
                Button(onClick = { showPermissionRequest = true }) {
                    Text("Izinkan Kamera")
                }
            }
        }
    }
}

@OptIn(ExperimentalUuidApi::class)
internal suspend fun handleImageCapture(
    cameraController: CameraController,
    imageSaverPlugin: ImageSaverPlugin,
    onImageCaptured: suspend (ImageBitmap) -> Unit,
) {
    // takePicture suspends until the camera returns either a Success carrying bytes or an Error
    // carrying an exception.
    when (val result = cameraController.takePicture()) {
        is ImageCaptureResult.Success -> {
            val rawBitmap = result.byteArray.decodeToImageBitmap()
            // Only the cropped bitmap reaches the callback; the uncropped bytes are kept in
            // result.byteArray.
            val croppedBitmap = rawBitmap.cropToOverlayKMP()
            // The callback runs before the save, so navigation is not held up by disk writes. The
            // saved file holds the full, uncropped JPEG.
            onImageCaptured(croppedBitmap)
            if (!imageSaverPlugin.config.isAutoSave) {
                // A random UUID as hex gives each manual save a unique name, for example Manual_
                // followed by 32 hex digits.
                val photoName = "Manual_${Uuid.random().toHexString()}"
                val savedPath = imageSaverPlugin.saveImage(
                    byteArray = result.byteArray,
                    imageName = photoName
                )
                // A null savedPath prints nothing and raises no error.
                savedPath?.let { println("Image saved at: $it") }
            }
        }
        is ImageCaptureResult.Error -> {
            // On failure, only the message is printed; onImageCaptured is not called, so no
            // navigation takes place.
            println("Image Capture Error: ${result.exception.message}")
        }
        else -> {}
    }
}


@Composable
fun RectangleFocusOverlay(
    modifier: Modifier = Modifier
) {
    val borderColor = Color.Yellow
    val strokeWidth = 4.dp

    Canvas(modifier = modifier) {
        val canvasWidth = size.width
        val canvasHeight = size.height

        // Dashed guide frame: 80% of the width, 30% of the height, starting at 35% from the top
        val overlayWidth = canvasWidth * 0.8f
        // Example: on a 1000 by 2000 px canvas, the frame is 800 by 600 px.
        val overlayHeight = canvasHeight * 0.3f

        // Centres the frame horizontally; with a width of 1000 px, left = (1000 - 800) / 2 = 100
        // px.
        val left = (canvasWidth - overlayWidth) / 2f
        // 0.35 + 0.30 leaves 0.35 below the frame, so it is also centred vertically; with a height
        // of 2000 px, the frame spans 700 to 1300 px.
        val top = canvasHeight * 0.35f

        val topLeft = Offset(left, top)
        val overlaySize = Size(overlayWidth, overlayHeight)

        // strokeWidth is converted with the screen density. The dash pattern is 10 px drawn and 10
        // px skipped, in pixels, so the dashes do not scale with density.
        val stroke = Stroke(
            width = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )

        // A stroked rect is drawn centred on its edges, so half the stroke width falls outside the
        // 80% by 30% area.
        drawRect(
            color = borderColor,
            topLeft = topLeft,
            size = overlaySize,
            style = stroke
        )
    }
}
