/*
 * Keeps screen state in a StateFlow starting at Initial; state exposes the same mutable flow, so
 * callers can write it.
 */
package app.shows

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ShowsViewModel() : ViewModel() {
    private val mutableState = MutableStateFlow<ShowsUiState>(
        ShowsUiState.Initial
    )
    val state = mutableState
}
