/*
 * Wraps one integer notification id, and PostNotification holds a list of these.
 */
package com.telrerix.app.data.model.postdata.notification

data class PostNotificationIds(
    val notification_id: Int
)
