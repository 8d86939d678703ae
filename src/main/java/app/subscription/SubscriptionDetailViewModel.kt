package app.subscription

import androidx.lifecycle.ViewModel
import app.shows.usecase.FilterUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class SubscriptionDetailViewModel(
    private val getCurrentSubscriptionDetailUseCase: FilterUseCase
) : ViewModel() {
    /**
     * Starts as LoadingState, and collectors receive the current value as soon as they subscribe.
     */
    private val mutableState = MutableStateFlow<ScreenState>(ScreenState.LoadingState)

    val state = mutableState
}
