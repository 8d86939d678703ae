/*
 * Drives a prebook paywall screen through one StateFlow of PreBookViewState, which the two
 * repository calls update. Each public call first sets Loading. It then runs its request on the IO
 * dispatcher inside APIService.safeApiCall and maps success, an API error or an exception onto
 * exactly one new state. Any non-network exception becomes a generic UNEXPECTED_RESPONSE error.
 */
package com.elsator.android.views.premiumFragment

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.onApiError
import com.elsator.android.data.api.onException
import com.elsator.android.data.api.onSuccess
import com.elsator.android.network.HTTPStatus
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class PrebookPaywallViewModel: ViewModel() {

    /**
     * Only this class writes the mutable flow; observers get the read-only view below.
     */
    private val _viewState = MutableStateFlow<PreBookViewState>(PreBookViewState.Loading)
    val viewState: StateFlow<PreBookViewState> = _viewState.asStateFlow()

    private val repository = PrebookPaywallRepository()

    /**
     * Despite its name, this only publishes an Error state with the given code and message; it
     * writes nothing to the log.
     */
    private fun logFailure(code: Int, message: String) {
        _viewState.value = PreBookViewState.Error(
            code = code,
            message = message
        )
    }


    fun fetchPrebookPlan() {
        // Loading is set before launching, so observers see it at once and before any result
        // arrives.
        _viewState.value = PreBookViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            APIService.safeApiCall {
                repository.fetchPrebookPlan()
            }.onSuccess {
                // A successful response whose plan is null counts as empty and shows the generic
                // error text instead of a Result.
                _viewState.value = if (it.plan != null) {
                    PreBookViewState.Result(item = it)
                } else {
                    PreBookViewState.Empty("", R.string.txt_something_went_wrong)
                }
            }.onApiError { code, reason ->
                logFailure(code, reason ?: "No error message")
            }.onException {
                if (it is NoNetworkException)
                    // NoNetwork wraps whatever state is current at that moment, normally the
                    // Loading set above.
                    _viewState.value = PreBookViewState.NoNetwork(_viewState.value)
                else
                    _viewState.value = PreBookViewState.Error(
                        HTTPStatus.UNEXPECTED_RESPONSE.code,
                        HTTPStatus.UNEXPECTED_RESPONSE.message
                    )
            }
        }
    }

    /**
     * Sends the given type; success carries no response data, only PostResult with flag true.
     */
    fun prebookPlanPost(type: String) {
        _viewState.value = PreBookViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            APIService.safeApiCall {
                repository.prebookPlanPost(type)
            }.onSuccess {
                _viewState.value = PreBookViewState.PostResult(flag = true)
            }.onApiError { code, reason ->
                logFailure(code, reason ?: "No error message")
            }.onException {
                Log.d("SearchViewModelV1", it.toString())
                if (it is NoNetworkException)
                    _viewState.value = PreBookViewState.NoNetwork(_viewState.value)
                else
                    _viewState.value = PreBookViewState.Error(
                        HTTPStatus.UNEXPECTED_RESPONSE.code,
                        HTTPStatus.UNEXPECTED_RESPONSE.message
                    )
            }
        }
    }

    fun destroy() {}
}
