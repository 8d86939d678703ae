package search

class SearchItemToggler(
    private val viewModel: SearchViewModel,
    private val source: String,
    private val itemId: String,
    private val query: String,
    private val item: SearchFilter
) {
    
    fun toggle() {
        val currentState = viewModel.uiState.value
        // item.isSelected is read before the toggle, so selecting a filter clears others of its
        // type, while deselecting it leaves them. Toggling outside the results state is ignored
        // and starts no search.
        if (currentState is SearchState.SearchResult) {
            // Update the filters list
            val updatedFilters = currentState.filters.map { filter ->
                if (filter.slug == item.slug && filter.typeSlug == item.typeSlug) {
                    // Toggle the selection
                    filter.copy(isSelected = filter.isSelected.not())
                } else if (filter.typeSlug == item.typeSlug) {
                    // Others of the same type stay selected only while the item is selected
                    filter.copy(isSelected = filter.isSelected && item.isSelected)
                } else {
                    filter
                }
            }
            
            // Publish the sorted filters
            viewModel.uiStateFlow.value = currentState.copy(
                filters = updatedFilters.sortedWith(SearchResultComparator()),
                onFiltersUpdated = true
            )
            
            // Trigger Search
            val selectedFilters = updatedFilters.filter { it.isSelected }
            // The search restarts at page 1 with only the selected filters, in their unsorted
            // order.
            viewModel.startSearch(source, 1, selectedFilters, query)
        }
    }
}
