package search

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    /**
     * Must be assigned before isFromMic or loadExploreFeed runs, or lateinit access throws.
     */
    lateinit var searchMetaData: SearchMetaData
    var searchJob: Job? = null
    /**
     * Starts as Loading with the plain search hint until a feed or search result replaces it.
     */
    val uiStateFlow = MutableStateFlow<SearchState>(SearchState.Loading(R.string.search, null))
    val uiState: StateFlow<SearchState> = uiStateFlow.asStateFlow()
    val repository = SearchRepository()
    var searchQuery: String? = null

    fun startSearch(query: String, offset: Int, selectedFilters: List<Any>, siblingSlug: String?) {
        // Cancelling the previous job lets only the latest query publish its results.
        searchJob?.cancel()

        searchJob = viewModelScope.launch(Dispatchers.IO) {
            LoadCoroutine(this@SearchViewModel).run(query, offset, selectedFilters, siblingSlug)
        }
    }

    fun isFromMic() = searchMetaData.isFromMic

    fun onFailure(code: Int, message: String) {
        Log.d("Failure", "code=$code message=$message")
        uiStateFlow.value = SearchState.Error(code, message)
    }

    fun loadExploreFeed() {
        // A category title switches the hint to the in-category text and is passed along with it.
        val (hintText, categoryTitle) = if (searchMetaData.categoryTitle != null) {
            R.string.search_in_category to searchMetaData.categoryTitle
        } else {
            R.string.search to null
        }
        uiStateFlow.value = SearchState.Loading(hintText, categoryTitle)
        // Unlike searches, this launch is not tracked, so startSearch does not cancel it.
        viewModelScope.launch(Dispatchers.IO) {
            InitialPageCoroutine(this@SearchViewModel).run(hintText, categoryTitle)
        }
    }
}
