package unnamed

import android.widget.CompoundButton
import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity

/** The continue button is usable only while the statement is ticked. */
class StatementCheckedChangeListener(private val activity: AddVehicleActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.binding.btnContinue.isEnabled = isChecked
    }
}
