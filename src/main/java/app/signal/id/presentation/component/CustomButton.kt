/*
 * Draws a filled Material 3 button that swaps its text label for a small spinner while a loading
 * flag is set. The caller supplies the modifier, the label and the click handler. Colors and shape
 * default to the theme's primary color, its medium shape and white content.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.signal.id.presentation.theme.ColorWhite

@Composable
fun CustomButton(
    modifier: Modifier,
    isLoading: Boolean,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    progressColor: Color = ColorWhite,
    textColor: Color = ColorWhite,
    shape: Shape = MaterialTheme.shapes.medium,
    textButton: String,
    onClick: () -> Unit
) {
    // Only the container color is overridden. The disabled look comes from the ButtonDefaults
    // defaults.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        // The button is disabled while loading
        enabled = !isLoading,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spinner replaces the text instead of drawing over it, so the content size
            // follows whichever one is shown.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(25.dp),
                    color = progressColor,
                    strokeWidth = 2.dp
                )
            } else {
                // The explicit style color takes precedence over the button's own content color.
                Text(
                    textButton,
                    style = TextStyle(color = textColor)
                )
            }
        }
    }
}
