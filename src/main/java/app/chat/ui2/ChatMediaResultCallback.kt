/*
 * Activity-result callback shared by the launchers of ChatMediaFragment, where resultType picks
 * the branch: 0 forwards the raw result, 1 reads captured image paths, and 2 or any other value
 * reads picked media.
 */
package app.chat.ui2

import app.analytics3.Analytics
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class ChatMediaResultCallback(
    private val fragment: ChatMediaFragment,
    private val resultType: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            0 -> {
                // The raw result is passed on only while the fragment is attached and its activity
                // is alive; mediaLimit is left as it is.
                fragment.takeIf { it.isAdded }
                    ?.activity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let { activity -> fragment.onCaptureResult(activity, result) }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra becomes an empty list, which is still delivered
                    // after the event is logged.
                    val imagePaths = result.data?.getStringArrayListExtra("image_paths") ?: arrayListOf()
                    if (imagePaths.isEmpty()) {
                        Analytics.logEventWithParams("PICTURE_NOT_TAKEN")
                    }
                    fragment.onImagesCaptured(imagePaths, fragment.mediaLimit)
                }
                // Cleared whatever the result code, so a cancelled capture also drops the limit.
                fragment.mediaLimit = null
            }
            else -> {
                // Same handling as capture, but with the picker's extra key and its own event.
                if (result.resultCode == Activity.RESULT_OK) {
                    val mediaList = result.data?.getStringArrayListExtra("selected_media_string_list") ?: arrayListOf()
                    if (mediaList.isEmpty()) {
                        Analytics.logEventWithParams("PICTURE_NOT_SELECTED")
                    }
                    fragment.onMediaSelected(mediaList, fragment.mediaLimit)
                }
                fragment.mediaLimit = null
            }
        }
    }
}
