package logging

import android.util.Log

/** Debug log of the media playback service. */
object Logger {
    private const val TAG = "PlaybackService"

    @JvmStatic
    fun f(message: String) {
        Log.d(TAG, message)
    }
}
