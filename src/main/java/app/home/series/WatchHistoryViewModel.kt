/*
 * Holds the watch-history screen's paging position and UI state flow, and starts the first-page
 * request. loadFirstPage resets the page to 1, fetches it on the IO dispatcher and publishes
 * FirstPage or Error. The scroll listener then reads and updates the same nextPage, pager and
 * mutableUiState for later pages. It also sends page-load and empty-state CTA analytics events.
 */
package app.home.series

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.serverconfig.ErrorCode
import app.shows.AppDispatchers
import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess
import analytics4.AnalyticsEventFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WatchHistoryViewModel : ViewModel() {
    /**
     * Starts as Loading, so collectors see the loading state until the first response arrives.
     */
    val mutableUiState = MutableStateFlow<HistoryUiState>(HistoryUiState.Loading)
    val uiState = mutableUiState.asStateFlow()

    internal val pager = HistoryRepository()
    /**
     * Page number for the next request; -1 means the server reported no further page.
     */
    var nextPage = 1
    private val dispatchers = AppDispatchers
    /**
     * Never set back to true, so reloading the first page does not log again.
     */
    private var analyticsPending = true

    fun reportError(code: Int, message: String?) {
        Log.d("Failure", "code=$code message=$message")
        mutableUiState.value = HistoryUiState.Error(code, message)
    }

    // Only the first page load is reported.
    fun trackPageLoad(status: String) {
        if (analyticsPending) {
            analyticsPending = false
            AnalyticsEventFactory.logEvent("page_load", "status", status, "source_screen", "watched_series")
        }
    }

    /** The empty-state CTA tap, sent as the library's other start-watching CTA sends it. */
    fun trackEmptyStateCtaClick(sourceScreen: String, status: String) {
        AnalyticsEventFactory.logEvent("button_clicked", "status", status, "source_screen", sourceScreen)
    }

    fun loadFirstPage(): Unit {
        // Resetting lets a refresh start over even after scrolling has advanced nextPage to, say,
        // 4.
        nextPage = 1
        mutableUiState.value = HistoryUiState.Loading
        viewModelScope.launch(dispatchers.io) {
            ApiClient.safeApiCall { pager.getHistory(nextPage) }
                .onSuccess { data ->
                    val nextPageData = data.items.lastOrNull()
                    nextPage = nextPageData?.nextPage ?: -1
                    val items = ArrayList<HistoryItem>()

                    data.items.forEach { item ->
                        val type = when (item.type) {
                            HistoryItemType.WATCHED_SERIES.slug -> HistoryItemType.WATCHED_SERIES

                            HistoryItemType.PREVIOUSLY_WATCHED_SERIES.slug -> HistoryItemType.PREVIOUSLY_WATCHED_SERIES

                            else -> HistoryItemType.UNKNOWN
                        }

                        items.add(HistoryItem(type, item))
                    }

                    val hasMore = nextPageData?.hasMore ?: false
                    mutableUiState.value = HistoryUiState.FirstPage(items, hasMore)
                }
                .onFailure { code, message -> reportError(code, message ?: "No error message") }
                .onError {
                    // Unlike the scroll listener, every thrown error here, including a lost
                    // connection, becomes this error state rather than NoNetwork.
                    reportError(ErrorCode.UNEXPECTED_RESPONSE.code, ErrorCode.UNEXPECTED_RESPONSE.message)
                }

        }
    }

}
