/*
 * Holds three constant icon lambdas: white toggle and capture icons and a theme-tinted close icon.
 * Keeping them as fields lets callers pass the same instances on every recomposition.
 */
package app.signal.id.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletons_TestCameraKt {

    /**
     * Left at the Icon default size, unlike the 32.dp capture icon.
     */
    internal val switchCameraIcon: @Composable () -> Unit = {
        Icon(
            imageVector = switchCamera,
            contentDescription = "Toggle Camera",
            tint = Color.White
        )
    }

    /**
     * Its receiver is RowScope, so it can only be invoked as content of a Row-scoped slot.
     */
    internal val captureIcon: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = camera,
            contentDescription = "Capture",
            modifier = Modifier.size(32.dp),
            tint = Color.White
        )
    }

    /**
     * Rotated 120 degrees and tinted from the theme's onSurface color, so it follows the active
     * color scheme.
     */
    internal val closePreviewIcon: @Composable () -> Unit = {
        Icon(
            imageVector = cross,
            contentDescription = "Close Preview",
            modifier = Modifier.rotate(120f),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
