package unnamed

import android.view.View
import com.telrerix.app.data.model.response.notification.NotificationTrx
import com.telrerix.app.presentation.notifications.fragments.transactions.NotificationTransactionsFragment

/** Deletes the transaction notification of the row whose delete icon was tapped. */
class DeleteClickListener(
    private val notification: NotificationTrx,
    private val fragment: NotificationTransactionsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        notification.id?.let { fragment.parentViewModel.deleteNotification(it.toInt()) }
    }
}
