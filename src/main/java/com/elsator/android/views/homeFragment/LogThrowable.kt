/*
 * Logs only the throwable's toString at error level, without its stack trace.
 */
package com.elsator.android.views.homeFragment

import android.util.Log

class LogThrowable(private val error: Throwable) {
    suspend operator fun invoke() {
        Log.e("l", error.toString())
    }
}
