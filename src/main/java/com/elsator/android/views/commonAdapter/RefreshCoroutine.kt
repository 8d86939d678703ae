package com.elsator.android.views.commonAdapter

import com.elsator.android.ElsatorApplication

/**
 * Same steps as preloadCoroutine: get the app-wide preference store, then reset it.
 */
internal suspend fun refreshCoroutine() {
    val appKvPref = ElsatorApplication.getInstance().getAppKvPref()
    appKvPref.resetPreferences()
}
