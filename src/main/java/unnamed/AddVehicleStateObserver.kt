/*
 * Reacts to each loading-state update of the add-vehicle flow by driving the activity's spinner,
 * messages, dialog and session. The status is matched by its position in its enum, so reordering
 * those values changes which branch runs.
 */
package unnamed

import androidx.lifecycle.Observer

import app.signal.id.R

import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity

class AddVehicleStateObserver(private val activity: AddVehicleActivity) : Observer<LoadingState> {
    override fun onChanged(stateResponse: LoadingState) {
        // branches follow the declaration order of the loading status values
        when (stateResponse.status.ordinal) {
            0 -> activity.showLoading(true)
            1 -> activity.showLoading(false)
            2 -> {
                activity.showLoading(false)
                // A null message only hides the spinner. The "connection_issue" key is replaced by
                // a localized text, "22" opens the status dialog instead of a message, and any
                // other text is shown verbatim.
                stateResponse.message?.let { message ->
                    when (message) {
                        "connection_issue" -> {
                            activity.showLongMessage(activity.getString(R.string.error_connection_issue_message))
                        }
                        "22" -> {
                            activity.router.openAddVehicleStatusDialog(
                                activity.supportFragmentManager,
                                "vehicle_registered"
                            )
                        }
                        else -> {
                            activity.showLongMessage(message)
                        }
                    }
                }
            }
            3 -> {
                // The session is cleared before the screen closes.
                activity.appSession.clear()
                activity.showLoading(false)
                activity.showLongMessage(activity.getString(R.string.error_unauthorized_warning))
                activity.onBackPressed()
            }
        }
    }
}
