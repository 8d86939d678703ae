package com.elsator.android.messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elsator.android.R
import com.elsator.android.data.model.NotificationTimerData

/**
 * Shows an offer's countdown in a foreground notification while it runs. StartServiceWorker starts
 * it with PLAY and the timer_data extra, or with TERMINATE to end a running countdown. The
 * notification counts down once a second and goes away when the time is up.
 */
class TimerService : Service() {

    companion object {
        const val PLAY = "com.elsator.android.timer.PLAY"
        const val TERMINATE = "com.elsator.android.timer.TERMINATE"
    }

    private var countdown: CountDownTimer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        countdown?.cancel()
        val data = intent?.getParcelableExtra<NotificationTimerData>("timer_data")
        if (intent?.action != PLAY || data == null) {
            stop()
            return START_NOT_STICKY
        }
        val id = data.serverNotificationId ?: startId
        val millis = data.millisRemaining ?: 0
        startForeground(id, build(data, millis))
        countdown = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                NotificationManagerCompat.from(this@TimerService).notify(id, build(data, millisUntilFinished))
            }

            override fun onFinish() = stop()
        }.start()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        countdown?.cancel()
        super.onDestroy()
    }

    private fun stop() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** The offer's title, and its text with the time left (mm:ss, or hh:mm:ss from an hour on). */
    private fun build(data: NotificationTimerData, millisLeft: Long): Notification {
        val channelId = getString(R.string.default_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val seconds = millisLeft / 1000
        val left = if (seconds >= 3600) {
            "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        } else {
            "%02d:%02d".format(seconds / 60, seconds % 60)
        }
        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setContentTitle(data.title)
            .setContentText(listOfNotNull(data.description, left).joinToString("  "))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
    }
}
