/*
 * Receives results and events for the camera screen through a single Function1, where the action
 * code decides how p1 is cast. It can be a (status, Uri) pair from saving media, a CaptureMode to
 * switch to, or a list of media URI strings to preview. The saved-media branch appends the URI to
 * the view model's items and re-enables the camera button that CameraControlListener disabled. In
 * VIDEO mode it also resets the recording state and UI. The mode branch swaps the controller's use
 * cases and button styling, asking for the microphone first for video. The list branch builds
 * preview items with kind and duration for the media adapter.
 */
package app.media4

import android.net.Uri
import android.view.View
import androidx.camera.view.CameraController
import app.media.MediaUtils
import app.media3.CameraPreviewItemData
import app.media3.MediaKind
import app.media3.MediaType
import app.media5.MediaUtils as MediaUriUtils
import app.media5.UiUtils
import app.permission.PermissionRequests
import app.resources.AppGlobals
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity

/**
 * If p1 does not match the type its action expects, the cast throws ClassCastException.
 */
class CameraResultCallback(val activity: CameraActivity, val action: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            ACTION_MEDIA_STORE -> {
                val resultPair = p1 as Pair<*, *>
                // 0 means the media was saved, 1 means saving failed
                val status = (resultPair.first as Number).toInt()
                // A null Uri with status 0 produces the generic error toast instead of adding an
                // item.
                val uri = resultPair.second as Uri?

                if (status == 0) {
                    when {
                        uri == null -> {
                            UiUtils.showToastIfActive(
                                activity,
                                AppGlobals.getStringRes(R.string.err_occurred)
                            )
                        }

                        // A video is rejected as too short while lastPage is below pageNumber. For
                        // example, lastPage -1 (set when recording starts) against pageNumber 1
                        // shows min_video_duration with 1. The null fallbacks, -1 and 1, also
                        // reject.
                        activity.viewModel?.errorLiveData?.value == CaptureMode.VIDEO &&
                                (activity.viewModel?.lastPage ?: -1) < (activity.viewModel?.pageNumber
                                    ?: 1) -> {
                            UiUtils.showToastIfActive(
                                activity, AppGlobals.getStringWithArg(
                                    R.string.min_video_duration,
                                    activity.viewModel?.pageNumber ?: 1
                                )
                            )
                        }

                        else -> {
                            // The existing items list is mutated in place and then posted, so
                            // observers receive that same list with the new URI at the end.
                            activity.viewModel?.let { viewModel ->
                                val updatedList = viewModel.items
                                updatedList.add(uri.toString())
                                viewModel.itemsLiveData.postValue(updatedList)
                            }

                            // This scrolls the preview strip to the last position the media
                            // adapter currently holds.
                            val adapterItemCount = activity.mediaAdapter.items?.size ?: 0
                            activity.mediaRecyclerView?.scrollToPosition(adapterItemCount - 1)
                        }
                    }

                    // This runs for every status-0 result, including rejected ones, so a capture
                    // attempt always frees the button again.
                    activity.cameraButton?.isEnabled = true
                } else if (status == 1) {
                    UiUtils.showToastIfActive(
                        activity,
                        AppGlobals.getStringRes(R.string.err_occurred)
                    )
                }

                // The recording UI is reset after any status. Clearing the handler's callbacks
                // stops pending timer posts, and isLoading false makes the next record tap start a
                // new recording.
                if (activity.viewModel?.errorLiveData?.value == CaptureMode.VIDEO) {
                    activity.handler.value.removeCallbacksAndMessages(null)
                    activity.cameraButton?.background =
                        AppGlobals.getDrawable(R.drawable.button_camera_red)
                    val mediaType =
                        MediaUtils.parseMediaType(activity.intent.getStringExtra(EXTRA_MEDIA_TYPE))
                    // The photo/video switch is shown again only when the launching intent allowed
                    // both images and videos.
                    if (mediaType == MediaType.IMAGES_AND_VIDEOS) {
                        activity.mediaTypeLayout?.visibility = View.VISIBLE
                    }

                    activity.viewModel?.isLoading = false
                    activity.backArrow?.isEnabled = true
                    activity.videoTime?.visibility = View.GONE
                    activity.mediaRecyclerView?.visibility = View.VISIBLE
                }

                // The action button is refreshed after every media-store result, whatever its
                // status.
                activity.updateActionButton()
            }

            ACTION_CAPTURE_MODE -> {
                val mode = p1 as CaptureMode
                try {
                    if (mode == CaptureMode.PHOTO) {
                        // Photo mode enables image capture plus analysis, while video mode enables
                        // only video capture. Each path restyles the two mode labels and rebinds
                        // the camera button for the chosen mode.
                        activity.cameraHelper?.cameraController?.setEnabledUseCases(
                            CameraController.IMAGE_CAPTURE or CameraController.IMAGE_ANALYSIS)
                        activity.applyTextStyle(true, activity.photoButton)
                        activity.applyTextStyle(false, activity.videoButton)
                        activity.cameraButton?.background =
                            AppGlobals.getDrawable(R.drawable.button_camera)
                        activity.bindCameraButton(mode)
                    } else {
                        // If requestMicrophone returns false, the method returns and the use cases
                        // and UI are left as they were.
                        if (!PermissionRequests.requestMicrophone(activity)) {
                            return
                        }
                        activity.cameraHelper?.cameraController?.setEnabledUseCases(
                            CameraController.VIDEO_CAPTURE)
                        activity.applyTextStyle(false, activity.photoButton)
                        activity.applyTextStyle(true, activity.videoButton)
                        activity.cameraButton?.background =
                            AppGlobals.getDrawable(R.drawable.button_camera_red)
                        activity.bindCameraButton(mode)
                    }
                } catch (e: Exception) {
                    // A failure while switching is logged and shown as the unable_to_switch toast,
                    // leaving the mode unchanged.
                    AppGlobals.logError(e)
                    UiUtils.showToastIfActive(
                        activity,
                        AppGlobals.getStringRes(R.string.unable_to_switch)
                    )
                }
            }

            else -> {
                // Each string is parsed as a URI for the preview list.
                val mediaKeys = p1 as ArrayList<String>
                val cameraMediaItems = ArrayList<CameraPreviewItemData>()
                for (key in mediaKeys) {
                    val uri = Uri.parse(key)
                    // Entries whose MIME type cannot be resolved are skipped entirely.
                    val mimeType = with(MediaUriUtils) { uri.getMimeType(activity) } ?: continue
                    // An entry counts as a video when its MIME type contains "video", e.g.
                    // "video/mp4"; everything else is an image.
                    val isVideo = mimeType.contains("video")

                    // If reading a video's duration fails, the error is logged and the duration
                    // falls back to 0. Images always get 0.
                    val duration = if (isVideo) {
                        try {
                            with(MediaUriUtils) { Uri.parse(key).getVideoDurationMs(activity) }
                        } catch (e: Exception) {
                            AppGlobals.logError(e)
                            0L
                        }
                    } else 0L

                    val kind = if (isVideo) MediaKind.VIDEO else MediaKind.IMAGE
                    cameraMediaItems.add(CameraPreviewItemData(key, kind, duration))
                }

                activity.mediaAdapter.updateItems(cameraMediaItems, false)
                // The action button is refreshed after the adapter receives the new preview list.
                activity.updateActionButton()
            }
        }
    }

    private companion object {

        const val ACTION_MEDIA_STORE = 0

        const val ACTION_CAPTURE_MODE = 1

        /**
         * This intent extra carries the allowed media type that decides whether the mode switch is
         * shown again.
         */
        const val EXTRA_MEDIA_TYPE = "media_type"
    }
}
