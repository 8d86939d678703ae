/*
 * Saves each home response to preferences first, then passes it to fragmentCallback.onSuccess on
 * AppDispatchers.mainDispatcher.
 */
package com.elsator.android.views.homeFragment

import androidx.lifecycle.viewModelScope
import com.elsator.android.data.model.HomeAllResponse
import app.shows.AppDispatchers
import kotlinx.coroutines.launch
import app.preferences.AppPrefs

internal suspend fun HomeViewModel.applyHomeData(response: HomeAllResponse) {

    AppPrefs.setHomeTabsApiData(response)

    if (homeResponse == null) {

        // Null tabs become an empty list and a null tab type an empty string.
        uiStateState.value = HomeUiState.TabsLoaded(
            response.tabs ?: emptyList(), response.tabType ?: "", response.premiumBenefitsUnlockedScreen
        )

    }

    viewModelScope.launch(AppDispatchers.mainDispatcher) {
        fragmentCallback.onSuccess(response)
    }
}
