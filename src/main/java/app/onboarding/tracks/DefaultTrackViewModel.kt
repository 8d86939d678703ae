/*
 * Holds the track-onboarding screen state as a StateFlow that starts at Loading. Helper functions
 * in this package write it through the internal _uiState and _errorMessage. loadDefaultTracks
 * fills the list, onTrackSelected toggles picks, and submitContinue sends the picked tracks on the
 * io dispatcher. Toggling and getSelectedTrackIds act only while the state is Loaded.
 */
package app.onboarding.tracks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DefaultTrackViewModel : ViewModel() {

    internal val _uiState = MutableStateFlow<TrackOnboardingState>(TrackOnboardingState.Loading)
    val uiState: StateFlow<TrackOnboardingState> = _uiState.asStateFlow()

    internal val _errorMessage = MutableStateFlow<OnboardingEvent?>(null)
    val errorMessage: StateFlow<OnboardingEvent?> = _errorMessage.asStateFlow()

    val repository: app.onboarding.tracks.DefaultTrackRepository =
        app.onboarding.tracks.DefaultTrackRepository()

    private val dispatchers = AppDispatchers

    /**
     * This cap applies until ApplyTracksResponse sets the server's value.
     */
    var maximumSelectionAllowed: Int = 3

    fun getSelectedTrackIds(): ArrayList<Int> {
        val currentState = _uiState.value
        // Loading, Error and NoNetwork all yield an empty list.
        return if (currentState is TrackOnboardingState.Loaded) {
            val selectedTracks = currentState.tracks.filter { it.isSelected }
            selectedTracks.map { it.id }.toCollection(ArrayList())
        } else emptyArray<Int>().toCollection(ArrayList())
    }

    suspend fun loadDefaultTracks() = LoadDefaultTracksLambda(this)

    /**
     * Sends the tracks selected in the shown state; the reply dismisses the screen or shows an error.
     */
    fun submitContinue(state: TrackOnboardingState.Loaded) {
        // It filters the tracks of the state passed in, not the current _uiState.
        viewModelScope.launch(dispatchers.io) {
            TrackLoadPipeline(ArrayList(state.tracks.filter { it.isSelected }), this@DefaultTrackViewModel)
        }
    }

    /**
     * Toggles one track. A new pick past maximumSelectionAllowed is ignored; selected tells whether
     * any track is picked.
     */
    fun onTrackSelected(trackId: Int) {
        // Taps that come before the list is loaded are dropped.
        val state = _uiState.value as? TrackOnboardingState.Loaded ?: return
        val picked = state.tracks.count { it.isSelected }
        val tracks = state.tracks.map {
            when {
                it.id != trackId -> it
                it.isSelected -> it.copy(isSelected = false)
                // With a cap of 3 and two tracks picked, a tap selects a third track. Once three
                // are picked, a tap on an unpicked track leaves it off, but deselecting still
                // works.
                picked < maximumSelectionAllowed -> it.copy(isSelected = true)
                else -> it
            }
        }
        _uiState.value = state.copy(tracks = tracks, selected = tracks.any { it.isSelected })
    }
}
