/*
 * Runs the auto-play countdown: each run is one tick, and it posts itself again on the fragment
 * handler every 1000 ms while remainingSeconds is above zero. The first tick that finds a next
 * series while autoPlayShown is false builds the overlay, logs a "series_auto_play" view event and
 * sets the flag. Later ticks only refresh the fragment timer. At zero it restores the body and
 * footer and opens the next item.
 */
package app.player2

import android.util.Log
import android.view.View
import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.animation.ViewAnimator

class AutoPlayCountdown(
    val fragment: PlayerFragment,
    var remainingSeconds: Int
) : Runnable {

    override fun run() {
        // Read before the decrement below, so the value shown is this tick's count. Starting at 5,
        // the ticks show 5, 4, 3, 2, 1 and 0, and the sixth run opens the next item about five
        // seconds after the first.
        val current = remainingSeconds
        val autoPlaySeries = AppUtils2.seriesResponse?.series
        if (autoPlaySeries != null && !fragment.autoPlayShown) {
            Log.d("t", "$$$$$$$ $$$$$ $current")
            val configModel = fragment.config
            // Clears home screen refreshing only when picture-in-picture is allowed and the
            // playing series has a slug that equals the slug of AppUtils2.currentSeries.
            if (configModel != null && configModel.isPipAllowed) {
                val series = fragment.series
                if (series?.slug != null) {
                    val series2 = fragment.series
                    val currentSeries = AppUtils2.currentSeries
                    if (series2?.slug == currentSeries?.slug) {
                        fragment.homeScreenView?.setRefreshing(false)
                    }
                }
            }
            // Set before the overlay is filled in, so every later tick takes the else branch and
            // does not log the view event again.
            fragment.autoPlayShown = true
            val root = fragment.binding.includedLayoutOne.root
            root.visibility = View.VISIBLE
            ViewAnimator.animate(root, "SLIDE_IN_UP", 500L)

            ImageLoader.loadWithPlaceholder(
                fragment.binding.includedLayoutOne.imageView,
                autoPlaySeries.image
            )
            fragment.binding.includedLayoutOne.titleView.text =
                autoPlaySeries.actualDisplayTitle

            // Uses the server-provided prefix when there is one, and a fixed English text
            // otherwise; both append the current count.
            val titlePrefix = AppUtils2.seriesResponse?.autoplayTitle
            if (titlePrefix != null) {
                fragment.binding.includedLayoutOne.autoPlayText.text =
                    "${AppUtils2.seriesResponse?.autoplayTitle} $current"
            } else {
                fragment.binding.includedLayoutOne.autoPlayText.text =
                    "Next video playing in $current"
            }

            fragment.showNextVideoTimer(current)

            val event = AnalyticsLogger.createEvent("series_auto_play").apply {
                putParam("series_id", fragment.series?.id)
                putParam("auto_play_series_id", autoPlaySeries.id)
                putParam("video_id", fragment.currentVideo?.id)
                putParam("is_curated_series", fragment.series?.isCuratedSeries)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                putParam("search_query", fragment.searchQuery)
                putParam("status", "viewed")
                putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                putParam("show_slug", fragment.show?.slug)
                putParam("is_locked", fragment.series?.isLocked)
            }
            event.send()
        } else {
            // Later ticks refresh the timer only while a next series still exists, the overlay has
            // been shown and auto-play is still enabled.
            val response = AppUtils2.seriesResponse
            if (response?.series != null && fragment.autoPlayShown && fragment.isAutoPlayEnabled()) {
                fragment.showNextVideoTimer(current)
            }
        }

        // If the fragment handler is null, nothing is posted, so no further tick runs and the
        // branch that opens the next item is never reached.
        if (remainingSeconds > 0) {
            remainingSeconds--
            fragment.handler?.postDelayed(this, 1000L)
        } else {
            // Zero reached: the body and footer are shown again, the secondary container is
            // hidden, and the next item opens with source "auto_play_next".
            val container = fragment.binding.bodyContainer
            container.visibility = View.VISIBLE
            val footer = fragment.binding.linearContainer
            footer.visibility = View.VISIBLE

            fragment.onAutoPlayFinished()
            val secondaryContainer = fragment.binding.secondaryContainer
            secondaryContainer.visibility = View.GONE
            fragment.openNextItem("auto_play_next")
        }
    }
}
