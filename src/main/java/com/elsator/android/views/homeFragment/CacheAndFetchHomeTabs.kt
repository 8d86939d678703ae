/*
 * Shows home tabs from a JSON string cached in AppPrefs first, then requests fresh tabs from the
 * network. The parsed cache goes into viewModel.homeResponse and is published on uiStateState as
 * TabsLoaded. If nothing usable is cached, the state is Idle instead. The network request runs on
 * the io scheduler, delivers its result to HomeApiCallback on the main thread, and is added to the
 * state machine's disposable.
 */
package com.elsator.android.views.homeFragment

import android.util.Log
import auth.ApiClient
import com.elsator.android.data.model.HomeAllResponse
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.preferences.AppPrefs
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class CacheAndFetchHomeTabs(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiStateState
        // Show the cached tabs first, then refresh them from the server
        val cachedResponse = AppPrefs.getStringValue("home_tabs_api_data", "")
        viewModel.homeResponse = if (cachedResponse.isNullOrEmpty()) {
            null
        } else {
            try {
                ApiClient.getMoshi().adapter<HomeAllResponse>(HomeAllResponse::class.java, emptySet<Annotation>(), null).fromJson(cachedResponse)
            } catch (e: Exception) {
                Log.d("SharedPreferenceManager", "Error parsing cached home tabs data", e)
                AppPrefs.putStringValue("home_tabs_api_data", "")
                AppPrefs.putStringValue("home_tabs_api_data_date", "")
                null
            }
        }
        viewModel.homeResponse?.let {
            uiState.value = HomeUiState.TabsLoaded(it.tabs.orEmpty(), it.tabType.orEmpty(), viewModel.homeResponse?.premiumBenefitsUnlockedScreen)
        }

        // This covers both an empty cache and a failed parse.
        if (viewModel.homeResponse == null) {
            uiState.value = HomeUiState.Idle
        }
        val stateMachine = viewModel.stateMachine
        if (NetworkUtils.isConnected(stateMachine.mContext)) {
            val params = HashMap<String, String>().apply { put("lang", stateMachine.mLanguage!!); put("source", "home") }
            stateMachine.mAppDisposable.add(stateMachine.mApiService.getTopBar(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(HomeApiCallback(stateMachine)))
        } else {
            stateMachine.listener.onError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }
}
