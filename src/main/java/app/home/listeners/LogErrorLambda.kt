/*
 * Logs a Throwable's message at debug level, or an empty string if it is null.
 */
package app.home.listeners

import android.util.Log

internal class LogErrorLambda() {
    suspend operator fun invoke (error: Throwable) {
        Log.d("l", error.message ?: "")
    }
}
