/*
 * Turns an incoming Firebase message into one system notification. If the message has no
 * notification part but its data passes o94.l, a notification part is first built from that data.
 * Its title and body then go into a kr builder together with an icon, a sound, a style and a tap
 * intent from FcmExecutors.h0. The result is always posted under id 1, so each new message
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

import com.google.firebase.messaging.FcmExecutors;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.ir;
import unnamed.kr;
import unnamed.o45;
import unnamed.o94;

public final class SignalFCMServices extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        o45.f(message, "message");

        // message.p is filled in only when it is absent, so a message that already carries a
        // notification part keeps its own.
        if (message.p == null && o94.l(message.o)) {
            message.p = new RemoteMessage.Notification(new o94(message.o), null);
        }

        RemoteMessage.Notification remoteNotification = message.p;
        // A message with neither a notification part nor data accepted by o94.l ends here, and
        // nothing is shown.
        if (remoteNotification != null) {
            String title = remoteNotification.a;
            String body = remoteNotification.b;

            Context context = getApplicationContext();
            o45.e(context, "applicationContext");

            String title2 = title;
            String body2 = body;
            o45.f(context, "<this>");

            String channelId = context.getString(R.string.notification_channel_name);
            kr notificationBuilder = new kr(context, channelId);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");

            Intent homeIntent = FcmExecutors.h0(context);
            // Both branches use request code 1. On SDK 23 and up this first PendingIntent is kept;
            // below 23 it is rebuilt with a different flag value.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, homeIntent, 201326592 );
            if (Build.VERSION.SDK_INT < 23 ) {
                Intent launchIntent = FcmExecutors.h0(context);
                pendingIntent = PendingIntent.getActivity(context, 1, launchIntent, 134217728 );
            }

            PendingIntent pendingIntent2 = pendingIntent;
            Uri notificationSound = RingtoneManager.getDefaultUri(2);
            notificationBuilder.N.icon = R.drawable.ic_logo;
            notificationBuilder.h(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo));
            notificationBuilder.N.when = System.currentTimeMillis();
            notificationBuilder.m = true;
            notificationBuilder.e(title2);
            notificationBuilder.d(body2);
            notificationBuilder.g(16, true);
            notificationBuilder.j(notificationSound);
            ir style = new ir();
            style.i(body2);
            notificationBuilder.k(style);
            notificationBuilder.g = pendingIntent2;
            notificationBuilder.f(-1);
            notificationBuilder.B = "msg";
            notificationBuilder.E = 1;
            notificationBuilder.l = 1;
            notificationBuilder.L = true;

            // getSystemService may return null; in that case the configured builder is dropped
            // without error.
            if (notificationManager != null) {
                Notification notification = notificationBuilder.a();
                // Because the id is fixed at 1, a later message overwrites the previous
                // notification instead of adding a second one.
                notificationManager.notify(1, notification);
            }

        }

    }

    @Override
    public void onNewToken(String token) {
        o45.f(token, "token");
    }
}
