/*
 * The dashed frame is drawn in drawBehind, so it sits under the content and adds nothing to the
 * layout size. The caller's modifier sets the size the frame follows, and the content is laid out
 * with BoxScope defaults.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.signal.id.presentation.theme.ColorLightGrey

/** A box framed by a dashed, rounded border (an upload area), holding [content]. */
@Composable
fun DottedBorderBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.drawBehind {
            // Traces the full bounds at 1dp width, with dashes 6dp on and 4dp off and 8dp corners.
            // All three are converted to pixels for the current density at draw time. The stroke
            // is centred on the edge, so half of it falls outside the box.
            drawRoundRect(
                color = ColorLightGrey,
                style = Stroke(
                    width = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx()))
                ),
                cornerRadius = CornerRadius(8.dp.toPx())
            )
        },
        content = content
    )
}
