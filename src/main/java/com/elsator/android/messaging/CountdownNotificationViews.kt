/*
 * Builds RemoteViews for countdown notifications from a NotificationTimerData payload. Both
 * builders read millisRemaining, taking null as 0. They fill optional text views only when the
 * payload carries text and hide the description or title view when it is blank. They start the
 * ch_timer chronometer with a base that is offset from elapsedRealtime by the remaining time. The
 * zero-padded hours, minutes and seconds they compute are only written to the log. Because this is
 * an object, its mutable fields are state shared by every caller in the process.
 */
package com.elsator.android.messaging

import android.app.PendingIntent
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import com.elsator.android.R
import com.elsator.android.data.model.NotificationTimerData
import kotlin.properties.Delegates

object CountdownNotificationViews {

    var notificationId: Int? = null
    var seed = 1728053247
    var unsetId: Int = -1
    var active = true
    var notificationManager: NotificationManagerCompat? = null
    var contentIntent: PendingIntent? = null
    var channelId: String? = null
    /**
     * Delegates.notNull means reading this before its first assignment throws
     * IllegalStateException.
     */
    var setStartTime: Long by Delegates.notNull()

    fun buildCollapsedView(
        service: MyFirebaseMessagingService,
        data: NotificationTimerData
    ): RemoteViews {

        val millisUntilFinished: Long = data.millisRemaining ?: 0

        // h counts total hours, not hours within a day. For example, 3,725,000 ms gives h 1,
        // minutes 2 (62 % 60) and seconds 5, which is logged as 01:02:05. By contrast, 90,000,000
        // ms gives h 25.
        val DAYS: Long =
            millisUntilFinished / 86400000
        val seconds =
            millisUntilFinished / 1000 % 60
        val minutes =
            millisUntilFinished / 60000 % 60
        val h =
            millisUntilFinished / 3600000

        // Values above 9 stay numbers and smaller ones become strings with a leading 0, so each
        // result is typed Any and is only used in string templates.
        val hours = (if (h > 9) h else "0$h")
        val minute = (if (minutes > 9) minutes else "0$minutes")
        val second = (if (seconds > 9) seconds else "0$seconds")

        val remoteViews = RemoteViews(service.packageName, R.layout.notification_countdown_timer_collapsed)

        remoteViews.setTextViewText(R.id.discount_percentage, data.discountPercentage)

        // When cta is null or empty, tv_open keeps the text set in the layout.
        if (data.cta != null && data.cta!!.isNotEmpty()) {
            remoteViews.setTextViewText(R.id.tv_open, data.cta)
        }

        // This runs after discountPercentage was written to the same view, so a non-blank subTitle
        // replaces it.
        if (!data.subTitle.isNullOrBlank()) {
            remoteViews.setTextViewText(R.id.discount_percentage, data.subTitle)
        }

        if (data.description.isNullOrBlank())
            remoteViews.setViewVisibility(R.id.content_text, View.GONE)
        else
            remoteViews.setTextViewText(R.id.content_text, data.description)

        // The base is elapsedRealtime plus the remaining time, anchoring the chronometer at the
        // moment the timer ends; true starts it ticking.
        remoteViews.setChronometer(
            R.id.ch_timer,
            SystemClock.elapsedRealtime() + millisUntilFinished,
            null,
            true
        )

        Log.d("time_diff", "$hours:$minute:$second")
        return remoteViews
    }

    fun buildThreeView(
        service: MyFirebaseMessagingService,
        data: NotificationTimerData
    ): RemoteViews {
        val millisUntilFinished: Long = data.millisRemaining ?: 0

        val DAYS: Long =
            millisUntilFinished / 86400000
        val seconds =
            millisUntilFinished / 1000 % 60
        val minutes =
            millisUntilFinished / 60000 % 60
        val h =
            millisUntilFinished / 3600000

        val hours = (if (h > 9) h else "0$h")
        val minute = (if (minutes > 9) minutes else "0$minutes")
        val second = (if (seconds > 9) seconds else "0$seconds")

        val remoteViews = RemoteViews(service.packageName, R.layout.notification_countdown_timer_3)

        // discountPercentage is written only for this type, yet a non-blank subTitle further down
        // still overwrites this view for any type.
        if (data.type == "title_timer_3") {
            remoteViews.setTextViewText(R.id.discount_percentage, data.discountPercentage)
        }

        // A blank or null title hides the view instead of showing empty text, and description is
        // handled the same way below.
        if (data.title.isNullOrBlank()) {
            remoteViews.setViewVisibility(R.id.content_title, View.GONE)
        } else {
            remoteViews.setTextViewText(R.id.content_title, data.title ?: "")
        }

        if (data.description.isNullOrBlank())
            remoteViews.setViewVisibility(R.id.content_text, View.GONE)
        else
            remoteViews.setTextViewText(R.id.content_text, data.description)

        if (!data.timerTitle.isNullOrBlank()) {
            remoteViews.setTextViewText(R.id.tv_title_timer, data.timerTitle)
        }

        if (!data.subTitle.isNullOrBlank()) {
            remoteViews.setTextViewText(R.id.discount_percentage, data.subTitle)
        }

        if (data.cta != null && data.cta!!.isNotEmpty()) {
            remoteViews.setTextViewText(R.id.tv_open, data.cta)
        }

        remoteViews.setChronometer(
            R.id.ch_timer,
            SystemClock.elapsedRealtime() + millisUntilFinished,
            null,
            true
        )

        Log.d("time_diff", "$hours:$minute:$second")

        return remoteViews
    }

    class Countdown
}
