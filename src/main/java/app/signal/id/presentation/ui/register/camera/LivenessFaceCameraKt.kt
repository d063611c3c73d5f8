/*
 * Chooses a liveness capture component by comparing platformStr with "android" and shows it
 * full-size inside system-bar padding. Either way, a successful capture pushes VerifyPhotoScreen
 * with uid 1 and a null second argument. The Android component hands back an ImageBitmap that is
 * passed on as is. Any other platform hands back bytes that are first converted with
 * toImageBitmap.
 */
@file:JvmName("LivenessFaceCameraKt")

package app.signal.id.presentation.ui.register.camera

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.signal.id.platformStr
import app.signal.id.presentation.ui.register.verifyPhoto.VerifyPhotoScreen
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.shared.toImageBitmap
import app.signal.id.shared.camera.CameraLivenessScreen
import app.signal.id.shared.camera.CameraLivenessService
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

@Suppress("ktlint:standard:function-naming")
@Composable
fun LivenessFaceCameraContent() {
    // Throws if no Voyager navigator is present in the composition.
    val navigator = LocalNavigator.currentOrThrow

    val uid = 1

    Box(
        modifier = Modifier.fillMaxSize().platformSystemBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Exact, case-sensitive match; any other value, including "Android", takes the byte-based
        // branch.
        if (platformStr == "android") {
            CameraLivenessScreen(
                modifier = Modifier.fillMaxSize(),
                onPhotoCaptured = { pushVerifyPhotoBitmap(navigator, uid, it) },
            )
        } else {
            CameraLivenessService(
                modifier = Modifier.fillMaxSize(),
                onPhotoCaptured = {
                    pushVerifyPhotoBytes(navigator, uid, it)
                },
            )
        }
    }
}

private fun pushVerifyPhotoBitmap(
    navigator: Navigator,
    uid: Int,
    it: ImageBitmap,
) {
    navigator.push(VerifyPhotoScreen(uid, null, bitmapFace = it))
}

private fun pushVerifyPhotoBytes(
    navigator: Navigator,
    uid: Int,
    it: ByteArray,
) {
    // take(50) logs at most the first 50 bytes as a list of numbers, or fewer if the array is
    // shorter.
    println("dapet base 64 ${it.take(50)}")
    navigator.push(VerifyPhotoScreen(uid, null, bitmapFace = it.toImageBitmap()))
}
