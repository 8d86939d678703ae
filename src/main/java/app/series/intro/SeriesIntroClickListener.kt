/*
 * Turns a click in the series intro dialog into one analytics event plus one follow-up step,
 * reading every value from the dialog it holds at click time. Codes 0 to 3 log a
 * series_detail_intro_dialog event and always end by dismissing the dialog. Any other code logs a
 * series_actions event and toggles the watchlist state while the dialog stays open. Locked series
 * are routed to the paywall, and unlocked ones to the player or the intro fragment. Saving updates
 * the view model, the series object and the bookmark icon at once, while unsaving waits for a
 * confirmation sheet whose answer SeriesUnsaveCallback handles.
 */
package app.series.intro

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.R
import dialogs.ActionBottomSheetDialog

// One listener for every clickable view of the intro dialog; action picks the view.
class SeriesIntroClickListener(
    val dialog: SeriesIntroDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The code is fixed when the listener is built, so one instance serves one view; any
        // unknown code, negative or above 3, falls into the save toggle branch.
        when (action) {
            // Code 0 logs without search_query, unlike codes 1 and 2, then dismisses without
            // opening anything else.
            0 -> {
                AnalyticsLogger.createEvent("series_detail_intro_dialog").apply {
                    putParam("status", "close_clicked")
                    putParam("series_id", dialog.series?.id)
                    putParam("series_title", dialog.series?.title)
                    putParam("series_slug", dialog.series?.slug)
                    putParam("source_screen", dialog.sourceScreen)
                    putParam("source_section", dialog.sourceSection)
                    putParam("meta", dialog.series?.meta)
                    // Both playerMetaData and its index may be null; the safe call passes null
                    // instead of throwing.
                    putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                    send()
                }
                dialog.dismiss()
            }

            1 -> {
                // A null series yields null here, which is not true, so it takes the play branch
                // rather than the paywall.
                if (dialog.series?.isSeriesLocked() == true) {
                    AnalyticsLogger.createEvent("series_detail_intro_dialog").apply {
                        putParam("status", "unlocked_clicked")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("source_section", dialog.sourceSection)
                        putParam("meta", dialog.series?.meta)
                        putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                        // Both code 1 events carry the search query, which the code 0 and code 3
                        // events leave out.
                        putParam("search_query", dialog.searchQuery)
                        send()
                    }
                    // The paywall gets only the series and the two source values; the search query
                    // and player metadata are not forwarded to it.
                    dialog.addPaywallFragment(dialog.series, dialog.sourceScreen, dialog.sourceSection)
                } else {
                    AnalyticsLogger.createEvent("series_detail_intro_dialog").apply {
                        putParam("status", "play_clicked")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("source_section", dialog.sourceSection)
                        putParam("meta", dialog.series?.meta)
                        putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                        putParam("search_query", dialog.searchQuery)
                        send()
                    }
                    // The player gets the same source context plus the search query, the dialog's
                    // player metadata and the view model's current slug as source tag, which is
                    // null when viewModel is null.
                    dialog.addSeriesPlayerFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection,
                        dialog.searchQuery,
                        seriesPlayerMetaData = dialog.playerMetaData,
                        sourceTag = dialog.viewModel?.currentSlug,
                    )
                }
                // Dismissal follows the navigation call in both branches, so the dialog closes
                // whether the paywall or the player was opened.
                dialog.dismiss()
            }

            // Code 2 routes exactly like code 1, but its status is image_play_clicked for both
            // locked and unlocked series, so the status alone does not show which path was taken.
            2 -> {
                if (dialog.series?.isSeriesLocked() == true) {
                    AnalyticsLogger.createEvent("series_detail_intro_dialog").apply {
                        putParam("status", "image_play_clicked")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("source_section", dialog.sourceSection)
                        putParam("meta", dialog.series?.meta)
                        putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                        putParam("search_query", dialog.searchQuery)
                        send()
                    }
                    dialog.addPaywallFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection,
                    )
                } else {
                    AnalyticsLogger.createEvent("series_detail_intro_dialog").apply {
                        putParam("status", "image_play_clicked")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("source_section", dialog.sourceSection)
                        putParam("meta", dialog.series?.meta)
                        putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                        putParam("search_query", dialog.searchQuery)
                        send()
                    }
                    dialog.addSeriesPlayerFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection,
                        dialog.searchQuery,
                        seriesPlayerMetaData = dialog.playerMetaData,
                        sourceTag = dialog.viewModel?.currentSlug,
                    )
                }
                dialog.dismiss()
            }

            // Code 3 events omit search_query, although the unlocked branch still passes the query
            // on to the intro fragment.
            3 -> {
                if (dialog.series?.isSeriesLocked() == true) {
                    AnalyticsLogger.createEvent("series_detail_intro_dialog").apply {
                        putParam("status", "more_clicked")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("source_section", dialog.sourceSection)
                        putParam("meta", dialog.series?.meta)
                        putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                        send()
                    }
                    dialog.addPaywallFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection,
                    )
                } else {
                    AnalyticsLogger.createEvent("series_detail_intro_dialog").apply {
                        putParam("status", "more_clicked")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("source_section", dialog.sourceSection)
                        putParam("meta", dialog.series?.meta)
                        putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                        send()
                    }
                    // Instead of the player, an unlocked series opens the intro fragment under its
                    // TAG, built from the source context, series and search query; player metadata
                    // is not passed.
                    dialog.attachFragment(
                        SeriesIntroFragment.newInstance(
                            dialog.sourceScreen,
                            dialog.sourceSection,
                            dialog.series,
                            dialog.searchQuery,
                        ),
                        SeriesIntroFragment.TAG,
                    )
                }
                // As with codes 0 to 2, the dialog closes after the paywall or fragment has been
                // requested.
                dialog.dismiss()
            }

            else -> {
                // The series' saved flag decides the direction; a null series counts as unsaved
                // and takes the save path.
                if (dialog.series?.isSaved == true) {
                    // This event only records that the confirmation was shown; nothing changes
                    // until the user answers it.
                    AnalyticsLogger.createEvent("series_actions").apply {
                        putParam("status", "unsave_dialog_viewed")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("screen_type", "series_intro_dialog")
                        putParam("source_section", dialog.sourceSection)
                        send()
                    }
                    // The confirmation sheet is built on the hosting activity with yes and no
                    // strings from resources, and SeriesUnsaveCallback either performs the unsave
                    // or logs the cancel.
                    val removeDialog =
                        ActionBottomSheetDialog(
                            R.layout.bs_dialog_alert,
                            "Remove this series from watchlist",
                            "",
                            true,
                            dialog.layoutInflater,
                            dialog.requireActivity(),
                            true,
                            true,
                            dialog.getString(R.string.yes),
                            dialog.getString(R.string.no),
                            SeriesUnsaveCallback(dialog),
                        )
                    // The intro dialog is not dismissed here, and SeriesUnsaveCallback later
                    // resets its bookmark icon when the unsave is confirmed.
                    removeDialog.show()
                } else {
                    AnalyticsLogger.createEvent("series_actions").apply {
                        putParam("status", "save_clicked")
                        putParam("series_id", dialog.series?.id)
                        putParam("series_title", dialog.series?.title)
                        putParam("series_slug", dialog.series?.slug)
                        putParam("screen_type", "series_intro_dialog")
                        putParam("source_screen", dialog.sourceScreen)
                        putParam("source_section", dialog.sourceSection)
                        // The save event carries search_result_index but not meta, while the
                        // unsave events carry neither.
                        putParam("search_result_index", dialog.playerMetaData?.searchResultIndex)
                        send()
                    }
                    // The !! is evaluated only when viewModel is non-null, because the safe call
                    // skips its arguments; in that case a null series or id throws here, before
                    // the flag and icon change.
                    dialog.viewModel?.toggleSaved(dialog.series?.id!!, "save")
                    // Flag and icon are set at once, even when viewModel is null, so the next
                    // click on this view takes the unsave path.
                    dialog.series?.isSaved = true
                    dialog.binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                }
            }
        }
    }
}
