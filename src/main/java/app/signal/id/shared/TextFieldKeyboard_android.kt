/*
 * The Android actual of TextFieldKeyboard draws nothing and ignores its parameters.
 */
package app.signal.id.shared

import androidx.compose.runtime.Composable

@Composable
actual fun TextFieldKeyboard(value: String, onValueChange: (String) -> Unit, initialText: String) {

}
