package paywall

import androidx.lifecycle.ViewModel
import app.holder.RepositoryHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PaywallViewModel(
    val getElsatorPlusPaywallUseCase: RepositoryHolder,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Starts as LoadingState until a collector replaces it; public so collectors can write it,
     * observers read uiState.
     */
    val mutableUiState =
        MutableStateFlow<TrialPlanState>(
            TrialPlanState.Loading,
        )
    val uiState: StateFlow<TrialPlanState> = mutableUiState.asStateFlow()
}
