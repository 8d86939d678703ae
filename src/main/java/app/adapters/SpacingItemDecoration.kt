package app.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same left, top, right and bottom offsets (px). A non-zero firstItemTop
 * replaces the top offset of the first item and a non-zero lastItemBottom the bottom offset of the
 * last one, e.g. to keep the list end clear of a bottom bar.
 */
class SpacingItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val lastItemBottom: Int,
    private val firstItemTop: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = left
        outRect.right = right
        outRect.top = if (position == 0 && firstItemTop != 0) firstItemTop else top
        outRect.bottom = if (position == count - 1 && lastItemBottom != 0) lastItemBottom else bottom
    }
}
