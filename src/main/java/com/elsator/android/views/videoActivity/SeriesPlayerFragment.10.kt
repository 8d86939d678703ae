package com.elsator.android.views.videoActivity

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.ElsatorVideoPlayer

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var binding: FragmentSeriesPlayerBinding
    private var hasMore = false
    private var pageNo = 1
    private var series: Series? = null
    private var show: Show? = null
    private var videoItem: VideoContentUnit? = null

    private var skipVideoClicked = false
    var viewModel: VideoActivityViewModel? = null
        private set
    private var autoPlayType = ""

    private var searchQuery: String? = null

    fun setExoPlayer() {
        binding.mPlayer.setExoPlayer()
        binding.mPlayer.setPlayerListener(object : ElsatorVideoPlayer.Listener {
            override fun isPlayerControlVisible(visibility: Int) {
                binding.nextBtnCont.visibility = visibility
                // The alpha is kept in step with visibility, so the container is fully transparent
                // whenever it is gone and opaque otherwise.
                if (visibility == View.GONE) {
                    binding.nextBtnCont.alpha = 0f
                } else {
                    binding.nextBtnCont.alpha = 1f
                }
            }

            override fun onFiveSecondsPlayed(position: Long) {
                // The shared seek position is updated before logging, so the event reports the
                // same position that later PiP handling reads.
                CommonUtil.pipVideoSeekPosition = position
                recordVideoSessionEvents(
                    "five_seconds_media_played",
                    CommonUtil.pipVideoSeekPosition.toInt(),
                    videoItem?.id ?: -1
                )
            }

            override fun onNextVideo(position: Int, reachedEndOfCompilation: Boolean) {
                // The new index is stored first, because the prefetch check at the end of this
                // callback reads CommonUtil.pipCurrentVideoItem.
                CommonUtil.pipCurrentVideoItem = position
                videoItem = currentVideoItem
                // A transition that was started while skipVideoClicked was set sends no next_video
                // event.
                if (!skipVideoClicked) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("status", "next_video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }
                // The flag is cleared after every transition, so it suppresses at most one event.
                skipVideoClicked = false
                binding.ivPrev.isEnabled = true
                binding.ivPrev.alpha = 1f
                CommonUtil.pipShowPrevIcon = true
                setBottomInfo()

                if (isInPictureInPictureMode()) {
                    // In PiP: refresh the PiP actions instead of showing an interstitial
                    (activity as? MainActivity)?.updatePipActions()
                } else {
                    showInterstitialAd()
                }

                // The next page is requested on reaching the second-to-last item. With 10 items,
                // that is index 8. The `!!` throws if series or its slug is null at that point.
                if (hasMore && CommonUtil.pipCurrentVideoItem == videoItems.size - 2) {
                    viewModel?.fetchSeries(series?.slug!!, pageNo, null, sourceScreen)
                }
            }

            override fun onPrevVideo(position: Int) {
                CommonUtil.pipCurrentVideoItem = position
                videoItem = currentVideoItem
                if (!skipVideoClicked) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("status", "prev_video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }
                // This mirrors onNextVideo: the suppression flag covers only the one transition.
                skipVideoClicked = false
                setBottomInfo()

                if (isInPictureInPictureMode()) {
                    (activity as? MainActivity)?.updatePipActions()
                } else {
                    showInterstitialAd()
                }
            }

            override fun onTenSecondsPlayed(position: Long) {
                CommonUtil.pipVideoSeekPosition = position
                recordVideoSessionEvents(
                    "ten_seconds_media_played",
                    CommonUtil.pipVideoSeekPosition.toInt(),
                    videoItem?.id ?: -1
                )
            }

            override fun onTracksChanged(tracks: Tracks) {
            }

            override fun onVideoBuffering() {
                binding.ivPlayPause.visibility = View.GONE
                setEvent("video_buffering")
            }

            override fun onVideoEnded() {
                recordVideoSessionEvents(
                    "video_play_completed",
                    CommonUtil.pipVideoSeekPosition.toInt(),
                    videoItem?.id ?: -1
                )
                EventsManager.setEventName("series_auto_play")
                    .addProperty("series_id", series?.id)
                    .addProperty(
                        "auto_play_series_id",
                        CommonUtil.autoPlaySeriesApiResponse?.series?.id
                    )
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .addProperty("status", "time_finished")
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .addProperty("is_locked", series?.isLocked)
                    .send()

                // When the autoplay response carries a series, the end of this video moves on to
                // it, and "prev" stays enabled so the user can go back.
                if (CommonUtil.autoPlaySeriesApiResponse?.series != null) {
                    binding.ivPrev.isEnabled = true
                    binding.ivPrev.alpha = 1f
                    CommonUtil.pipShowPrevIcon = true
                    fetchAutoPlaySeries("next")
                } else {
                    if (isInPictureInPictureMode()) {
                        // In PiP the playlist restarts from the first item instead of opening the
                        // feedback screen.
                        CommonUtil.pipCurrentVideoItem = 0
                        videoItem = currentVideoItem
                        binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
                    } else {
                        // Not in PiP: show the feedback screen and similar series
                        baseAddFragment(
                            SeriesFeedbackFragment.newInstance(
                                series,
                                sourceScreen
                            ), SeriesFeedbackFragment.TAG
                        )

                        showSimilarSeriesCont()
                        
                    }
                }
            }

            override fun onVideoError(error: PlaybackException) {

            }

            override fun onVideoPaused() {
                // PiP is only set up when the series allows it and its slug matches
                // CommonUtil.pipSeries. The non-null slug check stops two null slugs from counting
                // as a match.
                if (series?.isPipAllowed == true &&
                    series?.slug != null &&
                    series?.slug == CommonUtil.pipSeries?.slug &&
                    activity is MainActivity
                ) {
                    (activity as MainActivity).setupPip(false)
                }
                binding.ivPlayPause.setImageResource(R.drawable.ic_play_rounded_corners)
            }

            override fun onVideoPlayed() {
                if (series?.isPipAllowed == true &&
                    series?.slug != null &&
                    series?.slug == CommonUtil.pipSeries?.slug &&
                    activity is MainActivity
                ) {
                    (activity as MainActivity).setupPip(true)
                }
                // The next-button container stays hidden while in PiP, even after playback
                // resumes.
                if (isInPictureInPictureMode()) {
                    binding.nextBtnCont.visibility = View.GONE
                }
                binding.ivPlayPause.setImageResource(R.drawable.ic_pause_rounded_corners)
            }

            override fun onVideoProgress(position: Long) {
                if (isCurrentItemInRange()) {
                    // The remaining time is duration minus position. For example, duration 60 and
                    // position 52 give 8, which is below 10, so the share-to-WhatsApp button is
                    // shown. A missing item or duration gives 0, which also counts as below 10.
                    val leftToPlay = (videoItem?.duration?.toInt()?.minus(position.toInt())) ?: 0
                    // The share buttons are left alone while the brand CTA is visible.
                    if (series != null && binding.brandCta.visibility != View.VISIBLE) {
                        if (leftToPlay < 10 && !checkIfHideAdCtaVisible()) {
                            binding.shareWhatsappBtn.visibility = View.VISIBLE
                            binding.ivShare.visibility = View.GONE
                        } else {
                            binding.shareWhatsappBtn.visibility = View.GONE
                            binding.ivShare.visibility = View.VISIBLE
                        }
                    }
                    CommonUtil.pipVideoSeekPosition = position
                    // A missing autoplay response gives 0. That keeps the countdown off, because
                    // it needs a positive duration.
                    val autoplayDuration = CommonUtil.autoPlaySeriesApiResponse?.autoplayDuration ?: 0
                    // The countdown shows only outside PiP, on the last item, once the remaining
                    // time is no more than autoplayDuration. With autoplayDuration 5, it starts at
                    // a remaining time of 5.
                    if (!isInPictureInPictureMode() &&
                        autoplayDuration > 0 &&
                        isLastItem() &&
                        leftToPlay <= autoplayDuration
                    ) {
                        showAutoPlayCont(leftToPlay)
                    }
                }
            }

            override fun onVideoReady() {
                videoItem = currentVideoItem
                binding.ivPlayPause.visibility = View.VISIBLE
                showRenewalsBottomBar()
                // The flag lives on the item, so "video_started" fires once per item even if the
                // player becomes ready again after buffering or a seek. The `== false` check also
                // skips a null item.
                if (videoItem?.videoStartEventFired == false) {
                    videoItem?.videoStartEventFired = true
                    setEvent("video_started")
                    recordVideoSessionEvents(
                        "video_started",
                        0,
                        videoItem?.id ?: -1
                    )
                }
            }
        })
        binding.mPlayer.setUserController(true)
    }

}
