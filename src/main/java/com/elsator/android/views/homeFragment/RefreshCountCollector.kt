package com.elsator.android.views.homeFragment

import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.flow.first

// Reads the current refresh count once and stores it incremented by one.
suspend fun collectRefreshCount() {
    val refreshCountFlow = ElsatorApplication.getInstance().getPreferencesStore().refreshHomeCount
    val dataStore = ElsatorApplication.getInstance().getPreferencesStore()
    dataStore.setRefreshHomeCount(refreshCountFlow.first() + 1)
}
