/*
 * Handles an emitted value for the EKD fragment: a non-empty list sends result 1 to the hosting
 * activity's dialog callback, while null or an empty list opens a warning message dialog instead.
 */
package unnamed

import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.ekd.fragment.EKDFragment

class EkdNotFoundObserver(private val fragment: EKDFragment) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Any value that is neither null nor a List makes this cast throw.
        if (!(it as List<*>?).isNullOrEmpty()) {
            (fragment.activity as DialogFragmentCallback).onResultDialog(1)
        } else {
            fragment.router.openWarningMessageDialog(
                fragment.childFragmentManager,
                fragment.getString(R.string.not_yet_title),
                fragment.getString(R.string.ekd_notfound_message)
            )
        }
    }
}
