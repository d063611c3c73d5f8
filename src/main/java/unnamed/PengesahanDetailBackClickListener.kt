/*
 * Back button of the pengesahan detail step, popping the navigation stack by one destination.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailFragment

/** Back to the vehicle choice. */
class PengesahanDetailBackClickListener(private val fragment: PengesahanDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The Boolean result is ignored, so with nothing to pop the click does nothing.
        fragment.findNavController().popBackStack()
    }
}
