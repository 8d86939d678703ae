/*
 * Measures how long a screen takes to first draw, using a Firebase Performance trace. Call
 * startTrace first and then registerFirstDrawListener. The trace then ends when the first draw
 * finishes. When collection is disabled, both calls only log.
 */
package com.elsator.android.firebaseperf

import android.util.Log
import android.view.View
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.elsator.android.firebaseperf.FirebasePerformanceConstants.TAG

class ScreenLoadTimeMonitor(
    private val screenName: ScreenName,
    private val isEnabled: Boolean = FirebasePerformance.getInstance().isPerformanceCollectionEnabled
) {
    /**
     * Stays null until startTrace runs while collection is enabled.
     */
    private var viewLoadTrace: Trace? = null

    fun startTrace() {
        if (!isEnabled) {
            Log.d(TAG, "Performance monitoring not enabled. Ignoring start trace call.")
            return
        }
        // startTrace creates the trace and starts it
        viewLoadTrace = FirebasePerformance.startTrace("${screenName.slug}-LoadTime")
    }

    fun registerFirstDrawListener(mainView: View) {
        if (!isEnabled) {
            Log.d(TAG, "Performance monitoring not enabled. Ignoring registerFirstDrawListener call.")
            return
        }
        // Only the finish callback affects the trace, and the start callback only logs.
        FirstDrawListener.registerFirstDrawListener(
            mainView,
            object : FirstDrawListener.OnFirstDrawCallback {
                override fun onDrawingStart() {
                    Log.d(TAG, "onDrawingStart")
                }

                override fun onDrawingFinish() {
                    Log.d(TAG, "onDrawingFinish")
                    // The safe call skips stopping when no trace was started. For Home, this stops
                    // the trace named "home-LoadTime".
                    viewLoadTrace?.stop()
                }
            })
    }
}
