/*
 * Loads further watch-history pages as the user scrolls near the end of the list. On each scroll
 * it checks the fragment's loading and last-page flags. It then asks the view model's pager for
 * the stored next page on the IO dispatcher and writes the outcome to the view model's state flow
 * as NextPage, Error or NoNetwork. The listener must be a HistoryScrollListener, and layoutManager
 * must be assigned before the first scroll event.
 */
package app.home.series

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.serverconfig.ErrorCode
import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.elsator.android.network.NoNetworkException
import com.elsator.android.utils.WrapContentLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PaginationScrollListener : RecyclerView.OnScrollListener() {
    lateinit var layoutManager: WrapContentLinearLayoutManager

    @Override
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount: Int = layoutManager.getChildCount()
        val totalItemCount: Int = layoutManager.getItemCount()
        var firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        // The cast throws for any subclass other than HistoryScrollListener.
        val fragment = (this as HistoryScrollListener).fragment
        if (!fragment.isLoading && !fragment.isLastPage) {
            // True once the last item is on screen: with 5 visible rows starting at position 15
            // and 20 items, 5 + 15 >= 20. The position check skips the -1 reported when nothing is
            // visible.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
            ) {
                // Set before the request so that scroll events arriving in the meantime don't
                // start a second load.
                fragment.isLoading = true
                val viewModel = fragment.viewModel
                val nextPage = viewModel.nextPage
                // -1 marks that no further page exists.
                if (nextPage != -1) {
                    viewModel.mutableUiState.value = HistoryUiState.Loading
                    viewModel.viewModelScope.launch(Dispatchers.IO) {

                        val result =
                            ApiClient.safeApiCall {
                                viewModel.pager.getHistory(nextPage)
                            }

                        result
                            .onSuccess { data ->
                                val nextPageData = data.items.lastOrNull()
                                viewModel.nextPage = nextPageData?.nextPage ?: -1
                                val items = ArrayList<HistoryItem>()

                                data.items.forEach { item ->
                                    val type = when (item.type) {
                                        HistoryItemType.WATCHED_SERIES.slug -> HistoryItemType.WATCHED_SERIES
                                        HistoryItemType.PREVIOUSLY_WATCHED_SERIES.slug -> HistoryItemType.PREVIOUSLY_WATCHED_SERIES
                                        else -> {
                                            HistoryItemType.UNKNOWN
                                        }
                                    }

                                    items.add(HistoryItem(type, item))
                                }

                                val hasMore = nextPageData?.hasMore ?: false
                                viewModel.mutableUiState.value = HistoryUiState.NextPage(items, hasMore)
                            }
                            .onFailure { code, message ->
                                viewModel.reportError(
                                    code,
                                    message ?: "No error message"
                                )
                            }
                            .onError { error ->
                                Log.d("HistoryViewModel", error.toString())
                                if (error is NoNetworkException) {
                                    // Wraps whatever state is current, normally the Loading set
                                    // before the request.
                                    viewModel.mutableUiState.value = HistoryUiState.NoNetwork(viewModel.mutableUiState.value)
                                } else {
                                    // Any other thrown error is shown as an unexpected-response
                                    // error.
                                    viewModel.mutableUiState.value = HistoryUiState.Error(
                                        ErrorCode.UNEXPECTED_RESPONSE.code,
                                        ErrorCode.UNEXPECTED_RESPONSE.message,
                                    )
                                }
                            }
                    }
                }
            }
        }
    }
}
