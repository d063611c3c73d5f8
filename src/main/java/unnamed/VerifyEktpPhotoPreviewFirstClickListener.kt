/*
 * Passes a click on the photo preview to the host activity as result code 1, leaving the screen
 * open. The host must implement DialogFragmentCallback.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.signup.fragments.VerifyEktpPhotoPreviewFragment

class VerifyEktpPhotoPreviewFirstClickListener(
    val fragment: VerifyEktpPhotoPreviewFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (fragment.activity as DialogFragmentCallback).onResultDialog(1)
    }
}
