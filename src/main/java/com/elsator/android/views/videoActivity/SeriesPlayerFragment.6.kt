package com.elsator.android.views.videoActivity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity
import java.util.concurrent.TimeUnit

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private var videoItem: VideoContentUnit? = null
    private var series: Series? = null
    private var show: Show? = null
    private var isApiLoaded: Boolean = false
    private var isAutoPlaySeriesShown: Boolean = false
    private var skipVideoClicked: Boolean = false
    private var dontPlayThisSeries: Boolean = false
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    private var searchQuery: String? = null
    private var videoItems: ArrayList<VideoContentUnit> = ArrayList()
    private var pageNo: Int = 1
    private var autoPlayType: String = ""
    private var startTime: Long = 0

    private lateinit var binding: FragmentSeriesPlayerBinding

    companion object {
        private val TAG: String = SeriesPlayerFragment::class.java.simpleName
    }

    fun nextVideo() {
        val currentItem = CommonUtil.pipCurrentVideoItem
        // Last valid index, not the count: with 5 queued URLs this is 4, so the player advances
        // only while the current index is 0 to 3.
        val size = CommonUtil.pipVideoUrls.size.minus(1)
        if (currentItem < size) {
            binding.ivPrev.isEnabled = true
            binding.ivPrev.alpha = 1f
            CommonUtil.pipShowPrevIcon = true
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "next_video_clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()

            skipVideoClicked = true
            // The shared index moves before the seek, so the index and the player agree on which
            // item is playing.
            CommonUtil.pipCurrentVideoItem += 1
            binding.mPlayer.seekToNext()

        } else if (CommonUtil.autoPlaySeriesApiResponse?.series != null) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "next_series_clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            binding.ivPrev.isEnabled = true
            binding.ivPrev.alpha = 1f
            CommonUtil.pipShowPrevIcon = true
            binding.ivNext.isEnabled = false
            binding.ivNext.alpha = 0.2f
            CommonUtil.pipShowNextIcon = false
            fetchAutoPlaySeries("next")
        } else {
            // In picture-in-picture the end screen is skipped and playback wraps back to the first
            // video.
            if (isInPictureInPictureMode()) {
                CommonUtil.pipCurrentVideoItem = 0
                // Refreshed before the jump so later events report the first video rather than the
                // last one.
                videoItem = getCurrentVideoItem()
                binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
            } else {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("status", "goto_series_end_screen_clicked")
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
                baseAddFragment(
                    SeriesFeedbackFragment.newInstance(series, sourceScreen),
                    SeriesFeedbackFragment.TAG
                )
                showSimilarSeriesCont()
            }
        }
    }

    /**
     * A failure only clears the shown flag and leaves Next disabled.
     */
    override fun onAutoPlaySeriesAPIFailure(code: Int, message: String) {
        // Callbacks can arrive after the fragment is detached, so state is touched only while it
        // is added.
        if (isAdded) {
            isAutoPlaySeriesShown = false
        }
    }

    override fun onAutoPlaySeriesAPISuccess(response: SeriesApiResponse) {
        if (isAdded) {
            // A response without a series slug is ignored, so Next keeps whatever state it had.
            if (response.series?.slug != null) {
                isAutoPlaySeriesShown = false
                CommonUtil.autoPlaySeriesApiResponse = response
                binding.ivNext.alpha = 1f
                binding.ivNext.isEnabled = true
                CommonUtil.pipShowNextIcon = true
                // Copied into a local because the activity property cannot be smart-cast after the
                // is check.
                val activity = activity
                if (isInPictureInPictureMode() && activity is MainActivity) {
                    activity.updatePipActions()
                }
            }
        }
    }

    fun onBackPressed() {
        val diffInMilliSec = startTime - System.currentTimeMillis()
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(diffInMilliSec))
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("is_api_loaded", isApiLoaded)
            .addProperty("no_of_videos", videoItems.size)
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("status", "series_back_pressed")
            .addProperty("show_slug", show?.slug)
            .send()
        // Back closes the video list first, then asks through the exit dialog. It leaves at once
        // when there is no series, this series is marked not to play, or the end screen is
        // showing.
        if (series != null && !dontPlayThisSeries && !binding.seriesEndContainer.isVisible) {
            if (binding.videoItemsCont.isVisible) {
                toggleVideoItemsView(false)
            } else {
                exitDialog()
            }
        } else {
            popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeriesPlayerBinding.inflate(inflater, container, false)
        // Layout changes animate only inside detailContainer and not up through its parents.
        binding.detailContainer.layoutTransition?.setAnimateParentHierarchy(false)

        Log.d(TAG, "------1")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released after the view is torn down.
        binding.mPlayer.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Alpha is zeroed as well as visibility, and onResume restores both.
        binding.bottomPlayerCont.alpha = 0f
        binding.bannerCont.alpha = 0f
        binding.topControlsCont.isVisible = false
        binding.bannerCont.isVisible = false
        binding.bottomPlayerCont.isVisible = false
        binding.nextBtnCont.isVisible = false
        // Picture-in-picture also triggers onPause while the video is still on screen, so playback
        // continues there.
        if (!isInPictureInPictureMode()) {
            binding.mPlayer.pause()
        }
        binding.mPlayer.setUserController(false)
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when neither the video list nor the end screen covers the player.
        if (!binding.videoItemsCont.isVisible) {
            if (!binding.seriesEndContainer.isVisible) {
                binding.mPlayer.play()
            }
        }
        binding.topControlsCont.alpha = 1f
        binding.bottomPlayerCont.alpha = 1f
        binding.bannerCont.alpha = 1f
        binding.topControlsCont.isVisible = true
        binding.bottomPlayerCont.isVisible = true
        binding.bannerCont.isVisible = true
        binding.mPlayer.setUserController(true)
    }

    override fun onSaveUnsaveSuccess(status: String) {
        // Only a save shows a toast; an unsave completes silently.
        if (status == "save") {
            showToast("series saved", 0)
        }
    }

    override fun onSeriesAPIFailure(code: Int, message: String) {
        // Skipped when the activity is gone or finishing, or the fragment is detached, since
        // binding views may no longer be shown.
        activity?.let {
            if (!it.isFinishing && isAdded) {
                val diffInMilliSec = startTime - System.currentTimeMillis()
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(diffInMilliSec))
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .addProperty("page_no", pageNo)
                    .addProperty("error_message", message)
                    .addProperty("is_api_loaded", isApiLoaded)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("status", "series_api_failed")
                    .addProperty("show_slug", show?.slug)
                    .send()

                binding.states.hideViewItself()
                // The error state appears only when no video is on screen. If videos are already
                // showing, the failure is only logged.
                if (!binding.videoContainer.isVisible) {
                    binding.states.isVisible = true
                    when (code) {
                        // No network and no content get fixed strings. Any other code shows the
                        // server message as given.
                        HTTPStatus.CONNECTION_OFF.code -> {
                            binding.states.setEmptyStateTitleV2(getString(R.string.no_network))
                        }
                        HTTPStatus.NO_CONTENT.code -> {
                            binding.states.setEmptyStateTitleV2(getString(R.string.opps_we_are_facing_some_issue))
                        }
                        else -> {
                            binding.states.setEmptyStateTitleV2(message)
                        }
                    }
                }
            }
        }
    }

    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        if (isAdded) {
            handleSeriesApiResponse(response, true)
        }
    }
}
