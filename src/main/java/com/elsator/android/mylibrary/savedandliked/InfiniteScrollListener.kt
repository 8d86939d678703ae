/*
 * Requests the next page of the saved or liked grid when a downward scroll brings the last fully
 * visible item near the end, reading the layout manager through the fragment's binding and the
 * paging state through its view model.
 */
package com.elsator.android.mylibrary.savedandliked

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val fragment: SavedAndLikedFragment) : RecyclerView.OnScrollListener() {
    // Number of items before end to trigger loading
    private val loadMoreThreshold = 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dy > 0) { // Scrolling down
            val layoutManager = fragment.binding.rcvAll.layoutManager as GridLayoutManager

            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            // Check if we're approaching the end
            val currentState = fragment.viewModel.state.value as? ListState.Success ?: return
            // With 20 items loaded and position 18 last fully visible, 20 <= 18 + 2 holds, so the
            // next page is requested.
            if (currentState.hasMore &&
                totalItemCount <= (lastVisibleItemPosition + loadMoreThreshold)
            ) {
                // Load next page
                fragment.viewModel.loadPage(fragment.viewModel.nextPage)
            }
        }
    }
}
