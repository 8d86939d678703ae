/*
 * Handles a tap on a history item: it decides whether to keep the saved resume position, sends a
 * "series_open" analytics event, then opens the series through the fragment unless the series is
 * locked. It reads sourceScreen and config from the HistoryFragment it was built with, so the
 * event and the navigation call both carry the same source screen.
 */
package app.home.series

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series

/**
 * Routes history tab interactions to navigation + analytics.
 */
class HistoryClickHandler(
    private val fragment: HistoryFragment,
) {

    fun onSeriesClick(series: Series, itemPosition: Int, sectionNumber: Int) {
        val seekTime = series.tSeekTime ?: 0
        val effectiveDuration = series.duration ?: 0L
        // The resume point is kept only when at least 11 remain: with duration 100 and seek 95, 5
        // remain, so tSeekTime becomes 0; with seek 80, 20 remain, so 80 is kept. A missing
        // duration counts as 0, so any positive seek is reset.
        val shouldResume = (effectiveDuration - seekTime) >= 11L

        val updatedSeries = series.copy(
            tSeekTime = if (shouldResume) seekTime else 0,
        )

        // A locked series reports "is_premium" even when it is also new; a series that is neither
        // gets a null status.
        val statusTag = when {
            updatedSeries.isSeriesLocked -> "is_premium"
            updatedSeries.isNew -> "is_new"
            else -> null
        }

        AnalyticsLogger.createEvent("series_open").apply {
            putParam("series_id", updatedSeries.id)
            putParam("is_curated_series", updatedSeries.isCuratedSeries)
            putParam("meta", updatedSeries.meta)
            putParam("source_screen", fragment.sourceScreen)
            putParam("index", itemPosition)
            putParam("status", statusTag)
            putParam("section_index", sectionNumber)
            updatedSeries.category?.let { c ->
                putParam("category_id", c.id)
                putParam("category_slug", c.slug)
                putParam("category_title", c.title)
            }
            putParam(
                "source_section",
                if (fragment.config?.showHorizontalTabInLibrary == true)
                    "history_tab" else null,
            )
        }.send()

        // A locked series is still logged above but is not opened.
        if (!updatedSeries.isSeriesLocked) {
            val sourceSection = if (fragment.config?.showHorizontalTabInLibrary == true) {
                "history_tab"
            } else {
                "history"
            }
            fragment.openSeries(
                series = updatedSeries,
                sourceScreen = fragment.sourceScreen,
                sourceSection = sourceSection,
            )
        }
    }
}
