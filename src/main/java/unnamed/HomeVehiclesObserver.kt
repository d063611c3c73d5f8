package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.presentation.home.view.HomeFragment

/** Shows the account's vehicles on the home; null (a guest) shows none. */
class HomeVehiclesObserver(private val fragment: HomeFragment) : Observer<List<Vehicle>?> {
    override fun onChanged(value: List<Vehicle>?) = fragment.setupVehicles(value.orEmpty())
}
