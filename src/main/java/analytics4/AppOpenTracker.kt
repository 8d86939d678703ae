/*
 * Sends one "app_open" analytics event per launch. A shared application flag stops repeat sends,
 * and the launch source is worked out from the intent. The cold-start flag is read before the
 * event is built and cleared only after the event is sent.
 */
package analytics4

import android.content.Intent
import com.elsator.android.ElsatorApplication

object AppOpenTracker {

    enum class LaunchSource { APP_ICON, NOTIFICATION, DEEP_LINK, RECENT }

    fun trackAppOpen(intent: Intent?, fromRecent: Boolean = false) {
        if (ElsatorApplication.appOpenTracked) return // prevent duplicates
        ElsatorApplication.appOpenTracked = true

        val isColdStart = ElsatorApplication.isColdStart
        val param = AnalyticsLogger.createEvent("app_open")
        // The order of these branches sets their precedence. An intent with both the
        // "from_notification" extra and a data URI is logged as NOTIFICATION, and fromRecent wins
        // over both.
        val source = when {
            fromRecent -> LaunchSource.RECENT
            intent?.hasExtra("from_notification") == true -> LaunchSource.NOTIFICATION
            intent?.data?.toString()?.isNotBlank() == true -> LaunchSource.DEEP_LINK
            else -> LaunchSource.APP_ICON
        }

        param.putParam("launch_source", source.name.lowercase())
        param.putParam("is_cold_start", isColdStart)
        // If the intent or its data is null, this logs an empty string.
        param.putParam("uri", intent?.data?.toString().orEmpty())

        param.send()

        ElsatorApplication.isColdStart = false // reset for warm starts
    }
}
