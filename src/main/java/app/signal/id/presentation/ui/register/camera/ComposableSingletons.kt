/*
 * Holds fixed composable lambdas as vals of a single object, so each reference is the same lambda
 * instance every time it is read. The ones typed with RowScope receivers fit row-shaped content
 * slots, such as a button body. The others are plain composables for titles, text or a standalone
 * visual. None takes parameters, so all labels, colors and sizes are fixed here.
 */
package app.signal.id.presentation.ui.register.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close

// Static composable content used by the camera screen.
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    val permissionDeniedTitle: @Composable () -> Unit = {
        Text(text = "Camera Permission Denied")
    }
    val permissionRequiredText: @Composable () -> Unit = {
        Text(text = "Camera access is required. Would you like to grant it now or open settings?")
    }
    val grantNowButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Grant Now")
    }
    /**
     * Renders nothing, for slots that need a composable value but should stay blank.
     */
    val emptyContent: @Composable () -> Unit = {
    }
    /**
     * The same "Tutup" string serves as the icon's content description and the visible label, both
     * white, with a 4dp gap between them.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_close),
            contentDescription = "Tutup",
            tint = Color.White,
        )
        Spacer(
            modifier = Modifier.width(4.dp),
        )
        Text(
            text = "Tutup",
            color = Color.White,
        )
    }
    /**
     * A 64dp circle with a 4dp white circular border and a filled circular background; it has no
     * click handling of its own.
     */
    val captureButton: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .size(64.dp)
                    .border(4.dp, Color.White, CircleShape)
                    .background(Color(0xFF001F3F), CircleShape),
        )
    }
    val requestPermissionButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Request Camera Permission")
    }
}
