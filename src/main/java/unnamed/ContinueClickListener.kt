package unnamed

import android.view.View
import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity

/** The add-vehicle form's continue button: checks the inputs and sends them. */
class ContinueClickListener(private val activity: AddVehicleActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.validateInput()
    }
}
