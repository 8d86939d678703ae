/*
 * Tracks when a screen becomes ready using a named Firebase trace, tagged with premium status.
 * Call startTrace, optionally putAttribute, and then stopTrace, which records the API status. Only
 * one trace is open at a time per monitor.
 */
package com.elsator.android.firebaseperf

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.elsator.android.firebaseperf.FirebasePerformanceConstants.API_STATUS
import com.elsator.android.firebaseperf.FirebasePerformanceConstants.TAG

class ScreenReadyMonitor(
    private val screenName: ScreenName,
    private val isEnabled: Boolean = FirebasePerformance.getInstance().isPerformanceCollectionEnabled
) {
    private var viewLoadTrace: Trace? = null

    fun startTrace(isPremium: Boolean) {
        // A start is ignored while a trace is already open, so repeated calls keep the first start
        // time.
        if (isEnabled && viewLoadTrace == null) {
            Log.d(TAG, "start-trace ${screenName.slug}-ready")
            // startTrace creates the trace and starts it
            viewLoadTrace = FirebasePerformance.startTrace("${screenName.slug}-ready")
            viewLoadTrace?.run {
                putAttribute("is_premium", isPremium.toString())
            }
        } else Log.d(TAG, "Ignoring start trace call. enabled=$isEnabled")
    }

    /**
     * This does nothing when no trace is open, including after stopTrace.
     */
    fun putAttribute(attribute: String, value: String) {
        viewLoadTrace?.putAttribute(attribute, value)
    }

    fun stopTrace(apiStatus: String) {
        if (isEnabled && viewLoadTrace != null) {
            Log.d(TAG, "stop-trace ${screenName.slug}-ready")
            // The API status attribute is added before stopping.
            putAttribute(API_STATUS, apiStatus)
            viewLoadTrace?.stop()
            // Clearing the trace lets a later startTrace begin a fresh "<slug>-ready" trace.
            viewLoadTrace = null
        } else Log.d(TAG, "Ignoring stopTrace call. enabled=$isEnabled")
    }
}
