/*
 * On click, copies the bill code of the view model's current taxCommit value to the system
 * clipboard, as plain text labelled "text", and then shows a long toast.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailPayment

class PaymentCodeCopyListener (private val paymentDetailFragment: PengesahanDetailPayment) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val clipboard = paymentDetailFragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", paymentDetailFragment.viewModel.taxCommit.value?.bill_code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(paymentDetailFragment.context, "Kode bayar berhasil di salin", Toast.LENGTH_LONG).show()
    }

}
