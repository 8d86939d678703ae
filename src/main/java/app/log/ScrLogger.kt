/*
 * Keeps a static, nullable AnalyticsBridge, and logThrowable forwards each error to its
 * reportError while doing nothing when it is unset.
 */
package app.log

import android.annotation.SuppressLint
import app.tracking.AnalyticsBridge

@SuppressLint("StaticFieldLeak")
object ScrLogger {
    @JvmField
    var logger: AnalyticsBridge? = null
    @JvmStatic
    fun logMessage(message: String) {
        if (logger != null) {
        }
    }

    @JvmStatic
    fun logThrowable(e: Throwable) {
        logger?.reportError(e)
    }

}
