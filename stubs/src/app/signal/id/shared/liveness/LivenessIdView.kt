/*
 * Stand-in for the KTP liveness view (a camera device with document detection, not available
 * here): a grey preview area with a round button; a tap reports a finished check as passed.
 */
package app.signal.id.shared.liveness

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LivenessIdView(onFinished: () -> Unit, onResult: (Boolean) -> Unit) {
    Box(Modifier.fillMaxSize().background(Color.DarkGray)) {
        IconButton(
            onClick = {
                onResult(true)
                onFinished()
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(32.dp)
                .size(64.dp)
                .border(4.dp, Color.White, CircleShape)
                .background(Color(0xFF001F3F), CircleShape)
        ) {}
    }
}
