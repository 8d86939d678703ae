/*
 * After a half-second pause, opens PhoneAuthActivity with this activity's intent extras (or null
 * when there are none) and a true flag, then finishes MainActivity.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.phoneAuthRedirect() {
    delay(500)
    if (intent?.extras != null)
        PhoneAuthActivity.Launcher.launch(this, intent.extras!!, true)
    else
        PhoneAuthActivity.Launcher.launch(this, null, true)
    finish()
}
