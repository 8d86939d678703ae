/*
 * Fragment base that starts camera capture or media picking and hands the results to abstract
 * hooks that subclasses implement. Three activity-result launchers are registered at construction,
 * each with a ChatMediaResultCallback whose result type selects how the result is read: capture
 * uses type 1, picking uses type 2, and activityLauncher uses type 0, which passes the raw result
 * to onCaptureResult. Both start methods first store mediaLimit, which the callback hands to the
 * hook and then clears. The lazily built MediaPicker is shared by launching and by permission
 * results.
 */
package app.chat.ui2

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import media.MediaChooseType

abstract class ChatMediaFragment : LifecycleLoggingFragment2() {

    var mediaLimit: Int? = null

    /**
     * Built on first launch; a denied permission reaches this fragment through
     * MediaPermissionCallback.
     */
    val chooserHelper = lazy { MediaPicker(MediaPermissionCallback(this)) }

    /**
     * Registered in a property initializer, so the registration happens before the fragment is
     * created, as the activity result API requires.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatMediaResultCallback(this, 0))

    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatMediaResultCallback(this, 1))

    private val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatMediaResultCallback(this, 2))

    /**
     * Defaults come from ChatConfig. The video limit follows the photo limit, so
     * startMediaChooser(photoLimit = 3) allows three photos and three videos, and the media type
     * comes from the camera option's allowed types.
     */
    fun startMediaChooser(
        photoLimit: Int = ChatConfig.maxUploadCount,
        videoLimit: Int = photoLimit,
        mediaLimit: Int? = null,
        chatMediaChooseType: MediaChooseType = getMediaType(ChatConfig.cameraOption.allowedMediaTypes),
        minVideoRecordingDuration: Long = ChatConfig.pollIntervalMs,
        maxVideoRecordingDuration: Long = ChatConfig.callTimeoutMs
    ) {
        this.mediaLimit = mediaLimit
        // Launches only while the fragment is added and its activity is neither finishing nor
        // destroyed; otherwise nothing opens, although mediaLimit has already been stored.
        takeIf { it.isAdded }
            ?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.let { activity ->
                chooserHelper.value
                    .launchCamera(
                        activity,
                        captureLauncher,
                        photoLimit,
                        videoLimit,
                        chatMediaChooseType,
                        maxVideoRecordingDuration,
                        minVideoRecordingDuration
                    )
            }
    }

    /**
     * The defaults allow one image and up to ChatConfig.maxUploadCount videos. Unlike the chooser,
     * this launch does not check that the fragment is attached, so the context passed may be null.
     */
    fun startMediaPicker(
        maxImages: Int = 1,
        maxVideos: Int = ChatConfig.maxUploadCount,
        selectedMedia: ArrayList<String>? = null,
        mediaLimit: Int? = null,
        chatMediaChooseType: MediaChooseType = getMediaType(ChatConfig.libraryOption.allowedMediaTypes),
        minVideoRecordingDuration: Long = ChatConfig.pollIntervalMs,
        maxVideoRecordingDuration: Long = ChatConfig.callTimeoutMs
    ) {
        this.mediaLimit = mediaLimit
        MediaPickerLauncher.launchMediaPicker(
            chooserHelper.value,
            pickLauncher,
            maxImages,
            maxVideos,
            selectedMedia,
            chatMediaChooseType,
            maxVideoRecordingDuration,
            minVideoRecordingDuration,
            context = context
        )
    }

    abstract fun onPermissionGranted()

    abstract fun onCaptureResult(activity: FragmentActivity, result: ActivityResult)

    /**
     * Called only on RESULT_OK, possibly with an empty list, together with the limit stored at
     * launch.
     */
    abstract fun onImagesCaptured(imagePaths: ArrayList<String>, mediaLimit: Int?)

    abstract fun onMediaSelected(mediaList: ArrayList<String>, mediaLimit: Int?)

    /**
     * Passes the permission result and the capture launcher to the MediaPicker only while the
     * fragment is attached, then always calls the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        takeIf { it.isAdded }
            ?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                chooserHelper.value.onPermissionResult(activity, captureLauncher, requestCode, grantResults)
            }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    class MediaPermissionCallback(private val fragment: ChatMediaFragment) : MediaPicker.Interaction {
        override fun onPermissionsDenied() {
            fragment.onPermissionGranted()
        }
    }

}
