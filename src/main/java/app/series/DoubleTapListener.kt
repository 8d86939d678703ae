/*
 * Tells single taps from double taps on a view. Each ACTION_DOWN either cancels the pending
 * single-tap callback and runs the double-tap action, or schedules the single-tap action one
 * interval later. The last tap time is kept in a shared LongRef.
 */
package app.series

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class DoubleTapListener(
    private val lastTapTime: Ref.LongRef,
    private val doubleTapInterval: Long,
    private val handler: Handler,
    private val onDoubleTap: () -> Unit,
    private val onSingleTap: () -> Unit
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentTime = System.currentTimeMillis()
            // Example: with an interval of 300, taps at 1000 and 1200 differ by 200, which is
            // below 300, so this counts as a double tap.
            if (currentTime - lastTapTime.element < doubleTapInterval) {
                handler.removeCallbacksAndMessages(null)
                onDoubleTap()
            } else {
                handler.postDelayed(Runnable(onSingleTap), doubleTapInterval)
            }
            lastTapTime.element = currentTime
        }
        return true
    }
}
