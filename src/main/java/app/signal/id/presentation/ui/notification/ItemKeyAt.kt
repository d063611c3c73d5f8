/*
 * Turns a per-item key function into an index-based lookup over a fixed list.
 */
package app.signal.id.presentation.ui.notification

import app.signal.id.domain.model.response.notification.NotificationTrx

class ItemKeyAt(
    private val key: (NotificationTrx) -> Any,
    private val items: List<NotificationTrx>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An out-of-range index throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
