/*
 * Handles the two buttons of the unsave confirmation sheet. Cancel only closes it; done logs an
 * analytics event, marks the series unsaved locally, refreshes its row and passes "unsave" to the
 * view model's saveSeries.
 */
package app.home.listeners

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import dialogs.ActionBottomSheetDialog

class UnsaveSeriesDialogListener(
    @JvmField val series: Series,
    @JvmField val fragment: HomeInnerTabFragment
) : ActionBottomSheetDialog.ActionDialogListener {
    override fun onCancel(dialog: ActionBottomSheetDialog) {
        dialog.dismiss()
    }

    override fun onDone(dialog: ActionBottomSheetDialog) {
        val event = AnalyticsLogger.createEvent("series_actions")
        event.putParam("series_id", series.id)
        event.putParam("series_title", series.title)
        event.putParam("series_slug", series.slug)
        event.putParam("status", "unsave_clicked")
        // With no tab the slug renders as null, giving "home_null".
        event.putParam("source_screen", "home_${fragment.tab?.slug}")
        event.send()
        // The local flag changes before the adapter refresh, so the row redraws as unsaved without
        // waiting for the view model.
        series.saved = false
        fragment.adapter?.refreshItem(series)
        // id!! throws if the series has no id. By then the event has been sent and the row
        // updated, and the dialog stays open.
        fragment.viewModel?.saveSeries(series.id!!, "unsave")
        dialog.dismiss()
    }
}
