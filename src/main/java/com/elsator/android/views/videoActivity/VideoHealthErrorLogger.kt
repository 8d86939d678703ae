/*
 * Logs a throwable's localized message at error level under a fixed tag.
 */
package com.elsator.android.views.videoActivity

import android.util.Log

internal object VideoHealthErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("PlayingPartsAdapter", " => ${throwable.localizedMessage}")
    }
}
