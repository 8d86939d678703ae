package app.series

import androidx.lifecycle.ViewModel
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedViewModel : ViewModel() {

    private val _state = MutableStateFlow<FeedState>(FeedState.LoadingState)
    /**
     * The same flow as uiState, left mutable so the handler functions can write to it.
     */
    val state: MutableStateFlow<FeedState> = _state
    val uiState: StateFlow<FeedState> = _state.asStateFlow()

    // Dependencies
    val dispatcher = AppDispatchers
    val repository = FeedRepository()
}
