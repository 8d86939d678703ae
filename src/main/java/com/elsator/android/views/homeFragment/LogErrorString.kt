/*
 * Logs the message at error level; a null message is logged as "null".
 */
package com.elsator.android.views.homeFragment

import android.util.Log

class LogErrorString(private val message: String?) {
    suspend operator fun invoke() {
        Log.e("l", message.toString())
    }
}
