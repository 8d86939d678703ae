/*
 * Fetches the application's key-value preference store and resets it.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.ElsatorApplication

internal suspend fun preloadCoroutine() {
    val appKvPref = ElsatorApplication.getInstance().getAppKvPref()
    appKvPref.resetPreferences()
}
