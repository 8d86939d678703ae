/*
 * Smooth-scrolls to an adapter position with the chosen snap, which defaults to start, building a
 * new OffsetSmoothScroller on each call.
 */
package app.home.listeners

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollTo(position: Int, snapPreference: Int = LinearSmoothScroller.SNAP_TO_START) {
    val smoothScroller = OffsetSmoothScroller(snapPreference, context)
    smoothScroller.targetPosition = position
    // If no layout manager is attached, the scroll is silently skipped.
    layoutManager?.startSmoothScroll(smoothScroller)
}
