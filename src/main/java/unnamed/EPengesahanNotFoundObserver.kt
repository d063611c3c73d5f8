/*
 * Reacts to an observed list result on an EPengesahanFragment. A missing or empty list opens a
 * warning dialog, and any non-empty list reports result code 1 to the hosting activity.
 */
package unnamed

import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanFragment

class EPengesahanNotFoundObserver(val fragment: EPengesahanFragment): Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Null passes this cast, but a value that is not a List throws ClassCastException.
        val epengesahanData: List<*>? = data as List<*>?
        if(epengesahanData.isNullOrEmpty()) {
            fragment.router.openWarningMessageDialog(
                fragment.childFragmentManager,
                fragment.getString(R.string.not_yet_title),
                fragment.getString(R.string.epengesahan_notfound_message)
            )
        }else{
            (fragment.activity as DialogFragmentCallback).onResultDialog(1)
        }
    }

}
