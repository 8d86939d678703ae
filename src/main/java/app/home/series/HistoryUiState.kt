/*
 * Lists the watch-history screen's states: idle, loading, error, a first or later page, and
 * offline.
 */
package app.home.series

sealed class HistoryUiState {
    object Idle : HistoryUiState()

    object Loading : HistoryUiState()

    data class Error(val code: Int, val message: String?) : HistoryUiState()

    data class FirstPage(val items: ArrayList<HistoryItem>, val hasMore: Boolean) : HistoryUiState()

    data class NextPage(val items: ArrayList<HistoryItem>, val hasMore: Boolean) : HistoryUiState()

    /**
     * Keeps the state that was shown before the connection dropped.
     */
    data class NoNetwork(val prevState: HistoryUiState) : HistoryUiState()
}
