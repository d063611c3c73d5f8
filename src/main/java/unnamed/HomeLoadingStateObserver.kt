package unnamed

import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.presentation.home.view.HomeFragment

/**
 * The home's loading state: shimmer and spinner while running; on failure the message (the
 * connection text for "connection_issue"); when unauthorized the session is cleared, the warning
 * shown and the toolbar goes back to the guest view.
 */
class HomeLoadingStateObserver(private val fragment: HomeFragment) : Observer<LoadingState> {
    override fun onChanged(value: LoadingState) {
        fragment.showLoading(value.status == LoadingState.Status.RUNNING)
        when (value.status) {
            LoadingState.Status.FAILED -> value.message?.let {
                fragment.toast(if (it == "connection_issue") fragment.getString(R.string.error_connection_issue_message) else it)
            }
            LoadingState.Status.UNAUTHORIZED -> {
                fragment.appSession.clear()
                fragment.toast(fragment.getString(R.string.error_unauthorized_warning))
                fragment.checkLoginUser(null)
            }
            else -> Unit
        }
    }
}
