package com.elsator.android.views.phoneAuth

import android.content.Intent
import app.auth4.PriradorSdk

/**
 * Forwards a newly delivered intent to the headless sign-in SDK (PriradorSdk).
 */
internal suspend fun launchIntent(intent: Intent) {
    PriradorSdk.handleNewIntent(intent)
    return
}
