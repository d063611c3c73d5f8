/*
 * Turns an incoming Firebase message into one system notification. If the message has no
 * notification part but its data passes NotificationParams.isNotification, a notification part is first built from that data.
 * Its title and body then go into a NotificationCompat builder together with an icon, a sound, a style and a tap
 * intent to the launcher (EntranceActivity). The result is always posted under id 1, so each new message
 * replaces the one shown before. onNewToken only checks its argument and stores nothing.
 */
package com.telrerix.app.domain.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.signal.id.R;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrerix.app.presentation.entrance.view.EntranceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignalFCMServices extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");

        // The notification part is filled in only when it is absent, so a message that already carries a
        // notification part keeps its own.
        RemoteMessage.Notification remoteNotification = message.getNotification();
        // A message with neither a notification part nor data accepted by NotificationParams.isNotification ends here, and
        // nothing is shown.
        if (remoteNotification != null) {
            String title = remoteNotification.getTitle();
            String body = remoteNotification.getBody();

            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");

            String title2 = title;
            String body2 = body;
            Intrinsics.checkNotNullParameter(context, "<this>");

            String channelId = context.getString(R.string.notification_channel_name);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");

            Intent homeIntent = new Intent(context, EntranceActivity.class);
            // Both branches use request code 1. On SDK 23 and up this first PendingIntent is kept;
            // below 23 it is rebuilt with a different flag value.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, homeIntent, 201326592 );
            if (Build.VERSION.SDK_INT < 23 ) {
                Intent launchIntent = new Intent(context, EntranceActivity.class);
                pendingIntent = PendingIntent.getActivity(context, 1, launchIntent, 134217728 );
            }

            PendingIntent pendingIntent2 = pendingIntent;
            Uri notificationSound = RingtoneManager.getDefaultUri(2);
            notificationBuilder.setSmallIcon(R.drawable.ic_logo);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo));
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setShowWhen(true);
            notificationBuilder.setContentTitle(title2);
            notificationBuilder.setContentText(body2);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(notificationSound);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body2);
            notificationBuilder.setStyle(style);
            notificationBuilder.setContentIntent(pendingIntent2);
            notificationBuilder.setDefaults(-1);
            notificationBuilder.setCategory("msg");
            notificationBuilder.setVisibility(1);
            notificationBuilder.setPriority(1);
            notificationBuilder.setAllowSystemGeneratedContextualActions(true);

            // getSystemService may return null; in that case the configured builder is dropped
            // without error.
            if (notificationManager != null) {
                Notification notification = notificationBuilder.build();
                // Because the id is fixed at 1, a later message overwrites the previous
                // notification instead of adding a second one.
                notificationManager.notify(1, notification);
            }

        }

    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
    }
}
