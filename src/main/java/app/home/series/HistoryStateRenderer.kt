/*
 * Draws a HistoryUiState onto the binding, adapter and paging flags held by viewModel. FirstPage
 * puts new items ahead of any footer entries and picks an adapter notification. NextPage refreshes
 * the entry before the last and may drop the trailing entry. isLastPage and isLoading are written
 * here for other code to read.
 */
package app.home.series

import android.view.View

class HistoryStateRenderer(
    private val viewModel: HistoryFragment
) {
    /**
     * All three state views are hidden and isLoading is cleared first, so each branch only turns
     * on what its state needs. Loading is the only branch that sets isLoading back to true.
     */
    suspend operator fun invoke(state: HistoryUiState) {
        val binding = viewModel.binding
        binding.emptyView.root.visibility = View.GONE
        binding.states.visibility = View.GONE
        binding.noInternetParent.root.visibility = View.GONE
        viewModel.isLoading = false

        when (state) {
            is HistoryUiState.NoNetwork -> {
                binding.emptyView.root.visibility = View.GONE
                binding.noInternetParent.root.visibility = View.VISIBLE
            }
            HistoryUiState.Idle -> {
                if (viewModel.config?.showHorizontalTabInLibrary == true) {
                    binding.emptyView.root.visibility = View.VISIBLE
                } else {
                    binding.emptyView.root.visibility = View.VISIBLE
                }
                binding.emptyView.root.setOnClickListener(NavigationClickListener(viewModel, 2))
            }
            is HistoryUiState.Error -> {
                binding.emptyView.root.visibility = View.GONE
                binding.states.setEmptyStateTitleV2(state.message)
            }
            is HistoryUiState.FirstPage -> {
                binding.emptyView.root.visibility = View.GONE
                binding.states.hide()

                val adapter = viewModel.adapter
                val loadMore = state.hasMore
                val items = adapter.items

                adapter.reset()

                // Footer entries are stored as 0; take them out so new items go before them.
                val removedItem = 0
                // itemCount is the list size before any footer is removed or new items are added.
                val itemCount = items.size
                var hasProgressItem = false
                if (items.contains(removedItem)) {
                    items.remove(removedItem)
                    hasProgressItem = true
                }
                // A second 0 is removed only when doubleFooter is set, so both footers end up
                // after the new items.
                if (adapter.doubleFooter && items.contains(removedItem)) {
                    items.remove(removedItem)
                }

                items.addAll(state.items)

                if (hasProgressItem) {
                    items.add(removedItem)
                    if (adapter.doubleFooter) {
                        items.add(removedItem)
                    }
                }
                // The notification depends on how the old and new sizes compare. For example, 2
                // items plus one footer gives itemCount 3; merging 4 new items gives 7 entries, so
                // the last branch reports an insertion starting at index 3.
                if (itemCount > items.size) {
                    adapter.notifyItemChanged(items.size)
                    adapter.notifyItemRemoved(itemCount)
                } else if (itemCount == items.size) {
                    adapter.notifyItemRangeInserted(itemCount - 1, items.size)
                } else {
                    adapter.notifyItemRangeInserted(itemCount, items.size)
                }

                if (loadMore) {
                    // The PROGRESS row is a HistoryItem with no data. It is added after the
                    // re-added footers only when another page exists.
                    items.add(HistoryItem(HistoryItemType.PROGRESS, null))
                    adapter.notifyItemInserted(items.size - 1)
                }
                viewModel.isLastPage = !loadMore
            }
            HistoryUiState.Loading -> {
                binding.emptyView.root.visibility = View.GONE
                viewModel.isLoading = true
                binding.states.showLoading()
            }
            is HistoryUiState.NextPage -> {
                binding.emptyView.root.visibility = View.GONE
                val items = state.items
                viewModel.isLastPage = !state.hasMore

                val adapter = viewModel.adapter
                val historyItems = adapter.items

                // The entry before the last is refreshed, using the first new item's data as the
                // payload.
                adapter.notifyItemChanged(historyItems.size - 2, items.firstOrNull()?.homeDataItem)

                // If there are no more items, remove the progress footer.
                val hasNoMore = items.firstOrNull()?.homeDataItem?.hasMore == false
                val lastIndex = historyItems.size - 1
                // lastIndex > -1 guards against an empty list. A null first item makes hasNoMore
                // false, so the trailing entry stays.
                if (hasNoMore && lastIndex < historyItems.size && lastIndex > -1) {
                    historyItems.removeAt(lastIndex)
                    adapter.notifyItemRemoved(lastIndex)
                }
            }
        }
    }
}
