/*
 * Turns LoadingState updates into feedback on a LivenessPreviewFragment. It branches on the status
 * ordinal, not the named constants, so reordering that enum changes which branch runs, and
 * ordinals above 3 do nothing. Errors hide the indicator and report any message; unauthorized also
 * warns and asks the activity to return to the homepage.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.signup.fragments.LivenessPreviewFragment

class LivenessLoadingObserver(val fragment: LivenessPreviewFragment):
    Observer<Any> {
    override fun onChanged(loadingState: Any){
        // status ordinals: 0 loading, 1 done, 2 error, 3 unauthorized
        when((loadingState as LoadingState).status.ordinal){
            0 -> { fragment.showLoading(true) }
            1 -> { fragment.showLoading(false) }
            2 -> {
                fragment.showLoading(false)
                val message = loadingState.message
                if (message != null){
                    // The connection_issue key is replaced by localized text, any other message is
                    // shown raw in a Toast, and a null message shows nothing.
                    if(message == "connection_issue")
                        fragment.showLongMessage(fragment.getString(R.string.error_connection_issue_message))
                    else
                        Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show()
                }
            }
            3 -> {
                fragment.showLoading(false)
                fragment.showLongMessage(fragment.getString(R.string.error_unauthorized_warning))
                (fragment.activity as DialogFragmentCallback).onResultDialog("back_to_homepage")
            }
        }
    }

}
