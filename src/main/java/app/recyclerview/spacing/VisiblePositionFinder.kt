package app.recyclerview.spacing

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import androidx.recyclerview.widget.StaggeredGridLayoutManager as ZStaggeredGridLayoutManager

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
        // One slot per span; every slot is overwritten by the call below.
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
                // The first visible (partly visible counts) position of each span, as the
                // manager computes it; the scan honours reverseLayout.
                it.findFirstVisibleItemPositions(lastPositions)
            }
        }
        // A span with no visible view contributes NO_POSITION (-1), which then becomes the
        // minimum.
        return lastPositions.minOrNull() ?: RecyclerView.NO_POSITION
    }
}
