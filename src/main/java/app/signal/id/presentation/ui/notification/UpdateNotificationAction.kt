/*
 * Swipe handler for the update action, which rewrites the shared list and may forward the id to
 * the view model.
 */
package app.signal.id.presentation.ui.notification

import androidx.compose.runtime.MutableState

import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.presentation.ui.home.HomeViewModel

// Marks the item inactive locally; the server is only told when it was still active.
internal class UpdateNotificationAction(
    private val transaction: NotificationTrx,
    private val viewModel: HomeViewModel,
    private val localNotifications: MutableState<List<NotificationTrx>>,
) : () -> Unit {
    override fun invoke() {
        // Builds a new list rather than mutating items, so assigning it to the MutableState
        // triggers recomposition; only entries with a matching id are copied with isActive set to
        // false.
        val updatedList = localNotifications.value.map { item ->
            if (item.id == transaction.id) {
                item.copy(isActive = false)
            } else {
                item
            }
        }
        localNotifications.value = updatedList
        // Reads the transaction captured at construction, not the rewritten list entry; since
        // isActive is nullable, null is treated like false and skips the view model call.
        if (transaction.isActive == true) {
            viewModel.updateNotification(transaction.id.toString())
        }
    }
}
