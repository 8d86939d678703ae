/*
 * Paging callback for the episode list on the intro screen. Only onItemAction has behavior: on an
 * unlocked series it opens the series, and for a VideoContentUnit it first points lastContentUnit
 * at the tapped item and sends an event.
 */
package app.series.intro

import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.PagedAdapter
import analytics4.AnalyticsLogger

class ItemClickListener(val fragment: SeriesIntroFragment): PagedAdapter.PagingCallback {
    override fun onItemSelected(position: Int) {
        throw NullPointerException()

    }
    override fun onItemAction(position: Int, item: Any) {
        // On a locked series, taps do nothing.
        if(fragment.isUnlocked) {
            // Items that are not a VideoContentUnit still open the series, but lastContentUnit
            // keeps its old value and no event is sent.
            if (item is VideoContentUnit) {
                val series = fragment.series

                series?.lastContentUnit = item.slug

                val event = AnalyticsLogger.createEvent("series_detail_intro")
                event.putParam("status", "item_clicked")
                event.putParam("series_id", series?.id)
                event.putParam("series_title", series?.title)
                event.putParam("series_slug", series?.slug)
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", fragment.sourceSection)
                event.send()
            }
            // No search query is passed here, unlike ActionClickListener's action 2.
            fragment.openSeries(
                fragment.series,
                fragment.sourceScreen,
                fragment.sourceSection
            )
        }
    }

    override fun onToggle(isAttached: Boolean) {
        throw NullPointerException()
    }

}
