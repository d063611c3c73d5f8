/*
 * Dismisses the transaction-status dialog, then sends the hosting activity a result string chosen
 * from the status given when this listener was created.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.transactiondetail.view.TransactionDetailStatusDialogFragment

class TransactionDetailStatusClickListener(
    private val dialog: TransactionDetailStatusDialogFragment,
    private val status: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        // Only "payment_success" and "payment_failed" send "back"; any other status, null
        // included, sends "back_to_list_transaction".
        if (status == "payment_success" ||
            status == "payment_failed"
        ) (dialog.activity as DialogFragmentCallback).onResultDialog(
            "back"
        )
        else (dialog.activity as DialogFragmentCallback).onResultDialog("back_to_list_transaction")
    }
}
