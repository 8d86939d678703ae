/*
 * Measures when a screen becomes ready with one Firebase trace named slug plus "-ready".
 * is_premium is tagged at start, other attributes may be added while it runs, and api_status is
 * tagged at stop.
 */
package app.perf

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class ScreenReadyTrace(val screenName: ScreenName) {

    private val enabled = FirebasePerformance.getInstance().isPerformanceCollectionEnabled
    private var trace: Trace? = null

    fun startReadyTrace(premium: Boolean) {
        // While a trace is running, another start is ignored, so the first is_premium value stays.
        if (enabled && trace == null) {
            Log.d("FirebasePerformance","start-trace ${screenName.slug}-ready")
            trace = FirebasePerformance.getInstance().newTrace("${screenName.slug}-ready").also {
                it.start()
                it.putAttribute("is_premium", premium.toString())
            }
        } else Log.d("FirebasePerformance","Ignoring start trace call. enabled=$enabled")
    }


    fun putTraceAttribute(attribute: String, value: String) {
        // Does nothing when no trace is running.
        trace?.putAttribute(attribute, value)
    }
    fun stopReadyTrace(apiStatus: String) {
        if (enabled && trace != null) {
            Log.d("FirebasePerformance","stop-trace ${screenName.slug}-ready")
            putTraceAttribute("api_status", apiStatus)
            // Clearing trace lets a later start open a fresh trace.
            trace?.run {
                stop()
            }.also { trace = null }
        } else Log.d("FirebasePerformance","Ignoring stopTrace call. enabled=$enabled")
    }
}
