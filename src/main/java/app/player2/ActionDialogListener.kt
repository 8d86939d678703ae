/*
 * Handles the two outcomes of the action bottom sheet shown over the player. Both outcomes dismiss
 * the sheet. Cancelling also logs a "series_left" event when auto-play is enabled, using the
 * fragment's current video, series, show and auto-play type. It then shows the home screen loading
 * state whether or not the event was logged.
 */
package app.player2

import analytics4.AnalyticsLogger
import dialogs.ActionBottomSheetDialog

class ActionDialogListener(
    val fragment: PlayerFragment
) : ActionBottomSheetDialog.ActionDialogListener {

    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
        if (fragment.isAutoPlayEnabled()) {
            val event = AnalyticsLogger.createEvent("series_left").apply {
                putParam("video_id", fragment.currentVideo?.id)
                putParam("series_id", fragment.series?.id)
                putParam("is_curated_series", fragment.series?.isCuratedSeries)
                // The plan and price keys are always sent with null values in this event.
                putParam("plan_id", null)
                putParam("search_query", fragment.searchQuery)
                putParam("discounted_amount", null)
                putParam("original_amount", null)
                putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                putParam("show_slug", fragment.show?.slug)
            }
            event.send()
        }
        fragment.homeScreenView?.showLoading()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        view.dismiss()
    }
}
