/*
 * Handles the two buttons of the unfollow confirmation sheet on the show detail screen. Cancel
 * only logs an event and closes the sheet. Done marks the show unfollowed, resets the follow
 * button and asks the view model to send the unfollow. It then logs the event and closes the
 * sheet.
 */
package app.popularshows

import analytics4.AnalyticsLogger
import com.elsator.android.R
import dialogs.ActionBottomSheetDialog
import analytics4.AnalyticsEventFactory

class UnfollowDialogListener(private val fragment: ShowDetailFragment) : ActionBottomSheetDialog.ActionDialogListener {
    override fun onCancel(view: ActionBottomSheetDialog) {
        val event = AnalyticsLogger.createEvent("show")
        event.putParam("series_id", fragment.series?.id)
        event.putParam("category_id", fragment.category?.id)
        event.putParam("status", "show_unfollow_dialog_cancel_clicked")
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("screen", "show")
        event.putParam("show_slug", fragment.show?.slug)
        event.putParam("show_id", fragment.show?.id)
        event.send()
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        // The local state and button change before the request is sent and stay as set, since the
        // follow response is not acted on.
        fragment.show?.isFollowed = false
        fragment.binding?.ctaFollow?.text = "Follow"
        fragment.binding?.ctaFollow?.setIconResource(R.drawable.ic_follow_plus)
        // With no show, the unfollow is still requested with an empty slug.
        fragment.viewModel?.updateFollowStatus(fragment.show?.slug ?: "", "unfollow")
        val event = AnalyticsEventFactory.createEventWithParams(
            "show",
            "status", "unfollow",
            "screen", "show"
        )
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("series_id", fragment.series?.id)
        event.putParam("show_id", fragment.show?.id)
        event.putParam("show_slug", fragment.show?.slug)
        event.send()
        view.dismiss()
    }
}
