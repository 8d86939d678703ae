/*
 * Turns a search response into the next UI state and writes it to the view model's state flow.
 * Results reuse the filters already shown, or build them from the response the first time. A
 * response with no items gives the empty state.
 */
package search

import com.elsator.android.R
import com.elsator.android.data.model.HomeAllResponse

internal class SearchResultsUpdater(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke(response: HomeAllResponse) {
        val newState = if (response.items.isNullOrEmpty().not()) {
            val currentState = viewModel.uiState.value
            
            // When results are already shown, the items are replaced rather than appended, and the
            // existing filters and prevState are kept.
            if (currentState is SearchState.SearchResult) {
                SearchState.SearchResult(
                    response.items,
                    currentState.filters,
                    false,
                    response.hasMore,
                    currentState.prevState
                )
            } else {
                // Category values take their typeSlug from filterBy, and a null title becomes an
                // empty string.
                val allFilters = mutableListOf<SearchFilter>()
                response.filters.forEach { filter ->
                    allFilters.addAll(filter.values.map {
                        SearchFilter(
                            -1,
                            filter.filterBy,
                            it.slug,
                            it.title ?: "",
                            false,
                            SearchFilterType.FILTER
                        )
                    })
                }
                // All sort keys share the typeSlug sort_by. Given two sort keys and three filter
                // values, originalIndex runs 0 and 1 for the sorts and 2 to 4 for the filters.
                val sortFilters = response.sortingKeys.map {
                    SearchFilter(
                        -1,
                        "sort_by",
                        it.sortBy,
                        it.title,
                        false,
                        SearchFilterType.SORT
                    )
                }

                // Sort options come before the category filters
                val filterList = (sortFilters + allFilters).mapIndexed { index, filterItem ->
                    filterItem.copy(
                        originalIndex = index
                    )
                }

                // The state being replaced is stored as prevState.
                SearchState.SearchResult(
                    response.items,
                    filterList,
                    false,
                    response.hasMore,
                    currentState
                )
            }
        } else {
            // Null or empty items lead here, and the shown filters are dropped.
            SearchState.Empty(searchHint = R.string.search, searchHintArgument = null)
        }
        
        viewModel.uiStateFlow.value = newState
    }
}
