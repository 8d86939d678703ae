/*
 * Holds the library screen state in a StateFlow and keeps its saved and liked rows in step with
 * app-wide events. In init, two collectors start on the app's SeriesActionEvents. Each one runs on
 * the default dispatcher and lives until viewModelScope is cancelled. Each event rewrites only the
 * row whose type matches, building a new list and a new Success so that observers of `state` see a
 * change. While the state is anything other than Success, events are ignored and nothing is queued
 * for later.
 */
package app.mylibrary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class SavedLikedViewModel : ViewModel() {

    /**
     * Internal rather than private, so code in the same module can also write the state.
     */
    internal val mutableState = MutableStateFlow<LibraryState>(LibraryState.Idle)
    val state: StateFlow<LibraryState> = mutableState.asStateFlow()
    private val dispatchers = AppDispatchers
    internal val dataSource: LibraryStateBase = LibraryStateBase()

    /** Loads the library's rows (loadLibrary) into state. */
    suspend fun load() = loadLibrary()


    init {
        val app = ElsatorApplication.getInstance()
        val events = app.seriesActionEvents

        events.savedEvents.onEach { (series, isSaved) ->
            mutableState.update { currentState ->
            if (currentState is LibraryState.Success) {

                val currentRows = currentState.rows
                // With no saved_series row, the list stays null, no row is changed, and an equal
                // Success is produced.
                val savedRow = currentRows.find { row -> row.type == "saved_series" }

                val newSavedList = savedRow?.series?.toMutableList()
                if (isSaved) {
                    // An added series goes first, so it is shown at the start of the row.
                    newSavedList?.add(0, series) // add at the beginning
                } else {
                    // Removal uses a SeriesIdMatcher for the event's series, wrapped in
                    // FunctionPredicate.
                    newSavedList?.removeIf(FunctionPredicate(SeriesIdMatcher(series), 0))
                }

                // The row is copied rather than edited in place; if the result equals the old
                // state, StateFlow does not emit it.
                val updatedRows = ArrayList(currentRows.map { row ->
                    if (row.type == "saved_series") {
                        row.copy(series = newSavedList ?: emptyList())  // Create new row object
                    } else {
                        row
                    }
                })

                LibraryState.Success(updatedRows)

            } else {
                currentState
            }
            }
        }.flowOn(dispatchers.defaultDispatcher).launchIn(viewModelScope)

        // Same logic as the saved handler, applied to the liked_series row.
        events.likedEvents.onEach { (series, isLiked) ->
            mutableState.update { currentState ->

            if (currentState is LibraryState.Success) {
                val currentRows = currentState.rows
                val likedRow = currentRows.find { row -> row.type == "liked_series" }

                val newLikedList = likedRow?.series?.toMutableList()
                if (isLiked) {
                    newLikedList?.add(0, series)
                } else {
                    newLikedList?.removeIf(FunctionPredicate(SeriesIdMatcher(series), 0))
                }

                val updatedRows = ArrayList(currentRows.map { row ->
                    if (row.type == "liked_series") {
                        row.copy(series = newLikedList ?: emptyList())
                    } else {
                        row
                    }
                })

                LibraryState.Success(updatedRows)

            } else {
                currentState
            }
            }
        }.flowOn(dispatchers.defaultDispatcher).launchIn(viewModelScope)
    }

}
