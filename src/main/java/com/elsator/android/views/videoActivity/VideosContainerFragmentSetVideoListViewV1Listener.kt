/*
 * Listens to the video list adapter for this fragment. A click on a content unit logs analytics,
 * hides the list, and looks up the clicked item's index in videoItems by id. After one second it
 * publishes SERIES_VIDEO_PLAY_PAUSE with that id and jumps the pager to the item. Pagination asks
 * the view model for further series pages.
 */
package com.elsator.android.views.videoActivity

import android.os.Handler
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.AutoPlayEvents
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.commonAdapter.VideoItemActivityAdapter

class VideosContainerFragmentSetVideoListViewV1Listener(private val fragment: VideosContainerFragment) : VideoItemActivityAdapter.Listener {
    override fun onItemClick(position: Int, item: Any) {}
    override fun onCUClick(position: Int, item: VideoContentUnit) {
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("status", "content-view-video-clicked")
            .let { AutoPlayEvents.addAutoPlayType(fragment, it, "auto_play_type") }
            .addProperty("show_slug", fragment.show?.slug).send()
        fragment.toggleVideoItemsView(false)
        // Linear search by id for the first match. If no item matches, currentItem stays unchanged
        // and the previously current item is played.
        for (i in fragment.videoItems.indices) {
            val cu = fragment.videoItems[i]
            if (cu is VideoContentUnit && item.id == cu.id) {
                fragment.currentItem = i
                break
            }
        }

        // Start playback of the chosen item and move the pager to it after a short delay
        Handler().postDelayed({ publishAndSyncPager(fragment) }, 1000)
    }

    override fun onPagination(position: Int, page: Int) {
        // The slug is force-unwrapped, so a null series or slug throws here; a null viewModel
        // skips the request.
        fragment.viewModel?.fetchSeries(
            fragment.series?.slug!!, page,
            fragment.series?.lastContentUnit, fragment.sourceScreen
        )
    }

    override fun onScrollBack(scrolledBack: Boolean) {}
    companion object {
        fun playPauseAndSync(fragment: VideosContainerFragment) {
            publishAndSyncPager(fragment)
        }

        private fun publishAndSyncPager(fragment: VideosContainerFragment) {
            // A null id is published as -1. The cast is not nullable, so an item at currentItem
            // that is not a VideoContentUnit throws.
            RxBus.publish(
                RxEvent.Action(
                    RxEventType.SERIES_VIDEO_PLAY_PAUSE,
                    (fragment.videoItems[fragment.currentItem] as VideoContentUnit).id ?: -1
                )
            )
            fragment.binding.videoViewPager
                ?.setCurrentItem(fragment.currentItem, false)
        }
    }
}
