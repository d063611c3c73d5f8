package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.notification.NotificationTrx
import com.telrerix.app.presentation.notifications.fragments.transactions.NotificationTransactionsFragment

/** Shows each new list of transaction notifications in the transaction tab. */
class NotificationTrxListObserver(private val fragment: NotificationTransactionsFragment) :
    Observer<List<NotificationTrx>?> {
    override fun onChanged(value: List<NotificationTrx>?) {
        fragment.setupNotifications(value)
    }
}
