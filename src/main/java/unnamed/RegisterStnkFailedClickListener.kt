/*
 * On click, closes the failure dialog and reports "close" to the hosting activity, which must
 * implement DialogFragmentCallback or the cast fails.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.registerstnk.view.RegisterStnkFailedDialogFragment

class RegisterStnkFailedClickListener(@JvmField val dialogFragment: RegisterStnkFailedDialogFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialogFragment.dismissAllowingStateLoss()
        (dialogFragment.activity as DialogFragmentCallback).onResultDialog("close")
    }
}
