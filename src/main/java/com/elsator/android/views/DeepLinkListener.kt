package com.elsator.android.views

import android.net.Uri
import android.util.Log
import analytics4.AnalyticsLogger
import com.appsflyer.deeplink.DeepLinkResult

/**
 * Receives the AppsFlyer deep link the splash waits for. A found link becomes the data of the
 * splash intent, which is handed on to the main screen; navigation follows whatever the status.
 */
class DeepLinkListener(private val activity: SplashActivity) : com.appsflyer.deeplink.DeepLinkListener {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
            val value = deepLinkResult.deepLink?.deepLinkValue
            if (!value.isNullOrEmpty()) {
                activity.intent.data = Uri.parse(value)
            }
            AnalyticsLogger.createEvent("appsflyer_deeplink_processed")
                .putParam("deeplink", value)
                .send()
        } else {
            Log.d("SplashActivity", "deep link status ${deepLinkResult.status}")
        }
        activity.scheduleNavigation(0)
    }
}
