package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.notifications.fragments.transactions.NotificationTransactionsFragment

/** After a transaction notification is deleted, loads the list again so the row disappears. */
class IsDeletedObserver(private val fragment: NotificationTransactionsFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) fragment.parentViewModel.fetchNotificationTransaction()
    }
}
