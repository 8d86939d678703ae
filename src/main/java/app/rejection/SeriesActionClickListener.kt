/*
 * One click listener for the series screen, where the action number fixed at construction picks
 * the behaviour: closing, showing rejection info, scrolling back to top, entering or leaving
 * reorder mode, opening the performance dashboard, opening TorneFenActivity, or by default opening
 * the series.
 */
package app.rejection

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.seriesDetails.TorneFenActivity

/**
 * Centralized click listener for Series Info Fragment actions.
 */
class SeriesActionClickListener(
    val fragment: SeriesInfoFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.closeFragment()
            1 -> {
                // With no series the dialog receives an empty slug.
                val slug = fragment.series?.slug ?: ""
                val dialog = SeriesRejectionInfoDialog().apply {
                    arguments = Bundle().apply {
                        putString("series_slug", slug)
                    }
                }
                dialog.show(fragment.childFragmentManager, "r")
            }
            2 -> {
                val event = AnalyticsLogger.createEvent("category_scroll_back_to_top")
                // The event records the last visible item before the list returns to the top.
                event.putParam("last_section_index", fragment.lastVisibleItem)
                event.send()
                fragment.binding.rcvAll.smoothScrollToPosition(0)
                fragment.binding.appBar.setExpanded(true)
                fragment.binding.scrollBack.hide()
            }
            3 -> {
                // Reorder mode collapses the app bar and swaps the reverse and create icons for
                // cancel and save.
                fragment.binding.apply {
                    appBar?.setExpanded(false)
                    ivCancelReorder?.visibility = View.VISIBLE
                    tvSaveReorder?.visibility = View.VISIBLE
                    ivReverseOrder?.visibility = View.GONE
                    ivCreate?.visibility = View.GONE
                }
                fragment.adapter?.apply {
                    this.isEditMode = true
                    // Every row is rebound so all of them draw in edit mode.
                    notifyDataSetChanged()
                }
            }
            4 -> {
                fragment.binding.apply {
                    appBar?.setExpanded(true)
                    ivCancelReorder?.visibility = View.GONE
                    tvSaveReorder?.visibility = View.GONE
                    ivReverseOrder?.visibility = View.VISIBLE
                    ivCreate?.visibility = View.VISIBLE
                }
                fragment.adapter?.apply {
                    this.isEditMode = false
                    // Leaving reorder mode rebuilds the adapter from the fragment's contentItems,
                    // so the rows show that list's order.
                    reset()
                    addItems(fragment.contentItems, false, fragment.contentItems.size)
                }
            }
            5 -> {
                val url = RemoteConfigHelper.getString3("series_performance_dashboard_url")
                // The click is logged with the series id and slug before the page opens.
                AnalyticsLogger.createEvent("series_actions")
                    .putParam("status", "series_performance_dashboard_clicked")
                    .putParam("series_id", fragment.series?.id)
                    .putParam("series_slug", fragment.series?.slug)
                    .send()
                // The id is appended directly to the configured address: a value U and series id
                // 42 open U42.
                fragment.startActivity(
                    WebViewActivity.createIntent(
                        fragment.requireContext(),
                        WebViewData(
                            "$url${fragment.series?.id}",
                            "Series Performance"
                        )
                    )
                )
            }
            6 -> {
                val activity = fragment.requireActivity()
                val series = fragment.series
                val intent = Intent(activity, TorneFenActivity::class.java).apply {
                    // The series extra is added only when a series is set.
                    series?.let { putExtra("series", it) }
                }
                activity.startActivity(intent)
            }
            else -> {
                // Any action number other than 0 to 6 opens the series with these two source tags.
                fragment.openSeries(fragment.series, "profile", "series_info_self")
            }
        }
    }
}
