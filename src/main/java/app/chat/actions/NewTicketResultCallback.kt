/*
 * Sends an activity result to NewTicketActivity's attachment handler. The routeId fixed at
 * construction picks the method: 0 for pictures, 1 for media, and any other value for the gallery.
 */
package app.chat.actions

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zomato.chatsdk.activities.NewTicketActivity

class NewTicketResultCallback(
    private val activity: NewTicketActivity,
    private val routeId: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (routeId) {
            0 -> {
                activity.attachmentHandler.onPictureResult(result)
            }
            1 -> {
                activity.attachmentHandler.onMediaResult(result)
            }
            else -> {
                // Only the gallery handler also receives the activity.
                activity.attachmentHandler.onGalleryResult(activity, result)
            }
        }
    }
}
