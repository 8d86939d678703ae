/*
 * Keeps the commitment screens' state in one StateFlow that starts as Loading. Each load call
 * resets that state to Loading, then runs the given request on the IO dispatcher inside
 * viewModelScope. The state then becomes the request's result, an Error with the API's code and
 * message, or an Error with the unexpected-response status when the call throws. loadGoals and
 * loadPayment differ only in which request they send and which state they wrap it in; both send
 * the same parameter map.
 */
package com.elsator.android.views.commitment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.onApiError
import com.elsator.android.data.api.onException
import com.elsator.android.data.api.onSuccess
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.HashMap

/** Loads the commitment goals (onboarding) and the payment-success data through the app's API. */
class CommitmentViewModel : ViewModel() {

    private val _uiState: MutableStateFlow<CommitmentUiState> = MutableStateFlow(CommitmentUiState.Loading)
    val uiState = _uiState.asStateFlow()

    private val module = BaseModule()

    fun loadGoals() = load { CommitmentUiState.Goals(module.mApiService.getCommitmentData(params())) }

    fun loadPayment() = load { CommitmentUiState.Payment(module.mApiService.getPaymentSuccessData(params())) }

    /**
     * Holds only "lang", and only when the module has a language; without one, an empty map is
     * sent.
     */
    private fun params(): HashMap<String, String> {
        val params = HashMap<String, String>()
        module.mLanguage?.let { params["lang"] = it }
        return params
    }

    private fun load(request: suspend () -> CommitmentUiState) {
        // Setting Loading before launching makes a repeated call show loading again. The value is
        // then written from the IO thread.
        _uiState.value = CommitmentUiState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            APIService.safeApiCall { request() }
                .onSuccess { _uiState.value = it }
                .onApiError { errCode, errMsg -> _uiState.value = CommitmentUiState.Error(errCode, errMsg ?: "") }
                .onException {
                    // Every exception maps to this one status, so the exception's own message
                    // never reaches the screen.
                    val status = HTTPStatus.UNEXPECTED_RESPONSE
                    _uiState.value = CommitmentUiState.Error(status.code, status.message)
                }
        }
    }
}
