/*
 * Holds the subscription-detail screen state in a StateFlow that starts as LoadingState. Fetching
 * launches SubscriptionLoader in viewModelScope, so the work is cancelled when the ViewModel is
 * cleared.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shows.usecase.FilterUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SubscriptionDetailViewModel(
    val getCurrentSubscriptionDetailUseCase: FilterUseCase
) : ViewModel() {
    private val mutableState = MutableStateFlow<ScreenState>(ScreenState.LoadingState)

    /**
     * Exposes the mutable flow itself, so collectors can also write to it.
     */
    val state = mutableState

    /** Loads the subscription details again (SubscriptionLoader sets the states). */
    fun fetchSubscriptionDetail() {
        viewModelScope.launch(block = SubscriptionLoader(this))
    }
}
