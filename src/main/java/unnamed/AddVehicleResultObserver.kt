/*
 * Reacts to the add-vehicle result by opening the status dialog through the activity's router,
 * picking its variant from the emitted value and the view model's error message.
 */
package unnamed

import androidx.lifecycle.Observer

import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity

class AddVehicleResultObserver(val activity: AddVehicleActivity) : Observer<Any> {
    override fun onChanged(isAdded: Any) {
        if (isAdded as Boolean) {
            activity.router.openAddVehicleStatusDialog(
                activity.supportFragmentManager,
                "success_view",
                nrkb = activity.viewModel.nrkb
            )
        } else {
            // A failure whose errorMessage equals "22" gets the vehicle_registered variant with no
            // message; any other failure passes that message to failed_view.
            if (activity.viewModel.errorMessage == "22") {
                activity.router.openAddVehicleStatusDialog(
                    activity.supportFragmentManager,
                    "vehicle_registered"
                )
            } else {
                activity.router.openAddVehicleStatusDialog(
                    activity.supportFragmentManager,
                    "failed_view",
                    activity.viewModel.errorMessage
                )
            }
        }
    }
}
