package com.elsator.android.views.homeFragment

import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess

internal suspend fun HomeViewModel.loadHomeData() {
    // Server errors keep their code; thrown failures are logged with code 0.
    ApiClient.safeApiCall { fetchHomeScreenData() }
        .onSuccess { selectLanguageState(it) }
        .onError { code, message -> logError(code, message) }
        .onFailure { error -> logError(0, error.toString()) }
}
