/*
 * Builds Truecaller SDK options with fixed button styling and a TrueCallerCallback bound to the
 * activity. It then sets the login type, initialises the SDK and hands over to
 * TrueCallerLoginSetup on the main dispatcher after a short wait. If the package-name check
 * matches, it goes straight to the phone hint.
 */
package com.elsator.android.views.phoneAuth

import android.graphics.Color
import app.shows.AppDispatchers
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.android.sdk.oAuth.TcSdkOptions
import kotlinx.coroutines.delay

internal suspend fun TrueCallerSetupLambda(activity: PhoneAuthActivity) {
    val packageName = "com.elsator.android"
    if (packageName.contains("seekhoai")) {
        activity.requestPhoneHint()
    } else {
        val tcSdkOptions = TcSdkOptions
            .Builder(activity, TrueCallerCallback(activity))
            .buttonColor(Color.parseColor("#7448FF"))
            .buttonTextColor(Color.parseColor("#ffffff"))
            .ctaText(1)
            .buttonShapeOptions(128)
            .sdkOptions(32)
            .footerType(1)
            .build()
        activity.loginType = "phone_truecaller"
        TcSdk.init(tcSdkOptions)
        // Waits 500 ms after TcSdk.init before the login setup queries the SDK.
        delay(500)
        // The login setup opens SDK or phone-hint UI with the activity, so it runs on the main
        // dispatcher.
        kotlinx.coroutines.withContext(AppDispatchers.mainDispatcher) {
            TrueCallerLoginSetup(activity)
        }
    }
}
