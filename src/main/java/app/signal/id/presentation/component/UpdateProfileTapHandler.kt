/*
 * Clears focus whenever the attached area is tapped; force = true drops focus even when a focused
 * element would refuse to release it.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class UpdateProfileTapHandler(
    private val focusManager: FocusManager,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { focusManager.clearFocus(force = true) })
    }
}
