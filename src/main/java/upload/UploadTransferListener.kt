package upload

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.elsator.android.enums.VideoStatus
import com.elsator.android.services.UploadService

/**
 * Follows the S3 transfer of the service's current video: keeps its row in the videos table in
 * step (transfer id, status, percentage) and, once the file is up, asks the server to mark it
 * uploaded. A failed transfer counts as an attempt and the service moves on to the next row.
 */
class UploadTransferListener(private val service: UploadService) : TransferListener {

    override fun onStateChanged(id: Int, state: TransferState) {
        Log.d("UploadService", "onStateChanged: $id, $state")
        val upload = service.currentUpload ?: return
        upload.awsTransferId = id
        when (state) {
            TransferState.IN_PROGRESS, TransferState.RESUMED_WAITING -> upload.videoStatus = VideoStatus.UPLOAD_PROGRESS
            TransferState.WAITING_FOR_NETWORK -> upload.videoStatus = VideoStatus.UPLOAD_WAITING_FOR_NETWORK
            TransferState.COMPLETED -> {
                // the file is up; the row stays "update failed" until the server confirms it
                upload.uploadPercentage = 100
                upload.videoStatus = VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
                service.uploadDao?.update(upload)
                service.transferObserver?.cleanTransferListener()
                service.subscribeUploadResult()
                return
            }
            TransferState.FAILED -> {
                fail(upload)
                return
            }
            else -> {}
        }
        service.uploadDao?.update(upload)
        service.showNotification()
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        val upload = service.currentUpload ?: return
        if (bytesTotal <= 0) return
        upload.uploadPercentage = (bytesCurrent.toDouble() / bytesTotal * 100.0).toInt()
        service.uploadDao?.update(upload)
        service.showNotification()
    }

    override fun onError(id: Int, ex: Exception?) {
        Log.d("UploadService", ex?.message ?: "")
        service.currentUpload?.let { fail(it) }
    }

    private fun fail(upload: com.elsator.android.database.entity.VideoEntity) {
        if (upload.videoStatus == VideoStatus.UPLOAD_FAILED) return
        upload.videoStatus = VideoStatus.UPLOAD_FAILED
        upload.uploadAttemp += 1
        service.uploadDao?.update(upload)
        service.transferObserver?.cleanTransferListener()
        service.checkForNextUpload()
    }
}
