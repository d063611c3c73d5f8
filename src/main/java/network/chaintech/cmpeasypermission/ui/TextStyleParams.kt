/*
 * Describes a text style as plain values, where Unspecified color and size and null font settings
 * leave those attributes unset.
 */
package network.chaintech.cmpeasypermission.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Only textAlign has a concrete default, Start; every other field starts unspecified or null.
 */
data class TextStyleParams(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontStyle: FontStyle? = null,
    val fontWeight: FontWeight? = null,
    val fontFamily: FontFamily? = null,
    val textAlign: TextAlign = TextAlign.Start
)
