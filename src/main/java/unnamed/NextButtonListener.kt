package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import app.signal.id.R
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment

/** From the bank choice on to the payment detail (bill code, total, deadline). */
class NextButtonListener(private val fragment: PengesahanBankFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigate(R.id.pengesahanDetailPayment)
    }
}
