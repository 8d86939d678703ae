/*
 * Handles row taps from the intent playlist list. Each action click logs a series_open analytics
 * event. It then opens the paywall for a locked series, or the series itself otherwise, and passes
 * the same source names in both cases.
 */
package app.explore.intentplaylist

import analytics4.AnalyticsLogger
import app.series2.SeriesUiState
import mylibrary.ui.MyLibraryListener

class PlaylistRowCallbacks(
    private val fragment: IntentPlaylistChildFragment
) : MyLibraryListener {

    /**
     * Item updates and refresh requests are ignored on this screen.
     */
    override fun onItemUpdated(itemIndex: Int, rowType: String) {}

    override fun onRefresh() {}

    override fun onActionClicked(rowType: String, itemIndex: Int, data: SeriesUiState, title: String) {
        // If playlistTitle is "Sleep", sourceScreen is "intent_Sleep_all"; for a row titled
        // "Calm", sourceSection is "playlist_Calm".
        val sourceScreen = "intent_${fragment.metadata?.playlistTitle}_all"
        val sourceSection = "playlist_$title"

        val event =
            AnalyticsLogger.eventCreate("series_open")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("index", itemIndex)
            .putParam("series_id", data.series.id)
            .putParam("series_title", data.series.title)
            .putParam("series_slug", data.series.slug)
            .putParam("meta", data.series.meta)
            .putParam("status", "series_clicked")
        AnalyticsLogger.logEvent(event)

        if (data.series.isSeriesLocked()) {
            fragment.addPaywallFragment(
                data.series,
                null,
                itemIndex,
                sourceScreen,
                sourceSection,
                null
            )
        } else {
            fragment.openSeries(
                data.series,
                sourceScreen,
                sourceSection,
                null
            )
        }
    }

}
