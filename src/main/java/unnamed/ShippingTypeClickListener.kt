/*
 * On confirm, closes the shipping-type sheet and returns the selected adapter item to the hosting
 * activity.
 */
package unnamed

import android.view.View
import com.telrerix.app.data.model.response.delivery.DeliveryService
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType.ShippingTypeBottomSheetDialog

class ShippingTypeClickListener(val bottomSheet: ShippingTypeBottomSheetDialog) : View.OnClickListener{
    override fun onClick(view: View) {
        val bottomSheet = this.bottomSheet

        bottomSheet.dismissAllowingStateLoss()

        // First item whose flag is exactly true; null flags count as unselected, and with no match
        // null is sent.
        val shippingSelected = bottomSheet.adapter.items.find { it.isSelected == true }

        (bottomSheet.activity as DialogFragmentCallback).onResultDialog(shippingSelected)
    }
}
