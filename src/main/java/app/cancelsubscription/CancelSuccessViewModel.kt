/*
 * Holds the cancel-subscription UI state and two signal-only flows. DoneClickListener drives these
 * from outside: it writes _uiState and emits on _events and _dismissEvents directly.
 */
package app.cancelsubscription

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import usecase.CancelSuccessUseCase

class CancelSuccessViewModel(private val useCase: CancelSuccessUseCase) : ViewModel() {
    val _uiState = MutableStateFlow<CancelSubscriptionState>(CancelSubscriptionState.Initial)
    val uiState = _uiState

    /**
     * Created with no replay or buffer, so an emission made while nothing collects is dropped, and
     * emit suspends until current collectors take it.
     */
    val _events = MutableSharedFlow<Unit>()
    val events = _events.asSharedFlow()

    val _dismissEvents = MutableSharedFlow<Unit>()
    val dismissEvents = _dismissEvents.asSharedFlow()

    fun clearSelection() {
        val current = _uiState.value
        // Resets the reason selection only in the Success state; any other state is left
        // unchanged.
        if (current is CancelSubscriptionState.Success) {
            _uiState.value = current.copy(
                selectedReason = null,
                isButtonEnabled = false,
                showFeedbackField = false
            )
        }
    }
}
