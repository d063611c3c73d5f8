/*
 * Holds the arguments for a dialog with two buttons and passes them to twoButtonDialogContent when
 * it is invoked with a composer and change flags.
 */
package app.signal.id.presentation.component

import androidx.compose.runtime.Composer
import org.jetbrains.compose.resources.DrawableResource

class TwoButtonDialogContent(
    val isVisible: Boolean,
    val icon: DrawableResource,
    val title: String,
    val message: String,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val confirmText: String,
    val dismissText: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        return twoButtonDialogContent(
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
