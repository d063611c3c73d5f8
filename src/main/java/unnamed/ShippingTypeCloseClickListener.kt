package unnamed

import android.view.View
import com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType.ShippingTypeBottomSheetDialog

/**
 * Closes the shipping type sheet without choosing a courier.
 */
class ShippingTypeCloseClickListener(private val dialog: ShippingTypeBottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
