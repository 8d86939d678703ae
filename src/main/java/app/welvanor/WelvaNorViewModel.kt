package app.welvanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.data.SeriesRepositoryHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WelvaNorViewModel (
    val getWelvaNorUseCase : SeriesRepositoryHolder,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as LoadingState. WelvaNorLoader writes to this flow directly, so it can't be
     * private.
     */
    val mutableState  = MutableStateFlow<WelvaNorState>(WelvaNorState.LoadingState)
    /**
     * Observers get a read-only view of the same flow.
     */
    val state: StateFlow<WelvaNorState> = mutableState.asStateFlow()

    // The trial plan for the given source screen (only "signup" is asked for; the repository
    // sends that source).
    fun loadWelvaNor(source: String) {
        viewModelScope.launch(dispatcher) { WelvaNorLoader(this@WelvaNorViewModel).load() }
    }
}
