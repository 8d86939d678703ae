/*
 * Logs the main_screen_viewed analytics event at most once per day. It compares the last time
 * recorded in the user prefs store with now using DateUtils2.isSameDay, and only when the two
 * differ does it log the event and record the new time.
 */
package app.main

import analytics4.AnalyticsLogger
import android.util.Log
import app.analytics2.DateUtils2
import com.elsator.android.ElsatorApplication
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull

suspend fun trackMainScreenViewed() {
    // Only the first emitted value is read; if there is none, 0L (the epoch) is used, so on the
    // first ever call the dates differ and the event is logged.
    var eventTimestamp = ElsatorApplication.getInstance().getUserPrefsStore().observeEvent("main_screen_viewed").firstOrNull() ?: 0L
    val eventTime = Date(eventTimestamp)
    val now = Date()
    if (DateUtils2.isSameDay(eventTime, now)) {
        Log.d("fbevent", "same day. Not sending Main activity viewed event")
    } else {
        Log.d("fbevent", "not same day. Sending main activity viewed event")
        AnalyticsLogger.logEvent("main_screen_viewed")
        // Recording after logging means the next call on the same day is skipped.
        ElsatorApplication.getInstance().getUserPrefsStore().recordEventTime("main_screen_viewed")
    }
}
