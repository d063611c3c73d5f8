package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailPayment

/** Done with the bill code: the host opens the transaction list. */
class PengesahanPaymentNextClickListener(private val fragment: PengesahanDetailPayment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as DialogFragmentCallback).onResultDialog("direct_to_transaction")
    }
}
