package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.presentation.vehicle.view.VehicleActivity

/**
 * Shows the fetched vehicles as the activity's document list.
 */
class VehicleDocumentsObserver(private val activity: VehicleActivity) : Observer<List<Vehicle>> {
    override fun onChanged(value: List<Vehicle>) {
        activity.setupDocuments(value)
    }
}
