/*
 * Draws a three-slot header row: an optional leading icon button, a centered title that takes the
 * remaining width, and an optional trailing icon button. When a button is hidden, a 48 dp spacer
 * takes its place so the title stays centered between the two sides.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

/**
 * Callers must pass the modifier and both click callbacks, and each callback can fire only while
 * its button is shown.
 */
@Composable
fun HeaderView(
    modifier: Modifier,
    showStartIcon : Boolean = true,
    showEndIcon: Boolean,
    textCenter: String,
    startIcon: DrawableResource? = null,
    endIcon: DrawableResource? = null,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(showStartIcon){
            IconButton(onClick = { onStartClick() }) {
                // run returns the Icon's Unit result, which is never null, so the default chevron
                // after the elvis is drawn only when startIcon is null.
                startIcon?.run {
                    Icon(
                        painter = painterResource(startIcon),
                        contentDescription = "Back"
                    )
                }?: Icon(
                    painter = painterResource(Res.drawable.ic_back_chevron_left),
                    contentDescription = "Back"
                )
            }
        } else {
            Spacer(Modifier.width(48.dp))
        }

        // Weight 1f gives the title all the width left over after the two side slots.
        Text(
            text = textCenter,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )

        if(showEndIcon){
            IconButton(onClick = { onEndClick() }) {
                // If showEndIcon is true but endIcon is null, the button still takes space and
                // receives clicks but draws nothing.
                endIcon?.run {
                    Icon(
                        painter = painterResource(endIcon),
                        tint = Color.DarkGray,
                        contentDescription = "End Icon"
                    )
                }
            }
        } else{
            Spacer(Modifier.width(48.dp))
        }

    }
}
