/*
 * On click, closes the dialog and reports a result string to the hosting activity. The string
 * depends on whether resultType was the success view.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.registerstnk.view.PengesahanSuccessSaveDataDialogFragment

class PengesahanSuccessClickListener(
    @JvmField val dialogFragment: PengesahanSuccessSaveDataDialogFragment,
    @JvmField val resultType: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dismiss allows state loss, so it does not fail after the activity has saved its
        // state.
        dialogFragment.dismissAllowingStateLoss()
        // Any resultType other than the success view value, including null, reports the
        // transaction redirect.
        if (resultType == "success_view") {
            (dialogFragment.activity as DialogFragmentCallback).onResultDialog(
                "select_to_payment"
            )
        } else {
            (dialogFragment.activity as DialogFragmentCallback).onResultDialog(
                "redirect_to_transaction"
            )
        }
    }
}
