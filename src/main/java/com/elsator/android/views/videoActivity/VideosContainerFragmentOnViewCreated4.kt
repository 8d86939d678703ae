/*
 * Handles action events for the series video screen: it updates follow state and comment counts,
 * and drives picture-in-picture playback and its play, pause, next and previous controls. Every
 * PiP branch acts only when the series allows PiP and its slug matches the slug of the shared
 * CommonUtil.pipSeries. Entering PiP hides the overlays and plays the URL from
 * CommonUtil.pipVideoUrls at currentItem, starting from videoSeekPosition. Exiting saves the
 * position, releases the player, restores the overlays and realigns the pager 500 ms later. Each
 * PiP action also sends a "series_actions" analytics event with its own status string.
 */
package com.elsator.android.views.videoActivity

import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.AutoPlayEvents
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import java.util.concurrent.TimeUnit

/**
 * Used as a plain function from RxEvent.Action to Unit, so it can be passed wherever such a
 * callback is expected; all state it touches lives in the fragment.
 */
internal class VideosContainerFragmentOnViewCreated4(private val fragment: VideosContainerFragment) : (RxEvent.Action) -> Unit {
    /**
     * Any event type not listed here falls into the empty else branch and is ignored.
     */
    override fun invoke(event: RxEvent.Action) {
        when (event.eventType) {
            // Only the first item is read, and it must be a User or the cast throws
            // ClassCastException; an empty list does nothing.
            RxEventType.FOLLOW_UNFOLLOW -> if (event.items.isNotEmpty()) {
                val user = event.items[0] as User
                fragment.updateItemState(user)
            }

            // Four guards must all pass: series is non-null, PiP is allowed, the slug is non-null
            // and equals the PiP series slug, and the current item is in range. A null pipSeries
            // gives a null slug, which never equals the non-null slug, so nothing happens.
            RxEventType.PICTURE_IN_PICTURE_MODE -> if (fragment.series != null) {
                if (fragment.series!!.isPipAllowed) {
                    if (fragment.series!!.slug != null && fragment.series!!.slug == CommonUtil.pipSeries?.slug && fragment.isCurrentItemInRange()) {
                        // The first item is a Boolean flag: true enters PiP playback and false
                        // leaves it.
                        val shouldPipPlay: Boolean = event.items[0] as Boolean
                        if (shouldPipPlay) {
                            Log.d("PIP_EVENT", "---1")
                            fragment.binding.topControlsCont.visibility =
                                View.GONE
                            fragment.binding.bannerCont.visibility =
                                View.GONE
                            // The player is switched to PiP mode and its listeners are attached
                            // before playback starts.
                            fragment.binding.mPlayer.setForPip(true)
                            fragment.setPipListeners()
                            // The URL is looked up by currentItem, so pipVideoUrls must follow the
                            // same order as videoItems. The stored position is in milliseconds and
                            // toSeconds truncates it, so 90500 ms resumes at 90 s.
                            fragment.binding.mPlayer.playVideoFromUri(
                                Uri.parse(
                                    CommonUtil.pipVideoUrls[fragment.currentItem]
                                ), TimeUnit.MILLISECONDS.toSeconds(
                                    fragment.videoSeekPosition
                                )
                            )
                            fragment.binding.mPlayer.visibility =
                                View.VISIBLE
                            // Sends status "pip_viewed". The video id comes from a nullable cast
                            // of videoItems[currentItem], which throws if that item is of another
                            // type. addAutoPlayType receives the builder and returns it, so the
                            // chain can continue.
                            EventsManager.setEventName("series_actions").addProperty(
                                "series_id",
                                fragment.series?.id
                            )
                                .addProperty(
                                    "video_id",
                                    (fragment.videoItems[fragment.currentItem] as VideoContentUnit?)?.id
                                )
                                .addProperty(
                                    "is_curated_series",
                                    fragment.series?.isCuratedSeries
                                )
                                .addProperty(
                                    "source_screen",
                                    fragment.sourceScreen
                                )
                                .addProperty(
                                    "source_section",
                                    fragment.sourceSection
                                )
                                .addProperty(
                                    "search_query",
                                    fragment.searchQuery
                                ).addProperty(
                                    "status",
                                    "pip_viewed"
                                )
                                .let { AutoPlayEvents.addAutoPlayType(fragment, it, "auto_play_type") }
                                .addProperty("show_slug", fragment.show?.slug)
                                .addProperty("is_locked", fragment.series?.isLocked)
                                .send()
                        } else {
                            // The position is read while the player still holds it; the entry
                            // branch above resumes from this value the next time PiP opens.
                            fragment.videoSeekPosition =
                                fragment.binding.mPlayer.currentPosition
                            Log.d("SeekTime", fragment.videoSeekPosition.toString() + " ----1")
                            // The player is released and hidden, and the top controls and banner
                            // are shown again in its place.
                            fragment.binding.mPlayer.releasePlayer()
                            fragment.binding.mPlayer.visibility =
                                View.GONE
                            fragment.binding.topControlsCont.visibility = View.VISIBLE
                            fragment.binding.bannerCont.visibility = View.VISIBLE
                            // Sends the same properties as on entry, with status "pip_exit".
                            EventsManager.setEventName("series_actions")
                                .addProperty("series_id", fragment.series?.id)
                                .addProperty(
                                    "video_id",
                                    (fragment.videoItems[fragment.currentItem] as VideoContentUnit?)?.id
                                )
                                .addProperty(
                                    "is_curated_series",
                                    fragment.series?.isCuratedSeries
                                )
                                .addProperty("source_screen", fragment.sourceScreen).addProperty(
                                    "source_section",
                                    fragment.sourceSection
                                )
                                .addProperty("search_query", fragment.searchQuery)
                                .addProperty("show_slug", fragment.show?.slug)
                                .addProperty("status", "pip_exit")
                                .let { AutoPlayEvents.addAutoPlayType(fragment, it, "auto_play_type") }
                                .addProperty("is_locked", fragment.series?.isLocked)
                                .send()
                            // Bring the pager back to the item that was playing in PiP
                            Handler().postDelayed({
                                // Handler() binds to the looper of the current thread. The scroll
                                // runs 500 ms after the exit work and is skipped if the pager
                                // already shows currentItem.
                                scrollPagerToCurrent(fragment)
                            }, 500)
                        }
                    }
                }
            }

            RxEventType.UPDATE_COMMENT -> {
                // Adds one to the count, and a null count becomes 1. If series is null, the
                // safe-call assignment is skipped entirely.
                fragment.series?.nComments = if (fragment.series?.nComments != null) fragment.series?.nComments!! + 1 else 1
            }

            RxEventType.COMMENT_REMOVED -> {
                event.items[0]
                // Subtracts one, so 5 becomes 4, and a null count becomes -1.
                fragment.series?.nComments =
                    if (fragment.series?.nComments != null) fragment.series?.nComments!! - 1 else -1
            }

            RxEventType.NEXT_VIDEO -> {
                // The video id below is read after pipNextVideo returns, so it reflects whatever
                // currentItem holds at that point.
                fragment.pipNextVideo()
                EventsManager.setEventName("series_actions")
                    .addProperty(
                        "series_id",
                        fragment.series?.id
                    )
                    .addProperty(
                        "video_id",
                        (fragment.videoItems[fragment.currentItem] as VideoContentUnit?)?.id
                    )
                    .addProperty(
                        "is_curated_series",
                        fragment.series?.isCuratedSeries
                    )
                    .addProperty("source_screen", fragment.sourceScreen)
                    .addProperty(
                        "source_section",
                        fragment.sourceSection
                    )
                    .addProperty("search_query", fragment.searchQuery)
                    .addProperty("status", "pip_next_clicked")
                    .let { AutoPlayEvents.addAutoPlayType(fragment, it, "auto_play_type") }
                    .addProperty("show_slug", fragment.show?.slug).addProperty(
                        "is_locked",
                        fragment.series?.isLocked
                    )
                    .send()
            }

            RxEventType.PREV_VIDEO -> {
                // Same ordering as the next-video case: the analytics event reports currentItem as
                // it stands after pipPrevVideo.
                fragment.pipPrevVideo()
                EventsManager.setEventName("series_actions")
                    .addProperty(
                        "series_id",
                        fragment.series?.id
                    )
                    .addProperty(
                        "video_id",
                        (fragment.videoItems[fragment.currentItem] as VideoContentUnit?)?.id
                    )
                    .addProperty(
                        "is_curated_series",
                        fragment.series?.isCuratedSeries
                    )
                    .addProperty("source_screen", fragment.sourceScreen)
                    .addProperty(
                        "source_section",
                        fragment.sourceSection
                    )
                    .addProperty("search_query", fragment.searchQuery)
                    .addProperty("status", "pip_prev_clicked")
                    .let { AutoPlayEvents.addAutoPlayType(fragment, it, "auto_play_type") }
                    .addProperty("show_slug", fragment.show?.slug).addProperty(
                        "is_locked",
                        fragment.series?.isLocked
                    )
                    .send()
            }

            RxEventType.PLAY_VIDEO -> {
                // Unlike the PiP mode case, play and pause do not check isCurrentItemInRange; they
                // only require PiP to be allowed and the slugs to match.
                if (fragment.series?.isPipAllowed == true && fragment.series!!.slug != null
                ) {
                    if (fragment.series!!.slug == CommonUtil.pipSeries?.slug) {
                        // Resumes the existing player without reloading the URL, then reports
                        // "pip_play_clicked".
                        fragment.binding.mPlayer.play()
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", fragment.series?.id)
                            .addProperty(
                                "video_id",
                                (fragment.videoItems[fragment.currentItem] as VideoContentUnit?)?.id
                            )
                            .addProperty(
                                "is_curated_series",
                                fragment.series?.isCuratedSeries
                            )
                            .addProperty("source_screen", fragment.sourceScreen)
                            .addProperty(
                                "source_section",
                                fragment.sourceSection
                            ).addProperty("search_query", fragment.searchQuery)
                            .addProperty("status", "pip_play_clicked")
                            .let { AutoPlayEvents.addAutoPlayType(fragment, it, "auto_play_type") }
                            .addProperty("show_slug", fragment.show?.slug).addProperty(
                                "is_locked",
                                fragment.series?.isLocked
                            )
                            .send()
                    }
                }
            }

            RxEventType.PAUSE_VIDEO -> {
                if (fragment.series?.isPipAllowed == true && fragment.series!!.slug != null
                ) {
                    if (fragment.series!!.slug == CommonUtil.pipSeries?.slug) {
                        // Pauses the player in place, keeping its position, then reports
                        // "pip_pause_clicked".
                        fragment.binding.mPlayer.pause()
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", fragment.series?.id)
                            .addProperty(
                                "video_id",
                                (fragment.videoItems[fragment.currentItem] as VideoContentUnit?)?.id
                            )
                            .addProperty(
                                "is_curated_series",
                                fragment.series?.isCuratedSeries
                            )
                            .addProperty("source_screen", fragment.sourceScreen)
                            .addProperty(
                                "source_section",
                                fragment.sourceSection
                            ).addProperty("search_query", fragment.searchQuery)
                            .addProperty("status", "pip_pause_clicked")
                            .let { AutoPlayEvents.addAutoPlayType(fragment, it, "auto_play_type") }
                            .addProperty("show_slug", fragment.show?.slug).addProperty(
                                "is_locked",
                                fragment.series?.isLocked
                            )
                            .send()
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Public entry point that other classes use to run the same pager realignment that follows
         * a PiP exit.
         */
        fun syncPager(fragment: VideosContainerFragment) {
            scrollPagerToCurrent(fragment)
        }

        private fun scrollPagerToCurrent(fragment: VideosContainerFragment) {
            // The pager is moved only when its item differs from currentItem. Passing false jumps
            // there without a scroll animation.
            if (fragment.binding.videoViewPager == null || fragment.currentItem != fragment.binding.videoViewPager.currentItem) {
                fragment.binding.videoViewPager?.setCurrentItem(fragment.currentItem, false)
            }
        }
    }
}
