/*
 * Keeps the expert list screen's state. The state flow starts at Loading and is shown read-only,
 * and the same flow is exposed writable for the loading pipeline. fetchExperts resets the state to
 * Loading and runs LoadExpertsPipeline on the io dispatcher. The countdown timer is stored here so
 * a new one can replace it and so clearing the view model stops it.
 */
package app.expertlist

import com.elsator.android.expertschat.ExpertChatsUiState
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExpertListViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<ExpertChatsUiState>(ExpertChatsUiState.Loading)
    val uiState: StateFlow<ExpertChatsUiState> = _uiState.asStateFlow()

    /** The writable state, for LoadExpertsPipeline. */
    val mutableUiState: MutableStateFlow<ExpertChatsUiState> get() = _uiState

    val dataSource = ExpertsChatHolder()
    val dispatchers: AppDispatchers = AppDispatchers

    /**
     * Only one timer is kept; it is cancelled and replaced through this field.
     */
    var timer: CountDownTimer? = null

    /**
     * Cancelling here keeps the timer from finishing later and refetching on a cleared view model.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    fun fetchExperts() {
        _uiState.value = ExpertChatsUiState.Loading

        // The pipeline runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch(dispatchers.io) {
            LoadExpertsPipeline(this@ExpertListViewModel)()
        }
    }
}
