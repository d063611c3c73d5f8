/*
 * Runs once per process, before any activity: it sets up notifications with the app icon and push
 * display, initializes the context holder that MainActivity and the platform functions read, gives
 * the toast library the context, and starts the chat client.
 */
package app.signal.id

import android.app.Application
import app.signal.id.shared.qiscusChat
import com.mmk.kmpnotifier.notification.NotifierManager
import com.mmk.kmpnotifier.notification.configuration.NotificationPlatformConfiguration
import multiplatform.network.cmptoast.AppContext

class SignalApp : Application() {
    override fun onCreate() {
        super.onCreate()

        NotifierManager.initialize(
            NotificationPlatformConfiguration.Android(
                notificationIconResId = R.drawable.ic_signal_dev,
                showPushNotification = true
            )
        )

        AppContextHolder.init(this)  // ← This initializes your existing holder
        AppContext.set(applicationContext)
        qiscusChat.init()
    }
}
