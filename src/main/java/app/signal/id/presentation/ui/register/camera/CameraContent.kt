/*
 * The KTP photo step of account verification: asks for camera access, shows the camera with a
 * guide frame, and on capture crops the picture to the frame, keeps it as Base64 in
 * VerifyPhotoTempStore and pushes VerifyPhotoScreen in KTP mode (2) with the cropped bitmap.
 * "Tutup" pops the screen and clears the stored KTP. Without access, a denied dialog offers the
 * request again.
 */
package app.signal.id.presentation.ui.register.camera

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
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.imageBitmapToBase64
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.ui.register.verifyPhoto.VerifyPhotoScreen
import app.signal.id.presentation.utils.cropToOverlayKMP
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.controller.takePicture
import com.kashif.cameraK.enums.CameraLens
import com.kashif.cameraK.enums.FlashMode
import com.kashif.cameraK.enums.Directory
import com.kashif.cameraK.enums.ImageFormat
import com.kashif.cameraK.enums.QualityPrioritization
import com.kashif.cameraK.permissions.providePermissions
import com.kashif.cameraK.result.ImageCaptureResult
import com.kashif.cameraK.ui.CameraPreview
import kotlinx.coroutines.launch
import network.chaintech.cmpeasypermission.PermissionState
import network.chaintech.cmpeasypermission.RequestPermission
import org.jetbrains.compose.resources.decodeToImageBitmap

/**
 * Three flags drive access. showPermissionRequest opens the request, showPermissionDeniedDialog
 * follows a refusal, and isCameraGranted chooses between the camera and a fallback page. A refusal
 * keeps the user here. Either the dialog's confirm button or the fallback button sets
 * showPermissionRequest again, so the request can be repeated any number of times.
 */
