/*
 * Two Material 3 bottom sheets for messages: a two-button one whose dismissal and second button
 * default to the same callback, and a one-button one where dismissing counts as confirming. Each
 * stacks an image, a bold centered title, a gray centered message and its buttons in a padded
 * column. Neither keeps state of its own: the caller shows or hides a sheet by composing or
 * dropping it, and callbacks pass straight through.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorRed
import app.signal.id.presentation.theme.ColorTextDarkGray
import app.signal.id.presentation.theme.ColorWhite
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * A bottom sheet with an image, a title, a message and two buttons: [button1] runs [onPositive],
 * [button2] (shown when given) runs [onNegative]; closing the sheet runs [onClick]. With
 * [isCopyMsg] the message can be selected and copied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageBottomDialog(
    title: String,
    message: String,
    isCopyMsg: Boolean,
    button1: String,
    button2: String?,
    image: DrawableResource,
    onClick: () -> Unit,
    onPositive: () -> Unit,
    onNegative: () -> Unit = onClick
) {
    // A swipe down or a scrim tap calls onClick, which is also what onNegative falls back to, so
    // unless onNegative is given, the second button and a dismissal act alike.
    ModalBottomSheet(onDismissRequest = onClick, containerColor = ColorWhite) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The image is decorative, so contentDescription is null and screen readers skip it.
            Image(painter = painterResource(image), contentDescription = null, modifier = Modifier.size(96.dp))
            Text(text = title, fontWeight = FontWeight.Bold, fontSize = 16.sp, textAlign = TextAlign.Center)
            // The message is wrapped in a composable lambda so the same styling is used whether or
            // not it sits inside a SelectionContainer.
            val text = @Composable {
                Text(text = message, color = ColorTextDarkGray, fontSize = 14.sp, textAlign = TextAlign.Center)
            }
            // Only inside SelectionContainer can the message be long-pressed, selected and copied;
            // otherwise it is plain text.
            if (isCopyMsg) SelectionContainer { text() } else text()
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // When button2 is null the outlined button is left out, and the filled button's
                // weight of 1 takes the full row. When both are shown, each gets half of the width
                // left after the 8 dp gap.
                if (button2 != null) {
                    OutlinedButton(onClick = onNegative, modifier = Modifier.weight(1f)) { Text(button2, color = ColorPrimary) }
                }
                Button(
                    onClick = onPositive,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary)
                ) { Text(button1, color = ColorWhite) }
            }
        }
    }
}

/** A bottom sheet with an icon, a title, a message and one button that runs [onConfirm]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageBottomOneDialog(
    title: String,
    isError: Boolean,
    icon: DrawableResource,
    message: String,
    textButton: String,
    onConfirm: () -> Unit
) {
    // A swipe or scrim tap also calls onConfirm, so callers cannot tell a dismissal from a button
    // press.
    ModalBottomSheet(onDismissRequest = onConfirm, containerColor = ColorWhite) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(96.dp))
            // isError only switches the title color, red for errors and primary otherwise; the
            // icon and message stay the same.
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = if (isError) ColorRed else ColorPrimary,
                textAlign = TextAlign.Center
            )
            Text(text = message, color = ColorTextDarkGray, fontSize = 14.sp, textAlign = TextAlign.Center)
            Button(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary)
            ) { Text(textButton, color = ColorWhite) }
        }
    }
}
