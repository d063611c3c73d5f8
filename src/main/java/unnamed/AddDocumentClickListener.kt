package unnamed

import android.view.View
import com.telrerix.app.presentation.vehicle.view.VehicleActivity

/**
 * The vehicle list's add button: opens the add-vehicle screen.
 */
class AddDocumentClickListener(private val activity: VehicleActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.router.goToAddVehicle(activity)
    }
}
