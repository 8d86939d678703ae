/*
 * Reacts to taps and paging in the video list of VideoActivity. A tap logs an event, hides the
 * list, makes the tapped video current and, one second later, publishes a play/pause event for it
 * and moves the pager there. Reaching a new page fetches that page of the series.
 */
package com.elsator.android.views.videoActivity

import android.os.Handler
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.commonAdapter.VideoItemActivityAdapter

class VideoListViewV1Listener(private val activity: VideoActivity) : VideoItemActivityAdapter.Listener {
    override fun onCUClick(position: Int, item: VideoContentUnit) {
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", activity.series?.id)
            .addProperty("status", "content-view-video-clicked")
            .send()
        // Toggle view
        activity.toggleVideoItemsView(false)

        // Make the first item with the clicked id the current one
        for (i in 0 until activity.videoItems.size) {
            val videoItem = activity.videoItems[i]
            // Matching is by id, not by the tapped position, and if no item matches, currentItem
            // keeps its old value.
            if (item.id == videoItem.id) {
                activity.currentItem = i
                break
            }
        }

        // Publish play/pause event and move the pager after a delay
        val handler = Handler()
        // The no-argument Handler posts to the looper of the thread running onCUClick, and
        // currentItem is read only when the 1000 ms delay ends, so any later change to it is what
        // gets played.
        handler.postDelayed({
            runOnCUClick(activity)
        }, 1000)

    }

    fun onActivityClick(position: Int, item: VideoContentUnit) {
        for (i in 0 until activity.videoItems.size) {
            val videoItem = activity.videoItems[i]
        }
    }

    override fun onItemClick(position: Int, item: Any) {
    }

    override fun onPagination(position: Int, page: Int) {
        // series and its slug must be non-null here, or the !! throws.
        activity.viewModel?.fetchSeries(
            activity.series?.slug!!,
            page,
            activity.series?.lastContentUnit,
            activity.sourceScreen
        )
    }

    override fun onScrollBack(isScrolled: Boolean) {
    }

    companion object {
        /**
         * Publishes the current item's id, or -1 when it has none, then moves the pager without
         * animation.
         */
        fun runOnCUClick(activity: VideoActivity) {
            RxBus.publish(
                RxEvent.Action(
                    RxEventType.SERIES_VIDEO_PLAY_PAUSE,
                    activity.videoItems[activity.currentItem].id ?: -1
                )
            )
            activity.binding.videoViewPager?.setCurrentItem(activity.currentItem, false)
        }
    }
}
