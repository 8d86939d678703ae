package app.profile2

import app.container.PingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel that exposes the content [UiState] as a StateFlow.
 */
class ContentViewModel(
    val repository: ApiRepositoryImpl
) : PingViewModel() {

    /**
     * Starts as Loading, so collectors show a loading state before the first fetch completes.
     */
    val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = mutableState

    var label: String? = null

    /** Loads the signed-in user's profile: Loading, then Success or Error (LoadContentLambda). */
    suspend fun loadContent() = LoadContentLambda(this).invoke()

}
