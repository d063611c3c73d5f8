/*
 * Draws a read-only, dropdown-style field that hands its tap to the caller, who opens the picker
 * and passes the chosen text back as value.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.signal.id.presentation.theme.ColorBlack
import app.signal.id.presentation.theme.ColorGrey
import app.signal.id.presentation.theme.ColorLightGrey

/** A read-only field showing the chosen [value] under [label]; a tap runs [onClick] (to open a picker). */
@Composable
fun SelectField(
    label: String,
    value: String,
    isError: Boolean,
    onClick: () -> Unit
) {
    // enabled = false keeps the field from taking focus or raising the keyboard, so taps reach the
    // clickable modifier. The disabled colors are overridden so it still looks like a normal
    // field, and onValueChange ignores input because the text comes only from value.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        enabled = false,
        readOnly = true,
        isError = isError,
        label = { Text(label) },
        trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = ColorBlack,
            disabledBorderColor = ColorLightGrey,
            disabledLabelColor = ColorGrey,
            disabledTrailingIconColor = ColorGrey
        )
    )
}
