/*
 * Gives grid items offsets so each gap between single-span columns is exactly spacing, with
 * optional outer edges, and rows below the first get spacing above; full-span items get none.
 */
package app.ui3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Only grid layouts get spacing
        val manager = (parent.layoutManager as? GridLayoutManager)
            ?: return

        // Ensure LayoutParams exist and are not spanned across all columns
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize == manager.spanCount) {
            // Full-span items get no spacing
            outRect.setEmpty()
            return
        }

        val column = params.spanIndex

        if (includeEdge) {
            // With edges, left shrinks and right grows by spacing/spanCount per column, e.g.
            // spanCount 3, spacing 30 gives left/right of 30/10, 20/20 and 10/30, so outer edges
            // are 30 and each inner gap is 10+20=30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            // Without edges the same numbers give 0/20, 10/10 and 20/0, so outer edges are 0 and
            // gaps are still 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }

        // Use spanSizeLookup to detect the first row
        val spanGroupIndex = manager.spanSizeLookup.getSpanGroupIndex(position, manager.spanCount)
        // Only top offsets are set, so row spacing comes from the lower row and the first span
        // group gets none.
        if (spanGroupIndex > 0) {
            outRect.top = spacing
        }
    }
}
