package com.elsator.android.views.videoActivity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity
import java.util.concurrent.TimeUnit

/**
 * Player screen for one series. Playback position and the cached next series live in CommonUtil
 * rather than in this fragment, so they persist when the view is recreated.
 */
class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {

    internal lateinit var binding: FragmentSeriesPlayerV2Binding
    var series: Series? = null
    var show: Show? = null
    var skipVideoClicked = false

    var videoItem: VideoContentUnit? = null

    private var startTime: Long = 0
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    var pageNo: Int = 1
    var autoPlayType: String = ""
    /**
     * When true, back press skips the exit dialog and removes the fragment directly.
     */
    private var dontPlayThisSeries = false
    private var isApiLoaded = false
    var selectedQuality = VideoQualityEnum.AUTO
    /**
     * Set once the user dismisses the autoplay-next overlay with back.
     */
    private var autoPlayClosed = false
    private var isAutoPlaySeriesShown = false
    var searchQuery: String? = null
    private lateinit var screenLoadTimeMonitor: ScreenLoadTimeMonitor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenLoadTimeMonitor.startTrace()
    }

    /**
     * A next series could not be fetched, so next is enabled only if the current series has more
     * than one video.
     */
    override fun onAutoPlaySeriesAPIFailure(errorCode: Int, errorMessage: String) {
        // Callbacks are dropped when the host is gone or finishing, but still run in
        // picture-in-picture mode so the PiP controls stay current. `and` evaluates both sides,
        // with no short-circuit.
        if ((activity == null || activity?.isFinishing == true || !isAdded).and(!isInPictureInPictureMode)) {
            return
        }

        isAutoPlaySeriesShown = false
        if (CommonUtil.playerVideoItems.size > 1) {
            updateNextButton(true)
        } else {
            updateNextButton(false)
        }

        // Previous is only ever enabled here, never disabled: it is enabled when not on the first
        // video or when an earlier series can be returned to.
        if (CommonUtil.pipCurrentVideoItem > 0 || CommonUtil.autoPlayPreviousSeriesList.isNotEmpty()) {
            updatePrevButton(true)
        }

    }

    override fun onAutoPlaySeriesAPISuccess(body: SeriesApiResponse) {
        if ((activity == null || activity?.isFinishing == true || !isAdded).and(!isInPictureInPictureMode)) {
            return
        }
        // A non-null slug means a next series exists. It is cached so that nextVideo, on the last
        // video, can switch to it.
        if (body.series?.slug != null) {
            isAutoPlaySeriesShown = false
            CommonUtil.autoPlaySeriesApiResponse = body
            updateNextButton(true)
        } else {
            if (CommonUtil.playerVideoItems.size > 1) {
                updateNextButton(true)
            } else {
                updateNextButton(false)
            }
        }
        if (CommonUtil.pipCurrentVideoItem > 0 || CommonUtil.autoPlayPreviousSeriesList.isNotEmpty()) {
            updatePrevButton(true)
        }
    }

    /**
     * Advances one video. On the last video it either moves to the cached next series or, in PiP,
     * wraps to the first video. Quality is reset to AUTO for every advance.
     */
    fun nextVideo(status: String) {
        selectedQuality = VideoQualityEnum.AUTO
        // Holds only while a later video exists. With an empty list, size - 1 is -1, so this
        // branch is skipped.
        if ((CommonUtil.pipCurrentVideoItem < CommonUtil.playerVideoItems.size - 1)) {
            EventsManager
                .setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("video_id", videoItem?.id)
                .addProperty("status", status)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            skipVideoClicked = true
            // Bump the index before jumpTo so the player and updateCurrentVideoItem read the same
            // position.
            CommonUtil.pipCurrentVideoItem += 1
            binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
            updateCurrentVideoItem()

            updatePrevButton(true)
            // Next is disabled only on the last video with no next series cached. For example,
            // with 5 videos, moving from index 3 to 4 disables it unless a next series was
            // fetched.
            if (CommonUtil.autoPlaySeriesApiResponse?.series == null && CommonUtil.pipCurrentVideoItem >= (CommonUtil.playerVideoItems.size) - 1) {
                updateNextButton(false)
            } else {
                updateNextButton(true)
            }

            // No interstitial while in picture-in-picture.
            if (!isInPictureInPictureMode) {
                showInterstitialAd()
            }
        } else {
            // Last video of the series: move on to the next series if one was fetched
            if (CommonUtil.autoPlaySeriesApiResponse?.series != null) {
                EventsManager
                    .setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("status", status)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
                fetchAutoPlaySeries("next_series_clicked")
            } else {
                Log.d("NEXT_VIDEO", "------2002")

                // In PiP there is no end screen, so the series loops back to index 0.
                if (isInPictureInPictureMode) {
                    Log.d("NEXT_VIDEO", "------2003")
                    CommonUtil.pipCurrentVideoItem = 0
                    videoItem = getCurrentVideoItem()
                    binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
                    updateCurrentVideoItem()
                } else {
                    // Outside PiP only the event is sent; this method does not navigate anywhere.
                    Log.d("NEXT_VIDEO", "------2003")
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("series_id", series?.id)

                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "goto_series_end_screen_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }

            }
        }
    }

    /**
     * The overrides that only call super<VideoActivityModule.Listener> forward to the Listener's
     * own implementation. The qualifier selects that supertype rather than BaseFragment.
     */
    override fun onBlockUserAPIFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onBlockUserAPIFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onBlockUserAPISuccess() {
        super<VideoActivityModule.Listener>.onBlockUserAPISuccess()
    }

    override fun onCouponCodeAppliedFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onCouponCodeAppliedFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onCouponCodeAppliedSuccess(body: PremiumPlansResponse) {
        super<VideoActivityModule.Listener>.onCouponCodeAppliedSuccess(body)
    }

    override fun onCreateOrderFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onCreateOrderFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onCreateOrderSuccess(body: CreateOrderResponse) {
        super<VideoActivityModule.Listener>.onCreateOrderSuccess(
            body
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeriesPlayerV2Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is tied to this view, so it is released with it.
        binding.mPlayer.releasePlayer()
    }

    /**
     * A back press while the autoplay-next overlay is showing only closes the overlay. It drops
     * the cached next series, disables next, and re-enables PiP, with no event and no exit.
     */
    fun onBackPressed(viaButton: Boolean) {
        if (binding.autoPlayNextSeriesV3.visibility == View.VISIBLE) {
            binding.rootContainer.setInteractionEnabled(true)
            onClickCloseAutoplaySeriesV3()
            autoPlayClosed = true
            CommonUtil.autoPlaySeriesApiResponse = null
            updateNextButton(false)
            (activity as MainActivity).setupPip(true)
            return
        }

        // toSeconds truncates, so 1999 ms is reported as 1.
        val difference = startTime - System.currentTimeMillis()
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(difference))
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("is_api_loaded", isApiLoaded)
            .addProperty("no_of_videos", CommonUtil.playerVideoItems.size)
            .addProperty("auto_play_type", autoPlayType)
            .addProperty(
                "status",
                if (viaButton) "series_back_pressed" else "system_back_pressed"
            )
            .addProperty("show_slug", show?.slug)
            .send()

        // The exit dialog appears only once a series is set and playable; otherwise the fragment
        // is removed directly, and only when hosted by MainActivity.
        if (series != null && !dontPlayThisSeries) {
            exitDialog()
        } else {
            if (activity is MainActivity) {
                (activity as MainActivity).removeSeriesPlayerFragment()
            }
        }
    }


    override fun onInitiatePaymentFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onInitiatePaymentFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onInitiatePaymentSuccess(body: InitiatePaymentResponse) {
        super<VideoActivityModule.Listener>.onInitiatePaymentSuccess(
            body
        )
    }

    override fun onItemShareFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onItemShareFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onItemShareSuccess() {
        super<VideoActivityModule.Listener>.onItemShareSuccess()
    }

    override fun onLikeDislikeFailure(
        errorCode: Int,
        errorMessage: String,
        unitType: String,
        unitId: String
    ) {
        super<VideoActivityModule.Listener>.onLikeDislikeFailure(
            errorCode,
            errorMessage,
            unitType,
            unitId
        )
    }

    override fun onLikeDislikeSuccess(item: VideoContentUnit, unitType: String) {
        super<VideoActivityModule.Listener>.onLikeDislikeSuccess(
            item,
            unitType
        )
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture the fragment is paused but the video must keep playing, so the
        // player is not paused.
        if (!isInPictureInPictureMode)
            binding.mPlayer.lifeCycleCallBackPause()
    }

    override fun onPremiumPlanAPIFailure(code: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onPremiumPlanAPIFailure(
            code,
            errorMessage
        )
    }

    override fun onPremiumPlanAPISuccess(body: PremiumPlansResponse) {
        super<VideoActivityModule.Listener>.onPremiumPlanAPISuccess(
            body
        )
    }

    override fun onQuizSubmitAPIFailure(code: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onQuizSubmitAPIFailure(
            code,
            errorMessage
        )
    }

    override fun onQuizSubmitAPISuccess(correctCount: Int) {
        super<VideoActivityModule.Listener>.onQuizSubmitAPISuccess(correctCount)
    }

    override fun onReportIssueAPIFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onReportIssueAPIFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onReportIssueAPISuccess() {
        super<VideoActivityModule.Listener>.onReportIssueAPISuccess()
    }

    override fun onRestartAutopayApiFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onRestartAutopayApiFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onRestartAutopayApiSuccess(body: SubscriptionDetailApiResponse) {
        super<VideoActivityModule.Listener>.onRestartAutopayApiSuccess(
            body
        )
    }

    override fun onResume() {
        super.onResume()
        binding.mPlayer.playV1()
    }

    override fun onSaveUnsaveFailure(
        errorCode: Int,
        errorMessage: String,
        contentUnitId: String
    ) {
        super<VideoActivityModule.Listener>.onSaveUnsaveFailure(
            errorCode,
            errorMessage,
            contentUnitId
        )
    }

    override fun onSaveUnsaveSuccess(contentUnitId: String) {
        super<VideoActivityModule.Listener>.onSaveUnsaveSuccess(contentUnitId)
    }

    override fun onSeriesAPIFailure(errorCode: Int, errorMessage: String) {
        // Same guard as the autoplay callbacks: skipped when detached unless in PiP.
        if ((activity == null || activity?.isFinishing == true || !isAdded).and(!isInPictureInPictureMode)) {
            return
        }
        val difference = startTime - System.currentTimeMillis()
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(difference))
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("page_no", pageNo)
            .addProperty("error_message", errorMessage)
            .addProperty("is_api_loaded", isApiLoaded)
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("status", "series_api_failed")
            .addProperty("show_slug", show?.slug)
            .send()
        // The state view is reset and shown, and its title depends on the error. Connection off
        // shows the no-network text, no content shows a generic message, and anything else shows
        // the server's message.
        binding.states.hideViewItself()
        binding.states.visibility = View.VISIBLE
        if (errorCode == HTTPStatus.CONNECTION_OFF.code) {
            binding.states.setEmptyStateTitleV2(getString(R.string.no_network))
        } else if (errorCode == HTTPStatus.NO_CONTENT.code) {
            binding.states.setEmptyStateTitleV2(getString(R.string.opps_we_are_facing_some_issue))
        } else {
            binding.states.setEmptyStateTitleV2(errorMessage)
        }
    }

    override fun onSeriesAPISuccess(body: SeriesApiResponse) {
        // Unlike the other callbacks, this one has no PiP exception: a detached fragment always
        // ignores the response.
        if (!isAdded) {
            return
        }
        // The stored quality preference is reset before the new series is handled, so an earlier
        // choice does not carry over.
        SharedPreferenceManager.setVideoQualityV2(null)
        handleSeriesApiResponse(body, true)
    }


    override fun onSeriesDeleteFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onSeriesDeleteFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onSeriesDeleteSuccess(body: EmptyResponse) {
        super<VideoActivityModule.Listener>.onSeriesDeleteSuccess(body)
    }

    override fun onSeriesFeedbackAPIFailure(errorCode: Int, errorMessage: String) {
        super<VideoActivityModule.Listener>.onSeriesFeedbackAPIFailure(
            errorCode,
            errorMessage
        )
    }

    override fun onSeriesFeedbackAPISuccess(body: User?) {
        super<VideoActivityModule.Listener>.onSeriesFeedbackAPISuccess(
            body
        )
    }

    override fun onSeriesLikeDislikeFailure(
        errorCode: Int,
        errorMessage: String,
        unitType: String,
        unitId: String
    ) {
        super<VideoActivityModule.Listener>.onSeriesLikeDislikeFailure(
            errorCode,
            errorMessage,
            unitType,
            unitId
        )
    }

    override fun onSeriesLikeDislikeSuccess(body: SeriesApiResponse, unitType: String) {
        super<VideoActivityModule.Listener>.onSeriesLikeDislikeSuccess(
            body,
            unitType
        )
    }

}
