/*
 * Shows a two-button confirmation dialog built from a DialogParams value with Material 3
 * AlertDialog, with sizes scaled through sdp. MyAlertDialog reads the title, message,
 * cancelability and four text styles from the params. It passes the message and button labels to
 * two private helpers, which copy a TextStyleParams into a Compose TextStyle. The dialog keeps no
 * visibility state of its own: its buttons and dismiss requests only invoke the caller's
 * callbacks, so the caller must stop composing it to close it.
 */
package network.chaintech.cmpeasypermission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties
import network.chaintech.sdpcomposemultiplatform.sdp

/**
 * Both callbacks default to null, in which case the matching button and dismiss request do
 * nothing. The negative callback also handles dismiss requests, so closing by back press or
 * outside tap reports the same as pressing Cancel.
 */
@Composable
fun MyAlertDialog(
    dialogParams: DialogParams,
    onPositiveClick: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
) {
    val title = dialogParams.titleStr
    val message = dialogParams.messageStr
    // When false, the DialogProperties below turn off back-press and outside-tap dismissal, so
    // only the two buttons can trigger a callback.
    val isCancelable = dialogParams.isCancelable
    // Title content is only built when a title is set; the dialog always gets a title slot
    val titleView: (@Composable () -> Unit)? = if (title != null) {
        {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.sdp)
            ) {
                // Only the title falls back to bold when its style leaves fontWeight null; the
                // message and button text keep a null weight.
                Text(
                    text = title,
                    style = TextStyle(
                        color = dialogParams.titleTextStyle.color,
                        fontSize = dialogParams.titleTextStyle.fontSize,
                        fontWeight = dialogParams.titleTextStyle.fontWeight
                            ?: FontWeight.Bold,
                        fontStyle = dialogParams.titleTextStyle.fontStyle,
                        fontFamily = dialogParams.titleTextStyle.fontFamily,
                        textAlign = dialogParams.titleTextStyle.textAlign
                    )
                )
            }
        }
    } else null
    // usePlatformDefaultWidth is false, so the platform default does not cap the width, and the
    // 12.sdp outer padding sets the margin from the screen edges.
    AlertDialog(
        onDismissRequest = {
            onNegativeClick?.invoke()
        },
        confirmButton = {
            Box(
                modifier = Modifier
                    .padding(top = 10.sdp)
                    .background(
                        Color(((4282743295L))),
                        shape = RoundedCornerShape(50.sdp)
                    )
                    .width(100.sdp)
                    .height(36.sdp),
                contentAlignment = Alignment.Center
            ){
                // The TextButton spans the full width of the fixed 100 by 36 sdp pill; the label
                // text is fixed and only its style comes from the params.
                TextButton(
                    onClick = { onPositiveClick?.invoke() },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    DialogButtonText(
                        text = "Ok",
                        params = dialogParams.positiveButtonTextStyle
                    )
                }
            }
        },
        modifier = Modifier.padding(12.sdp),
        dismissButton = {
            Box(
                modifier = Modifier
                    .padding(top = 10.sdp, end = 12.sdp)
                    .border(
                        width = 1.sdp,
                        color = Color.Black,
                        shape = RoundedCornerShape(50.sdp)
                    )
                    .width(100.sdp)
                    .height(36.sdp),
                contentAlignment = Alignment.Center
            ){
            // Uses the same size as the confirm button, but is outlined with a black 1.sdp border
            // and adds 12.sdp at its end to space it from the confirm button.
            TextButton(
                onClick = { onNegativeClick?.invoke() },
                modifier = Modifier.fillMaxWidth()
            ) {
                DialogButtonText(
                    text = "Cancel",
                    params =  dialogParams.negativeButtonTextStyle
                )
            }
            }
        },
        title = {
            titleView?.invoke()
        },
        text = {
            DialogMessage(message, params = dialogParams.messageTextStyle)
        },
        shape = RoundedCornerShape(14.sdp),
        containerColor = Color.White,
        properties = DialogProperties(
            dismissOnBackPress = isCancelable,
            dismissOnClickOutside = isCancelable,
            usePlatformDefaultWidth = false
        )
    )
}

/**
 * Fills the width, so the message's textAlign applies across the whole dialog body instead of
 * within a box that wraps the text.
 */
@Composable
private fun DialogMessage(
    text: String,
    params: TextStyleParams
) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = params.color,
            fontSize = params.fontSize,
            fontWeight = params.fontWeight,
            fontStyle = params.fontStyle,
            fontFamily = params.fontFamily,
            textAlign = params.textAlign
        )
    )
}

/**
 * Unlike DialogMessage, no width modifier is set, so textAlign only applies within the label's own
 * measured width.
 */
@Composable
private fun DialogButtonText(
    text: String,
    params: TextStyleParams
) {
    Text(
        text = text,
        style = TextStyle(
            color = params.color,
            fontSize = params.fontSize,
            fontWeight = params.fontWeight,
            fontStyle = params.fontStyle ,
            fontFamily = params.fontFamily,
            textAlign = params.textAlign
        )
    )
}
