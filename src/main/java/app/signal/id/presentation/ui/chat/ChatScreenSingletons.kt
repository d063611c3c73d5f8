/*
 * Holds two fixed composable lambdas for the chat input, a placeholder text and a send icon.
 * Because they live in an object, each lambda is created once and the same reference is reused on
 * every recomposition.
 */
package app.signal.id.presentation.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_send

object ChatScreenSingletons {
    val textFieldPlaceholder: @Composable () -> Unit = {
        Text(
            text = "Tulis sesuatu disini"
        )
    }

    /**
     * Modifier order matters here: size makes a 40 dp box, background fills it with a blue circle,
     * and padding then leaves a 24 dp area for the white glyph.
     */
    val sendIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_send),
            contentDescription = "Send",
            modifier = Modifier
                .size(40.dp)
                .background(Color(0xFF1C70FF), CircleShape)
                .padding(8.dp),
            tint = Color.White
        )
    }
}
