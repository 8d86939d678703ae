package communicator

import android.util.Log
import app.chat.model5.MediaSource2

/**
 * What the chat media screens report to the host through CommunicatorHolder. The fallback,
 * ChatDefaultConfig, keeps these bodies: errors go to the log and a preview opening or a picker closing is not tracked.
 */
interface AnalyticsLogger {
    fun captureOnError(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }

    fun onMediaPreviewOpened(uri: String) {}

    fun onMediaPickerClose(source: MediaSource2?) {}
}
