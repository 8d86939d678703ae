/*
 * Builds and at once shows a single notification for the TITLE_TIMER_3 channel type. The channel
 * is created first on Android O and later, and channel.id serves as both the PendingIntent request
 * code and the notification id.
 */
package com.elsator.android.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.notification.ChannelType
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity

/**
 * Posts the local follow-up of a "title_timer_3" push on its own channel; tapping it opens the
 * main screen.
 */
object NotificationPublisher {

    @JvmStatic
    fun scheduleLocalNotification(context: Context) {
        val channel = ChannelType.TITLE_TIMER_3
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26, and re-creating an existing channel does not reset the
        // user's settings for it, so each call may repeat this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channel.slug, channel.channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("notification_type", channel.slug)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        val contentIntent = PendingIntent.getActivity(context, channel.id, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, channel.slug)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // A fixed id means a later call replaces the earlier notification rather than adding a
        // second one.
        manager.notify(channel.id, notification)
    }
}
