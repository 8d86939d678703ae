package app.tracking

import android.content.Context
import app.analytics3.Analytics
import app.alert.data.DesignToken
import app.theme.AppHelper
import app.tracking.api.ColorOverride

/**
 * Bridge for the analytics side-effects needed by the library:
 * error reporting and jevent logging.
 */
object AnalyticsBridge : ColorOverride {

    /**
     * Reports an exception to the underlying analytics system.
     *
     * @param throwable The error or exception to report
     */
    override fun reportError(throwable: Throwable) {
        // Errors are reported only while an analytics tracker is set; otherwise they are dropped.
        if (AppHelper.analyticsTracker != null) {
            Analytics.logException(throwable, true)
        }
    }

    /**
     * Nothing is set up from the context and token here.
     *
     * @param context The Android context
     * @param token The auth token
     */
    override fun initialise(context: Context, token: DesignToken) {
    }

    override fun logJevent(eventName: String, customerId: List<String>?) {
        // customerId travels in the errorMessage slot, with no common map.
        AppHelper.analyticsTracker?.logJumboEventWithTableName(eventName, "jevent", null, customerId)
    }
}
