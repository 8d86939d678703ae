/*
 * Sends the home_api_loaded analytics event only when DateUtils2.isSameDay says the stored last
 * send time is not on the same day as now.
 */
package com.elsator.android.views.homeFragment

import android.util.Log
import analytics4.AnalyticsLogger
import app.analytics2.DateUtils2
import com.elsator.android.ElsatorApplication
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull

class HomeApiLoadedTracker() {

    suspend fun track() {
        // firstOrNull takes only the store's first emitted value, and a missing value becomes 0L
        // (the epoch).
        val lastEventTime = ElsatorApplication.Companion.getInstance().getEventTimeStore().observeEvent("home_api_loaded").firstOrNull() ?: 0L
        val lastEventDate = Date(lastEventTime)
        val currentTime = Date()
        val isSaveSameDay = DateUtils2.isSameDay(lastEventDate, currentTime)
        if(isSaveSameDay) {
            Log.d("fbevent", "same day. Not sending home api loaded event")
            return
        }

        Log.d("fbevent", "not same day. Sending home api loaded event")
        AnalyticsLogger.logEvent("home_api_loaded")
        // The time is recorded only after logging, so a same-day skip never moves the stored time.
        ElsatorApplication.Companion.getInstance().getEventTimeStore().recordEventTime("home_api_loaded")
    }

}
