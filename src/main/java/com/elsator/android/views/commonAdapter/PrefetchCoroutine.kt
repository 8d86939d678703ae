/*
 * Suspending helper that resets the application's user preferences store.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.ElsatorApplication

suspend fun prefetch() {
        ElsatorApplication.instance.userPrefsStore().resetPreferences()
    }
