/*
 * Wraps content in a box clipped and filled to 12 dp rounded corners, with ColorPrimary200 as the
 * default fill.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.signal.id.presentation.theme.ColorPrimary200

/** A box with rounded corners filled with [color], holding [content]. */
@Composable
fun RoundedRectangleBackground(
    modifier: Modifier = Modifier,
    color: Color = ColorPrimary200,
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's modifier comes first, so any padding it adds lies outside the colored shape;
    // clip also cuts child content at the corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(color, RoundedCornerShape(12.dp)),
        content = content
    )
}
