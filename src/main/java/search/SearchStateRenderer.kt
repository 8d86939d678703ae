/*
 * Applies one SearchState to a SearchFragment's views. render first hides the empty-state view,
 * then hands off to one branch per subtype. Each branch writes straight into fragment.binding and
 * the fragment's adapters. The results and home adapters live on the fragment and are built only
 * while the adapter is null, so later renders reuse them and append rows. The scroll listener
 * added here reads the view model's current uiState on every scroll to decide whether to call
 * loadNextPage.
 */
package search

import android.view.View
import app.adapters.HomeDataAdapter
import app.adapters.SpacingItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeDataItemAdapter

class SearchStateRenderer(
    private val state: SearchState,
    private val fragment: SearchFragment
) {
    
    /**
     * The empty-state view is hidden only when it reports itself visible; branches that need it
     * call showEmptyState again.
     */
    fun render() {
        // Hide empty state by default
        if (fragment.binding.uiState.isThisVisible()) {
            fragment.binding.uiState.visibility = View.GONE
        }
        when (state) {
            is SearchState.NoNetwork -> renderNoNetworkState()
            is SearchState.Empty -> renderEmptyState(state)
            is SearchState.Error -> renderErrorState(state)
            is SearchState.SearchResult -> renderSearchResults(state)
            is SearchState.ExploreResult -> renderExploreResults(state)
            is SearchState.Loading -> renderLoadingState(state)
        }
    }
    
    private fun renderNoNetworkState() {
        // Old results are dropped and the list is hidden before the fixed connection text is
        // shown.
        fragment.clearResults()
        fragment.binding.rcvAll.visibility = View.GONE
        
        
        // The page's empty state (UIEmptyState) shows title and subtitle, without a button.
        fragment.binding.uiState.showEmptyState("Please check your internet connection or try again later", "Unable to load data")
    }
    
    private fun renderEmptyState(state: SearchState.Empty) {
        // Update query hint
        val _query = if (state.searchHintArgument != null) {
            fragment.getString(state.searchHint, state.searchHintArgument)
        } else {
            fragment.getString(state.searchHint)
        }
        fragment.binding.newSearchView.queryHint = _query
        
        fragment.clearResults()
        fragment.binding.rcvAll.visibility = View.GONE
        
        
        val message = fragment.getString(com.elsator.android.R.string.no_items_to_load1)
        fragment.binding.uiState.showEmptyState(message, null)
    }
    
    private fun renderErrorState(state: SearchState.Error) {
        fragment.clearResults()
        fragment.binding.rcvAll.visibility = View.GONE
        
        
        // The error's message is shown in the empty-state view; its code is not displayed.
        fragment.binding.uiState.showEmptyState(state.message, null)
    }
    
    private fun renderSearchResults(state: SearchState.SearchResult) {
        fragment.binding.rcvAll.visibility = View.VISIBLE
        
        
        // Hide the empty state if it has been inflated
        if (fragment.binding.uiState.isThisVisible()) {
             fragment.binding.uiState.visibility = View.GONE
        }
        
        // Setup filter chips
        val _filters = state.filters
        // Chips are shown and refreshed only for a non-empty list; an empty list leaves the chip
        // row as it was.
        if (_filters.isNotEmpty()) {
            fragment.binding.searchFilters.visibility = View.VISIBLE
            fragment.filterChipsAdapter.setData(_filters)
        }
        
        // Handle filter update
        if (state.onFiltersUpdated) {
            // A filter change scrolls the chips back to the start and clears old results. It then
            // returns before addItems, so this state's items are not added.
            fragment.binding.searchFilters.scrollToPosition(0)
            fragment.clearResults()
            fragment.binding.uiState.showEmptyState()
            return
        }
        
        // Initialize adapter if needed
        val _query = fragment.binding.newSearchView.query
        // A null or blank query asks the view model to reset instead of appending results.
        if (_query != null && _query.toString().isNotBlank()) {
        // The adapter, layout manager and scroll listener are set up once; later renders only
        // append through addItems.
        if (fragment.resultsAdapter == null) {
            if (fragment.binding.rcvAll.itemDecorationCount > 0) {
                // Only the first decoration is removed, such as the spacing one the explore branch
                // adds.
                fragment.binding.rcvAll.removeItemDecorationAt(0)
            }
            fragment.resultsAdapter = HomeDataItemAdapter(
                fragment.requireContext(),
                SearchItemListener(fragment)
            )
            fragment.binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(
                fragment.requireContext()
            )
            fragment.binding.rcvAll.adapter = fragment.resultsAdapter

            // Add scroll listener for pagination
            fragment.binding.rcvAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Paging needs hasMore, more than one row, the last visible row past 90
                    // percent and beyond position 3. With 21 rows and the last visible at 19,
                    // 19*100/20 = 95 loads the next page. At 18, the result is exactly 90, which
                    // does not.
                    if ((fragment.viewModel.uiState.value as? SearchState.SearchResult)?.hasMore == true &&
                        layoutManager.itemCount > 1 &&
                        (layoutManager.findLastVisibleItemPosition() * 100 / (layoutManager.itemCount - 1)) > 90 &&
                        layoutManager.findLastVisibleItemPosition() > 3
                    ) {
                        fragment.viewModel.loadNextPage()
                    }
                }
            })

            // The grid-dimension layout listener (HomeDataItemAdapter.updateDimensions) dropped: this adapter sizes its rows itself.
        }
        
        // Update adapter data
        fragment.resultsAdapter?.addItems(state.items, state.hasMore, state.items.size)
        } else {
            fragment.viewModel.resetSearch()
        }
    }
    
    private fun renderExploreResults(state: SearchState.ExploreResult) {
        fragment.binding.searchFilters.visibility = View.GONE
        fragment.binding.rcvAll.visibility = View.VISIBLE
        
        
        // Hide the empty state if it has been inflated
        if (fragment.binding.uiState.isThisVisible()) {
            fragment.binding.uiState.visibility = View.GONE
        }
        
        // Initialize adapter if needed
        if (fragment.resultsAdapter == null) {
            // This builds the home adapter with a vertical layout manager and a spacing decoration
            // that uses _20sdp for two of its values.
            if (fragment.binding.rcvAll.itemDecorationCount > 0) {
                fragment.binding.rcvAll.removeItemDecorationAt(0)
            }
            fragment.homeAdapter = HomeDataAdapter(
                fragment.requireActivity(),
                ViewAllNavigator(fragment)
            )
            fragment.binding.rcvAll.layoutManager = LinearLayoutManager(fragment.requireActivity())
            fragment.binding.rcvAll.adapter = fragment.homeAdapter
            fragment.binding.rcvAll.addItemDecoration(
                SpacingItemDecoration(0, fragment.resources.getDimensionPixelSize(com.elsator.android.R.dimen._20sdp), 0, 0, 0, fragment.resources.getDimensionPixelSize(com.elsator.android.R.dimen._20sdp)),
            )
        }
        
        // Update adapter data
        fragment.homeAdapter?.let { adapter ->
            val mData = adapter.items
            // This is the size before any change, counting the 3 entry if present; it anchors the
            // notifications below.
            val currentSize = mData.size
            
            // An existing 3 entry is taken out so new items follow earlier ones. One is added back
            // at the end only when hasMore is true.
            val hadLoader = mData.contains(3)
            if (hadLoader) {
                mData.remove(3)
            }
            mData.addAll(state.items)
            if (state.hasMore) {
                mData.add(3)
            }
            
            // Say 5 entries end with the 3 entry. If 3 items arrive with hasMore, the list grows
            // to 8: position 4 is marked changed and 3 rows are inserted at 5. If no items arrive
            // and hasMore is false, the list shrinks to 4 and position 4 is reported removed.
            if (currentSize > mData.size) {
                adapter.notifyItemRemoved(mData.size)
            } else {
                // The loader's position now holds a result; the entries after it, if any, are new.
                if (hadLoader) adapter.notifyItemChanged(currentSize - 1)
                adapter.notifyItemRangeInserted(currentSize, mData.size - currentSize)
            }
        }
        
        // Handle voice search
        val isMicEnable = state.isFromMic
        // Voice search is started for a mic-sourced result, then the view model's searchMetaData
        // flag is set back to false.
        if (isMicEnable) {
            fragment.startVoiceSearch()
            fragment.viewModel.searchMetaData.isFromMic = false
        }
    }
    
    private fun renderLoadingState(state: SearchState.Loading) {
        // Show loading indicator
        val _query = if (state.searchHintArgument != null) {
            fragment.getString(state.searchHint, state.searchHintArgument)
        } else {
            fragment.getString(state.searchHint)
        }
        fragment.binding.newSearchView.queryHint = _query

        // Results and list visibility are left as they were; only the empty-state view is shown.
        fragment.binding.uiState.showEmptyState()

    }
}
