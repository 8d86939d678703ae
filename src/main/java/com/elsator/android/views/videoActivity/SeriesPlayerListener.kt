/*
 * Turns playback callbacks from ElsatorVideoPlayer into view changes on SeriesPlayerFragmentV2,
 * analytics events and updates to the shared playback state in CommonUtil. The navigation
 * callbacks write the new index into CommonUtil.pipCurrentVideoItem before re-reading the
 * fragment's current item, so every later step in the same callback sees the new video. The
 * progress callbacks keep CommonUtil.pipVideoSeekPosition current, and the end-of-video and
 * five-second events report that value. A track change rebuilds the fragment's quality map, which
 * decides whether the quality icon is shown. Apart from the caller's Ref flag, the listener holds
 * no state of its own; everything else lives in the fragment or in CommonUtil.
 */
package com.elsator.android.views.videoActivity

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import com.elsator.android.R
import com.elsator.android.attribution.AttributionLib
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import kotlin.jvm.internal.Ref

/**
 * Relays ElsatorVideoPlayer callbacks into the fragment's views, analytics and shared playback
 * state in CommonUtil. The level-achieved flag is a Ref owned by the caller, so the "sent once"
 * state is kept by the caller rather than by this listener.
 */
class SeriesPlayerListener(
    private val fragment: SeriesPlayerFragmentV2,
    private val appsflyerLevelAchievedEventSent: Ref.BooleanRef
) : ElsatorVideoPlayer.Listener {
    /**
     * Applies the player's requested visibility to both control groups first. It then forces both
     * back to GONE in bottom-player, picture-in-picture or progress state, so those states
     * override whatever the player asks for.
     */
    override fun isPlayerControlVisible(visibility: Int) {
        fragment.binding.nextBackControls.visibility = visibility
        fragment.binding.topControlsCont.visibility = visibility
        if (fragment.isInBottomPlayerState || fragment.isInPictureInPictureMode || fragment.binding.states.isProgressShown
        ) {
            fragment.binding.nextBackControls.visibility = View.GONE
            fragment.binding.topControlsCont.visibility = View.GONE
        }
    }

    /**
     * Saves the position into the shared seek position before reporting, so the event reads the
     * value just stored; that saved value, truncated to Int, is passed as both arguments.
     */
    override fun onFiveSecondsPlayed(position: Long) {
        CommonUtil.pipVideoSeekPosition = position
        fragment.recordVideoSessionEvents(
            eventName = "five_seconds_media_played",
            currentPosition = CommonUtil.pipVideoSeekPosition.toInt(),
            duration = CommonUtil.pipVideoSeekPosition.toInt(),
        )
    }

    /**
     * Clears the saved quality choice so the new video starts without one. It then moves the
     * shared index and refreshes the fragment's item before anything below reads it.
     */
    override fun onNextVideo(index: Int, fromAutoPlay: Boolean) {
        SharedPreferenceManager.setVideoQualityV2(null)

        CommonUtil.pipCurrentVideoItem = index
        fragment.videoItem = fragment.getCurrentVideoItem()
        // skipVideoClicked suppresses the next_video event once. It is reset right after whether
        // or not the event was sent, so it affects only this one transition.
        if (!fragment.skipVideoClicked) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("status", "next_video")
                .addProperty("auto_play_type", fragment.autoPlayType)
                .addProperty("show_slug", fragment.show?.slug)
                .send()
        }

        fragment.skipVideoClicked = false

        // Interstitials are shown only outside picture-in-picture.
        if (!fragment.isInPictureInPictureMode) {
            fragment.showInterstitialAd()
        }

        // Arrow state is updated when the new index is within the loaded items.
        if (CommonUtil.pipCurrentVideoItem <= CommonUtil.playerVideoItems.size - 1) {
            fragment.updateCurrentVideoItem()
            fragment.updatePrevButton(true)
            val autoplaySeries = CommonUtil.autoPlaySeriesApiResponse
            // Next stays enabled while an autoplay series exists or more loaded items follow. With
            // no autoplay series and the index on the last item, for example index 4 of 5 items,
            // next is disabled.
            if (autoplaySeries?.series == null &&
                CommonUtil.pipCurrentVideoItem >= CommonUtil.playerVideoItems.size - 1
            ) fragment.updateNextButton(false) else fragment.updateNextButton(true)
        }
        // Prefetches the next page when the index is within two of the end; with 10 items, index 8
        // or 9 triggers the fetch. hasMore is cleared first, so further next calls before the
        // response do not request the page again; this listener never sets it back to true.
        if (fragment.hasMore &&
            CommonUtil.pipCurrentVideoItem >= CommonUtil.playerVideoItems.size - 2
        ) {
            fragment.hasMore = false

            fragment.viewModel?.fetchSeries(
                fragment.series?.slug!!,
                fragment.pageNo,
                null,
                fragment.sourceScreen
            )
        }
    }

    /**
     * Mirrors onNextVideo without the arrow updates or paging: it clears the saved quality, moves
     * the shared index, refreshes the item, sends prev_video unless a skip suppressed it, and
     * shows an interstitial outside picture-in-picture.
     */
    override fun onPrevVideo(index: Int) {
        SharedPreferenceManager.setVideoQualityV2(null)

        CommonUtil.pipCurrentVideoItem = index
        fragment.videoItem = fragment.getCurrentVideoItem()

        if (!fragment.skipVideoClicked) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("status", "prev_video")
                .addProperty("auto_play_type", fragment.autoPlayType)
                .addProperty("show_slug", fragment.show?.slug)
                .send()
        }

        fragment.skipVideoClicked = false

        if (!fragment.isInPictureInPictureMode) {
            fragment.showInterstitialAd()
        }
    }

    /**
     * Only keeps the shared seek position current; no event is sent here.
     */
    override fun onTenSecondsPlayed(position: Long) {
        CommonUtil.pipVideoSeekPosition = position
    }

    @OptIn(UnstableApi::class)
    override fun onTracksChanged(tracks: Tracks) {
        // Rebuilds the quality map from scratch on every track change. AUTO always gets one entry,
        // built from the size currently playing, so the map has at least one key even when there
        // are no video tracks.
        fragment.hashMap.clear()
        val list = ArrayList<VideoSizeEnum>()
        list.add(VideoSizeEnum.getSizeByQuality(fragment.binding.mPlayer.playingVideoSize))
        fragment.hashMap[VideoQualityEnum.AUTO] = list
        val iterator: Iterator<Tracks.Group?> = tracks.groups.listIterator()

        while (iterator.hasNext()) {
            val trackGroup: Tracks.Group? = iterator.next()
            // Only supported video tracks are added. Each gets the object returned for its width,
            // tagged with its track group and its index within that group, and is filed under that
            // object's quality. Tracks whose widths map to the same quality share one list.
            if (trackGroup?.getType() == C.TRACK_TYPE_VIDEO) {
                for (j in 0 until trackGroup.length) {
                    if (trackGroup.isTrackSupported(j)) {
                        val trackWidth = trackGroup.getMediaTrackGroup().getFormat(j).width
                        val obj = VideoSizeEnum.getSizeByQuality(trackWidth)

                        obj.trackGroup = trackGroup.getMediaTrackGroup()
                        obj.index = j

                        if (fragment.hashMap.containsKey(obj.qualityEnum)) {
                            fragment.hashMap[obj.qualityEnum]?.add(obj)
                        } else {
                            val list = ArrayList<VideoSizeEnum>()
                            list.add(obj)
                            fragment.hashMap[obj.qualityEnum] = list
                        }
                    }
                }
            }
        }

        // More than two keys means AUTO plus at least two distinct qualities. In that case
        // ADVANCED receives every non-AUTO entry combined and the quality icon is shown. AUTO with
        // a single quality leaves nothing to choose, so the icon is hidden.
        if (fragment.hashMap.size > 2) {
            val list = ArrayList<VideoSizeEnum>()
            fragment.hashMap.iterator().forEach {
                if (it.key != VideoQualityEnum.AUTO) {
                    list.addAll(it.value)
                }
            }
            fragment.hashMap[VideoQualityEnum.ADVANCED] = list
            fragment.binding.ivQuality.visibility = View.VISIBLE
            // While videoQualityChanged is set, the icon-viewed event is not sent. The flag is
            // cleared after both branches, so it suppresses only one track change.
            if (!fragment.videoQualityChanged) {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", fragment.series?.id)
                    .addProperty("video_id", fragment.videoItem?.id)
                    .addProperty(
                        "status",
                        "video_track_icon_viewed"
                    )
                    .addProperty("auto_play_type", fragment.autoPlayType)
                    .addProperty("show_slug", fragment.show?.slug)
                    .send()
            }
        } else {
            fragment.binding.ivQuality.visibility = View.GONE
        }
        fragment.videoQualityChanged = false
    }

    /**
     * The play/pause button is hidden while buffering only in the full player, but the buffering
     * event is recorded in both states.
     */
    override fun onVideoBuffering() {
        if (!fragment.isInBottomPlayerState) {
            fragment.binding.ivPlayPause.visibility = View.INVISIBLE
        }
        fragment.setEvent("video_buffering")
    }

    /**
     * The completion event uses the last saved seek position and the item's duration, or -1 when
     * the duration is unknown.
     */
    override fun onVideoEnded() {
        fragment.recordVideoSessionEvents(
            eventName = "video_play_completed",
            currentPosition = CommonUtil.pipVideoSeekPosition.toInt(),
            duration = fragment.videoItem?.duration?.toInt() ?: -1
        )

        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", fragment.series?.id)
            .addProperty(
                "auto_play_series_id",
                CommonUtil.autoPlaySeriesApiResponse?.series?.id
            )
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("is_curated_series", fragment.series?.isCuratedSeries)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("search_query", fragment.searchQuery)
            .addProperty("status", "time_finished")
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .addProperty("is_locked", fragment.series?.isLocked)
            .send()

        // There are three outcomes. With an autoplay series, the next one is fetched unless the V3
        // autoplay UI is on in the full player, in which case nothing happens here. With no
        // autoplay series in picture-in-picture, the index resets to 0 and that value is passed to
        // seekTo. Otherwise playback pauses, the replay buttons replace the main controls and PiP
        // is turned off.
        if (CommonUtil.autoPlaySeriesApiResponse?.series != null) {
            if (fragment.userConfig?.showAutoplayV3 != true || fragment.isInBottomPlayerState) {
                fragment.fetchAutoPlaySeries("auto_play_next")
            }
        } else if (fragment.isInPictureInPictureMode) {
            CommonUtil.pipCurrentVideoItem = 0
            fragment.videoItem = fragment.getCurrentVideoItem()
            fragment.binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
        } else {
            fragment.binding.mPlayer.pause(true)
            fragment.binding.ivReplay.visibility = View.VISIBLE
            fragment.binding.ivReplayBottom.visibility = View.VISIBLE
            fragment.binding.mainPlaybackControls.visibility = View.GONE
            fragment.binding.mainPlaybackControls2.visibility = View.GONE
            if (fragment.activity is MainActivity)
                (fragment.activity as MainActivity).setupPip(false)
        }
    }

    /**
     * Errors are only printed; playback, the views and the shared state are left as they are.
     */
    override fun onVideoError(error: PlaybackException) {
        error.printStackTrace()
    }

    /**
     * PiP is disabled on pause and enabled on play. Both play/pause icons are swapped together so
     * the full and bottom players stay in step.
     */
    override fun onVideoPaused() {
        Log.d(EventsManager.TAG, "---------onVideoPaused")

        (fragment.activity as MainActivity).setupPip(false)

        fragment.binding.ivPlayPause.setImageResource(R.drawable.ic_play_v2)
        fragment.binding.ivPlayPauseBottom.setImageResource(R.drawable.ic_play_v2)
    }

    override fun onVideoPlayed() {
        Log.d(EventsManager.TAG, "---------onVideoPlayed")

        (fragment.activity as MainActivity).setupPip(true)

        fragment.binding.ivPlayPause.setImageResource(R.drawable.ic_pause_v2)
        fragment.binding.ivPlayPauseBottom.setImageResource(R.drawable.ic_pause_v2)
    }

    override fun onVideoProgress(position: Long) {
        // All progress work is skipped when the current index is outside the loaded items.
        if (fragment.isCurrentItemInRange()) {
            // The threshold is 80% of the duration; a duration of 600 gives 480, so the
            // level-achieved event fires once the position passes 480. Without a duration the
            // threshold is Long.MAX_VALUE and is never reached.
            val videoDuration = if (fragment.videoItem?.duration != null) {
                (fragment.videoItem!!.duration!! * 0.8).toLong()
            } else {
                Long.MAX_VALUE
            }
            if (position > videoDuration) {
                // The caller's Ref flag limits the event to once for as long as the caller keeps
                // it true.
                if (appsflyerLevelAchievedEventSent.element.not()) {
                    appsflyerLevelAchievedEventSent.element = true
                    fragment.attributionLib.logEvent(
                        "af_level_achieved", mapOf(
                            "af_content_id" to fragment.videoItem?.id,
                            "af_content" to fragment.videoItem?.title
                        )
                    )
                }
            }
            // Undoes the end-of-video layout that onVideoEnded sets up, restoring the main
            // controls and re-enabling PiP once progress resumes.
            if (fragment.binding.ivReplay.visibility == View.VISIBLE) {
                fragment.binding.ivReplay.visibility = View.GONE
                fragment.binding.ivReplayBottom.visibility = View.GONE
                fragment.binding.mainPlaybackControls.visibility = View.VISIBLE
                fragment.binding.mainPlaybackControls2.visibility = View.VISIBLE
                if (fragment.activity is MainActivity)
                    (fragment.activity as MainActivity).setupPip(true)
            }

            // Remaining time, for example duration 600 at position 590, gives 10. Both values are
            // truncated to Int first, and an unknown duration gives 0.
            val remainingDuration = if (fragment.videoItem?.duration != null) {
                fragment.videoItem!!.duration!!.toInt() - position.toInt()
            } else {
                0
            }
            if (fragment.isInBottomPlayerState) {
                fragment.setBottomSeriesDetails()
            }
            CommonUtil.pipVideoSeekPosition = position
            val autoPlayDuration = CommonUtil.autoPlaySeriesApiResponse?.autoplayDuration ?: 0
            // The autoplay view is shown only in the full player, outside PiP, on the last item,
            // when the autoplay duration is positive and the remaining time is at or below it.
            // With autoplayDuration 10 it is called on each tick from remaining 10 downward, and
            // an unknown duration, giving 0, always meets the limit. userConfig picks the V3 or
            // the older view.
            if (!fragment.isInPictureInPictureMode && autoPlayDuration > 0 && fragment.isLastItem() && remainingDuration <= autoPlayDuration
                && !fragment.isInBottomPlayerState
            ) {
                if (fragment.userConfig?.showAutoplayV3 == true) {
                    fragment.showAutoPlayContV3(remainingDuration)
                } else {
                    fragment.showAutoPlayCont(remainingDuration)
                }
            }
        }
    }

    override fun onVideoReady() {
        // The preference is set before the hint is shown, so the hint appears only on a ready
        // event while that preference is still unset.
        if (!SharedPreferenceManager.getSwipUpShown()) {
            SharedPreferenceManager.setSwipeUpShown()
            fragment.binding.swipUp.visibility = View.VISIBLE
            fragment.binding.swipUp.playAnimation()
            fragment.binding.swipUp.repeatCount = ValueAnimator.INFINITE
            // Hide the swipe-up hint after 7 seconds if the fragment is still shown
            fragment.binding.swipUp.postDelayed({
                fragment.activity?.let {
                    // The delayed task can run after the fragment has gone. It checks that the
                    // activity is not finishing and the fragment is still added before touching
                    // the binding.
                    if (!it.isFinishing && fragment.isAdded) {
                        fragment.binding.swipUp.cancelAnimation()
                        fragment.binding.swipUp.visibility = View.GONE
                    }
                }
            }, 7000)
        }

        // Refreshes the item from the shared index so the started check below uses the video now
        // playing.
        fragment.videoItem = fragment.getCurrentVideoItem()
        if (fragment.isInBottomPlayerState) {
            fragment.setBottomSeriesDetails()
        }
        fragment.binding.ivPlayPause.visibility = View.VISIBLE

        // videoStartEventFired on the item makes the start, session and content-view events fire
        // once per item object. Later ready callbacks for the same item do not resend them.
        if (fragment.videoItem != null && !fragment.videoItem!!.videoStartEventFired) {
            fragment.videoItem?.videoStartEventFired = true
            fragment.setEvent("video_started")
            fragment.recordVideoSessionEvents(
                eventName = "video_started",
                currentPosition = 0,
                duration = fragment.videoItem?.duration?.toInt() ?: -1
            )
            fragment.attributionLib.logEvent(
                "af_content_view", mapOf(
                    "af_content_id" to fragment.videoItem?.id,
                    "af_content" to fragment.videoItem?.title,
                    "af_content_type" to fragment.screen
                )
            )
        }
    }
}
