// STAND-IN: part of the Xiaomi GetApps install-referrer client stand-in (see GetAppsReferrerClient).
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
