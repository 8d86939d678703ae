/*
 * Writes debug messages to logcat under one fixed tag.
 */
package autoread

import android.util.Log

object AutoReadLogger {
    fun log(message: String) {
        Log.d("AutoReadSDK", message)
    }
}
