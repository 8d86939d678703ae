/*
 * Loads a paged history list through HistoryRepository and publishes each outcome as a
 * HistoryViewState on a StateFlow. A screen calls fetchHistoryFirstPage to start or restart, then
 * fetchHistoryNextPage for later pages, and both share pageNo and fetchJob. Requests run on the IO
 * dispatcher and results are applied on Main: success becomes a page or Empty state, API errors
 * become Error, and exceptions become NoNetwork or a generic Error.
 */
package com.elsator.android.mylibrary.history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.onApiError
import com.elsator.android.data.api.onException
import com.elsator.android.data.api.onSuccess
import com.elsator.android.network.HTTPStatus
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryViewModel : ViewModel() {

    private val _viewState: MutableStateFlow<HistoryViewState> =
        MutableStateFlow(HistoryViewState.Loading)
    val viewState = _viewState.asStateFlow()

    private val repository = HistoryRepository()

    /**
     * Page to request next; -1 means the last response had no items or no next page, which makes
     * fetchHistoryNextPage return early.
     */
    private var pageNo = 1

    /**
     * Holds the running request so a first-page load can cancel it and a next-page load can refuse
     * to overlap it.
     */
    private var fetchJob: Job? = null

    /**
     * Any slug that matches neither known type maps to UNKNOWN instead of failing.
     */
    private fun getType(slug: String): HistoryItemType {
        return when(slug){
            HistoryItemType.WATCHED_SERIES.slug -> HistoryItemType.WATCHED_SERIES
            HistoryItemType.PREVIOUSLY_WATCHED_SERIES.slug -> HistoryItemType.PREVIOUSLY_WATCHED_SERIES
            else -> HistoryItemType.UNKNOWN
        }
    }

    private fun logFailure(code: Int, message: String) {
        Log.d("Failure", "code=$code message=$message")
        _viewState.value = HistoryViewState.Error(code, message)
    }

    fun fetchHistoryFirstPage() {
        pageNo = 1
        _viewState.value = HistoryViewState.Loading

        // Cancelling first stops a slower earlier request from overwriting the state of this
        // restart.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            val result = APIService.safeApiCall { repository.fetchHistory(pageNo, null) }
            withContext(Dispatchers.Main) { result
                .onSuccess { response ->
                    // The last item carries the paging info
                    val nextHome = response.items.lastOrNull()
                    // For example, a last item with nextPage 2 makes the next call ask for page 2,
                    // while an empty list or a null nextPage sets -1.
                    pageNo = nextHome?.nextPage ?: -1
                    val state = if (response.items.isNotEmpty()) {
                        val series = response.items.map { HistoryItem(getType(it.type!!), it) }
                        // Uses the last item's hasMore and falls back to the response-level flag
                        // only when that value is null.
                        HistoryViewState.FirstPage(series, nextHome?.hasMore ?: response.hasMore)
                    } else {
                        HistoryViewState.Empty
                    }
                    _viewState.value = state
                }
                .onApiError { code, message ->
                    logFailure(code, message ?: "No error message")
                }
                .onException { e ->
                    Log.d("HistoryViewModel", e.toString())
                    when (e) {
                        is NoNetworkException -> {
                            // Wraps the state current at failure time, normally the Loading set at
                            // the start of this call.
                            _viewState.value = HistoryViewState.NoNetwork(_viewState.value)
                        }
                        else -> _viewState.value = HistoryViewState.Error(
                            HTTPStatus.UNEXPECTED_RESPONSE.code,
                            HTTPStatus.UNEXPECTED_RESPONSE.message
                        )
                    }

                }
            }
        }
    }

    fun fetchHistoryNextPage() {
        // Returns early when paging has ended or any fetch is still running, so repeated triggers
        // send only one request.
        if (pageNo == -1 || fetchJob?.isActive == true) return

        _viewState.value = HistoryViewState.Loading

        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // The first page passes null, but later pages pass the "previously_watched" filter.
            val result = APIService.safeApiCall { repository.fetchHistory(pageNo, "previously_watched") }
            withContext(Dispatchers.Main) { result
                .onSuccess { response ->
                    // The last item carries the paging info
                    val nextHome = response.items.lastOrNull()
                    pageNo = nextHome?.nextPage ?: -1

                    val series = response.items.map { HistoryItem(getType(it.type!!), it) }
                    // Here a missing hasMore means false, and an empty response still yields
                    // NextPage with an empty list rather than Empty.
                    _viewState.value = HistoryViewState.NextPage(series, nextHome?.hasMore ?: false)
                }
                .onApiError { code, message ->
                    logFailure(code, message ?: "No error message")
                }
                .onException { e ->
                    Log.d("HistoryViewModel", e.toString())
                    when (e) {
                        is NoNetworkException ->
                            _viewState.value = HistoryViewState.NoNetwork(_viewState.value)

                        else -> _viewState.value = HistoryViewState.Error(
                            HTTPStatus.UNEXPECTED_RESPONSE.code,
                            HTTPStatus.UNEXPECTED_RESPONSE.message
                        )
                    }
                }
            }
        }
    }

    fun destroy() {

    }
}
