/*
 * Records an incoming push message. It stamps the message with the current time, posts a system
 * notification that opens MessageActivity when push is enabled, then assigns an owner and id and
 * passes the message to DBController. saveMessage stores the context in a static field that
 * showNotification reads, so showNotification only works after saveMessage has set it.
 */
package com.draremex.android.test.base.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Message;
import com.draremex.android.test.ui.me.activity.MessageActivity;

/**
 * 通知栏工具类
 *
 */
public class NotificationUtils {
    private static Context appContext;

    public static void saveMessage(Context context, Message message) {
        appContext = context;
        // The time must be set before showNotification runs, because it becomes the notification
        // id.
        message.setTime(System.currentTimeMillis());
        boolean notificationEnabled = PreferenceUtils.getInstance(context).isPushEnabled();
        if (notificationEnabled) {
            showNotification(message);
        }

        // Uid falls back to anon when no user id is stored. The id joins uid and content, so the
        // same content from the same user always gives the same id.
        if (PreferenceUtils.getInstance(context).getUserId() != null) {
            message.setUid(PreferenceUtils.getInstance(context).getUserId());
        } else {
            message.setUid("anon");
        }
        message.setId(message.getUid() + message.getContent());
        DBController.getInstance(context).newOrUpdate(message);



    }

    private static void showNotification(Message message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(appContext.getString(R.string.app_name))
                .setContentText(message.getContent());
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        Intent intent = new Intent(appContext, MessageActivity.class);
        intent.putExtra("isShow", true);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by those of the latest intent.
        PendingIntent contextIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contextIntent);

        // Casting the millisecond time to int keeps only its low 32 bits; a repeated value
        // replaces the notification already posted with that id.
        NotificationManagerCompat.from(appContext)
                .notify((int) message.getTime(), builder.build());
    }
}
