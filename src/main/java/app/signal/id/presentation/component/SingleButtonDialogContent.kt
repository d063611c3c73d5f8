/*
 * Holds the arguments for a dialog with one button. When it is invoked as a composable lambda, it
 * passes them, together with the composer and the change flags, to singleButtonDialogContent.
 */
package app.signal.id.presentation.component

import androidx.compose.runtime.Composer
import org.jetbrains.compose.resources.DrawableResource

class SingleButtonDialogContent(
    val isVisible: Boolean,
    val icon: DrawableResource,
    val title: String,
    val message: String,
    val onClick: () -> Unit,
    val buttonText: String,
) : (Composer, Int) -> Unit {
    /**
     * The stored properties are passed in declaration order, and then composer and changed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        return singleButtonDialogContent(
            isVisible,
            icon,
            title,
            message,
            onClick,
            buttonText,
            composer,
            changed
        )
    }
}
