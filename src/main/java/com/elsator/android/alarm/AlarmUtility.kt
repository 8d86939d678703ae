/*
 * Schedules a one-shot broadcast to AlarmReceiver for a show in the 11:00 or 19:00 slot, and keeps
 * the scheduled shows in the list held by SharedPreferenceManager. setAlarm picks the slot from
 * the current hour, cancels whatever broadcast holds that slot's request code, replaces the show's
 * stored entry and sets an exact wake-up alarm. cancelAlarmByShow uses the request code stored on
 * an entry to undo this. Both first obtain the shared AlarmManager through setAlarmManager. The
 * request code identifies the PendingIntent, so each slot holds at most one pending broadcast.
 */
package com.elsator.android.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.elsator.android.data.model.Show
import com.elsator.android.sharedpreference.SharedPreferenceManager
import java.util.Calendar

object AlarmUtility {

    const val TAG = "AlarmUtility"
    /**
     * Cached system service, null until setAlarmManager first runs; shared by every call.
     */
    var alarmManager: AlarmManager? = null
    /**
     * Used as the PendingIntent request code for the 11:00 slot and stored on the show as
     * localNotificationRequest.
     */
    var MORNING_NOTIFICATION_REQUEST_CODE = 1001
    var EVENING_NOTIFICATION_REQUEST_CODE = 1002

    /**
     * Rebuilds a PendingIntent with the same receiver class and request code as setAlarm, which
     * Android treats as the same one because extras are ignored when matching, then cancels it;
     * errors are swallowed.
     */
    fun cancelAlarm(context: Context, requestCode: Int) {
        Log.d(TAG, "Alarm canceling if set @ $requestCode")
        setAlarmManager(context)
        try {
            val intent = Intent(context, AlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            Log.d(TAG, "Alarm canceled if set @ $requestCode")
            alarmManager?.cancel(pendingIntent)
        } catch (_: Exception) {
        }
    }

    /**
     * Cancels the slot stored with the first entry whose slug matches, unless a later entry was
     * scheduled into the same slot, then drops that entry; a null stored code cancels code 0.
     */
    fun cancelAlarmByShow(context: Context, show: Show) {
        val showsItems = SharedPreferenceManager.getShowsItems()
        for (i in showsItems.indices) {
            val slug = showsItems[i].slug
            if (slug != null && slug == show.slug) {
                val code = showsItems[i].localNotificationRequest ?: 0
                // E.g. stored codes [1001, 1002, 1001]: removing the first entry leaves the 1001
                // alarm because index 2 still uses it, while removing index 1 cancels 1002.
                if ((i + 1 until showsItems.size).none { (showsItems[it].localNotificationRequest ?: 0) == code }) {
                    cancelAlarm(context, code)
                }
                // Only the first matching entry is removed; the break stops iteration over a list
                // that has just shrunk.
                showsItems.removeAt(i)
                SharedPreferenceManager.setShowsItems(showsItems)
                break
            }
        }
    }

    /**
     * Returns the user-facing slot message.
     */
    fun setAlarm(context: Context, show: Show): String {
        Log.d(TAG, "Start Setting Alarm")
        var message = ""
        setAlarmManager(context)
        try {
            val calendar: Calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            var requestCode = 0

            // E.g. 09:30 gives today 11:00, 13:00 gives tomorrow 11:00, 16:00 gives today 19:00,
            // 21:00 gives tomorrow 19:00; seconds and milliseconds keep their current values.
            when {
                // Morning alarm for hours less than 11
                hour < 11 -> {
                    message = "New episode alerts roz subhaa 11 Baje"
                    requestCode = MORNING_NOTIFICATION_REQUEST_CODE
                    calendar[Calendar.HOUR_OF_DAY] = 11
                    calendar[Calendar.MINUTE] = 0
                    Log.d(TAG, "Set Alarm today @ 11 am")
                }
                // Morning alarm for hours between 11 and 15
                hour in 11..14 -> {
                    message = "New episode alerts roz subhaa 11 Baje"
                    requestCode = MORNING_NOTIFICATION_REQUEST_CODE
                    calendar.add(Calendar.DATE, 1)
                    calendar[Calendar.HOUR_OF_DAY] = 11
                    calendar[Calendar.MINUTE] = 0
                    Log.d(TAG, "Set Alarm tomorrow @ 11 am")
                }
                // Evening alarm for hours between 15 and 20
                hour in 15..19 -> {
                    message = "New episode alerts roz shaam 7 Baje"
                    requestCode = EVENING_NOTIFICATION_REQUEST_CODE
                    calendar[Calendar.HOUR_OF_DAY] = 19
                    calendar[Calendar.MINUTE] = 0
                    Log.d(TAG, "Set Alarm today @ 7 pm")
                }
                // Evening alarm for hours greater than or equal to 20
                hour >= 20 -> {
                    message = "New episode alerts roz shaam 7 Baje"
                    requestCode = EVENING_NOTIFICATION_REQUEST_CODE
                    calendar.add(Calendar.DATE, 1)
                    calendar[Calendar.HOUR_OF_DAY] = 19
                    calendar[Calendar.MINUTE] = 0
                    Log.d(TAG, "Set Alarm tomorrow @ 7 pm")
                }
            }

            if (requestCode > 0) {
                // Clears the slot even if another show holds it; that show's entry stays in the
                // list with the same code.
                cancelAlarm(context, requestCode)
                // Drops this show's earlier entry so the list holds it once.
                val showsItems = SharedPreferenceManager.getShowsItems()
                for (i in showsItems.indices) {
                    val slug = showsItems[i].slug
                    if (slug != null && slug == show.slug) {
                        showsItems.removeAt(i)
                        break
                    }
                }
                // Set before the show is put in the intent, so the stored copy and the receiver
                // both carry the slot.
                show.localNotificationRequest = requestCode
                val intent = Intent(context, AlarmReceiver::class.java)
                intent.putExtra("show", show)
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                Log.d(TAG, "Alarm set successfully")
                // One-shot alarm on the wall clock that wakes the device.
                alarmManager?.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                // Appending keeps the list in scheduling order, which cancelAlarmByShow relies on
                // to find the latest holder of a slot.
                showsItems.add(show)
                SharedPreferenceManager.setShowsItems(showsItems)
            }
        } catch (_: Exception) {
            // Any failure, including while saving preferences, blanks the message.
            message = ""
        }
        // Empty if an exception kept the alarm from being scheduled.
        return message
    }

    /**
     * Fetched once; contexts passed in later calls are not used.
     */
    fun setAlarmManager(context: Context) {
        if (alarmManager == null) {
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
    }
}
