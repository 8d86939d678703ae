/*
 * Handles clicks on the camera screen's controls. Each instance serves one control, chosen by the
 * action code given at construction. Every branch works on the activity's view model and camera
 * helper. Capture and record first check the saved item count against the page limit, then hand
 * the helper a new file in the app's files directory. Record stops the current recording when the
 * view model's isLoading is set and starts one otherwise. Flash cycles the capture flash mode.
 * Save either returns the collected paths or starts a background save task, and the remaining
 * codes post a capture mode to errorLiveData.
 */
package app.media4

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.view.View
import androidx.camera.core.ImageCapture
import app.media.MediaUtils
import app.media5.UiUtils
import communicator.CommunicatorHolder
import app.resources.AppGlobals
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import gallery.ImageSaveTask
import java.io.File

/**
 * action picks the branch in onClick; any value other than the five ACTION_ codes and
 * ACTION_SHOW_PHOTO_CAPTURE falls through to the last branch and posts VIDEO.
 */
class CameraControlListener(
    val activity: CameraActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_CLOSE -> activity.onBackPressed()
            ACTION_CAPTURE -> {
                // The limit is pageSize, or PAGE_SIZE (10) when there is no view model; with 10
                // items and pageSize 10 the tap only shows a toast. The toast's number comes from
                // initialPageSize, falling back to 10.
                if ((activity.viewModel?.items?.size ?: 0) >= (activity.viewModel?.pageSize
                        ?: PAGE_SIZE)
                ) {
                    UiUtils.showToastIfActive(
                        activity, AppGlobals.getStringWithArg(
                            R.string.limit_exceeded, activity.viewModel?.initialPageSize ?: 10
                        )
                    )
                    return
                }

                // The button stays disabled while a capture is in flight. It is re-enabled here on
                // failure, or by CameraResultCallback once a media-store result with status 0
                // arrives.
                activity.cameraButton?.isEnabled = false
                CommunicatorHolder.getCommunicator()
                try {
                    val photoFile = File(
                        activity.applicationContext.getFilesDir(),
                        MediaUtils.createMediaFileName("Camera")
                    )
                    // Without pageLiveData no photo is taken, so the button is re-enabled at once
                    // instead of staying disabled.
                    if (activity.viewModel?.pageLiveData == null) activity.cameraButton?.isEnabled = true
                    activity.viewModel?.pageLiveData?.let {
                        activity.cameraHelper?.takePhoto(
                            photoFile, it
                        )
                    }
                } catch (e: Exception) {
                    // Any failure while building the file or starting the capture restores the
                    // button and logs a wrapped exception that keeps the original message and
                    // cause.
                    activity.cameraButton?.isEnabled = true
                    AppGlobals.logError(CameraActivity.CameraTakePictureException(e.message, e.cause))
                }
            }

            ACTION_RECORD -> {
                activity.viewModel?.apply {
                    // isLoading is read as "recording in progress". CameraResultCallback resets it
                    // to false after a video result.
                    if (isLoading) {
                        CommunicatorHolder.getCommunicator()
                        try {
                            activity.cameraHelper?.let { helper ->
                                if (helper.cameraController?.isRecording == true) {
                                    // stop() runs only when the controller reports isRecording.
                                    // Clearing the helper's reference leaves no stale recording
                                    // behind for the next tap.
                                    helper.recording?.stop()
                                    helper.recording = null
                                }
                            }
                        } catch (e: Exception) {
                            AppGlobals.logError(CameraActivity.CameraEndRecordingException(e.message, e.cause))
                        }
                    } else {
                        // The limit check guards only the start of a recording, so stopping is
                        // never blocked by a full list.
                        if ((activity.viewModel?.items?.size
                                ?: 0) >= (activity.viewModel?.pageSize ?: PAGE_SIZE)
                        ) {
                            UiUtils.showToastIfActive(
                                activity, AppGlobals.getStringWithArg(
                                    R.string.limit_exceeded, activity.viewModel?.initialPageSize ?: 10
                                )
                            )
                            return
                        }

                        CommunicatorHolder.getCommunicator()
                        try {
                            val videoFile = File(
                                activity.applicationContext.getFilesDir(),
                                MediaUtils.createMediaFileName("Video")
                            )
                            activity.viewModel?.pageLiveData?.let {
                                activity.cameraHelper?.startVideoRecording(
                                    videoFile, it
                                )
                            }
                            activity.startRecordingUi()
                            // CameraResultCallback rejects a video as too short while lastPage is
                            // below pageNumber. Resetting it to -1 means, for example, that with
                            // pageNumber 1 a recording is rejected unless lastPage is raised
                            // before the result arrives.
                            activity.viewModel?.lastPage = -1
                            // run() is called directly, so the timer's first step executes
                            // synchronously inside this click.
                            activity.recordingTimer.run()
                        } catch (e: Exception) {
                            AppGlobals.logError(CameraActivity.CameraStartRecordingException(e.message, e.cause))
                        }
                    }
                }
            }

            ACTION_FLASH -> {
                val currentFlashMode =
                    activity.cameraHelper?.cameraController?.imageCaptureFlashMode
                // A missing helper or controller leaves the flash untouched.
                if (currentFlashMode == null) return

                // Cycles the flash mode: off -> on -> auto -> off
                val newFlashMode: Int = when (currentFlashMode) {
                    ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
                    ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_AUTO
                    ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_OFF
                    else -> return
                }
                CommunicatorHolder.getCommunicator()
                // The mode is set before the icon is updated, so the icon always shows the mode
                // just applied.
                activity.cameraHelper?.cameraController?.imageCaptureFlashMode = newFlashMode
                activity.updateFlashIcon(newFlashMode)
            }

            ACTION_SAVE -> {
                CommunicatorHolder.getCommunicator()
                // With nothing captured, the activity finishes without calling setResult, so the
                // caller receives RESULT_CANCELED.
                if (activity.viewModel == null || activity.viewModel?.items.isNullOrEmpty()) {
                    activity.finish()
                    return
                }

                // The progress view appears for both paths. In the hasNext path it stays visible
                // while ImageSaveTask runs on the shared thread pool.
                activity.progressContainer?.visibility = View.VISIBLE
                if (activity.viewModel?.hasNext == true) {
                    ImageSaveTask(
                        activity.viewModel?.items ?: arrayListOf(),
                        activity.thumbnailAdapter,
                        activity.applicationContext
                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                } else {
                    val items = activity.viewModel?.items ?: arrayListOf()
                    val resultIntent = Intent()
                    // The paths go back as a string list under ACTIVITY_RESULT_ID, together with
                    // RESULT_OK.
                    resultIntent.putStringArrayListExtra(ACTIVITY_RESULT_ID, items)
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }

            // The posted mode is the value CameraResultCallback compares with VIDEO to decide
            // whether a result belongs to a recording.
            ACTION_SHOW_PHOTO_CAPTURE -> activity.viewModel?.errorLiveData?.postValue(CaptureMode.PHOTO)
            else -> activity.viewModel?.errorLiveData?.postValue(CaptureMode.VIDEO)
        }
    }

    private companion object {
        /**
         * This limit is used only when the view model is missing.
         */
        const val PAGE_SIZE: Int = 10

        const val ACTION_CLOSE: Int = 0
        const val ACTION_CAPTURE: Int = 1
        const val ACTION_RECORD: Int = 2
        const val ACTION_FLASH: Int = 3
        const val ACTION_SAVE: Int = 4

        const val ACTION_SHOW_PHOTO_CAPTURE: Int = 5

        /**
         * This is the extra key under which the caller reads the returned paths.
         */
        const val ACTIVITY_RESULT_ID: String = "image_paths"
    }
}
