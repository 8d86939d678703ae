/*
 * Suspends while the application's user preferences store runs editPreferences with no arguments.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.ElsatorApplication

suspend fun clearUserPreferences() {
    ElsatorApplication.getInstance().getUserPrefsStore().editPreferences()
}
