/*
 * Handles typing in the search box. Each change clears the results, tears down the adapter and
 * restarts a 500 ms timer whose task runs the search. Submit only logs an analytics event and
 * hides the keyboard. Both methods share the timer and adapter, which the fragment owns.
 */
package search

import android.util.Log
import android.view.View
import java.util.Timer
import analytics4.AnalyticsLogger

//Search query listener
class SearchQueryListener(private val fragment: SearchFragment) :
    androidx.appcompat.widget.SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        AnalyticsLogger.createEvent("search")
            .putParam("status", "search-submit-clicked")
            .putParam("query", query)
            .putParam("search_uuid", fragment.searchUuid)
            .putParam("is_from_mic", fragment.viewModel.isFromMic())
            .send()
        fragment.hideKeyboard()
        // Returning true tells the SearchView the submit is handled, so its default action does
        // not run.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.clearResults()
        fragment.binding.uiState.visibility = View.GONE
        Log.d("onQueryTextChange", "-----------1")
        // Cancelling the old timer drops its pending task, so only the last change within 500 ms
        // searches.
        if (fragment.timer != null) {
            fragment.timer?.cancel()
        }
        fragment.timer = Timer()
        // Old rows are cleared and the adapter is detached before the new query is scheduled.
        if (fragment.resultsAdapter != null) {
            fragment.binding.rcvAll.recycledViewPool.clear()
            fragment.resultsAdapter?.items?.clear()
            fragment.resultsAdapter?.notifyDataSetChanged()
            fragment.binding.rcvAll.adapter = null
            fragment.resultsAdapter = null
        }
        // Debounce: the query runs only if no further change arrives within 500 ms
        fragment.timer?.schedule(SearchTimerTask(fragment, newText), 500)

        // Returning false lets the SearchView keep its own handling of the change.
        return false
    }
}
