package upload

import android.app.Service
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.VideoStatus
import com.elsator.android.services.UploadService
import io.reactivex.observers.DisposableObserver
import retrofit2.Response

/**
 * Result of the server's upload-finished call for the service's current video. Success stores the
 * returned unit and marks the row successful, then the service takes the next row; a failure keeps
 * the row "update failed" (retried on the next start) and stops the service.
 */
class UploadResultObserver(private val service: UploadService) : DisposableObserver<Response<VideoContentUnit>>() {

    override fun onNext(response: Response<VideoContentUnit>) {
        val upload = service.currentUpload ?: return
        if (!response.isSuccessful) {
            onError(IllegalStateException("upload-finished: HTTP ${response.code()}"))
            return
        }
        upload.videoStatus = VideoStatus.UPLOAD_SUCCESSFUL
        response.body()?.let { upload.raw = APIService.gson.toJson(it) }
        service.uploadDao?.update(upload)
        service.checkForNextUpload()
    }

    override fun onError(e: Throwable) {
        service.currentUpload?.let {
            it.videoStatus = VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
            service.uploadDao?.update(it)
        }
        service.stopRequested = true
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        service.stopSelf()
    }

    override fun onComplete() {}
}
