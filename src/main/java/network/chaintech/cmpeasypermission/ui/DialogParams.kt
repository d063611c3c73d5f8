/*
 * Holds the text and the per-part text styles for a dialog. By default the title is bold black at
 * 22sp, the message gray at 16sp, and the two button labels white and black at 16sp.
 */
package network.chaintech.cmpeasypermission.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * titleStr defaults to null, messageStr to an empty string and isCancelable to false. Being a data
 * class, copy() can change one field and keep every other default.
 */
data class DialogParams(
    val titleStr: String? = null,
    val messageStr: String = "",
    val titleTextStyle: TextStyleParams = TextStyleParams(
        color = Color.Black,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold
    ),
    val messageTextStyle: TextStyleParams = TextStyleParams(
        color = Color.Gray,
        fontSize = 16.sp,
    ),
    val positiveButtonTextStyle: TextStyleParams = TextStyleParams(
        color = Color.White,
        fontSize = 16.sp
    ),
    val negativeButtonTextStyle: TextStyleParams = TextStyleParams(
        color = Color.Black,
        fontSize = 16.sp
    ),
    val isCancelable: Boolean = false,
)
