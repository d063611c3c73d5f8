package unnamed

import android.view.View
import com.telrerix.app.presentation.pengesahan.bottomsheet.SendTBPKPBottomsheet

/**
 * Back button of the TBPKP sheet: closes it without a choice.
 */
class SendTbpkpBackClickListener(private val dialog: SendTBPKPBottomsheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
