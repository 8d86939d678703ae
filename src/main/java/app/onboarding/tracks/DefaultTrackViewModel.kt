package app.onboarding.tracks

import androidx.lifecycle.ViewModel
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultTrackViewModel : ViewModel() {

    /**
     * Internal so the package-level load functions can write it; outside code only gets the
     * read-only uiState.
     */
    internal val _uiState = MutableStateFlow<TrackOnboardingState>(TrackOnboardingState.Loading)
    val uiState: StateFlow<TrackOnboardingState> = _uiState.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    val repository: app.onboarding.tracks.DefaultTrackRepository =
        app.onboarding.tracks.DefaultTrackRepository()

    private val dispatchers = AppDispatchers.instance

    /**
     * Default used until ApplyTracksResponse overwrites it with the server's limit.
     */
    var maximumSelectionAllowed: Int = 3

    /**
     * Returns a new empty list unless Loaded; ids keep track order, e.g. tracks 4, 7, 9 with 7 and
     * 9 selected give [7, 9].
     */
    fun getSelectedTrackIds(): ArrayList<Int> {
        val currentState = _uiState.value
        return if (currentState is TrackOnboardingState.Loaded) {
            val selectedTracks = currentState.tracks.filter { it.isSelected }
            selectedTracks.map { it.id }.toCollection(ArrayList())
        } else emptyArray<Int>().toCollection(ArrayList())
    }
}
