/*
 * The KTP photo step of adding a vehicle: asks for camera access, shows the camera, and on capture
 * crops the picture to the KTP frame and pushes VerifyPhotoScreenVehicle in KTP mode (2) with the
 * bitmap. "Tutup" pops the screen.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.utils.cropToOverlayKMP
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.controller.takePicture
import com.kashif.cameraK.enums.CameraLens
import com.kashif.cameraK.enums.Directory
import com.kashif.cameraK.enums.FlashMode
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
 * Shows only the permission request until camera access is granted, then builds the preview with
 * the capture bar on top. Captures run in a coroutine tied to this composable, and the loading
 * flag covers the screen from the tap until the capture result has been handled.
 */
@Composable
fun CameraContent() {
    // currentOrThrow makes this usable only inside a Voyager Navigator; outside one it throws on
    // first composition.
    val navigator = LocalNavigator.currentOrThrow
    val permissions = providePermissions()
    // Stays null until CameraPreview hands over its controller, so a shutter tap before then is
    // ignored.
    var cameraController: CameraController? by remember { mutableStateOf(null) }
    val scope = rememberCoroutineScope()
    var isLoading by remember { mutableStateOf(false) }
    // The permission check runs once, when this state is first remembered; after that only the
    // request's result callback changes it.
    var isCameraGranted by remember { mutableStateOf(permissions.hasCameraPermission()) }

    // The empty onDismiss keeps the loading dialog up until the capture coroutine resets
    // isLoading.
    if (isLoading) LoadingDialog(onDismiss = {})

    if (!isCameraGranted) {
        RequestPermission(
            permission = PermissionState.CAMERA,
            true,
            title = "Camera permission required",
            message = "This app needs access to your camera. Please grant permission in Settings.",
            onPermissionResult = { status ->
                isCameraGranted = status
                if (!status) navigator.pop()
            }
        )
        // Returning here keeps the camera from being set up without access. When a grant sets
        // isCameraGranted, the next recomposition runs past this return. A refusal pops the screen
        // instead.
        return
    }

    Box(modifier = Modifier.fillMaxSize().platformSystemBarsPadding()) {
        // Declared first in the box, so the capture bar that follows is drawn over the preview.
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
            // The close button at the start edge and the centred shutter share one full-width box,
            // so the shutter stays in the middle whatever the width of the close label.
            Box(Modifier.fillMaxWidth()) {
                TextButton(
                    onClick = { navigator.pop() },
                    modifier = Modifier.align(Alignment.CenterStart),
                    content = closeTextButtonLambda
                )
                // A tap made before the controller exists returns without setting isLoading, so no
                // loading dialog appears for it.
                IconButton(
                    onClick = {
                        val controller = cameraController ?: return@IconButton
                        isLoading = true
                        scope.launch {
                            // Only a successful capture moves on. An error is only printed and any
                            // other result is ignored, which leaves the user on the camera to try
                            // again.
                            when (val result = controller.takePicture()) {
                                is ImageCaptureResult.Success -> {
                                    // The JPEG bytes are decoded to an ImageBitmap and passed
                                    // through cropToOverlayKMP before they reach the verification
                                    // screen.
                                    val bitmap = result.byteArray.decodeToImageBitmap().cropToOverlayKMP()
                                    navigator.push(VerifyPhotoScreenVehicle(2, bitmap = bitmap))
                                }
                                is ImageCaptureResult.Error -> println("Image Capture Error: ${result.exception.message}")
                                else -> Unit
                            }
                            // Reached after whichever branch ran, so the loading dialog closes
                            // whether or not the capture succeeded.
                            isLoading = false
                        }
                    },
                    modifier = Modifier.align(Alignment.Center),
                    content = circleBoxLambda
                )
            }
        }
    }
}
