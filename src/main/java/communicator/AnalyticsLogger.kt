package communicator

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.chat.model5.MediaSource2

/**
 * What the chat media screens report to the host through CommunicatorHolder. The fallback,
 * ChatDefaultConfig, keeps these bodies: errors go to the log and a preview opening, a picker closing or an upload tap is not tracked.
 */
interface AnalyticsLogger {
    fun captureOnError(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }

    fun onMediaPreviewOpened(uri: String) {}

    fun onMediaPickerClose(source: MediaSource2?) {}

    /** Whether the picker's done tap is reported as a photo upload (PHOTO_UPLOAD) or a video upload. */
    fun isChatPhotoUpload(source: MediaSource2?): Boolean = source == MediaSource2.PHOTO_UPLOAD

    fun sendChatPhotoUploadEvent(activity: Activity, info: Bundle) {}

    fun sendChatVideoUploadEvent(activity: Activity, info: Bundle) {}
}
