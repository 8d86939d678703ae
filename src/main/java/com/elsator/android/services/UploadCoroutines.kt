package com.elsator.android.services

import com.elsator.android.enums.VideoStatus

/**
 * Stores the status startUploading gave the picked row (off the main thread).
 */
fun startUploadCoroutine(service: UploadService) {
    service.currentUpload?.let { service.uploadDao?.update(it) }
}

/**
 * The user cancelled the transfer in flight: its row is marked cancelled.
 */
fun cancelUploadCoroutine(service: UploadService) {
    service.currentUpload?.let {
        it.videoStatus = VideoStatus.UPLOAD_CANCELED
        service.uploadDao?.update(it)
    }
}
