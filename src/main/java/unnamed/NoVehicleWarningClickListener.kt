/*
 * On click, dismisses the no-vehicle warning dialog, allowing state loss, and then sends
 * "navigate_to_add_vehicle" to the host activity, which must implement DialogFragmentCallback.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.warningmessage.view.NoVehicleRegisterWarningDialog

class NoVehicleWarningClickListener (private val noVehicleDialog: NoVehicleRegisterWarningDialog) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        noVehicleDialog.dismissAllowingStateLoss()
        (noVehicleDialog.activity as DialogFragmentCallback).onResultDialog("navigate_to_add_vehicle")
    }

}
