package app.player2

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.AutoPlayTimer
import com.elsator.android.data.model.Series

/** Plays the tapped series of the autoplay strip in the player; the series is loaded by its slug. */
class AdapterCallback(private val fragment: PlayerFragment) : OnItemClickListener {
    override fun onItemClicked(item: AutoPlayTimer, position: Int) {
        AnalyticsLogger.createEvent("series_auto_play")
            .putParam("series_id", fragment.series?.id)
            .putParam("auto_play_series_slug", item.slug)
            .putParam("index", position)
            .putParam("status", "clicked")
            .send()
        fragment.playSeries(Series(slug = item.slug), "auto_play", fragment.sourceSection, fragment.searchQuery, null, position)
    }
}
