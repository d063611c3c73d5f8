/*
 * Turns a per-item content type function into an index-based lookup over a fixed list.
 */
package app.signal.id.presentation.ui.notification

import app.signal.id.domain.model.response.notification.NotificationTrx

class ItemContentTypeAt(
    private val contentType: (NotificationTrx) -> Any?,
    private val items: List<NotificationTrx>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result may be null, as with DefaultContentType.
        return contentType(items[index])
    }
}
