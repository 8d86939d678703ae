/*
 * Loads streaks in the background and publishes each outcome as a StreakViewState, from which
 * streaksUiState derives the screen's UiState. Each fetch sets Loading, runs the repository call
 * through safeApiCall, then sets Result, Empty, Error or NoNetwork.
 */
package com.elsator.android.views.streaks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.onApiError
import com.elsator.android.data.api.onException
import com.elsator.android.data.api.onSuccess
import com.elsator.android.network.HTTPStatus
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class StreaksViewModel : ViewModel() {

    /**
     * Starts in Loading so collectors see a state before any fetch runs.
     */
    private val _viewState: MutableStateFlow<StreakViewState> = MutableStateFlow(StreakViewState.Loading)
    val viewState = _viewState.asStateFlow()

    /** viewState as the screen's states: no streaks (null or empty) is a Success with no days. */
    val streaksUiState = viewState.map { state ->
        when (state) {
            is StreakViewState.Loading -> UiState.Loading
            is StreakViewState.Result -> UiState.Success(state.item.streaks.orEmpty())
            is StreakViewState.Empty -> UiState.Success(emptyList())
            else -> UiState.Error
        }
    }

    private val repository = StreaksRepository()

    /**
     * Records the failure as an Error state only; nothing is logged.
     */
    private fun logFailure(code: Int, message: String) {
        _viewState.value = StreakViewState.Error(code, message)
    }

    fun destroy() {

    }

    fun updateStreakUiState() = fetchStreaksData()

    fun fetchStreaksData() {
        // Set before launching so the screen shows Loading while the request runs.
        _viewState.value = StreakViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val result = APIService.safeApiCall {
                repository.fetchStreaksData()
            }
            result
                .onSuccess { data ->
                    _viewState.value = if (data.streaks != null) {
                        StreakViewState.Result(data)
                    } else StreakViewState.Empty("", R.string.no_streaks_subtitle)
                }
                .onApiError { errCode, errMsg ->
                    logFailure(errCode, errMsg ?: "No error message")
                }
                .onException { e ->
                    if (e is NoNetworkException) {
                        // Wraps the state current then, normally the Loading set by this fetch.
                        _viewState.value = StreakViewState.NoNetwork(_viewState.value)
                    } else {
                        // Any other exception is reported with the fixed unexpected-response
                        // status code and message.
                        val status = HTTPStatus.UNEXPECTED_RESPONSE
                        logFailure(status.code, status.message)
                    }
                }
        }
    }

}
