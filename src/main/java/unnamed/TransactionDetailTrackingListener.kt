/*
 * Builds the tracking intent and attaches the current transaction.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity

/** Opens the tracking screen for the transaction this detail screen shows. */
class TransactionDetailTrackingListener(private val activity: TransactionDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The transaction is read from the view model at tap time and put under the key
        // "tracking"; a null intent starts nothing.
        activity.router.screenRouter
            .getScreenIntent(activity, ScreenRouter.ActivityScreen.Tracking.INSTANCE)
            ?.apply { putExtra("tracking", activity.viewModel.transaction) }
            ?.let { activity.startActivity(it) }
    }
}
