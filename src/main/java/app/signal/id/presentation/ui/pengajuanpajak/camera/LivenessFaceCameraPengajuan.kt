/*
 * Shows a full-screen face-liveness camera padded for the system bars, and after a capture it
 * pushes a VerifyPhotoPengajuanScreen with the captured image. Android uses CameraLivenessScreen,
 * whose callback value is passed straight through as the bitmap. Every other platform uses
 * CameraLivenessService, whose string output is converted with toImageBitmap before navigating.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.signal.id.platformStr
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.shared.toImageBitmap
import app.signal.id.shared.camera.CameraLivenessScreen
import app.signal.id.shared.camera.CameraLivenessService
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

@Composable
fun LivenessFaceCameraPengajuanContent() {
    val navigator = LocalNavigator.currentOrThrow
    // This fixed identifier is given to the verify screen from both branches, and this screen
    // never passes any other value.
    val sendId = 1

    Box(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Any platform string other than exactly "android" takes the service branch below.
        if (platformStr == "android") {
            CameraLivenessScreen(
                modifier = Modifier
                    .fillMaxSize(),
                onPhotoCaptured = { base64Image ->
                    navigator.push(
                        VerifyPhotoPengajuanScreen(
                            photoType = sendId,
                            null,
                            bitmapFace = base64Image
                        )
                    )
                }
            )
        } else {
            CameraLivenessService(modifier = Modifier
                .fillMaxSize(),
                onPhotoCaptured = { output ->
                    println("dapet base 64 ${output.take(50)}")
                    navigator.push(
                        VerifyPhotoPengajuanScreen(
                            photoType = sendId,
                            null,
                            bitmapFace = output.toImageBitmap()
                        )
                    )
                })
        }
    }
}
