package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.policy.view.PolicyActivity

/**
 * Shows the privacy policy HTML in the page's WebView; a null text leaves it as it was.
 */
class PolicyObserver(private val activity: PolicyActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) {
            activity.binding.wvPolicy.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null)
        }
    }
}
