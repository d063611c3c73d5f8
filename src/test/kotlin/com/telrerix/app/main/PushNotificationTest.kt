/*
 * Drives the app's messaging service directly with hand-built bundles and reads the results from
 * Robolectric's shadow notification manager. Launching the app first provides the application and
 * Koin. The service is created through Robolectric so its create step has run, and each message is
 * passed straight into onMessageReceived on the test thread. A plain data message must post
 * nothing, while a notification-shaped bundle must post notification 1, whose tap opens
 * EntranceActivity.
 */
package com.telrerix.app.main

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.domain.services.SignalFCMServices
import com.telrerix.app.presentation.entrance.view.EntranceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message received while the View app runs becomes a notification that opens the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class PushNotificationTest {
    /**
     * The launched application starts Koin, so stopping it lets the next test's application start
     * it again.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun aPushMessageIsShownAndOpensTheApp() {
        val app = ViewApp.launch().application
        val service = Robolectric.buildService(SignalFCMServices::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A data message that is no notification shows nothing.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("kode", "123") }))
        // Id 1 is where the next message's notification is expected, so it must still be empty at
        // this point.
        assertNull(notifications.getNotification(1))

        // A notification message sent as data, as the host hands it in.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Pajak kendaraan")
            putString("gcm.n.body", "Pajak B 1234 XYZ jatuh tempo bulan depan")
        }))
        val shown = notifications.getNotification(1)!!
        assertEquals("Pajak kendaraan", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Pajak B 1234 XYZ jatuh tempo bulan depan", shown.extras.getString(Notification.EXTRA_TEXT))
        // The shadow unwraps the pending intent to the intent it was built from, and that intent's
        // component names the activity a tap would start.
        assertEquals(EntranceActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }
}
