/*
 * Stand-in for the kmpnotifier library's configuration type: only the Android form this app uses.
 */
package com.mmk.kmpnotifier.notification.configuration

sealed class NotificationPlatformConfiguration {
    class Android(
        val notificationIconResId: Int,
        val showPushNotification: Boolean = true
    ) : NotificationPlatformConfiguration()
}
