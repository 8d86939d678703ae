/*
 * Times a screen's load with a Firebase Performance trace named after its slug, such as
 * "home-LoadTime" for Home. startTrace opens the trace, and the first draw records uptime at
 * drawing start and finish and then stops it.
 */
package app.perf

import android.util.Log
import android.view.View
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class ScreenLoadTracer(private val screenName: ScreenName) {

    /**
     * Read once at construction; when collection is off, no trace is ever created, so the draw
     * callbacks find trace null and do nothing.
     */
    private val enabled = FirebasePerformance.getInstance().isPerformanceCollectionEnabled
    private var trace: Trace? = null

    fun registerFirstDrawListener(mainView: View) {
        if (enabled) {
            FirstDrawListener(mainView, FirstDrawCallback(this))
        } else Log.d("FirebasePerformance","Performance monitoring not enabled. Ignoring registerFirstDrawListener call.")

    }

    fun startTrace() {
        if (enabled) {
            trace = FirebasePerformance.getInstance().newTrace("${screenName.slug}-LoadTime").also { it.start() }
        } else Log.d("FirebasePerformance","Performance monitoring not enabled. Ignoring start trace call.")
    }

    fun onDrawingStart() {
        trace?.putMetric("OnDrawingStart", Clock.uptime)
    }

    fun onDrawingFinish() {
        trace?.run {
            putMetric("OnDrawingFinished",  Clock.uptime)
            stop()
        }.also { trace = null }
    }
}
