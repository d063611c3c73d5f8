/*
 * Renders one row of a lazy notification list. It looks up the item by index, builds its select,
 * delete and update handlers, and hands them to SwipeableTransactionItem. Selecting writes
 * selectedNotification, while delete and update both rewrite localNotifications.
 */
package app.signal.id.presentation.ui.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.presentation.ui.home.HomeViewModel

class NotificationItemContent(
    private val items: List<NotificationTrx>,
    private val localNotifications: MutableState<List<NotificationTrx>>,
    private val viewModel: HomeViewModel,
    private val selectedNotification: MutableState<NotificationTrx?>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Index refers to items, not to localNotifications, and must be within its bounds.
        val transaction = items[index]
        // Keyed on transaction, so the same handler object survives recompositions until the row's
        // item changes.
        val onSelect = remember(transaction) {
            SelectNotificationAction(transaction, selectedNotification)
        }
        // Also keyed on the state holder and view model, so replacing either yields a fresh
        // handler instead of one that writes to the old ones.
        val onDelete = remember(localNotifications, transaction, viewModel) {
            DeleteNotificationAction(viewModel, transaction, localNotifications)
        }
        val onUpdate = remember(localNotifications, transaction, viewModel) {
            UpdateNotificationAction(transaction, viewModel, localNotifications)
        }
        SwipeableTransactionItem(
            transaction = transaction,
            onClick = onSelect,
            onDelete = onDelete,
            onMarkRead = onUpdate
        )
    }
}
