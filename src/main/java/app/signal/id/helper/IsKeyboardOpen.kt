/*
 * Reports keyboard visibility from the IME bottom inset, read in pixels on each composition.
 */
package app.signal.id.helper

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

@Composable
fun keyboardAsState(): State<Boolean> {
    val imeInsets = WindowInsets.ime
    val density = LocalDensity.current

    // Any positive inset counts as open; zero means hidden.
    return rememberUpdatedState(newValue = imeInsets.getBottom(density) > 0)
}
