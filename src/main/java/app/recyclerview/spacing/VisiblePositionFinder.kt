package app.recyclerview.spacing

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.utils.rv.customStaggered.ZStaggeredGridLayoutManager

object VisiblePositionFinder {
    /**
     * Linear managers answer directly. For ZStaggeredGridLayoutManager the first visible position
     * of each span is found and the smallest is returned.
     */
    @JvmStatic
    fun findFirstVisiblePosition(window: ChatWindow): Int {
        (window.layoutManager as? LinearLayoutManager)?.let {
            return it.findFirstVisibleItemPosition()
        }
        // One slot per span; every slot is overwritten in the loop below.
        val lastPositions =
            IntArray((window.layoutManager as? ZStaggeredGridLayoutManager)?.spanCount ?: 12)
        (window.layoutManager as? ZStaggeredGridLayoutManager)?.let {
            if (lastPositions.size < it.spanCount) {
                // This should never happen normally
                throw IllegalArgumentException(
                    ("Provided int[]'s size must be more than or equal to span count. Expected:"
                            + it.spanCount + ", array size:" + lastPositions.size)  // $NON-NLS$
                )
            } else {
                for (index in 0..<it.spanCount) {
                    val span = it.spans[index]
                    // Reverse layout scans each span's views from last to first. Otherwise it
                    // scans from first to last.
                    if (it.reverseLayout) {
                        val from = span.views.size - 1
                        val to = -1
                        val start = it.primaryOrientation.startAfterPadding
                        val end = it.primaryOrientation.endAfterPadding
                        var visibleItemPosition = RecyclerView.NO_POSITION
                        // Step towards the exclusive bound to: -1 when walking backwards, 1 when
                        // walking forwards.
                        val limit = if (to > from) 1 else -1
                        var i = from
                        while (i != to) {
                            val view = span.views[i] as View
                            val childStart = it.primaryOrientation.getDecoratedStart(view)
                            val childEnd = it.primaryOrientation.getDecoratedEnd(view)
                            // Partial overlap counts as visible, e.g. with padded area 0..1000 a
                            // child at 990..1200 qualifies.
                            if (childStart < end && childEnd > start) {
                                visibleItemPosition = it.getPosition(view)
                                break
                            }
                            i += limit
                        }
                        // Stays NO_POSITION when no view in the span overlaps the padded area.
                        lastPositions[index] = visibleItemPosition
                    } else {
                        val from = 0
                        val to = span.views.size
                        val start = it.primaryOrientation.startAfterPadding
                        val end = it.primaryOrientation.endAfterPadding
                        var visibleItemPosition = RecyclerView.NO_POSITION
                        val limit = if (to > from) 1 else -1
                        var i = from
                        while (i != to) {
                            val view = span.views[i] as View
                            val childStart = it.primaryOrientation.getDecoratedStart(view)
                            val childEnd = it.primaryOrientation.getDecoratedEnd(view)
                            if (childStart < end && childEnd > start) {
                                visibleItemPosition = it.getPosition(view)
                                break
                            }
                            i += limit
                        }
                        lastPositions[index] = visibleItemPosition
                    }
                }
            }
        }
        // A span with no visible view contributes NO_POSITION (-1), which then becomes the
        // minimum.
        return lastPositions.minOrNull() ?: RecyclerView.NO_POSITION
    }
}
