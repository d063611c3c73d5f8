package unnamed

import android.view.View
import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity

/** Ownership "family": the family member's NIK is typed in. */
class FamilyRadioClickListener(private val activity: AddVehicleActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showNIKFamily(true)
    }
}
