/*
 * A smooth scroller that aligns the target to the start and changes LinearSmoothScroller's timing:
 * the travel phase is shortened and the final deceleration is lengthened.
 */
package app.home.listeners

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // Snaps the target item to the start of the list
    override fun getHorizontalSnapPreference() = SNAP_TO_START

    override fun getVerticalSnapPreference() = SNAP_TO_START

    override fun calculateTimeForScrolling(dx: Int): Int {
        // For example, a base of 100 ms becomes 80 ms; toInt truncates, so 99 ms gives 79 ms.
        return (super.calculateTimeForScrolling(dx) * 0.8).toInt()
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        // A base of 100 ms becomes 120 ms here.
        return (super.calculateTimeForDeceleration(dx) * 1.2).toInt()
    }
}
