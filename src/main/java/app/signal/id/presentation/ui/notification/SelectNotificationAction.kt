/*
 * Click handler that records its transaction as the selected notification in shared Compose state.
 */
package app.signal.id.presentation.ui.notification

import androidx.compose.runtime.MutableState

import app.signal.id.domain.model.response.notification.NotificationTrx

internal class SelectNotificationAction(
    private val transaction: NotificationTrx,
    private val selectedNotification: MutableState<NotificationTrx?>,
) : () -> Unit {
    override fun invoke() {
        // Any composable reading this state recomposes with the new selection.
        selectedNotification.value = transaction
    }
}
