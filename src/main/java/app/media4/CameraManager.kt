/*
 * Wraps a CameraX lifecycle camera controller for one screen. It binds the controller to the given
 * lifecycle owner, attaches it to the optional preview view, takes photos and starts video
 * recordings. Each outcome is reported as a (code, Uri) pair posted to a LiveData that the caller
 * supplies. Capture callbacks and recording events run on one background single-thread executor,
 * which is why results are posted rather than set. Overlay updates go through a main-thread
 * Handler that exists only when a bottom overlay was supplied; release() clears the controller
 * reference, after which no capture is started.
 */
package app.media4

import app.base.ThemedActivity
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.AudioConfig
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import app.resources.AppGlobals
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The preview view and either overlay may be null; the secondary constructor passes no overlays,
 * which also leaves handler null.
 */
class CameraManager(@JvmField val activity: ThemedActivity, lifecycleOwner: ThemedActivity, @JvmField val previewView: PreviewView?,
    @JvmField val topOverlay: ImageView?, @JvmField val bottomOverlay: ImageView?) {

    /**
     * Holds the recording returned by startVideoRecording; it is null until one starts, or when no
     * controller exists.
     */
    var recording: Recording? = null
    /**
     * One thread keeps photo and video callbacks serialized; it is shut down in release().
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    var handler: Handler? = if (bottomOverlay != null) Handler(Looper.getMainLooper()) else null
    @JvmField var overlayBlinker: OverlayBlinker? = null

    var cameraController: LifecycleCameraController? = null

    init {
        val controller = LifecycleCameraController(activity)
        cameraController = controller
        controller.bindToLifecycle(lifecycleOwner)    // Bind LifecycleCameraController lifecycleOwner is (activity: Activity)
        previewView?.setController(controller)
        // Once the camera provider is ready, a DelayedViewUpdater with code 0 runs on the main
        // thread.
        ProcessCameraProvider.getInstance(activity).addListener(DelayedViewUpdater(this, 0),
            ContextCompat.getMainExecutor(activity))
    }

    constructor(context: SelectMediaActivity, lifecycleOwner: SelectMediaActivity, view: PreviewView?) : this(context,
        lifecycleOwner, view, null, null)

    fun takePhoto(imageFile: File, captureResponse: MutableLiveData<Pair<Int, Uri?>>) {

        // The saved image is not mirrored horizontally.
        val metadata = ImageCapture.Metadata().apply {
            isReversedHorizontal = false
        }

        // Create output options object which contains file + metadata
        val outputOptions =
            ImageCapture.OutputFileOptions.Builder(imageFile).setMetadata(metadata).build()

        bottomOverlay?.also {
            // Show the capture overlay and hide the preview briefly
            it.visibility = View.VISIBLE
            previewView?.visibility = View.INVISIBLE
            // After 100 ms a DelayedViewUpdater with code 1 runs on the main thread; handler is
            // non-null here because bottomOverlay is.
            handler?.postDelayed(DelayedViewUpdater(this, 1), 100)
        }

        // Set up image capture listener, which is triggered after photo has
        // been taken
        cameraController?.also {
            it.takePicture(outputOptions, executor,
                PhotoSaveCallback(imageFile, this, captureResponse))
        }
    }

    @Throws(Exception::class)
    @SuppressLint("MissingPermission") fun startVideoRecording(videoFile: File,
        captureResponse: MutableLiveData<Pair<Int, Uri?>>) {

        // A second recording on the same controller is rejected with an exception rather than
        // replacing the first.
        if (cameraController?.isRecording == true) {
            throw Exception("Already Recording!")
        }
        val outputOptions = FileOutputOptions.Builder(videoFile).build()

        // With no controller, no recording starts and recording becomes null; Start events are
        // ignored.
        recording =
            cameraController?.startRecording(outputOptions, AudioConfig.create(true), executor,
                Consumer<VideoRecordEvent> { event ->
                    if (event is VideoRecordEvent.Start) {

                    } else if (event is VideoRecordEvent.Finalize && event.hasError()) {
                        // send respond back with error
                        captureResponse.postValue(Pair(CameraActivity.FAILED_VIDEO, null))
                    } else if (event is VideoRecordEvent.Finalize) {
                        // Reached only for an error-free Finalize, because the error case is
                        // tested first; the saved file's Uri is posted with SUCCESS_VIDEO.
                        val savedUri = event.outputResults.outputUri
                        captureResponse.postValue(Pair(CameraActivity.SUCCESS_VIDEO, savedUri))
                    }
                })
    }

    fun release() {
        // New tasks are refused, but tasks already queued still run.
        executor.shutdown()
        overlayBlinker = null
        // Drops pending delayed updates so none fire after release.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        cameraController = null
    }

    /**
     * Each run swaps the top overlay to the green or red drawable according to flashing, then
     * schedules captureOverlayTask 500 ms later on this blinker's own main-thread handler,
     * separate from the manager's.
     */
    inner class OverlayBlinker : Runnable {

        val handler = Handler(Looper.getMainLooper())
        val captureOverlayTask = DelayedViewUpdater(this@CameraManager, 2)
        @JvmField var flashing: Boolean = false

        override fun run() {
            val overlay = topOverlay
            if (flashing) {
                overlay?.setImageDrawable(AppGlobals.getDrawable(R.drawable.camera_overlay_green))
            } else {
                overlay?.setImageDrawable(AppGlobals.getDrawable(R.drawable.camera_overlay_red))
            }
            handler.postDelayed(captureOverlayTask, 500)
        }
    }
}
