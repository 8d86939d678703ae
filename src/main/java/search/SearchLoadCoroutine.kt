/*
 * Runs one search request for a query, page, filter list and source through ApiClient.safeApiCall
 * and routes its outcome: results go to SearchResultsUpdater, API error codes and messages to
 * SearchErrorHandler, and thrown exceptions to SearchErrorCollector.
 */
package search

import auth.ApiClient
import auth.handleError
import auth.handleException
import auth.handleSuccess

class SearchLoadCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val page: Int,
    private val filters: List<SearchFilter>,
    private val source: String,
) {
    suspend fun run() {
        ApiClient.safeApiCall { searchPage(viewModel, query, page, filters, source) }
            .handleSuccess { SearchResultsUpdater(viewModel)(it) }
            .handleError { code, message -> SearchErrorHandler(viewModel)(code, message) }
            .handleException(SearchErrorCollector(viewModel))
    }
}
