package com.elsator.android.views.videoActivity

import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.widgets.nullSafe
import java.util.concurrent.TimeUnit

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {

    lateinit var binding: FragmentSeriesPlayerV2Binding
    var series: Series? = null
    var viewModel: VideoActivityViewModel? = null

    private var sourceSection: String = ""
    var sourceScreen: String = ""
    var pageNo: Int = 1

    var show: Show? = null
    var autoPlayType = ""

    var searchQuery: String? = null
    private var startTime = 0L
    private val screenReadyMonitor = ScreenReadyMonitor()

    fun setEvent(eventName: String) {
        val builder = EventsManager.setEventName(eventName)
        val oldVideoPosition = binding.mPlayer.oldItem
        val currentVideoPosition = binding.mPlayer.currentItem
        val videoSeekPosition = CommonUtil.pipVideoSeekPosition
        // Nothing is sent unless the old index is in range and the current index is below the list
        // size; when this check fails, even the common source and series properties below are
        // dropped.
        if (
            oldVideoPosition > -1 &&
            oldVideoPosition < CommonUtil.playerVideoItems.size &&
            currentVideoPosition < CommonUtil.playerVideoItems.size &&
            CommonUtil.playerVideoItems.size > 0) {
            val oldItem = CommonUtil.playerVideoItems[oldVideoPosition]
            val newItem = CommonUtil.playerVideoItems[currentVideoPosition]
            if (eventName.equals("video_scrolled_manual")) {
                // Every branch casts the items to VideoContentUnit, so any other item type in
                // playerVideoItems throws ClassCastException here.
                builder.addProperty("video_id", (oldItem as VideoContentUnit).id)
                builder.addProperty("new_video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
                // play_duration carries the same value as video_seek_position.
                builder.addProperty("play_duration", videoSeekPosition)

            }
            if (eventName.equals("video_skipped")) {
                builder.addProperty("video_id", (oldItem as VideoContentUnit).id)
                builder.addProperty("new_video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
                builder.addProperty("play_duration", videoSeekPosition)

            }
            // Events about the video now on screen read only newItem; oldItem is used only for the
            // scroll and skip events.
            if (eventName.equals("video_back_clicked")) {
                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
            }
            if (eventName.equals("video_screen_viewed")) {
                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
            }
            if (eventName == "video_started") {
                // startTime is updated when a video starts or the item changes. toSeconds
                // truncates toward zero, so a gap of 1500 ms reports 1 and a gap under 1000 ms
                // reports 0.
                val startDiffTime = startTime - System.currentTimeMillis()

                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty(
                        "time_difference",
                        TimeUnit.MILLISECONDS.toSeconds(startDiffTime)
                )
                builder.addProperty("video_duration", newItem.duration)
            }
            if (eventName.equals("video_paused")) {
                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
            }
            if (eventName.equals("video_resumed")) {
                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
            }
            if (eventName.equals("video_play_completed")) {
                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
                builder.addProperty("play_duration", videoSeekPosition)
            }
            if (eventName.equals("cu_added_to_library") ||
                eventName.equals("cu_removed_from_library")
            ) {
                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("play_duration", videoSeekPosition)
            }
            if (eventName.equals("video_play_all_clicked")) {
                builder.addProperty("video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("play_duration", videoSeekPosition)
            }
            // Empty source fields are left out instead of being sent as blank values.
            if (CommonUtil.textIsNotEmpty(sourceScreen))
                builder.addProperty("source_screen", sourceScreen)
            if (CommonUtil.textIsNotEmpty(sourceSection))
                builder.addProperty("source_section", sourceSection)
            // These properties are added for every event name that passes the range check,
            // including names that match no branch above.
            builder.addProperty("series_id", series?.id)
            builder.addProperty("is_curated_series", series?.isCuratedSeries)
            builder.addProperty("position", currentVideoPosition)
            builder.addProperty("search_query", searchQuery)
            builder.addProperty("auto_play_type", autoPlayType)
            builder.addProperty("show_slug", show?.slug)
            builder.send()
        }
    }

    fun setExoPlayer() {
        updatePrevButton(false)

        updateNextButton(false)
        // The notification media player is used only when system notifications are enabled and the
        // user config flag is true; a null config counts as false.
        val flag =
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() &&
                        getUserConfig()?.showNotificationMediaPlayer == true

        Log.d(EventsManager.TAG, "isMediaPlayerEnabled " + NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() + " " + getUserConfig()?.showNotificationMediaPlayer)

        // The shared CommonUtil lists are cleared in this callback, before the fetch, so the new
        // series starts from an empty item list.
        binding.mPlayer.setExoPlayer(flag) {
            setPlayerListener()
            CommonUtil.autoPlayPreviousSeriesList = ArrayList()
            CommonUtil.autoPlaySeriesApiResponse = null
            CommonUtil.playerVideoItems = ArrayList()
            binding.states.showProgress()
            screenReadyMonitor.startTrace(getSelfUser()?.isPremium.nullSafe(false))
            viewModel?.fetchSeries(
                    series?.slug!!,
                    pageNo,
                    series?.lastContentUnit,
                    sourceScreen
            )
        }
    }

    fun setPlayerListener() {
        // The flag lives in this listener's closure and is cleared after every ending, so it
        // applies to one video at most.
        var isSkipClicked = false
        binding.mPlayer.setPlayerListener(
                object : PlayerListener {
                    override fun onVideoStarted() {
                        // For these entry sources the previous button stays disabled when playback
                        // starts.
                        if (sourceScreen.equals("share_sheet") ||
                                        sourceScreen.equals("youtube") ||
                                        sourceScreen.equals("pip")
                        ) {
                            updatePrevButton(false)
                        }
                        // The event is sent before startTime is reset, so time_difference is
                        // measured from the earlier timestamp.
                        setEvent("video_started")
                        startTime = System.currentTimeMillis()

                        screenReadyMonitor.stopTrace()
                    }

                    override fun onVideoLoading() {}

                    override fun onCurrentVideoChanged(position: Int) {
                        // Update views or fetching suggestions for every new window
                        Log.d("serieslog", "current Video changed" + position)
                        startTime = System.currentTimeMillis()

                        // The seek position is reset before the screen-viewed event, so that event
                        // reports 0 for the new video.
                        CommonUtil.pipVideoSeekPosition = 0L
                        updateNextButton(false)
                        updatePrevButton(false)
                        binding.mPlayer.initializePlayerSeekbar()
                        setSeriesActions()
                        setEvent("video_screen_viewed")

                        // getOrNull covers a position past the end of the list; items that are not
                        // VideoContentUnit get no button updates.
                        if (CommonUtil.playerVideoItems.getOrNull(position) !== null &&
                                        CommonUtil.playerVideoItems[position] is VideoContentUnit
                        ) {
                            if ((CommonUtil.playerVideoItems[position] as VideoContentUnit)
                                            .isSubscribed == true
                            ) {
                                binding.mPlayer.setIsSubscribedBtn()
                            } else {
                                binding.mPlayer.updateSubscribeButton(currentIndex = position)
                            }

                            if ((CommonUtil.playerVideoItems[position] as VideoContentUnit)
                                            .isLiked == true
                            ) {
                                binding.mPlayer.setIsLikedBtn()
                            } else {
                                // Unlike the other updates, this call passes the player's
                                // itemIndex rather than position.
                                binding.mPlayer.updateLikeButton(
                                        currentIndex = binding.mPlayer.itemIndex
                                )
                            }

                            // A nonzero view_count is shown as it is; a zero count goes through
                            // updateViews instead.
                            if ((CommonUtil.playerVideoItems[position] as VideoContentUnit)
                                            .view_count != 0
                            ) {
                                binding.mPlayer.setViewCount()
                            } else {
                                binding.mPlayer.updateViews(currentIndex = position)
                            }
                            binding.mPlayer.updateUIByAdFree(
                                    (CommonUtil.playerVideoItems[position] as VideoContentUnit)
                                            .adfree
                            )
                        }
                    }

                    override fun onPlayerPaused() {
                        setEvent("video_paused")
                    }

                    override fun onPlayerResumed() {
                        setEvent("video_resumed")
                    }

                    override fun onPlayerEnded() {
                        // Sends either the skip event or the completion event for the video that
                        // just ended, never both.
                        if (isSkipClicked) {
                            setEvent("video_skipped")
                        } else {
                            setEvent("video_play_completed")
                        }

                        isSkipClicked = false
                        updateNextButton(false)
                        updatePrevButton(false)
                    }

                    override fun onError() {
                        // On a playback error only the next button is enabled.
                        updateNextButton(true)
                    }

                    override fun changeScreenOrientationPortrait() {}

                    override fun onSetFullscreen() {}
                }
        )
    }

    /**
     * Sets contentUnits on the series object taken from this fragment, pointing it at the shared
     * playerVideoItems list.
     */
    fun setSeriesActions(): HomeDataItem {
        val homeItem = HomeDataItem()
        homeItem.series = series
        homeItem.type = "series_actions"
        homeItem.series?.contentUnits = CommonUtil.playerVideoItems
        return homeItem
    }

}
