package com.elsator.android.views.homeFragment

import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.flow.first

// Reads the current refresh count once and stores it incremented by one.
suspend fun collectRefreshCount() {
    val refreshCountFlow = ElsatorApplication.getInstance().getDataStore().watchFlow
    val dataStore = ElsatorApplication.getInstance().getDataStore()
    dataStore.setRefreshHomeCount(refreshCountFlow.first() + 1)
}
