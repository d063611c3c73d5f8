/*
 * Stand-in for the face-liveness camera (a device with face detection, not available here): a grey
 * preview area with a round capture button; a tap hands back a placeholder picture, a light face
 * shape on grey, as an ImageBitmap (CameraLivenessScreen) or as JPEG bytes (CameraLivenessService).
 */
package app.signal.id.shared.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import java.io.ByteArrayOutputStream

private fun placeholderFace(): Bitmap {
    val bitmap = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(0xFF808080.toInt())
    canvas.drawOval(180f, 200f, 540f, 680f, Paint().apply { color = 0xFFF2D7C4.toInt() })
    return bitmap
}

@Composable
private fun PlaceholderCamera(modifier: Modifier, onCapture: () -> Unit) {
    Box(modifier.background(Color.DarkGray)) {
        IconButton(
            onClick = onCapture,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(32.dp)
                .size(64.dp)
                .border(4.dp, Color.White, CircleShape)
                .background(Color(0xFF001F3F), CircleShape)
        ) {}
    }
}

@Composable
fun CameraLivenessScreen(modifier: Modifier = Modifier, onPhotoCaptured: (ImageBitmap) -> Unit) {
    PlaceholderCamera(modifier) { onPhotoCaptured(placeholderFace().asImageBitmap()) }
}

@Composable
fun CameraLivenessService(modifier: Modifier = Modifier, onPhotoCaptured: (ByteArray) -> Unit) {
    PlaceholderCamera(modifier) {
        val out = ByteArrayOutputStream()
        placeholderFace().compress(Bitmap.CompressFormat.JPEG, 90, out)
        onPhotoCaptured(out.toByteArray())
    }
}
