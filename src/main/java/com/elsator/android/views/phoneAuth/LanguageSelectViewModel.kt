package com.elsator.android.views.phoneAuth

import androidx.lifecycle.ViewModel
import app.shows.AppDispatchers
import auth.ApiClient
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
    val dispatchers = AppDispatchers
}
