/*
 * The Android actual of TextFieldKeyboard draws nothing and ignores its parameters.
 */
package app.signal.id.shared

import androidx.compose.runtime.Composable

@Composable
fun TextFieldKeyboard(value: String, onValueChange: (String) -> Unit, initialText: String) {

}
