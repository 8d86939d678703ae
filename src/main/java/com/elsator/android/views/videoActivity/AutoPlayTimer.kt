/*
 * Runs a countdown for auto-playing the next series and then triggers loading it. Every second,
 * onTick writes the whole seconds left into the fragment's auto-play progress bar and label. On
 * finish, the timer clears the fragment's autoPlayTimer field, hides the auto-play panel and sends
 * a "series_auto_play" event with status "time_finished" built from the fragment's series, video
 * and source fields. After 200 ms it calls runAutoPlay, which fetches the next series only if the
 * fragment is still usable.
 */
package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.manager.AutoPlayEvents
import com.elsator.android.manager.EventsManager
import java.util.concurrent.TimeUnit

class AutoPlayTimer(
    private val videosContainerFragment: VideosContainerFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // Detaches this countdown from the fragment's autoPlayTimer field before any other work.
        videosContainerFragment.autoPlayTimer?.cancel()
        videosContainerFragment.autoPlayTimer = null

        videosContainerFragment.binding.autoPlayNextSeries.root.visibility = View.GONE

        EventsManager.setEventName("series_auto_play")
            .addProperty(
                "series_id",
                videosContainerFragment.series?.id
            )
            .addProperty(
                "auto_play_series_id",
                videosContainerFragment.autoPlaySeries?.id
            )
            .addProperty(
                "video_id",
                (videosContainerFragment.videoItems[(videosContainerFragment.currentItem)] as VideoContentUnit?)?.id
            )
            .addProperty(
                "is_curated_series",
                videosContainerFragment.series?.isCuratedSeries
            )
            .addProperty(
                "source_screen",
                videosContainerFragment.sourceScreen
            )
            .addProperty(
                "source_section",
                videosContainerFragment.sourceSection
            )
            .addProperty(
                "search_query",
                videosContainerFragment.searchQuery
            )
            .addProperty("status", "time_finished")
            .let { AutoPlayEvents.addAutoPlayType(videosContainerFragment, it, "auto_play_type") }
            .addProperty("show_slug", videosContainerFragment.show?.slug)
            .addProperty(
                "is_locked",
                videosContainerFragment.series?.isLocked
            )
            .send()

        // The fetch waits 200 ms on the current thread's looper, and the fragment may detach
        // during that gap, so runAutoPlay checks its state again.
        Handler().postDelayed({ runAutoPlay(videosContainerFragment) }, 200)
    }

    override fun onTick(millisUntilFinished: Long) {
        // toSeconds truncates, so 4,999 ms left shows as 4.
        videosContainerFragment.binding.autoPlayNextSeries.autoProgress.setProgress(
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt(),
            true
        )
        // The label is autoPlayTitle, a space, then the truncated seconds, e.g. 3,400 ms left
        // appends "3".
        videosContainerFragment.binding.autoPlayNextSeries.tvPlayText.text =
            "${videosContainerFragment.autoPlayTitle} ${
                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
            }"
    }

    companion object {
        /**
         * Public entry point that onFinish calls after the delay, delegating to the
         * attachment-checked fetch.
         */
        fun runAutoPlay(fragment: VideosContainerFragment) {
            onFinishAutoPlay(fragment)
        }

        // Loads the next series only while the fragment is still attached to a live activity
        private fun onFinishAutoPlay(videosContainerFragment: VideosContainerFragment) {
            if (videosContainerFragment.activity != null
                && videosContainerFragment.activity?.isFinishing == false
            ) {
                if (videosContainerFragment.isAdded) {
                    videosContainerFragment.fetchAutoPlaySeries()
                }
            }
        }
    }
}
