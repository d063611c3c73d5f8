/*
 * Wires a button click to closing the one dialog it was given.
 */
package unnamed

import android.view.View
import com.telrerix.app.presentation.dialogs.banner.view.BannerDialogFragment

/**
 * Closes the banner dialog.
 */
class BannerCloseListener(private val dialog: BannerDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Still works after the host's state is saved, where dismiss() would throw.
        dialog.dismissAllowingStateLoss()
    }
}
