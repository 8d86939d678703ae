/*
 * Upload and playback states for a video, from a queued upload through LIVE and DONE.
 */
package com.elsator.android.enums

enum class VideoStatus {
    UPLOAD_INQUEUE,
    UPLOAD_STARTED,
    UPLOAD_PROGRESS,
    UPLOAD_SUCCESSFUL,
    UPLOAD_WAITING_FOR_NETWORK,
    UPLOAD_FAILED,
    UPLOAD_FINISHED_UPDATE_FAILED,
    UPLOAD_CANCELED,
    LIVE,
    DONE
}
