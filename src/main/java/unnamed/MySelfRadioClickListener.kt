package unnamed

import android.view.View
import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity

/** Ownership "myself": the NIK comes from the profile. */
class MySelfRadioClickListener(private val activity: AddVehicleActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showNIKFamily(false)
    }
}
