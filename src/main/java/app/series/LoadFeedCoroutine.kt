/*
 * Runs the page fetch through safeApiCall and passes a success response, an error code and
 * message, or a thrown exception to the matching handler, each of which writes the feed state.
 */
package app.series

import auth.ApiClient
import auth.onError
import auth.onException
import auth.onSuccess

suspend fun loadFeedCoroutine(
    viewModel: FeedViewModel,
    seriesSlug: String,
    page: Int
) {
    ApiClient.safeApiCall {
        fetchSeriesPage(viewModel, seriesSlug, page)
    }
        .onSuccess { response ->
            handleFeedResponse(response, viewModel)
        }
        .onError { code, message ->
            handleError(code, message, viewModel)
        }
        .onException { error ->
            handleFailure(error, viewModel)
        }
}
