/*
 * Handles the unsave confirmation sheet for one series. Confirming logs the action, records the
 * series on the fragment and starts the request. It then removes the item from the list at once,
 * without waiting for the server, and shows the empty state if no items remain. Cancelling only
 * logs and dismisses.
 */
package library.saved

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import dialogs.ActionBottomSheetDialog

class UnsaveActionListener(
    private val series: Series,
    private val fragment: SavedLibraryFragment
) : ActionBottomSheetDialog.ActionDialogListener {
    override fun onDone(view: ActionBottomSheetDialog) {
        val event = AnalyticsLogger.createEvent("series_actions")
        event.putParam("status", "unsave_clicked")
        event.putParam("series_id", series.id)
        event.putParam("series_title", series.title)
        event.putParam("series_slug", series.slug)
        event.putParam("source_screen", "library").putParam("source_section", "library").send()
        // This must be set before the request so that onUnsaveSuccess can find the series.
        fragment.selectedSeries = series
        fragment.viewModel?.unsaveSeries(series.id!!)
        // Removes only the first item with a matching id; return@let leaves the loop right after
        // that removal.
        fragment.adapter?.let { adapter ->
            adapter.items.forEachIndexed { index, item ->
                if (item is Series && item.id == series.id) {
                    adapter.items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    return@let
                }
            }
        }
        if (fragment.adapter?.items?.size == 0) {
            fragment.binding.emptyStateCont.visibility = View.VISIBLE
        }
        view.dismiss()
    }

    override fun onCancel(view: ActionBottomSheetDialog) {
        val event = AnalyticsLogger.createEvent("series_actions")
        event.putParam("status", "unsave_canceled")
        event.putParam("series_id", series.id)
        event.putParam("series_title", series.title)
        event.putParam("series_slug", series.slug)
        event.putParam("source_screen", "library").putParam("source_section", "library").send()
        view.dismiss()
    }
}
