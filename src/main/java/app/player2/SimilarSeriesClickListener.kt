/*
 * Handles a tap on a similar-series item. It logs "series_open" with the item id and meta, the
 * fixed screen "video_player", and a section built from the type; for example, "grid" gives
 * "similar_series_grid". The index and totalItems are logged, the latter under section_index. It
 * then plays the series, keeping the fragment's section, search query and show, with the view
 * model's slug and the "_AutoPlayList" suffix.
 */
package app.player2

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.CommonItemAdapter

class SimilarSeriesClickListener(
    val fragment: PlayerFragment
) : CommonItemAdapter.SimilarSeriesListener {

    override fun onSimilarSeriesClick(item: Series, index: Int, totalItems: Int, type: String) {
        val event = AnalyticsLogger.createEvent("series_open").apply {
            putParam("series_id", item.id)
            putParam("meta", item.meta)
            putParam("source_screen", "video_player")
            putParam("source_section", "similar_series_$type")
            putParam("index", index)
            putParam("section_index", totalItems)
            putParam("show_slug", fragment.show?.slug)
        }
        event.send()

        fragment.playSeries(
            item,
            "video_player",
            fragment.sourceSection,
            fragment.searchQuery,
            fragment.show,
            index,
            seriesSlug = fragment.viewModel?.seriesSlug,
            sourceSuffix = "_AutoPlayList"
        )
    }
}
