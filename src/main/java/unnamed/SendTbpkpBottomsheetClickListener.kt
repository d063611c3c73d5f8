/*
 * Click handler that dismisses the TBPKP bottom sheet, even after state is saved, and sends
 * "tbpkp_take" to the host activity, which must implement DialogFragmentCallback.
 */
package unnamed

import android.view.View

import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.pengesahan.bottomsheet.SendTBPKPBottomsheet

class SendTbpkpBottomsheetClickListener(val dialog: SendTBPKPBottomsheet) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("tbpkp_take")
    }
}
