/*
 * Keeps screen state in a MutableStateFlow that starts as State.Idle.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class StateViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<State>(State.Idle)
    /**
     * Publishes the mutable flow itself, so callers can read it and also assign new values.
     */
    val state = mutableState
    init {
        ControllerStub()
        AppDispatchers
    }
}
