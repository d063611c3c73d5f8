/*
 * Pointer input handler that drops focus, such as an open text field's, whenever the user taps the
 * element it is attached to.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ClearFocusOnTapHandler(
    private val focusManager: FocusManager
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                focusManager.clearFocus(true)
            }
        )
    }
}
