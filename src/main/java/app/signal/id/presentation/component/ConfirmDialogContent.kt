/*
 * Holds the arguments for a dialog with a confirm and a dismiss action. When it is invoked with a
 * composer and change flags, it passes them to confirmDialogContent.
 */
package app.signal.id.presentation.component

import androidx.compose.runtime.Composer
import org.jetbrains.compose.resources.DrawableResource

class ConfirmDialogContent(
    val isVisible: Boolean,
    val icon: DrawableResource,
    val title: String,
    val message: String,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val confirmText: String?,
    val dismissText: String?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The order must match confirmDialogContent's parameters.
        return confirmDialogContent(
            isVisible,
            icon,
            title,
            message,
            onConfirm,
            onDismiss,
            confirmText,
            dismissText,
            composer,
            changed
        )
    }
}
