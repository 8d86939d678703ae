/*
 * Loads the home feed, its refreshed form and category tabs, and saves or unsaves series, all
 * through the model's API service. Each request builds a query map from the model's language and
 * config, runs on the io scheduler and delivers its result on the main thread to a callback object
 * built around the model. The presenter implements HomeResponseCallback2.HomeViewListener, so
 * results come back to its overrides, which update the loading flow and forward to the fragment.
 * The model's context, language, config and disposable container are shared by every request, and
 * the language must be set before any call.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import app.container.BaseFragment
import app.container.PingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.shows.AppDispatchers
import androidx.lifecycle.viewModelScope
import app.home.listeners.HomeContentLoadLambda
import com.elsator.android.data.model.Series
import kotlinx.coroutines.launch
import app.analytics2.AppUtils2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class HomePresenter(fragment: BaseFragment) : PingViewModel(), HomeResponseCallback2.HomeViewListener {

    /**
     * Built with this presenter as its HomeViewListener; every request below passes this model to
     * its callback object.
     */
    val model: HomeResponseCallback2 =
        HomeResponseCallback2(this)

    /** The screen a purchase starts from (the home tab's buy button), kept where the payment screens read it. */
    fun trackSource(source: String) {
        com.elsator.android.utils.CommonUtil.sourceScreen = source
    }
    /**
     * The cast runs at construction, so the fragment must implement HomeModule.HomeViewListener or
     * ClassCastException is thrown.
     */
    private val view = fragment as HomeModule.HomeViewListener
    /**
     * Starts true. Each load sets it to false and each result or failure override sets it back to
     * true, so false means a request is in flight. tryEmit on a StateFlow always succeeds, and
     * setting the same value again sends no new emission.
     */
    private val loadingStateFlow = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingStateFlow.asStateFlow()

    val dispatchers = AppDispatchers

    /** Holds the requests' disposables; the fragment adds its RxBus subscription there too. */
    val module get() = model

    /** Page of the home tab ("home"/"all"); refresh asks the server for a fresh ranking. */
    fun getHomeData(page: Int, refresh: Boolean) = loadHomePage(page, refresh)

    /** The for-you tab reloads the home feed with refresh on, as its retry does. */
    fun getForYouData(page: Int) = refreshHomePage(page)

    /** Page of a category tab, by its slug. */
    fun getTabData(page: Int, slug: String) = loadCategory(page, slug)

    /**
     * Records that a row's series were seen (interaction "viewed"); the request runs off the main
     * thread and its failures are only logged.
     */
    fun sendSeriesRowViewed(screen: String, rowType: String, interaction: String, series: List<Series>) {
        // Runs on the io dispatcher inside viewModelScope, so the work is cancelled when this view
        // model is cleared.
        viewModelScope.launch(dispatchers.io) {
            HomeContentLoadLambda(this@HomePresenter, rowType, series)()
        }
    }

    /** Drops the requests still in flight. */
    fun release() {
        model.destroy()
    }

    fun loadCategory(activePage: Int, category: String) {
        // Set before the connectivity check, so the offline branch also starts from false.
        loadingStateFlow.tryEmit(false);

        if (NetworkUtils.isConnected(model.mContext)) {
            val map = HashMap<String, String>()
            // A null language throws NullPointerException here, so it must be set before any load.
            map["lang"] = model.mLanguage!!
            map["page"] = activePage.toString()
            // Results go to HomeAllCallback, which is given the model, on the main thread.
            val disposable = model.mApiService.getHomeCategoryItems(category, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(HomeAllCallback(model))
            model.mAppDisposable.add(disposable)
            return
        }
        // When offline, no request is made. Category loads report through onLanguageError, while
        // both home loads use onFailure.
        val errorCode = ErrorCode.CONNECTION_OFF
        model.listener.onLanguageError(errorCode.code, errorCode.message)
    }

    fun loadHomePage(activePage: Int, forceRefresh: Boolean?) {
        loadingStateFlow.tryEmit(false);
        if (NetworkUtils.isConnected(model.mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = model.mLanguage!!
            map["page"] = activePage.toString()
            // forceRefresh is nullable, and toString() of null gives "null". For page 2 with null
            // the map holds lang, page "2", refresh "null" and is_refresh "null"; with true both
            // flags are "true".
            map["refresh"] = forceRefresh.toString()
            map["is_refresh"] = forceRefresh.toString()
            val config: Config? = model.config
            // The counter is sent only when a config exists and enables refresh recommendations.
            // runBlocking holds the calling thread until the preferences store yields its first
            // value.
            if (config != null && config.enableRefreshRecommendation) {
                map["refresh_count"] = runBlocking { ElsatorApplication.getInstance().getPreferencesStore().refreshHomeCount.first() }.toString()
            }
            val oneLinkSeriesId = AppUtils2.pendingDeepLink
            // A pending deep-link series id is added only when present; it is read here but not
            // cleared.
            if (oneLinkSeriesId != null) {
                map["onelink_series_id"] = oneLinkSeriesId
            }
            val disposable = model.mApiService.getHomeAll(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(HomeRefreshCallback(model))
            model.mAppDisposable.add(disposable)
            return
        }
        val errorCode = ErrorCode.CONNECTION_OFF
        model.listener.onFailure(errorCode.code, errorCode.message)
    }

    /**
     * i and action form the request body. The action also goes to HomeResponseCallback and to
     * onError, so the view can tell which action a result belongs to.
     */
    fun saveSeries(i: Int, action: String) {
        // Unlike the loads, saving never changes the loading flag.
        if (NetworkUtils.isConnected(model.mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = model.mLanguage!!
            val disposable = model.mApiService.saveSeriesToLibrary(SeriesSaveUnSaveRequestBody(i, action))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(HomeResponseCallback(model, action))
            model.mAppDisposable.add(disposable)
            return
        }
        val errorCode = ErrorCode.CONNECTION_OFF
        model.listener.onError(errorCode.code, errorCode.message, action)
    }

    /**
     * The result and failure overrides first set loading back to true, then forward to the
     * fragment. onMessage and onError leave the flag as it is.
     */
    override fun onFailure(errorCode: Int, message: String) {
        loadingStateFlow.tryEmit(true);
        view.onTabDataFailure(errorCode, message)
    }

    override fun onMessage(action: String) {
        view.onMessage(action)
    }

    override fun onLanguageError(errorCode: Int, message: String) {
        loadingStateFlow.tryEmit(true);
        view.onLanguageError(errorCode, message)
    }

    override fun onHomeDataLoaded(body: HomeAllResponse) {
        loadingStateFlow.tryEmit(true);
        view.onHomeDataLoaded(body)
    }

    /**
     * This carries the same response type as onHomeDataLoaded but reaches the view's
     * onTabDataLoaded.
     */
    override fun onHomeDataReady(body: HomeAllResponse) {
        loadingStateFlow.tryEmit(true);
        view.onTabDataLoaded(body)
    }

    override fun onError(errorCode: Int, message: String, action: String) {
        view.onError(errorCode, message, action)
    }

    /**
     * Same query and endpoint as loadHomePage with refresh forced to true, but it reports through
     * RefreshHomeCallback.
     */
    fun refreshHomePage(activePage: Int) {
        // Fixed to true, so both refresh flags are always sent as "true".
        val forceRefresh = true
        loadingStateFlow.tryEmit(false);
        if (NetworkUtils.isConnected(model.mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = model.mLanguage!!
            map["page"] = activePage.toString()
            map["refresh"] = forceRefresh.toString()
            map["is_refresh"] = forceRefresh.toString()
            val config: Config? = model.config
            if (config != null && config.enableRefreshRecommendation) {
                map["refresh_count"] = runBlocking { ElsatorApplication.getInstance().getPreferencesStore().refreshHomeCount.first() }.toString()
            }
            // Unlike loadHomePage, no onelink_series_id is added here.
            val disposable = model.mApiService.getHomeAll(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(HomeResponseObserver(model))
            model.mAppDisposable.add(disposable)
            return
        }
        val errorCode = ErrorCode.CONNECTION_OFF
        model.listener.onFailure(errorCode.code, errorCode.message)
    }
}
