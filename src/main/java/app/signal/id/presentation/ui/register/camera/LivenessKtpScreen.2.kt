/*
 * Fills the whole screen with LivenessIdView pinned to the top-left corner and passes it two
 * callbacks that do nothing: one takes no arguments and one takes a Boolean.
 */
package app.signal.id.presentation.ui.register.camera

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.signal.id.shared.liveness.LivenessIdView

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
