/*
 * Maps a serialized notification record, whose keys are snake_case names, onto camelCase Kotlin
 * properties through the SerialName annotations.
 */
package app.signal.id.domain.model.response.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so the payload may carry explicit nulls.
 */
@Serializable
data class NotificationTrx(
    @SerialName("is_active")
    val isActive: Boolean?,
    @SerialName("notification_id")
    val id: Int?,
    @SerialName("notification_message")
    val message: String?,
    @SerialName("notification_title")
    val title: String?,
    @SerialName("notification_date")
    val date: String?,
)
