/*
 * Drives the loading indicator and messages of UpdateProfileActivity from LoadingState updates. It
 * branches on the status ordinal, so reordering that enum changes which branch runs, and ordinals
 * above 3 do nothing.
 */
package unnamed

import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity

class UpdateProfileLoadingObserver(val activity: UpdateProfileActivity):
    Observer<Any> {
    override fun onChanged(loadingState: Any) {
        // status ordinals: 0 loading, 1 done, 2 error, 3 unauthorized
        when((loadingState as LoadingState).status.ordinal){
            0 -> { activity.showLoading(true) }
            1 -> { activity.showLoading(false) }
            2 -> {
                activity.showLoading(false)
                val message = loadingState.message
                if (message != null){
                    // connection_issue becomes localized text, other messages are shown unchanged,
                    // and a null message shows nothing.
                    if(message == "connection_issue")
                        activity.showLongMessage(activity.getString(R.string.error_connection_issue_message))
                    else
                        activity.showLongMessage(message)
                }
            }
            3 -> {
                activity.showLoading(false)
                activity.showLongMessage(activity.getString(R.string.error_unauthorized_warning))
                // An unauthorized session leaves for the main page, and finish removes this screen
                // from the back stack.
                activity.router.goToMainpage(activity)
                activity.finish()
            }
        }
    }

}
