/*
 * Back button of the payment detail step, popping the navigation stack by one destination.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailPayment

/** Back to the bank choice. */
class PengesahanPaymentBackClickListener(private val fragment: PengesahanDetailPayment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If no earlier destination exists, popBackStack returns false and the click does nothing.
        fragment.findNavController().popBackStack()
    }
}
