package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity

/**
 * Opens the transaction status dialog with the checked payment result: true as "payment_success",
 * false as "payment_failed"; a null result shows nothing.
 */
class PaymentStatusObserver(private val activity: TransactionDetailActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        value ?: return
        activity.router.openDialogStatusTransactionDetail(
            activity.supportFragmentManager,
            if (value) "payment_success" else "payment_failed"
        )
    }
}
