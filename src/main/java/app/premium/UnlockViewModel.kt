/*
 * Holds the unlock screen's data and a state flow that starts at Idle. state exposes the same flow
 * read-only, while uiState and setUiState allow writes.
 */
package app.premium

import androidx.lifecycle.ViewModel
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UnlockViewModel : ViewModel() {
    /**
     * Must be assigned before it is read, or the access throws.
     */
    lateinit var benefitsScreen: PremiumBenefitsUnlockedScreen

    val uiState = MutableStateFlow<UnlockState>(UnlockState.Idle)

    val state: StateFlow<UnlockState> = uiState

    fun setUiState(state: UnlockState) {
        uiState.value = state
    }
}
