/*
 * Holds the home screen's state and loads its data. The view model is its own listener on
 * stateMachine, so results come back through onSuccess and onError. A success is published in
 * response and handed to applyHomeData on the IO dispatcher. An error is passed to
 * emitLanguageError on the main dispatcher. Each state is a mutable flow paired with a read-only
 * view for observers.
 */
package com.elsator.android.views.homeFragment

import analytics4.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.LanguageNew
import androidx.fragment.app.Fragment
import app.container.PingViewModel
import app.phoneauth.LanguageRowPlaceholder
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import android.content.Intent
import app.home.listeners.AppLanguageState
import com.elsator.android.views.phoneAuth.LanguageSelectActivity

class HomeViewModel(fragment: Fragment) : PingViewModel(), HomeCallbackWrapper.HomeResultListener {

    val stateMachine: HomeCallbackWrapper = com.elsator.android.views.homeFragment.HomeCallbackWrapper(listener = this)
    /**
     * The cast throws ClassCastException at construction unless the given fragment implements
     * HomeResultListener.
     */
    var fragmentCallback = fragment as HomeCallbackWrapper.HomeResultListener
    private val responseState = MutableStateFlow<HomeAllResponse?>(null)
    val response: StateFlow<HomeAllResponse?> = responseState.asStateFlow()

    val uiStateState = MutableStateFlow<HomeUiState>(HomeUiState.Idle)
    val uiState: StateFlow<HomeUiState> = uiStateState.asStateFlow()

    val tabTypeState = MutableStateFlow<String?>(null)
    val tabType: StateFlow<String?> = tabTypeState.asStateFlow()

    val eventFlow = MutableSharedFlow<HomeEvent>()
    val events: SharedFlow<HomeEvent> = eventFlow.asSharedFlow()
    /**
     * Built on the first access to value, not when the view model is created.
     */
    val lazyCache = lazy { LanguageRowPlaceholder() }
    private val dispatcher = AppDispatchers
    var homeResponse: HomeAllResponse? = null

    /** The app languages and the selected one, as SelectLanguageState sets them; the header's language button shows it. */
    val languageState = MutableStateFlow<AppLanguageState?>(null)
    val languageDataFlow: StateFlow<AppLanguageState?> = languageState.asStateFlow()

    /** Fetches the app languages for the home header; a failed request leaves the state as it is. */
    fun loadLanguages() {
        viewModelScope.launch(dispatcher.io) {
            loadHomeData()
        }
    }

    /** Opens the app's language picker from [fragment], telling it the home screen asked. */
    fun switchLanguage(fragment: Fragment) {
        fragment.startActivity(Intent(fragment.requireContext(), LanguageSelectActivity::class.java).putExtra("source", "home"))
    }

    /**
     * The error is emitted from a main-dispatcher coroutine, whichever thread reports it.
     */
    override fun onError(code: Int, message: String) {
        viewModelScope.launch(AppDispatchers.mainDispatcher) { emitLanguageError(code, message) }
    }

    fun loadHome() {
        // Hands this view model to CacheAndFetchHomeTabs and runs it on the IO dispatcher, off the
        // caller's thread.
        viewModelScope.launch(AppDispatchers.io) { CacheAndFetchHomeTabs(this@HomeViewModel).invoke() }
    }

    override fun onSuccess(response: HomeAllResponse) {
        viewModelScope.launch(AppDispatchers.io) {
            applyHomeData(response)
        }
        // This assignment runs on the calling thread right away, so observers of response can see
        // the new value before applyHomeData has finished.
        responseState.value = response
    }

    fun saveLanguage(selectedLanguage: LanguageNew) {
        // The analytics event is sent before the language work is started, with the chosen value
        // and home as the source screen.
        AnalyticsLogger.createAnalyticsV1("save_language").apply {
            addParam(key = "selected_language", value = selectedLanguage.value)
            addParam(key = "source_screen", value = "home")
        }.send()
        viewModelScope.launch(dispatcher.io) { LanguageSetupLambda(selectedLanguage) }
    }
}
