/*
 * Delete handler that removes one notification from the shared on-screen list, then passes its id
 * as a string to the view model.
 */
package app.signal.id.presentation.ui.notification

import androidx.compose.runtime.MutableState

import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.presentation.ui.home.HomeViewModel

internal class DeleteNotificationAction(
    private val viewModel: HomeViewModel,
    private val transaction: NotificationTrx,
    private val localNotifications: MutableState<List<NotificationTrx>>,
) : () -> Unit {
    override fun invoke() {
        // Drops every entry whose id matches, so items that share an id all go; an unknown id
        // leaves the contents unchanged.
        val updatedList =
            localNotifications.value.filter { it.id != transaction.id }
        // The local list is replaced before the view model call, so the row disappears without
        // waiting on it.
        localNotifications.value = updatedList
        viewModel.deleteNotification(transaction.id.toString())
    }
}
