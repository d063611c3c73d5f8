/*
 * Posts local notifications for incoming push messages and fetches the device's Firebase messaging
 * token. initNotificationHelper must run first, because it stores the context every other function
 * reads and creates the channel that notifications are posted to. A received message goes from
 * onFirebaseMessageReceived into showNotification, which builds a notification that opens
 * MainActivity when tapped.
 */
package app.signal.id.shared

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.signal.id.MainActivity
import com.google.firebase.messaging.FirebaseMessaging

private const val CHANNEL_ID = "Signal"
private const val CHANNEL_NAME = "Signal"

/**
 * Set only by initNotificationHelper; reading it before that call throws
 * UninitializedPropertyAccessException.
 */
lateinit var appContext: Context

fun initNotificationHelper(context: Context) {
    appContext = context
    createNotificationChannel()
}

private fun createNotificationChannel() {
    // Channels exist only from API 26; older versions post without one and honour the builder's
    // priority instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }
}

private fun showNotification(title: String, body: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 posting needs the runtime notification permission; without it the message is
        // dropped silently.
        if (ActivityCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) return
    }

    val intent = Intent(appContext, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent,
    // updated in place; API 31 and later require a mutability flag such as FLAG_IMMUTABLE.
    val pendingIntent = PendingIntent.getActivity(
        appContext, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(title)
        .setContentText(body)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(pendingIntent)
        .build()

    // The id is the millisecond clock cut to 32 bits, so messages arriving at different
    // milliseconds get different ids and stack instead of replacing each other.
    NotificationManagerCompat.from(appContext).notify(System.currentTimeMillis().toInt(), notification)
}

fun getFirebaseToken(onResult: (String?) -> Unit) {
    val firebaseMessaging = FirebaseMessaging.getInstance()

    // The subscription is not awaited; the token request below runs regardless of its outcome.
    firebaseMessaging.subscribeToTopic("signal_broadcast")

    firebaseMessaging.token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            // A failed task reports null, so callers must handle a missing token.
            onResult(null)
            return@addOnCompleteListener
        }
        val token = task.result
        onResult(token)
    }
}

fun onNewFirebaseToken(token: String) {
    Log.d("onNewFirebaseToken", "Token received")
}

fun onFirebaseMessageReceived(title: String, body: String) {
    showNotification(title, body)
}
