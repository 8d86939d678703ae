/*
 * Holds the feed's current state in a single flow and starts page loads. loadFeed runs
 * loadFeedCoroutine on the io dispatcher, and the handlers it calls write their outcome directly
 * into state, replacing whatever was there.
 */
package app.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedViewModel : ViewModel() {

    private val _state = MutableStateFlow<FeedState>(FeedState.LoadingState)
    /**
     * Exposed as mutable so the top-level handlers can assign it; uiState is a read-only view of
     * the same flow, so both always show the same value.
     */
    val state: MutableStateFlow<FeedState> = _state
    val uiState: StateFlow<FeedState> = _state.asStateFlow()

    // Dependencies
    val dispatcher = AppDispatchers
    val repository = FeedRepository()

    /** Loads one feed page off the main thread; the result replaces state. */
    fun loadFeed(seriesSlug: String, page: Int) {
        viewModelScope.launch(dispatcher.io) {
            loadFeedCoroutine(this@FeedViewModel, seriesSlug, page)
        }
    }
}
