/*
 * Holds the search screen's UI state as a StateFlow and updates it from repository calls launched
 * on the IO dispatcher in viewModelScope. Each request goes through APIService.safeApiCall. Its
 * success, API-error and exception branches each write one SearchViewState into the shared
 * _viewState. Search results remember the state shown before searching, so clearing the search can
 * return to it. A NoNetwork state likewise wraps whatever state was current when the network
 * failure arrived.
 */
package com.elsator.android.views.searchFragment

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.onApiError
import com.elsator.android.data.api.onException
import com.elsator.android.data.api.onSuccess
import com.elsator.android.data.model.Series
import com.elsator.android.network.HTTPStatus
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModelV1 : ViewModel() {

    /**
     * Starts as Loading, so collectors see a loading state until onUiInitialized or a fetch
     * replaces it.
     */
    private val _viewState =
        MutableStateFlow<SearchViewState>(SearchViewState.Loading)
    val viewState: StateFlow<SearchViewState> = _viewState.asStateFlow()

    private val repository = SearchRepository()

    /**
     * Every onApiError branch calls this to log the code and message at debug level and then show
     * them as an Error state.
     */
    private fun logFailure(code: Int, message: String) {
        Log.d("Failure", "code=$code message=$message")
        _viewState.value = SearchViewState.Error(code, message)
    }

    fun fetchExploreForSearch() {
        // Loading is set before the coroutine starts, so a later NoNetwork wraps Loading rather
        // than the old content, unless another call changed the state meanwhile.
        _viewState.value = SearchViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            APIService
                .safeApiCall {
                    repository.fetchExploreForSearch(
                        1
                    )
                }
                .onSuccess {
                    // Explore always asks for page 1. A null or empty item list becomes an Empty
                    // state with a blank title rather than an empty result.
                    _viewState.value = if (!it.items.isNullOrEmpty()) {
                        SearchViewState.ExploreResult(it.items!!, it.hasMore)
                    } else
                        SearchViewState.Empty(
                            title = "",
                            subtitle = R.string.no_items_to_load1
                        )
                }
                .onApiError { code, message ->
                    logFailure(code, message ?: "No error message")
                }
                .onException {
                    Log.d("SearchViewModelV1", it.toString())

                    if (it is NoNetworkException)
                        // The current state is kept inside NoNetwork so the UI can fall back to
                        // it.
                        _viewState.value = SearchViewState.NoNetwork(_viewState.value)
                    else
                        _viewState.value =
                            SearchViewState.Error(
                                HTTPStatus.UNEXPECTED_RESPONSE.code,
                                HTTPStatus.UNEXPECTED_RESPONSE.message
                            )
                }
        }
    }

    /**
     * Unlike the other fetches, this does not set Loading first. The current results stay visible
     * while the request runs and are read again when the response arrives.
     */
    fun fetchSearch(
        query: String,
        pageNo: Int,
        searchType: String? = null,
        categorySlug: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            APIService
                .safeApiCall {
                    repository.fetchSearch(
                        query = query,
                        page = pageNo,
                        type = searchType,
                        categorySlug = categorySlug
                    )
                }
                .onSuccess {
                    _viewState.value = if (!it.items.isNullOrEmpty()) {
                        // The previous state is flattened. If results are already shown, the new
                        // result inherits their prevState: Explore, then search A, then search B
                        // gives B a prevState of Explore, not A.
                        val value = viewState.value
                        if (value is SearchViewState.SearchResult)
                            SearchViewState.SearchResult(
                                it.items,
                                it.hasMore,
                                prevState = value.prevState
                            )
                        else
                            SearchViewState.SearchResult(
                                it.items,
                                it.hasMore,
                                prevState = value
                            )
                    } else if (pageNo > 1 && viewState.value is SearchViewState.SearchResult)
                        viewState.value
                    else
                        SearchViewState.Empty(
                            title = "",
                            subtitle = R.string.no_items_to_load1
                        )
                }
                .onApiError { code, message ->
                    logFailure(code, message ?: "No error message")
                }
                .onException {
                    Log.d("SearchViewModelV1", it.toString())

                    if (it is NoNetworkException)
                        _viewState.value = SearchViewState.NoNetwork(_viewState.value)
                    else
                        _viewState.value =
                            SearchViewState.Error(
                                HTTPStatus.UNEXPECTED_RESPONSE.code,
                                HTTPStatus.UNEXPECTED_RESPONSE.message
                            )
                }
        }
    }

    fun onSearchResultsCleared(hasFocus: Boolean) {
        // With focus, this returns to the state saved before the first search, but only when
        // results are shown; otherwise nothing changes. Without focus, it shows the idle Search
        // prompt.
        if (hasFocus) {
            val prevState = (viewState.value as? SearchViewState.SearchResult)
            prevState?.let {
                _viewState.value = it.prevState
            }
        } else
            _viewState.value = SearchViewState.Empty(
                title = "Search",
                subtitle = R.string.search_desc
            )
    }

    fun onUiInitialized(isFragmentInitialized: Boolean) {
        // Only an initialized fragment triggers the explore request. Otherwise the idle Search
        // prompt is shown without a network call.
        if (isFragmentInitialized) {
            fetchExploreForSearch()
        } else {
            _viewState.value = SearchViewState.Empty(
                title = "Search",
                subtitle = R.string.search_desc
            )
        }
    }

    fun sendNotificationV1(series: Series) {
        // The screen state is replaced by Loading and then by the notification result, so any
        // shown results are not kept.
        _viewState.value = SearchViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            APIService
                .safeApiCall {
                    repository.sendNotificationV1(series)
                }
                .onSuccess {
                    _viewState.value = SearchViewState.SendNotificationResult(it)
                }
                .onApiError { code, message ->
                    logFailure(code, message ?: "No error message")
                }
                .onException {
                    Log.d("SearchViewModelV1", it.toString())

                    if (it is NoNetworkException) {
                        _viewState.value = SearchViewState.NoNetwork(_viewState.value)
                    } else {
                        _viewState.value =
                            SearchViewState.Error(
                                HTTPStatus.UNEXPECTED_RESPONSE.code,
                                HTTPStatus.UNEXPECTED_RESPONSE.message
                            )
                    }
                }
        }
    }

    fun destroy() {
    }
}
