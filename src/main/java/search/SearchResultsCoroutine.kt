package search

import com.elsator.android.data.model.ExploreApiResponse

class SearchResultsCoroutine(private val viewModel: SearchViewModel, private val searchHint: Int, private val hintArgument: String?) {

    suspend fun invoke(response: ExploreApiResponse) {
        // Null or empty items give Empty with the feed's hint. Otherwise results carry hasMore
        // and the mic flag.
        viewModel.uiStateFlow.value = if (response.items.isNullOrEmpty()) {
            SearchState.Empty(searchHint = searchHint, searchHintArgument = hintArgument)
        } else {
            SearchState.ExploreResult(
                response.items,
                response.hasMore,
                viewModel.searchMetaData.isFromMic
            )
        }
    }
}
