/*
 * Groups a list of notification id wrappers, and an empty list is allowed.
 */
package com.telrerix.app.data.model.postdata.notification

data class PostNotification(
    val notification: List<PostNotificationIds>
)
