/*
 * On click, reports -1 to the hosting activity, which must implement DialogFragmentCallback or the
 * cast throws.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.inforanmor.fragments.InfoRanmorFragment

class InfoRanmorClickListener(val fragContext: InfoRanmorFragment) : View.OnClickListener {
    override fun onClick(buttonView: View?) {
        (fragContext.activity as DialogFragmentCallback).onResultDialog(-1)
    }
}
