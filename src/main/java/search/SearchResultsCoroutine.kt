package search

import com.elsator.android.data.model.ExploreApiResponse

class SearchResultsCoroutine(private val viewModel: SearchViewModel, private val page: Int, private val query: String?) {

    suspend fun invoke(response: ExploreApiResponse) {
        // Null or empty items give Empty with the page and query. Otherwise results carry hasMore
        // and the mic flag.
        viewModel.uiStateFlow.value = if (response.items.isNullOrEmpty()) {
            SearchState.Empty(page, query)
        } else {
            SearchState.ExploreResult(
                response.items,
                response.hasMore,
                viewModel.searchMetaData.isFromMic
            )
        }
    }
}
