package handlers

import android.util.Log

/**
 * Logs an error a background stream ended with (the kind tells the streams apart in the log).
 */
class ErrorHandler(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        Log.e("ErrorHandler", "stream $kind failed", error as? Throwable)
    }
}
