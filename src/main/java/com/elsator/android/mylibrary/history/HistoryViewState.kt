/*
 * States the history screen moves through: loading, empty, error with a code, no network holding
 * the prior state, and first or later pages with a hasMore flag.
 */
package com.elsator.android.mylibrary.history

sealed class HistoryViewState {
    object Loading : HistoryViewState()
    object Empty : HistoryViewState()
    data class Error(val code: Int, val message: String?) : HistoryViewState()
    data class NoNetwork(val prevState: HistoryViewState) : HistoryViewState()
    data class NextPage(val items: List<HistoryItem>, val hasMore: Boolean) : HistoryViewState()
    data class FirstPage(val items: List<HistoryItem>, val hasMore: Boolean) : HistoryViewState()
}
