package paywall

import androidx.lifecycle.ViewModel
import com.elsator.android.ElsatorApplication
import androidx.lifecycle.viewModelScope
import app.holder.RepositoryHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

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

    // The add-to-cart attribution event for the series the paywall was opened for.
    fun logAddToCart(seriesId: Int?, screen: String?, title: String?) =
        ElsatorApplication.getInstance().attributionLib.logAddToCart(screen, seriesId, title)

    // The trial plan for the given source screen, loaded on this model's dispatcher.
    fun loadPaywallData(source: String) {
        viewModelScope.launch(dispatcher) { PaywallLoader(this@PaywallViewModel, source).load() }
    }
}
