/*
 * Calls loadMoreItems on each scroll event once the last adapter item is on screen, unless a load
 * is already running or the last page has been reached.
 */
package com.elsator.android.mylibrary.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(
    var layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    abstract val isLoading: Boolean
    abstract val isLastPage: Boolean
    abstract fun loadMoreItems()
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount: Int = layoutManager.childCount
        val totalItemCount: Int = layoutManager.itemCount
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

        if (!isLoading && !isLastPage) {
            // Example: 5 visible items starting at position 15 with 20 in total gives 20 >= 20, so
            // a load starts. A first position of -1 means nothing is laid out yet.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
            ) {
                loadMoreItems()
            }
        }
    }

}
