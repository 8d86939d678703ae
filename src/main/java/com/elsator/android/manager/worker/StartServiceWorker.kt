/*
 * Turns a JSON timer payload into either a running TimerService or, when the service is not
 * started, a posted countdown notification. Callers build the request with enqueueWork, which
 * stores the payload under "input" and the kind under "type" and holds the work until a network
 * connection exists. doWork reads both keys, parses the payload with Gson and, for
 * "NotificationTimer", sends PLAY or TERMINATE to the service. When no start call returned and the
 * payload parsed, setNotificationFallBack posts a notification whose collapsed and expanded views
 * come from the two layout builders. The result reported to WorkManager is success whether or not
 * the service started.
 */
package com.elsator.android.manager.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elsator.android.R
import com.elsator.android.data.model.NotificationTimerData
import com.elsator.android.messaging.TimerService
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.SplashActivity

class StartServiceWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        val TAG = "StartServiceWorker"
        /**
         * With a CONNECTED network requirement, WorkManager defers the work until a connection is
         * available.
         */
        private fun constraints(): Constraints {
            return Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        }

        /**
         * Only builds the request; the caller still has to hand it to WorkManager. The "input" and
         * "type" keys here must match the ones doWork reads.
         */
        fun enqueueWork(data: String, type: String): WorkRequest =
            OneTimeWorkRequest.Builder(StartServiceWorker::class.java)
                .setConstraints(constraints())
                .setInputData(
                    Data.Builder()
                        .putString("input", data)
                        .putString("type", type)
                        .build()
                )
                .build()
    }

    override fun doWork(): Result {
        val data = inputData?.getString("input")
        val type = getInputData()?.getString("type") ?:""
        val mData = data
        val obj = Gson()
        // With no "input" string the parse yields null, so the fallback notification cannot be
        // posted later.
        val timerData: NotificationTimerData? =
            obj.fromJson(
                mData,
                object : TypeToken<NotificationTimerData>() {}.type
            )
        var success=false
         if(type=="NotificationTimer"){
             try {
                 val intentService = Intent(context, TimerService::class.java)
                 // A non-empty payload starts the countdown with the parsed data; an empty or
                 // missing one tells the service to terminate instead.
                 if (CommonUtil.textIsNotEmpty(mData)) {
                     intentService.action = TimerService.PLAY
                     intentService.putExtra("timer_data", timerData)
                 } else
                     intentService.action = TimerService.TERMINATE
                 // From Android O on, a background start must go through startForegroundService.
                 // An exception there is caught locally, so success stays false and the fallback
                 // path runs.
                 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                     context.startService(intentService)
                     success=true
                 } else
                 {
                     try {
                         context.startForegroundService(intentService)
                         success=true
                     }catch (e:Exception){}
                 }
             }catch (ex:Exception){
                 ex.printStackTrace()
             }
        }
        // success is set only once the service start returns, so any failure, or any type
        // other than "NotificationTimer", posts the fallback notification instead.
        if(!success && timerData != null)
           setNotificationFallBack(timerData,type)
        return Result.success()
    }

    @Suppress("SameParameterValue")
    fun setNotificationFallBack(ntd: NotificationTimerData, type:String) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("from_notification", true)
        intent.putExtra("vibrate", true)
        intent.putExtra("is_sticky", false)
        intent.putExtra("notification_type", type)
        intent.putExtra("notification_id", ntd.serverNotificationId)
        intent.data = Uri.parse(ntd.uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = ntd.actionName
        // Request code 29 is fixed, so with FLAG_UPDATE_CURRENT a later fallback whose intent
        // matches this one overwrites the extras of the existing PendingIntent rather than
        // creating a new one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            29,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val channelId = context.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context, channelId).apply{
            setSmallIcon(R.drawable.ic_stat_ic_notification)
            setContentTitle(ntd.title)
            setContentText(ntd.description)
            setAutoCancel(true)
            setGroup(CommonUtil.getNotificationGroup(context))
            setGroupSummary(true)
            setSound(defaultSoundUri)
            setContentIntent(pendingIntent)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setOnlyAlertOnce(true) //it will play sound the very first time the notification is created/updated, and will ignore subsequent updates
            // Both branches attach the same collapsed and expanded views; on Android S and later
            // the decorated style also wraps them in the system notification frame.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setCustomContentView(getNotificationLayoutCollapsed(context, ntd))
                    .setCustomBigContentView(getNotificationTimerLayout(context, ntd))
            } else {
                setCustomContentView(getNotificationLayoutCollapsed(context, ntd))
                    .setCustomBigContentView(getNotificationTimerLayout(context, ntd))
            }
            priority = NotificationCompat.PRIORITY_MAX
            setChannelId(channelId)
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The server notification id doubles as the local id, so a repeat post with the same id
        // replaces the earlier notification. The non-null assertion throws if the payload has no
        // id.
        notificationManager.notify(
            ntd.serverNotificationId!!,
            builder.build()
        )
        Log.d(TAG, "Fall Back")
    }

    private fun getNotificationLayoutCollapsed(
        context: Context,
        data: NotificationTimerData
    ): RemoteViews {
        // A missing remaining time counts as zero, which shows "00:00". Hours are not reduced
        // modulo 24. For example, 90,061,000 ms gives days 1, hours 25, minutes 1 and seconds 1.
        val millis: Long = data.millisRemaining ?: 0
        val days = millis.div((1000 * 60 * 60 * 24))
        val seconds = (millis / 1000) % 60
        val minutes = (millis / (1000 * 60)) % 60
        val hours = millis / (1000 * 60 * 60)

        // Values below 10 get a leading zero, so 5 minutes renders as "05".
        val hour = if (hours > 9) hours.toString() else "0$hours"
        val minute = if (minutes > 9) minutes.toString() else "0$minutes"
        val second = if (seconds > 9) seconds.toString() else "0$seconds"
        val expandedView = RemoteViews(context.packageName, R.layout.notification_countdown_timer_collapsed)
        expandedView.setTextViewText(R.id.content_text, data.description)
        expandedView.setTextViewText(R.id.discount_percentage, data.discountPercentage)
        // The call-to-action text is only replaced when it is non-empty; otherwise the layout's
        // own text stays.
        if ((data.cta?.length ?: 0) > 0)
            expandedView.setTextViewText(R.id.tv_open, data.cta)

        //setting countdown timer text

        if (days > 1) {
            expandedView.setTextViewText(R.id.tv_timer, "${String.format("%02d", days)} " + "days")
        } else if (hours > 0) {
            expandedView.setTextViewText(R.id.tv_timer, "$hour:$minute:$second")
        } else {
            expandedView.setTextViewText(R.id.tv_timer, "$minute:$second")
        }
        return expandedView
    }


    /**
     * Builds the expanded view with the same countdown rules as the collapsed one. It also sets
     * the title, with a null title shown as empty, and blanks cancel_text.
     */
    private fun getNotificationTimerLayout(
        context: Context,
        data: NotificationTimerData,
    ): RemoteViews {
        val millis: Long = data.millisRemaining ?: 0
        val days = millis.div((1000 * 60 * 60 * 24))
        val seconds = (millis / 1000) % 60
        val minutes = (millis / (1000 * 60)) % 60
        val hours = millis / (1000 * 60 * 60)
        val hour = if (hours > 9) hours.toString() else "0$hours"
        val minute = if (minutes > 9) minutes.toString() else "0$minutes"
        val second = if (seconds > 9) seconds.toString() else "0$seconds"
        val expandedView = RemoteViews(context.packageName, R.layout.notification_countdown_timer_3)
        if ((data.cta?.length ?: 0) > 0)
            expandedView.setTextViewText(R.id.tv_open, data.cta)
        expandedView.setTextViewText(R.id.discount_percentage, data.discountPercentage)
        expandedView.setTextViewText(R.id.content_title, data.title.orEmpty())
        expandedView.setTextViewText(R.id.content_text, data.description)
        expandedView.setTextViewText(R.id.cancel_text, "")
        if (days > 1) {
            expandedView.setTextViewText(R.id.tv_timer, "${String.format("%02d", days)} " + "days")
        } else if (hours > 0) {
            expandedView.setTextViewText(R.id.tv_timer, "$hour:$minute:$second")
        } else {
            expandedView.setTextViewText(R.id.tv_timer, "$minute:$second")
        }
        return expandedView
    }
}
