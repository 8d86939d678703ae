package app.paywall.trial

import androidx.recyclerview.widget.GridLayoutManager

class CategorySpanSizeLookup(
    private val fragment: CategoryListFragment,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Reads the fragment's adapter on every layout pass, so spans follow the list it currently
     * holds.
     */
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter

        // View types 0 and 3 take the full row; all others a single cell
        val viewType = adapter.getItemViewType(position)
        return when (viewType) {
            0 -> layoutManager.spanCount
            3 -> layoutManager.spanCount
            else -> 1
        }
    }
}
