/*
 * Logs a failure message at debug level; a null message is logged as an empty string.
 */
package app.home.listeners

import android.util.Log

internal class LogMessageLambda() {
    suspend operator fun invoke ( code: Int, message: String?) {
        Log.d("l", message ?: "")
    }
}
