/*
 * Five seconds after it starts, shows the notification permission dialog unless it is suppressed,
 * the app is paused or permission is already granted. Then, unless AppPrefs reports its stored
 * date as today, it schedules the age consent dialog three seconds later.
 */
package com.elsator.android.views.mainActivity

import android.os.Handler
import app.analytics2.AppUtils2
import app.preferences.AppPrefs
import kotlinx.coroutines.delay

internal suspend fun MainActivity.startupPrompts() {
    delay(5_000)
    if (!isNotificationPromptSuppressed && !AppUtils2.isPaused && !this.hasNotificationPermission()) {
        showNotificationPermissionRequiredDialog()
    }
    if (!AppPrefs.isDateToday("daily_age_consent_popup_date")) {
        userConfig?.takeAgeConsentPopup.run {
            // A null userConfig or a null flag counts as false, so no dialog is scheduled.
            if (this == true) {
                Handler().postDelayed({ showAgeConsentDialog() }, 3000)
            }
        }
    }
}
