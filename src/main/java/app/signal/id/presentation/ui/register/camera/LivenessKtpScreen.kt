/*
 * Voyager screen with no state or arguments that only renders LivenessContent.
 */
package app.signal.id.presentation.ui.register.camera

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.signal.id.shared.liveness.LivenessIdView

class LivenessKtpScreen : Screen {
    @Composable
    override fun Content() {
        LivenessContent()
    }
}

/*
 * Fills the whole screen with LivenessIdView pinned to the top-left corner and passes it two
 * callbacks that do nothing: one takes no arguments and one takes a Boolean.
 */
@Composable
fun LivenessContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LivenessIdView(
            {
            },
            { _: Boolean ->
            }
        )
    }
}
