package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.pengesahan.bottomsheet.SendTBPKPBottomsheet

/**
 * "Send" choice of the TBPKP sheet: closes it and asks the host activity for the shipping address
 * page.
 */
class SendTbpkpNextClickListener(private val dialog: SendTBPKPBottomsheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("tbpkp_send_to_address")
    }
}
