/*
 * Logs the five_seconds_media_played analytics event at most once per calendar day. It reads the
 * last stored time for that event, using 0 when none is stored, and compares that time's day with
 * today. Only on a different day does it log the event and record the new time.
 */
package app.player2

import android.util.Log
import app.analytics2.DateUtils2
import analytics4.AnalyticsLogger
import com.elsator.android.ElsatorApplication
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull

class FiveSecondsEventLogger {

    suspend fun logFiveSecondsEvent() {
        val savedMediaEventTime =
            ElsatorApplication.Companion.getInstance().getEventPreferences().observeEvent("five_seconds_media_played").firstOrNull()
                ?: 0L

        val lastFiveSecondsDate = Date(savedMediaEventTime)
        val todayDate = Date()


        if (DateUtils2.isSameDay(lastFiveSecondsDate, todayDate)) {
            Log.d("fbevent", "same day. Not Sending event")
        } else {
            Log.d("fbevent", "not same day. Sending event")
            AnalyticsLogger.logEvent("five_seconds_media_played")

            ElsatorApplication.Companion.getInstance().getEventPreferences()
                .recordEventTime("five_seconds_media_played")
        }


    }
}
