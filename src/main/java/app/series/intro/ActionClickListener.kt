/*
 * Handles taps on the series intro screen, and the integer action fixed at construction picks what
 * a tap does: 0 closes the screen, 1 starts a purchase, 2 opens the series, 3 shows or hides the
 * topic list, 4 shares the series, and any other value toggles the bookmark. Each branch reads the
 * fragment's series together with sourceScreen and sourceSection, and most of them send an
 * analytics event before acting. Branch 2 writes series.lastContentUnit before it opens the
 * series. The bookmark branch writes series.isSaved, and an unsave is routed through a
 * confirmation dialog that UnsaveDialogListener handles.
 */
package app.series.intro

import analytics4.AnalyticsLogger
import android.view.View
import androidx.core.view.isVisible
import com.elsator.android.R
import dialogs.ActionBottomSheetDialog

class ActionClickListener(val fragment: SeriesIntroFragment, val action: Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Values outside 0..4, negative ones included, all reach the else branch, so an unexpected
        // action toggles the bookmark instead of doing nothing.
        when (action) {
            0 -> {
                val series = fragment.series
                val event = AnalyticsLogger.createEvent("series_detail_intro")
                event.putParam("status", "back_clicked")
                event.putParam("series_id", series?.id)
                event.putParam("series_title", series?.title)
                event.putParam("series_slug", series?.slug)
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", fragment.sourceSection)
                event.send()
                // The back event is sent first, then the funnel is marked "closed", and only then
                // is the fragment closed. Both calls still have the fragment's state to work with.
                fragment.trackPaymentFunnel("closed")
                fragment.closeFragment()
            }
            1 -> {
                fragment.trackPaymentFunnel("bottom_buy_click")
                fragment.openPlayBillingOrPaymentScreen(fragment.premiumPlan, fragment.series, "series_detail_intro", fragment.sourceScreen, fragment.sourceSection)
            }
            2 -> {
                // On a locked series this tap does nothing, and no event is sent.
                if (fragment.isUnlocked) {
                    val series = fragment.series
                    val event = AnalyticsLogger.createEvent("series_detail_intro")
                    // A completed series has lastContentUnit cleared, so play starts over from the
                    // beginning. Otherwise it resumes at playCuSlug. For example, playCuSlug
                    // "ep-3" sets lastContentUnit to "ep-3" and sends "continue_clicked", while a
                    // null playCuSlug sets it to null and sends "start_now_clicked".
                    if (series?.isCompleted == true) {
                        series?.lastContentUnit = null
                        event.putParam("status", "start_again_clicked")
                    } else {
                        series?.lastContentUnit = series?.playCuSlug
                        event.putParam("status", if (series?.playCuSlug != null) "continue_clicked" else "start_now_clicked")
                    }

                    event.putParam("series_id", series?.id)
                    event.putParam("series_title", series?.title)
                    event.putParam("series_slug", series?.slug)
                    event.putParam("source_screen", fragment.sourceScreen)
                    event.putParam("source_section", fragment.sourceSection)
                    event.send()
                    // openSeries gets the same series object that was changed above, so it already
                    // sees the new lastContentUnit. Unlike the item taps in ItemClickListener,
                    // this call also passes the search query.
                    fragment.openSeries(
                        fragment.series,
                        fragment.sourceScreen,
                        fragment.sourceSection,
                        fragment.searchQuery
                    )
                }
            }

            3 -> {
                // Without an adapter the tap is ignored. Otherwise each tap flips the list: a
                // visible list is hidden and gets the down chevron, and a hidden list is shown and
                // gets the up chevron.
                if (fragment.binding.rcvAll.adapter != null) {
                    if (fragment.binding.rcvAll.isVisible == true) {
                        fragment.binding.rcvAll.visibility = View.GONE
                        fragment.binding.tvTopics.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_chevron_down,
                            0
                        )
                    } else {
                        fragment.binding.rcvAll.visibility = View.VISIBLE
                        fragment.binding.tvTopics.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_chevron_up,
                            0
                        )
                    }
                }
            }

            4 -> {
                // The !! throws a NullPointerException here when the fragment has no series.
                fragment.createShareManager(
                    fragment.series!!,
                    "*",
                    "share-all",
                    "series_intro"
                )
            }

            else -> {

                val series = fragment.series
                // Only a series whose isSaved is true opens the confirmation dialog, and the
                // actual removal then happens in UnsaveDialogListener.onDone. A null series or one
                // that is not saved goes to the save path.
                if (series?.isSaved == true) {
                    val event = AnalyticsLogger.createEvent("series_actions")
                    event.putParam("status", "unsave_dialog_viewed")
                    event.putParam("series_id", series.id)
                    event.putParam("series_title", series.title)
                    event.putParam("series_slug", series.slug)
                    event.putParam("source_screen", fragment.sourceScreen)
                    event.putParam("screen_type", "series_intro")
                    event.putParam("source_section", fragment.sourceSection)
                    event.send()
                    val confirmDialog = ActionBottomSheetDialog(R.layout.bs_dialog_alert,
                        "Remove this series from watchlist",
                        "",
                        true,
                        fragment.layoutInflater,
                        fragment.requireContext(),
                        true,
                        true,
                        fragment.getString(R.string.yes),
                        fragment.getString(R.string.no),
                        UnsaveDialogListener(fragment)
                    )
                    confirmDialog.show()
                } else {
                    val event = AnalyticsLogger.createEvent("series_actions")
                    event.putParam("status", "save_clicked")
                    event.putParam("series_id", series?.id)
                    event.putParam("series_title", series?.title)
                    event.putParam("series_slug", series?.slug)
                    event.putParam("screen_type", "series_intro_dialog")
                    event.putParam("source_screen", fragment.sourceScreen)
                    event.putParam("source_section", fragment.sourceSection)
                    event.send()
                    // If viewModel is null, the whole call is skipped, including series?.id!!. If
                    // viewModel is set and series is null, the !! throws. The event above has
                    // already been sent in either case.
                    fragment.viewModel?.saveOrUnsaveSeries(series?.id!!, "save")
                    // The flag and the selected icon are set right after the request is issued,
                    // not from any reply handled here.
                    series?.isSaved = true
                    fragment.binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                }
            }
        }
    }

}
