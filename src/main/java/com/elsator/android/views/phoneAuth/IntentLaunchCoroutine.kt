package com.elsator.android.views.phoneAuth

import android.content.Intent
import authclient.OtplessAuthClient

/**
 * Forwards a newly delivered intent to the shared auth client instance.
 */
internal suspend fun launchIntent(intent: Intent) {
    OtplessAuthClient.instance.handleNewIntent(intent)
    return
}
