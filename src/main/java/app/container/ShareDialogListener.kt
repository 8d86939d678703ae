/*
 * Handles the buttons of the share loading bottom sheet for a BasePaymentActivity. Cancelling
 * stops any running bitmap or video download task on the activity's share manager, closes the
 * sheet and sends a dismissal event that describes the content being shared. Finishing only closes
 * the sheet. Both paths clear the activity's shareDialog reference.
 */
package app.container

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import dialogs.ActionBottomSheetDialog

class ShareDialogListener(private val activity: BasePaymentActivity) :
    ActionBottomSheetDialog.ActionDialogListener {

    override fun onCancel(view: ActionBottomSheetDialog) {
        val shareManager = activity.shareManager
        // content stays null when there is no share manager, and the event is then sent without
        // content parameters.
        val content = if (shareManager != null) {
            if (shareManager.bitmapTask != null) {
                // Each task is cancelled and its field is set to null, so a later share does not
                // find a stale task.
                shareManager.bitmapTask!!.cancel(true)
                shareManager.bitmapTask = null
            }

            if (shareManager.videoDownloadTask != null) {
                shareManager.videoDownloadTask!!.cancel()
                shareManager.videoDownloadTask = null
            }

            shareManager.content
        } else {
            null
        }

        view.dismiss()

        val event = AnalyticsLogger.createEvent("share_loading_popup_dismissed")
        // The parameters depend on the runtime type of content. A type outside these four sends
        // only the bare event name.
        if (content is VideoContentUnit) {
            event.putParam("video_id", content.id)
            event.putParam("video_slug", content.slug)
            event.putParam("video_title", content.title)
        } else if (content is Series) {
            event.putParam("series_id", content.id)
            event.putParam("series_slug", content.slug)
            event.putParam("series_title", content.title)
        } else if (content is User) {
            event.putParam("other_user_id", content.id)
            event.putParam("user_name", content.name)
        } else if (content is Category) {
            event.putParam("category_id", content.id)
            event.putParam("category_slug", content.slug)
            event.putParam("category_title", content.title)
        }

        event.send()
        activity.shareDialog = null
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        view.dismiss()
        activity.shareDialog = null
    }

}
