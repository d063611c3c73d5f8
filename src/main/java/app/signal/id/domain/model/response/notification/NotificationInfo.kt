/*
 * Plain holder for one notification's fields, each nullable so any may be absent.
 */
package app.signal.id.domain.model.response.notification

data class NotificationInfo(
    val category: String?,
    val id: Int?,
    val img: String?,
    val message: String?,
    val title: String?,
    val date: String?
)
