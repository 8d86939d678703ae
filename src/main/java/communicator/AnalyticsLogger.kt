package communicator

import android.util.Log

/**
 * What the chat media screens report to the host through CommunicatorHolder. The fallback,
 * ChatDefaultConfig, keeps these bodies: errors go to the log and a preview opening is not tracked.
 */
interface AnalyticsLogger {
    fun captureOnError(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }

    fun onMediaPreviewOpened(uri: String) {}
}
