/*
 * Handles an emitted value for the Etbpkp fragment: a non-empty list reports result 1 to the
 * hosting activity, and null or an empty list shows the Etbpkp not-found warning.
 */
package unnamed

import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.etbpkp.fragments.EtbpkpFragment

class EtbpkpNotFoundObserver(private val fragment: EtbpkpFragment) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Null and an empty list both take the warning branch.
        if (!(it as List<*>?).isNullOrEmpty()) {
            (fragment.activity as DialogFragmentCallback).onResultDialog(1)
        } else {
            fragment.router.openWarningMessageDialog(
                fragment.childFragmentManager,
                fragment.getString(R.string.not_yet_title),
                fragment.getString(R.string.etbpkp_notfound_message)
            )
        }
    }
}
