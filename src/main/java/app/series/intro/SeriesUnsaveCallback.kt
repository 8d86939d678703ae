/*
 * Answers the unsave confirmation opened by the intro dialog's save toggle, logging a
 * series_actions event for either choice and dismissing only the confirmation sheet. Confirming
 * undoes the save branch: it asks the view model to unsave, clears the series flag and restores
 * the plain bookmark icon.
 */
package app.series.intro

import analytics4.AnalyticsLogger
import com.elsator.android.R
import dialogs.ActionBottomSheetDialog

class SeriesUnsaveCallback(
    val dialog: SeriesIntroDialog,
) : ActionBottomSheetDialog.ActionDialogListener {
    override fun onCancel(view: ActionBottomSheetDialog) {
        AnalyticsLogger.createEvent("series_actions").apply {
            putParam("status", "unsave_canceled")
            // The label makes dialog resolve to this callback's intro dialog, not to any dialog
            // member of the event object that apply uses as receiver.
            putParam("series_id", this@SeriesUnsaveCallback.dialog.series?.id)
            putParam("series_title", this@SeriesUnsaveCallback.dialog.series?.title)
            putParam("series_slug", this@SeriesUnsaveCallback.dialog.series?.slug)
            putParam("source_screen", this@SeriesUnsaveCallback.dialog.sourceScreen)
            putParam("screen_type", "series_intro_dialog")
            putParam("source_section", this@SeriesUnsaveCallback.dialog.sourceSection)
            send()
        }
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        AnalyticsLogger.createEvent("series_actions").apply {
            putParam("status", "unsave_clicked")
            putParam("series_id", this@SeriesUnsaveCallback.dialog.series?.id)
            putParam("series_title", this@SeriesUnsaveCallback.dialog.series?.title)
            putParam("series_slug", this@SeriesUnsaveCallback.dialog.series?.slug)
            putParam("source_screen", this@SeriesUnsaveCallback.dialog.sourceScreen)
            putParam("screen_type", "series_intro_dialog")
            putParam("source_section", this@SeriesUnsaveCallback.dialog.sourceSection)
            send()
        }
        // As with saving, the !! runs only when viewModel is non-null, and a null series or id
        // then throws before the flag and icon are reset.
        this@SeriesUnsaveCallback.dialog.viewModel?.toggleSaved(this@SeriesUnsaveCallback.dialog.series?.id!!, "unsave")
        this@SeriesUnsaveCallback.dialog.series?.isSaved = false
        this@SeriesUnsaveCallback.dialog.binding.ivSave.setImageResource(R.drawable.ic_bookmark)
        view.dismiss()
    }
}
