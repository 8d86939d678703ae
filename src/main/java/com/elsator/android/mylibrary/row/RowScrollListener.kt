/*
 * Reads the row's current adapter data when the horizontal list settles and logs analytics for
 * positions in the visible range. It marks each SeriesUiState so that object is logged only once
 * while it stays in the adapter data. It depends on MyLibraryRowView having created seriesAdapter
 * and set a LinearLayoutManager before any scroll happens.
 */
package com.elsator.android.mylibrary.row

import analytics4.AnalyticsLogger
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sends an "item_viewed" event once for each series that is visible when the row stops scrolling.
 */
class RowScrollListener(
    private val rowView: MyLibraryRowView,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        with(rowView.binding) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Visible positions can be -1 when nothing is laid out, and clamping to 0 keeps
                // the loop index non-negative.
                val startPosition = maxOf((seriesRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(), 0)
                val endPosition = maxOf((seriesRv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(), 0)
                val statem = rowView.seriesAdapter.currentData

                (statem as? RowState.SeriesListState)?.let {
                    val rowIndex = it.rowIndex
                    val section = it.section
                    val list = it.series
                    val rowSize = list.size - 1
                    // Stops when the visible range runs past the data or when the row index is -1;
                    // for example, an empty list gives rowSize -1 and endPosition 0. With five
                    // series and positions 2 to 4 visible, rowSize is 4 and items 2, 3 and 4 are
                    // checked.
                    if (endPosition > rowSize || rowIndex == -1) {
                        return
                    }
                    for (i in startPosition..endPosition) {
                        val item = list[i]
                        val eventSent = item.eventSent
                        val series = item.series
                        if (!eventSent) {
                            item.eventSent = true

                            AnalyticsLogger
                                .createEvent("item_viewed")
                                .putParam("series_id", series.id)
                                .putParam("series_slug", series.slug)
                                .putParam("series_title", series.title)
                                .putParam("is_curated_series", series.isCuratedSeries)
                                .putParam("source_screen", "library")
                                .putParam("source_section", section)
                                .putParam("index", i)
                                .putParam("section_index", rowIndex)
                                .putParam("type", "series")
                                .send()
                        }
                    }
                }
            }
        }
    }
}
