/*
 * Draws plain colored bars for use as dividers: a horizontal one that fills the available width at
 * a fixed thickness, and a vertical one that fills the available height. Both default to black at
 * 2 dp.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LineView(modifier: Modifier = Modifier,color: Color = Color.Black, height: Dp = 2.dp) {
    // Caller modifiers come before the fill, thickness and color, so any padding passed in sits
    // outside the colored bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(color)
    )
}

@Composable
fun VerticalLineView(modifier: Modifier = Modifier, color: Color = Color.Black, width: Dp = 2.dp) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(width)
            .background(color)
    )
}
