/*
 * Dismisses the warning dialog on click, allowing state loss so the dismissal still goes through
 * after the activity has saved its state.
 */
package unnamed

import android.view.View
import com.telrerix.app.presentation.dialogs.warningmessage.view.WarningMessageDialogFragment

/**
 * Closes the warning dialog.
 */
class WarningContinueClickListener(private val dialog: WarningMessageDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
