/*
 * Handles the buttons of the unsave confirmation dialog that ActionClickListener's bookmark branch
 * opens. Cancel logs "unsave_canceled" and closes the dialog. Done logs "unsave_clicked", requests
 * the unsave through the view model, clears isSaved and restores the plain bookmark icon. Both
 * handlers read the fragment's series when they are called, not when the dialog was built.
 */
package app.series.intro

import analytics4.AnalyticsLogger
import com.elsator.android.R
import dialogs.ActionBottomSheetDialog

class UnsaveDialogListener(val fragment: SeriesIntroFragment): ActionBottomSheetDialog.ActionDialogListener {
    override fun onCancel(alertDialog: ActionBottomSheetDialog) {
        val event = AnalyticsLogger.createEvent("series_actions")
        event.putParam("status", "unsave_canceled")
        event.putParam("series_id", fragment.series?.id)
        event.putParam("series_title", fragment.series?.title)
        event.putParam("series_slug", fragment.series?.slug)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("screen_type", "series_intro_dialog")
        event.putParam("source_section", fragment.sourceSection)
        event.send()
        // Dismissal comes last, after the event is sent.
        alertDialog.dismiss()
    }

    override fun onDone(alertDialog: ActionBottomSheetDialog) {
        val series = fragment.series
        val event = AnalyticsLogger.createEvent("series_actions")
        event.putParam("status", "unsave_clicked")
        event.putParam("series_id", series?.id)
        event.putParam("series_title", series?.title)
        event.putParam("series_slug", series?.slug)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("screen_type", "series_intro_dialog")
        event.putParam("source_section", fragment.sourceSection)
        event.send()
        // If viewModel is null, the call and series?.id!! are both skipped. If viewModel is set
        // and series is null, the !! throws before the dialog is dismissed.
        fragment.viewModel?.saveOrUnsaveSeries(series?.id!!, "unsave")

        // This mirrors the save path in ActionClickListener: the flag and icon change right after
        // the request is issued.
        series?.isSaved = false
        fragment.binding.ivSave.setImageResource(R.drawable.ic_bookmark)
        alertDialog.dismiss()
    }
}
