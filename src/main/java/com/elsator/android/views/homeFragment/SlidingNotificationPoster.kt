/*
 * Builds and posts a high-priority notification whose collapsed and expanded layouts come from the
 * given RemoteViews. Builder creation and posting are wrapped separately, and either failure is
 * only logged, so nothing is posted.
 */
package com.elsator.android.views.homeFragment

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.elsator.android.R

class SlidingNotificationPoster(
    private val context: Context,
    private val collapsedViews: RemoteViews,
    private val expandedViews: RemoteViews,
) {
    suspend fun post() {
        var builder: NotificationCompat.Builder? = null
        try {
            // The channel id must match the channel created below for the notification to appear
            // on Android 8 and later.
            builder = NotificationCompat.Builder(context, "my_elsator_sliding_channel_id")
                .setSmallIcon(R.drawable.ic_stat_notification).setContentTitle("Check New Videos")
        } catch (e: Exception) {
            Log.d("SlidingNotification", "Error creating notification", e)
        }
        // Builder creation failed; nothing to post.
        if (builder == null) return
        try {
            // From Android 12 the custom layouts are wrapped in the system decoration; earlier
            // versions show them directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                builder.setCustomContentView(collapsedViews).setCustomBigContentView(expandedViews)
            } else {
                builder.setCustomContentView(collapsedViews).setCustomBigContentView(expandedViews)
            }
            // 1 is NotificationCompat.PRIORITY_HIGH. Auto-cancel removes the notification when it
            // is tapped, and not ongoing lets the user dismiss it.
            builder.setPriority(1)
            builder.setAutoCancel(true)
            builder.setOngoing(false)
            val notificationManager =
                context.getSystemService("notification") as NotificationManager
            // Importance 4 is IMPORTANCE_HIGH. Recreating an existing channel keeps its current
            // importance.
            val channel = NotificationChannel(
                "my_elsator_sliding_channel_id",
                "Slider Notification",
                4
            )
            notificationManager.createNotificationChannel(channel)

            // Reusing id 1001 replaces any earlier sliding notification instead of adding another.
            notificationManager.notify(1001, builder.build())
        } catch (e: Exception) {
            Log.d("SlidingNotification", "Error creating notification", e)
        }
    }
}
