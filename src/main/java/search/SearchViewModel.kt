/*
 * Holds the search screen's state as a flow of SearchState values, which background jobs update.
 * It keeps its latest job in searchJob. startSearch launches a page load, and loadNextPage repeats
 * the last query one offset further. resetSearch and loadExploreFeed return to the explore feed,
 * where success, an error response and an exception each set the state. searchMetaData must be
 * assigned before isFromMic or loadExploreFeed is called.
 */
package search

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import com.elsator.android.data.model.ExploreApiResponse
import auth.ApiClient
import auth.handleError
import auth.handleException
import auth.handleSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    lateinit var searchMetaData: SearchMetaData
    var searchJob: Job? = null
    /**
     * Starts as Loading with the plain search hint and no category.
     */
    val uiStateFlow = MutableStateFlow<SearchState>(SearchState.Loading(R.string.search, null))
    val uiState: StateFlow<SearchState> = uiStateFlow.asStateFlow()
    val repository = SearchRepository()
    var searchQuery: String? = null
    /**
     * Query, offset and sibling slug of the latest startSearch; loadNextPage reads it and
     * resetSearch clears it.
     */
    private var lastSearch: Triple<String, Int, String?>? = null

    fun startSearch(query: String, offset: Int, selectedFilters: List<Any>, siblingSlug: String?) {
        // Cancels the previous load, whether a search or the explore feed, before the new one is
        // recorded.
        searchJob?.cancel()
        lastSearch = Triple(query, offset, siblingSlug)

        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Only SearchFilter entries are passed on, and a null sibling slug becomes an empty
            // string.
            SearchLoadCoroutine(this@SearchViewModel, query, offset, selectedFilters.filterIsInstance<SearchFilter>(), siblingSlug ?: "").run()
        }
    }

    fun isFromMic() = searchMetaData.isFromMic

    /** The next page of the last search, with the filters selected now; ignored while a page loads. */
    fun loadNextPage() {
        val state = uiState.value as? SearchState.SearchResult ?: return
        val (query, page, siblingSlug) = lastSearch ?: return
        if (searchJob?.isActive == true) return
        // The offset moves by one: if the last search was at offset 2, this asks for offset 3.
        startSearch(query, page + 1, state.filters.filter { it.isSelected }, siblingSlug)
    }

    /** A cleared query: the running search stops and the explore feed comes back. */
    fun resetSearch() {
        searchJob?.cancel()
        lastSearch = null
        loadExploreFeed()
    }

    /**
     * Logs the failure, then replaces whatever state was shown with Error.
     */
    fun onFailure(code: Int, message: String) {
        Log.d("Failure", "code=$code message=$message")
        uiStateFlow.value = SearchState.Error(code, message)
    }

    fun loadExploreFeed() {
        // A category title selects the category hint with the title as its argument; otherwise the
        // plain hint is used with no argument.
        val (hintText, categoryTitle) = if (searchMetaData.categoryTitle != null) {
            R.string.search_in_category to searchMetaData.categoryTitle
        } else {
            R.string.search to null
        }
        uiStateFlow.value = SearchState.Loading(hintText, categoryTitle)
        // Like searches, this launch is tracked, so startSearch cancels it.
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // The explore feed: results (or Empty with this hint), error responses and exceptions.
            ApiClient.safeApiCall { ExploreFetchCoroutine(this@SearchViewModel).invoke() as ExploreApiResponse }
                .handleSuccess { SearchResultsCoroutine(this@SearchViewModel, hintText, categoryTitle).invoke(it) }
                .handleError { code, message -> ErrorCoroutine(this@SearchViewModel).invoke(code, message) }
                .handleException(SearchErrorCollector(this@SearchViewModel))
        }
    }
}
