/*
 * Loads one page of unfiltered watch history at viewModel.nextPage and turns the outcome into a
 * HistoryUiState. The result of safeApiCall is chained through onSuccess, onFailure and onError,
 * and each handler records the load with trackPageLoad. Success moves nextPage on and emits
 * FirstPage or Idle. A failure with a code goes to reportError, and any other error becomes
 * NoNetwork or Error.
 */
package app.home.series

import android.util.Log
import app.serverconfig.ErrorCode
import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.network.NoNetworkException

internal class LoadHistoryCoroutine(
    private val viewModel: WatchHistoryViewModel
) {
    suspend operator fun invoke() {
        ApiClient.safeApiCall {
            viewModel.pager.fetchPage(viewModel.nextPage, null)
        }.onSuccess { response ->
            viewModel.trackPageLoad("success")
            val lastItem: HomeDataItem? = response.items.lastOrNull()
            // nextPage comes from the last item; with no items or no value it becomes -1.
            viewModel.nextPage = lastItem?.nextPage ?: -1
            viewModel.mutableUiState.value = if (response.items.isNotEmpty()) {
                val data = response.items.map {
                    HistoryItem(
                        type = when (it.type) {
                            HistoryItemType.WATCHED_SERIES.slug -> HistoryItemType.WATCHED_SERIES
                            HistoryItemType.PREVIOUSLY_WATCHED_SERIES.slug -> HistoryItemType.PREVIOUSLY_WATCHED_SERIES
                            else -> HistoryItemType.UNKNOWN
                        },
                        homeDataItem = it
                    )
                }
                // hasMore takes the last item's flag first and falls back to the flag on the
                // response.
                HistoryUiState.FirstPage(
                    hasMore = lastItem?.hasMore ?: response.hasMore,
                    items = ArrayList(data)
                )
            } else {
                HistoryUiState.Idle
            }
        }.onFailure { code, message ->
            viewModel.trackPageLoad("fail")
            viewModel.reportError(code, message ?: "No error message")
        }.onError {
            viewModel.trackPageLoad("fail")
            Log.d("HistoryViewModel", "$it")
            viewModel.mutableUiState.value = if (it is NoNetworkException) {
                // NoNetwork keeps the state that was current before this call as prevState.
                HistoryUiState.NoNetwork(prevState = viewModel.mutableUiState.value)
            } else {
                HistoryUiState.Error(
                    code = ErrorCode.UNEXPECTED_RESPONSE.code,
                    message = ErrorCode.UNEXPECTED_RESPONSE.message
                )
            }
        }
    }
}
