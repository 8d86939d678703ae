package app.ui3

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Adds spacing pixels around each item of a StaggeredGridLayoutManager grid. Positions below
 * spanCount are treated as the first row.
 */
@StabilityInferred(parameters = 0) class GridSpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Add spacing at the top of the first row (based on the specified spanCount)
        val spacing = this.spacing
        when (spanCount) {
            // Only span counts 2 to 4 give the first row a top gap. With any other count,
            // positions below spanCount get none.
            2 -> if (position == 0 || position == 1) outRect.top = spacing
            3 -> if (position == 0 || position == 1 || position == 2) outRect.top = spacing
            4 -> if (position == 0 || position == 1 || position == 2 || position == 3) outRect.top =
                spacing
        }

        // Throws ClassCastException unless the RecyclerView uses StaggeredGridLayoutManager.
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex

        // Get the column position for the item (based on spanCount)
        val column = position % spanCount

        parent.adapter!!.itemCount

        // Add spacing to the left of the first two laid-out items
        if (layoutParams.viewLayoutPosition < 2) {
            outRect.left = spacing
        }

        // Add spacing to the right for all items
        outRect.right = spacing

        // Add spacing to the top for items below the first row
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
