package com.elsator.android.views.phoneAuth

import androidx.lifecycle.ViewModel
import app.shows.AppDispatchers
import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.elsator.android.data.model.LanguageNew
import app.serverconfig.ConnectivityMonitor
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class LanguageSelectViewModel : ViewModel() {
    /**
     * Starts idle. state is a read-only view, while the package helpers write _state directly.
     */
    val _state = MutableStateFlow<PhoneAuthState>(PhoneAuthState.IdleState)
    val state: StateFlow<PhoneAuthState> = _state.asStateFlow()

    val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()
    /**
     * Lazy, so ApiClient.createService runs on first access to lazyService.value, not at construction.
     */
    val lazyService = lazy { ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance())) }
    /** The request holder the language list is fetched through (built on first use). */
    val placeholder: Lazy<Any> = lazy { app.phoneauth.LanguageRowPlaceholder() }
    val dispatchers = AppDispatchers

    /** Fetches the languages for source; the list or the error is published on state. */
    suspend fun loadLanguages(source: String) {
        ApiClient.safeApiCall(FetchSourceLambda(this, source))
            .onSuccess { response ->
                val body = response.body()
                if (body != null) LanguageListLambda(this).invoke(body)
                else ErrorMessageLambda(this).invoke(response.code(), response.message())
            }
            .onError(ErrorMessageLambda(this))
            .onFailure(FlowErrorLambda(this))
    }

    /** Marks ln as the one selected language and publishes the list again. */
    fun selectionUpdate(ln: LanguageNew) {
        val current = _state.value as? PhoneAuthState.SuccessState ?: return
        _state.value = PhoneAuthState.SuccessState(current.data.map { it.copy(isSelected = it.value == ln.value) }, true)
    }

    /** Sets ln as the app language; success completes the login flow. */
    suspend fun saveLanguage(ln: LanguageNew) = CategoryItemsViewModel(this, ln)
}
