/*
 * Stand-in for the kmpnotifier library (not served by Maven Central): only the members this app
 * calls. Local notifications are posted through Android's NotificationManager; there is no push.
 */
package com.mmk.kmpnotifier.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.signal.id.AppContextHolder
import com.mmk.kmpnotifier.notification.configuration.NotificationPlatformConfiguration

class NotificationBuilder {
    var id: Int = 0
    var title: String = ""
    var body: String = ""
}

class Notifier internal constructor(private val configuration: () -> NotificationPlatformConfiguration.Android?) {
    fun notify(block: NotificationBuilder.() -> Unit) {
        val content = NotificationBuilder().apply(block)
        val context = AppContextHolder.context
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is always "default" at default importance, whatever the configuration.
            // The library takes the channel's id and name from the Android configuration's channel
            // data.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val icon = configuration()?.notificationIconResId ?: android.R.drawable.ic_dialog_info
        manager.notify(
            content.id,
            NotificationCompat.Builder(context, CHANNEL).setSmallIcon(icon)
                .setContentTitle(content.title).setContentText(content.body).build()
        )
    }

    private companion object {
        const val CHANNEL = "default"
    }
}

object NotifierManager {
    private var configuration: NotificationPlatformConfiguration.Android? = null
    private val notifier = Notifier { configuration }

    fun initialize(configuration: NotificationPlatformConfiguration) {
        this.configuration = configuration as? NotificationPlatformConfiguration.Android
    }

    fun getLocalNotifier(): Notifier = notifier

    @get:JvmName("localNotifierProperty")
    val localNotifier: Notifier get() = notifier
}