@Composable
fun CameraContent() {
    // Needs an enclosing Voyager Navigator; currentOrThrow throws without one.
    val navigator = LocalNavigator.currentOrThrow
    val permissions = providePermissions()
    // Null until CameraPreview reports its controller. Shutter taps before then are dropped
    // without showing a loading dialog.
    var cameraController: CameraController? by remember { mutableStateOf(null) }
    val scope = rememberCoroutineScope()
    var isLoading by remember { mutableStateOf(false) }
    var showPermissionRequest by remember { mutableStateOf(false) }
    // Read once, when first remembered; after that only the request's result changes it.
    var isCameraGranted by remember { mutableStateOf(permissions.hasCameraPermission()) }
    var showPermissionDeniedDialog by remember { mutableStateOf(false) }

    // Raising the request from an effect means it opens once, after the first composition, and
    // only when access was missing at that point.
    LaunchedEffect(Unit) {
        if (!isCameraGranted) showPermissionRequest = true
    }

    // The no-op onDismiss keeps the loading dialog up until the capture coroutine clears
    // isLoading.
    if (isLoading) LoadingDialog(onDismiss = {})

    if (showPermissionRequest) {
        // The result hides the request either way. A refusal also raises the denied dialog, while
        // a grant switches this screen to the camera on the next recomposition.
        RequestPermission(
            permission = PermissionState.CAMERA,
            true,
            title = "Camera permission required",
            message = "This app needs access to your camera. Please grant permission in Settings.",
            onPermissionResult = { status ->
                isCameraGranted = status
                showPermissionRequest = false
                if (!status) showPermissionDeniedDialog = true
            }
        )
    }

    if (showPermissionDeniedDialog) {
        // Confirming closes this dialog and reopens the request in the same click. Dismissing only
        // closes it, which leaves the fallback page and its own request button.
        AlertDialog(
            onDismissRequest = { showPermissionDeniedDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showPermissionDeniedDialog = false
                    showPermissionRequest = true
                }, content = ComposableSingletons.grantNowButtonContent)
            },
            dismissButton = ComposableSingletons.emptyContent,
            title = ComposableSingletons.permissionDeniedTitle,
            text = ComposableSingletons.permissionRequiredText
        )
    }

    // When access is missing, the fallback page is shown instead, so CameraPreview is only
    // composed once access is granted.
    if (isCameraGranted) {
        Box(modifier = Modifier.fillMaxSize().platformSystemBarsPadding()) {
            CameraPreview(
                modifier = Modifier.fillMaxSize(),
                cameraConfiguration = {
                    setQualityPrioritization(QualityPrioritization.QUALITY)
                    setCameraLens(CameraLens.BACK)
                    setFlashMode(FlashMode.OFF)
                    setImageFormat(ImageFormat.JPEG)
                    setDirectory(Directory.DCIM)
                },
                onCameraControllerReady = { controller -> cameraController = controller }
            )
            // Drawn after the preview and before the bottom bar, so the guide frame sits over the
            // picture but under the controls.
            KtpFrameOverlay(Modifier.fillMaxSize())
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
                    // Pops first and then clears the stored KTP Base64, so a photo kept from an
                    // earlier capture is not left behind when the user leaves this way.
                    TextButton(
                        onClick = {
                            navigator.pop()
                            VerifyPhotoTempStore.base64Ktp = null
                        },
                        modifier = Modifier.align(Alignment.CenterStart),
                        content = ComposableSingletons.closeButtonContent
                    )
                    // Ignored until the controller exists. After that, the loading dialog stays up
                    // from the tap until the capture result has been handled.
                    IconButton(
                        onClick = {
                            val controller = cameraController ?: return@IconButton
                            isLoading = true
                            scope.launch {
                                // Only a successful capture stores anything and navigates. An
                                // error is printed and any other result is ignored, which leaves
                                // the camera in place for another try.
                                when (val result = controller.takePicture()) {
                                    is ImageCaptureResult.Success -> {
                                        val bitmap = result.byteArray.decodeToImageBitmap().cropToOverlayKMP()
                                        // The Base64 copy is written before the push, so it is
                                        // already in VerifyPhotoTempStore when VerifyPhotoScreen
                                        // first composes. The bitmap itself also travels as
                                        // bitmapKtp.
                                        VerifyPhotoTempStore.base64Ktp = imageBitmapToBase64(bitmap)
                                        navigator.push(VerifyPhotoScreen(2, bitmapKtp = bitmap))
                                    }
                                    is ImageCaptureResult.Error -> println("Image Capture Error: ${result.exception.message}")
                                    else -> Unit
                                }
                                // Reached after whichever branch ran, so the loading dialog closes
                                // whether or not a photo was taken.
                                isLoading = false
                            }
                        },
                        modifier = Modifier.align(Alignment.Center),
                        content = ComposableSingletons.captureButton
                    )
                }
            }
        }
    } else {
        // Shown whenever access is missing, including while the request is still open and after
        // the denied dialog has been dismissed.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Camera permission is required to proceed.")
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = { showPermissionRequest = true },
                    content = ComposableSingletons.requestPermissionButtonContent
                )
            }
        }
    }
}

/** The dashed guide frame that cropToOverlayKMP crops to: 80% wide, 30% high, 35% from the top. */
@Composable
private fun KtpFrameOverlay(modifier: Modifier) {
    Canvas(modifier = modifier) {
        // Worked example on a 1080x1920 canvas: frameWidth is 864, the left edge is (1080 - 864) /
        // 2 = 108, the top is 1920 x 0.35 = 672 and the height is 1920 x 0.3 = 576, so the frame
        // spans y 672 to 1248.
        val frameWidth = size.width * 0.8f
        // dashPathEffect(10f, 10f) draws 10px dashes with 10px gaps from phase 0, while the 4dp
        // stroke width goes through toPx so that it scales with screen density.
        drawRect(
            color = Color.Yellow,
            topLeft = Offset((size.width - frameWidth) / 2f, size.height * 0.35f),
            size = Size(frameWidth, size.height * 0.3f),
            style = Stroke(width = 4.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
        )
    }
}
