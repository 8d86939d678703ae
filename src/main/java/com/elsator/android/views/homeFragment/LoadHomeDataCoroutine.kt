/*
 * Fetches home screen data through ApiClient.safeApiCall as a language response, passes success to
 * SelectLanguageState, and logs errors and failures, failures with code 0.
 */
package com.elsator.android.views.homeFragment

import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.elsator.android.data.model.GetAppLanguageResponse

internal suspend fun HomeViewModel.loadHomeData() {
    ApiClient.safeApiCall { FetchHomeScreenData(this)() as GetAppLanguageResponse }
        .onSuccess { SelectLanguageState(this)(it) }
        .onError { code, message -> logError(code, message) }
        .onFailure { error -> logError(0, error.toString()) }
}
