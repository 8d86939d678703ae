package com.elsator.android.views

import android.util.Log
import app.preferences.SharedPrefsHelper
import io.reactivex.functions.Consumer

/**
 * Stores the advertising id the splash fetched and logs how long the fetch took since startTime.
 * A blank id keeps any id stored earlier.
 */
class StartTimeConsumer(private val startTime: Long) : Consumer<String> {

    override fun accept(advertisingId: String) {
        if (advertisingId.isNotBlank()) {
            SharedPrefsHelper.putStringValue("advertising_id", advertisingId)
        }
        Log.d("SplashActivity", "advertising id read in ${System.currentTimeMillis() - startTime} ms")
    }
}
