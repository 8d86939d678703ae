package app.cancelsubscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ApiRepository
import app.serverconfig.ConnectivityMonitor
import auth.ApiClient
import com.elsator.android.ElsatorApplication
import data.repository.DataRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import usecase.CancelSuccessUseCase

/**
 * State of the cancellation screen. loadSubscriptionInfo and cancelSubscription (in their own
 * files) fill _uiState through useCase; CancelReasonHandler updates the selection in uiState.
 */
class CancelSubscriptionViewModel(val useCase: CancelSuccessUseCase) : ViewModel() {
    val _uiState = MutableStateFlow<CancelSubscriptionState>(CancelSubscriptionState.Initial)
    val uiState = _uiState

    /** One-off screen events; the fragment receives each one once. */
    val event = Channel<CancelSubscriptionEvent>(Channel.BUFFERED)

    /** The view is gone: the next view starts idle and reloads the info. */
    fun onViewDestroyed() {
        _uiState.value = CancelSubscriptionState.Idle
    }

    companion object {
        /** Builds the view model on the application's API service, as CancelSuccessViewModelFactory does. */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val apiService = ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance()))
                return CancelSubscriptionViewModel(CancelSuccessUseCase(DataRepository(ApiRepository(apiService)))) as T
            }
        }
    }
}
