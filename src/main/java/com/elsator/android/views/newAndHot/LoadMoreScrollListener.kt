/*
 * Asks the view model for the next page of new releases while the user scrolls down the fragment's
 * grid, once the end of the list is near and the current state says more pages exist.
 */
package com.elsator.android.views.newAndHot

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val fragment: NewAndHotInnerTabFragment) : RecyclerView.OnScrollListener() {

    /**
     * How many items may still lie past the last fully visible one when loading starts. For
     * example, with 20 items and item 18 fully visible, 20 <= 18 + 2 triggers a load.
     */
    private val loadMoreThreshold = 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dy > 0) {
            val layoutManager = fragment.binding.rcvAll.layoutManager as GridLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            // Check if we should load more
            val newReleasesState = fragment.viewModel?.state?.value as? NewAndHotState.NewReleases
            // Scroll events keep firing during a load, but loadCategorySeries returns early while
            // a request is running, so they do not stack requests.
            if (newReleasesState?.hasMore == true && totalItemCount <= (lastVisibleItemPosition + loadMoreThreshold)) {
                fragment.viewModel?.let { viewModel ->
                    viewModel.loadCategorySeries(
                        viewModel.nextPage!!,
                        fragment.elsatorTab?.slug,
                        fragment.categorySlugs
                    )
                }
            }
        }
    }
}
