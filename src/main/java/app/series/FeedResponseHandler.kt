/*
 * Turns a successful response into state: a null or empty series list gives EmptyState, otherwise
 * the list and its hasMore flag give SuccessState.
 */
package app.series

import com.elsator.android.data.model.FeedsApiResponse

suspend fun handleFeedResponse(response: FeedsApiResponse, viewModel: FeedViewModel) {
    val seriesList = response.seriesList
    if (seriesList.isNullOrEmpty()) {
        viewModel.state.value = FeedState.EmptyState
    } else {
        val hasMore = response.hasMore
        viewModel.state.value = FeedState.SuccessState(
            items = seriesList,
            hasMore = hasMore,
        )
    }
}
