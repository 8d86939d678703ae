// STAND-IN: replaces Xiaomi's GetApps install-referrer client (com.miui.referrer, not served by
// Maven Central), which the AppsFlyer SDK asks when the class is present. It talks to the Xiaomi
// app store on the device; there is no such store here, so a connection always reports that the
// service is unavailable and no referrer is ever read.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {

    private var ready = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        ready = false
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)
    }

    fun isReady(): Boolean = ready

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("GetApps referrer service is not connected")

    fun endConnection() {
        ready = false
    }

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        /** The response code AppsFlyer reads as SERVICE_UNAVAILABLE. */
        const val SERVICE_UNAVAILABLE = 1

        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
