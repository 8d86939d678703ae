/*
 * Plays a series as a paged playlist of video units inside a motion layout that moves between a
 * base, fullscreen, landscape, PiP and bottom-bar state, and surrounds playback with next-series
 * autoplay, interstitial and native ads, report, block, feedback and quality sheets, and analytics
 * events. onViewCreated reads the arguments and builds the view model, then setExoPlayer asks for
 * page 1. Results come back through the VideoActivityModule.Listener callbacks.
 * handleSeriesApiResponse turns each page into player items, and on page 1 it also starts
 * recommendations, ads, the short link and the next-series request. The playlist, the current
 * index, the cached next series and the stack of earlier series live in CommonUtil globals that
 * this fragment, the player and the PiP controls all read and write, so changing one of them moves
 * the others.
 */
package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.animation.ViewAnimator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import android.view.WindowManager
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.databinding.BsDialogBlockUserBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.views.commonAdapter.ReportAdapter
import app.ui3.FloatingBottomDialogItem
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.squareup.moshi.Types
import com.google.android.gms.ads.nativead.NativeAd
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elsator.android.databinding.BsSeriesFeedbackBinding
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.manager.worker.AppIndexingUpdateWorker
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import java.util.ArrayList
import android.view.View.GONE
import android.view.View.VISIBLE
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseActivity
import java.util.concurrent.TimeUnit
import android.os.Bundle
import android.view.LayoutInflater
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Order
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.widgets.ElsatorMotionLayout
import java.util.UUID
import androidx.core.app.NotificationManagerCompat
import com.elsator.android.views.widgets.nullSafe
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.shows.ShowDetailFragment
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.ItemDecorationV2
import com.elsator.android.views.shows.ShowFragment
import android.view.Gravity
import android.widget.Toast
import com.elsator.android.databinding.ItemShowFollowToastBinding
import androidx.annotation.OptIn
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.FullScreenContentCallback
import com.elsator.android.databinding.BsDialogVideoQualityBinding
import com.elsator.android.views.commonAdapter.VideoQualityAdapter
import com.elsator.android.views.commonAdapter.VideoSizeAdapter
import kotlin.Pair
import com.elsator.android.data.model.SeriesRatingAPIResponse

/**
 * View model results arrive through the VideoActivityModule.Listener overrides; the many overrides
 * that add nothing hand the call to the interface's own body with
 * super<VideoActivityModule.Listener>.
 */
class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {
    /**
     * Replaced by the response series in handleSeriesApiResponse, by the next or popped series in
     * fetchAutoPlaySeries, and by the argument of updateContent; page requests use its slug and
     * lastContentUnit.
     */
    var series: Series? = null
    var show: Show? = null
    /**
     * The unit reported as video_id in events; it is refreshed from getCurrentVideoItem when a
     * first page loads, when a unit is tapped in the list, and when PiP wraps back to the start.
     */
    var videoItem: VideoContentUnit? = null
    internal var searchQuery: String? = null
    /**
     * Copied from each response; onCuClick clears it before it asks for the next page, so a second
     * tap near the end does not start a duplicate request.
     */
    var hasMore: Boolean = false
    private var isAdaptiveUrl: Boolean = false
    /**
     * Set true once a response with a series arrives and false again on destroy,
     * fetchAutoPlaySeries and updateContent; it is reported as is_api_loaded in the back and
     * failure events.
     */
    private var isApiLoaded = false

    /**
     * Makes showAutoPlayCont and showAutoPlayContV3 set up the card once per cached next series;
     * later calls only move its timer. A new cached series resets it in
     * onAutoPlaySeriesAPISuccess.
     */
    private var isAutoPlaySeriesShown: Boolean = false
    private var isFirstInit = false
    private var isReplay = false
    private var isScrollObserverAdded: Boolean = false

    /**
     * Stays true from a scroll-triggered recommendations request until onSimilarSeriesAPISuccess
     * clears it, so repeated scroll events near the bottom ask for one page only.
     */
    private var onScrollApiCalled: Boolean = false
    private var seekbarMoved: Boolean = false
    /**
     * Set only from config on an unlocked series. exitDialog uses it to choose between dropping to
     * the bottom bar and asking to close, and when it stays false the base_to_bottom transition is
     * disabled.
     */
    private var showBottomPlayer = false

    /**
     * Set by nextVideo, prevVideo and the skip paths whenever the user moves to another unit by
     * hand.
     */
    var skipVideoClicked: Boolean = false
    /**
     * Read in onResume; when true the player is built again even if the stored quality matches.
     */
    var videoQualityChanged = false
    private var wasInFullScreenState: Boolean = false
    var currentState: Int = 0
    /**
     * True when the series is locked and the user is known not to be premium;
     * handleSeriesApiResponse then swaps the player for the paywall, and onBackPressed removes the
     * player without the exit dialog.
     */
    private var dontPlayThisSeries: Boolean = false
    /**
     * Set when the user dismisses the next-series card, and cleared by the replay buttons and
     * updateContent.
     */
    private var autoPlayClosed: Boolean = false
    private var isRenewalShown: Boolean = false
    /**
     * Lets the one-time work in onTransitionChange run once per transition; onTransitionCompleted
     * sets it back to false.
     */
    private var isTransitionChanged: Boolean = false
    private var isVideoStartedCalled: Boolean = false
    /**
     * Parcelable read from the "meta_data" argument; its categorySlug goes out with every session
     * event.
     */
    var seriesPlayerMetadata: SeriesPlayerMetaData? =null
    /**
     * When null, recordVideoSessionEvents sends a fresh random id on each call.
     */
    var sessionId: String? = null
    var playStartedTime: Long = 0
    var playBufferTime: Long = 0
    /**
     * Set in onViewCreated; time_difference in the load, back and video_started events is now
     * minus this, in whole seconds.
     */
    var startTime: Long = 0
    /**
     * The next page to request. The first-page work in handleSeriesApiResponse runs while it is 1,
     * and it goes up by one after each response that has more pages.
     */
    var pageNo = 1
    /**
     * Countdown timer of the older autoplay card; only cancelled here, in onDestroyView.
     */
    private var autoPlayTimer: CountDownTimer? = null
    /**
     * Countdown of the V3 autoplay card; its onFinish starts the next series, so every path that
     * hides or resets the card cancels it and sets it to null.
     */
    private var autoPlayCountDownTimerV3: CountDownTimer? = null
    lateinit var binding: FragmentSeriesPlayerV2Binding

    lateinit var viewModel: VideoActivityViewModel
    /**
     * Compared in onResume with the stored quality preference; a different stored value rebuilds
     * the player.
     */
    private var videoQuality = "Auto"
    private var screenType: String = ""
    private var baseToBottom = false
    /**
     * Built the first time a response needs it (when rcvItems has no adapter) and holds the
     * series-actions row followed by the recommendation sections.
     */
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null
    var sourceScreen: String = ""
        private set
    var sourceSection: String = ""
        private set
    var screen: String = ""
    private var apiSource: String = ""
    /**
     * Assigned in onViewCreated; fetchAutoPlaySeries, updateContent and showAutoPlayContV3 touch
     * it, so they must not run before the view exists.
     */
    private lateinit var autoplayMoreLikeThisAdapter: HomeSeriesAdapter
    /**
     * Sent as google_ad_position in every ad event; fetchAutoPlaySeries sets it back to null.
     */
    private var googleAdPosition: Int? = null
    private var premiumPlan: PremiumItemPlan? = null
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    private var subscriptionRenewal: Renewal? = null
    var autoPlayType:String=""
    private var interstitialAd: InterstitialAd?=null
    /**
     * Moves through "" then "loading", then "loaded" or "failed"; showInterstitialAd needs
     * "loaded", and it is set back to "" once an ad has been shown.
     */
    private var adLoadState: String = ""
    /**
     * Unit indices at which an interstitial is due, in order; only the head is compared with the
     * current index, and it is removed once that ad has been shown.
     */
    private var adPositions: MutableList<Int> = mutableListOf()
    /**
     * Becomes "google" when a first-page response carries ad positions, and showInterstitialAd
     * checks it before showing.
     */
    private var adPlatform: String = ""
    /**
     * Maps each quality to the sizes offered for it, in insertion order; showQualityDialogV2 reads
     * the AUTO entry first and the ADVANCED entry for the size list.
     */
    val hashMap = LinkedHashMap<VideoQualityEnum, ArrayList<VideoSizeEnum>>()
    /**
     * Marks the row the quality sheet shows as picked; next, previous and autoplay switches set it
     * back to AUTO.
     */
    var selectedQuality: VideoQualityEnum = VideoQualityEnum.AUTO
    fun interface Listener{
        fun onSeriesEnded(series: Series?)
    }
    /**
     * startTrace runs in onAttach, and the first-draw listener is registered at the end of
     * onViewCreated.
     */
    private val screenLoadTimeMonitor = ScreenLoadTimeMonitor(ScreenName.SeriesPlayer)
    /**
     * Started in setExoPlayer and stopped with "success" or "failure" when the recommendations
     * answer.
     */
    private val screenReadyMonitor = ScreenReadyMonitor(ScreenName.SeriesPlayer)

    /**
     * Called from onResume when the quality changed. It builds a fresh player on the view at 1x
     * speed, prepares it and plays.
     */
    private fun initPlayer() {

        binding.mPlayer.setExoPlayer()
        binding.mPlayer.setPlaybackSpeed(1f)

        // videoSurfaceView can be null. The load event and progress bar are set only when a
        // surface exists.
        binding.mPlayer.playerView?.videoSurfaceView?.let {
            EventsManager.setEventName("screen_loaded")
                .addProperty("screen_name", "series_player")
                .send()
            binding.mPlayer.mProgressBar?.setVisibility(View.VISIBLE)
        }
        // prepare comes before playVideo, so the player loads the media before play is asked for.
        binding.mPlayer.player?.prepare()
        playVideo()
    }

    private fun pauseVideo() {
        binding.mPlayer.pause()
    }

    private fun playVideo() {
        binding.mPlayer.play()
    }

    /**
     * Pauses only when the player view is shown and focusable.
     */
    override fun onPause() {
        if (binding.mPlayer.isShown && binding.mPlayer.isFocusable ) {
            // The PiP check runs one second after onPause, so a PiP window that opens within that
            // second keeps the video playing.
            Handler().postDelayed({
                if (!MainActivity.isPipActive()) {
                    pauseVideo()
                }
            }, 1000)
        }

        super.onPause()
    }


    /**
     * Resets the autoplay and replay flags, cancels both countdowns, detaches the click listeners,
     * hides the seek arrows and releases the player before the view goes.
     */
    override fun onDestroyView() {
        isApiLoaded = false
        EventsManager.setEventName("series_playing_end")
            .addProperty("series_id", series?.id)
            .addProperty("show_slug",show?.slug)
            .send()
        isAutoPlaySeriesShown = false
        binding.autoPlayNextSeries.root.isVisible = false
        binding.autoPlayNextSeriesV3.isVisible = false
        isReplay = false
        dontPlayThisSeries = false
        autoPlayClosed = false

        // Cancelling here stops a pending onFinish from calling fetchAutoPlaySeries after the view
        // is gone.
        autoPlayTimer?.cancel()
        autoPlayCountDownTimerV3?.cancel()

        pauseVideo()
        binding.ivBack.setOnClickListener(null)
        binding.ivFullscreen.setOnClickListener(null)
        binding.ivReplay.setOnClickListener(null)
        binding.ivPlayPause.setOnClickListener(null)
        binding.ivCloseBottomPlayer.setOnClickListener(null)

        binding.ivQuality.setOnClickListener(null)
        binding.autoPlayNextSeries.ctaCard.setOnClickListener(null)
        binding.autoPlayNextSeries.ivClose.setOnClickListener(null)
        binding.ivCloseV3.setOnClickListener(null)
        binding.ctaCardV3.setOnClickListener(null)

        // Clearing this stops the next view from matching a stale ad position.
        adPositions = arrayListOf()

        binding.forwardArrows.setVisibility(View.GONE)
        binding.rewindArrows.setVisibility(View.GONE)

        handleVideoView()

        super.onDestroyView()
    }

    private fun handleVideoView() {
        // The player of this view is let go; the next view builds its own (setExoPlayer).
        binding.mPlayer.release()
    }

    fun showQualityDialogV2() {
        // requireContext throws on a detached fragment, so the sheet is only built while added.
        if (!isAdded) return
        // AUTO heads the list; the sizes the player reported (hashMap) follow it.
        val items = ArrayList<Pair<VideoQualityEnum, ArrayList<VideoSizeEnum>>>()
        // LinkedHashMap keeps insertion order, so with entries ADVANCED then AUTO the list shown
        // is AUTO, ADVANCED; a missing AUTO entry still gives an AUTO row with no sizes.
        items.add(Pair(VideoQualityEnum.AUTO, hashMap[VideoQualityEnum.AUTO] ?: ArrayList()))
        hashMap.forEach { (quality, sizes) -> if (quality != VideoQualityEnum.AUTO) items.add(Pair(quality, sizes)) }

        // This holder lets the adapter callback, created before the sheet is shown, dismiss it.
        val ref = Ref.ObjectRef<BottomSheetDialog>()
        ref.element = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val dialogBinding = BsDialogVideoQualityBinding.inflate(layoutInflater)
        dialogBinding.rcvQuality.layoutManager = LinearLayoutManager(requireContext())
        dialogBinding.rcvQuality.adapter = VideoQualityAdapter(
            requireContext(), items, selectedQuality, VideoQualitySelectionListener(dialogBinding, this, ref)
        )
        // ADVANCED opens the list of every size; a picked size's track is played.
        dialogBinding.rcvSize.layoutManager = LinearLayoutManager(requireContext())
        // Gets the ADVANCED sizes, or an empty list, plus the size now playing so the adapter can
        // mark it.
        dialogBinding.rcvSize.adapter = VideoSizeAdapter(
            requireContext(), hashMap[VideoQualityEnum.ADVANCED] ?: ArrayList(), selectedQuality, binding.mPlayer.playingVideoSize
        ) { size ->
            size.trackGroup?.let { binding.mPlayer.setTrackSelectionOverride(TrackSelectionOverride(it, size.index)) }
            selectedQuality = VideoQualityEnum.ADVANCED
            ref.element.dismiss()
        }
        // Logs the close before dismissing; the dismiss listener then restores playback and PiP.
        dialogBinding.cancel.setOnClickListener { onQualityDialogCloseClicked(this, ref.element, it) }
        // Playback pauses while the sheet is up and goes on afterwards if it was playing.
        val wasPlaying = binding.mPlayer.isPlaying()
        // isPlaying is read before the pause, so the dismiss handler gets the state from before
        // the sheet opened.
        binding.mPlayer.pause(true)
        ref.element.setOnDismissListener { onQualityDialogDismissed(this, wasPlaying, it) }
        ref.element.setContentView(dialogBinding.root)
        ref.element.show()
    }

    override fun onResume() {
        // Returning from PiP only clears the flag and keeps the existing player. Otherwise the
        // player is built again after a manual quality change, or whenever the chosen quality is
        // not the automatic one.
        if (!MainActivity.isPipActive()) {
            // With the stored quality "Auto" equal to videoQuality "Auto" and no manual change,
            // the current player is kept; any other stored value rebuilds it through initPlayer.
            if (videoQualityChanged || !SharedPreferenceManager.getVideoQuality().equals(videoQuality)) {
                initPlayer()
            }
        } else {
            // Coming back from PiP clears the flag, so the next onResume takes the normal path.
            MainActivity.isPipActivePrivate = false
        }

        super.onResume()
    }
    /**
     * Slides the older card down and hides it after 200 ms, the length of the animation.
     */
    private fun onClickCloseAutoplaySeries() {
        val root = binding.autoPlayNextSeries.root
        ViewAnimator.animate(root, "SLIDE_OUT_DOWN", 200L)
        Handler().postDelayed({
            binding.autoPlayNextSeries.root.setVisibility(View.GONE)
        }, 200L)
    }

    /**
     * The countdown is cancelled before the card animates out, so its onFinish cannot start the
     * next series while the card closes.
     */
    private fun onClickCloseAutoplaySeriesV3() {
        autoPlayCountDownTimerV3?.cancel()
        autoPlayCountDownTimerV3 = null
        ViewAnimator
            .animateView(
                binding.autoPlayNextSeriesV3,
                "SLIDE_OUT_DOWN",
                200,
            )

        Handler()
            .postDelayed(
                {
                    // The hide runs 200 ms later, after the animation; by then the fragment may
                    // have left, so it stops there.
                    if (!isAdded) return@postDelayed
                    binding.autoPlayNextSeriesV3.visibility = View.GONE
                    // With the card closed at the end of a series, replay is offered in place of
                    // the main controls.
                    binding.ivReplay.visibility = View.VISIBLE
                    binding.ivReplayBottom.visibility = View.VISIBLE
                    binding.mainPlaybackControls.visibility = View.GONE
                    binding.mainPlaybackControls2.visibility = View.GONE
                },
                200L,
            )
    }

    /**
     * Moves to another series: the next one taken from the cached autoplay response, or the last
     * one on the stack of earlier series. It first empties the playlist, index, page, quality,
     * adapters and V3 card, and the content arrives later through handleSeriesApiResponse.
     */
    fun fetchAutoPlaySeries(type: String) {
        selectedQuality = VideoQualityEnum.AUTO
        binding.rcvItems.suppressLayout(false)
        binding.mPlayer.pause()
        binding.mPlayer.clearAllMediaItems()
        binding.mPlayer.currentItem = 0
        hasMore = false
        dontPlayThisSeries = false
        similarSeriesAdapter?.clearData()
        // clear() empties the list object the player and adapters may still hold, and a new list
        // is then put in its place.
        CommonUtil.playerVideoItems.clear()
        CommonUtil.playerVideoItems = ArrayList()
        CommonUtil.pipCurrentVideoItem = 0
        pageNo = 1
        subscriptionRenewal = null
        binding.autoPlayNextSeriesV3.visibility = View.GONE
        binding.moreSeriesContV3.tvTitle.text = ""
        binding.tvTitleV3.text = ""
        autoplayMoreLikeThisAdapter.items.clear()
        autoPlayCountDownTimerV3?.cancel()
        autoPlayCountDownTimerV3 = null
        binding.autoProgressV3.progress = 0
        binding.rootContainer.setInteractionEnabled(false)
        val eventsManager =
            EventsManager.setEventName("series_actions")
        // Any type containing "next" moves forward; every other type, such as "prev", pops the
        // stack.
        if (type.contains("next")) {
            // The current slug is saved on the outgoing series before it is pushed, so going back
            // later asks for that series with the same lastContentUnit and resumes at that video.
            series?.lastContentUnit = videoItem?.slug
            eventsManager
                .addProperty("current_series_id", series?.id)
                .addProperty("next_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)

            autoPlayType = type
            // series must not be null here; the !! throws otherwise.
            CommonUtil.autoPlayPreviousSeriesList.add(series!!)
            series = CommonUtil.autoPlaySeriesApiResponse?.series
        } else {
            eventsManager
                .addProperty("current_series_id", series?.id)
            autoPlayType = "prev_series"
            // Pops the last pushed series and throws on an empty stack, so callers check
            // autoPlayPreviousSeriesList first, as prevVideo does.
            series = CommonUtil.autoPlayPreviousSeriesList.removeAt(CommonUtil.autoPlayPreviousSeriesList.size - 1)
            eventsManager
                .addProperty("prev_series_id", series?.id)
        }
        eventsManager
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("status", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .addProperty("is_locked", series?.isLocked)
            .send()

        // Stays false until the new series' response has been handled.
        isApiLoaded = false

        AppIndexingUpdateWorker.IndexingScheduler.enqueue(
            series?.title ?: "",
            series?.description ?: "",
            "https://learningapp.example/series/" + (series?.slug ?: ""),
        )

        binding.autoPlayNextSeries.root.visibility = View.GONE
        binding.autoPlayNextSeriesV3.visibility = View.GONE
        // updateautoplayvisibility only logs; it changes no view.
        updateautoplayvisibility(false, "fetch autoplay series")
        binding.rootContainer.setInteractionEnabled(false)
        // Made visible again in handleSeriesApiResponse once the response has units.
        binding.videoContainer.visibility = View.INVISIBLE
        // In the bottom bar the progress and title of the old video are cleared while the new
        // series loads.
        if (isInBottomPlayerState()) {
            binding.seriesProgress.max = 100
            binding.seriesProgress.progress = 0
            binding.bottomPlayerTitleCont.visibility = View.GONE
        }
        updatePrevButton(false)
        updateNextButton(false)
        // The cached units are played directly only for the exact type "next". The longer types
        // such as "next_series_clicked" or "auto_play_next" take the other branch and fetch by
        // slug.
        if (type == "next" && CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits?.isNotEmpty() == true) {
            Log.d("NEXT_VIDEO", "------3")
            val data = SeriesApiResponse(
                series = CommonUtil.autoPlaySeriesApiResponse?.series,
                videoContentUnits = CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits,
            ).apply {
                isAutoplayEnabled = true
            }
            // Cleared before handling, so a later next-series response is not mixed with this one;
            // pageNo is already 1, so the first-page work runs.
            CommonUtil.autoPlaySeriesApiResponse = null
            handleSeriesApiResponse(data, false)
        } else {
            // Ad state is reset so the new series' response can set fresh positions.
            binding.states.showProgress()
            adLoadState = ""
            adPlatform = ""
            googleAdPosition = null
            adPositions = mutableListOf()
            // Passes the saved lastContentUnit, so a series popped from the stack resumes where it
            // was left.
            if (series?.slug != null) {
                viewModel?.fetchSeries(
                    series?.slug!!,
                    pageNo,
                    series?.lastContentUnit ?: null,
                    sourceScreen,
                )
            } else {
                // With no slug there is nothing to fetch: the failure is logged and the player is
                // released and removed.
                EventsManager
                    .setEventName("series_actions")
                    .addProperty("status", "series_slug_not_found")
                    .addProperty("series_id", series?.id)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                binding.mPlayer.release()
                if (activity is MainActivity) {
                    (activity as MainActivity).removeSeriesPlayerFragment()
                }
            }
        }
    }

    /**
     * isV3 picks which card to close; only the V3 card locks the motion layout, so only that path
     * turns interaction back on.
     */
    private fun onClickAutoPlaySeriesClose(isV3: Boolean) {
        if (isV3) {
            binding.rootContainer.setInteractionEnabled(true)
            onClickCloseAutoplaySeriesV3()
        } else {
            onClickCloseAutoplaySeries()
        }

        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", videoItem?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("status", "close_clicked")
            .addProperty("auto_play_type",autoPlayType)
            .addProperty("show_slug", show?.slug)
            .addProperty("is_locked", series?.isLocked)
            .send()

        (activity as MainActivity).setupPip(true)

        // Clearing the cached response and disabling next means the next button cannot reach the
        // series the user just declined.
        autoPlayClosed = true

        CommonUtil.autoPlaySeriesApiResponse = null
        updateNextButton(false)
    }

    /**
     * The type passed on contains "next", so fetchAutoPlaySeries pushes the current series before
     * switching.
     */
    private fun onClickAutoplayNextSeriesCTA(isV3: Boolean) {
        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", videoItem?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("status", "cta_clicked")
            .addProperty("is_locked", series?.isLocked)
            .addProperty("auto_play_type",autoPlayType)
            .addProperty("show_slug", show?.slug)
            .send()

        fetchAutoPlaySeries("next_autoplay_popup_clicked")
    }



    companion object {
        private val TAG: String = SeriesPlayerFragmentV2::class.java.simpleName

        /**
         * Builds the fragment's arguments for onViewCreated to read back.
         */
        fun newInstance(
            series: Series? = null,
            screen: String? = null,
            section: String? = null,
            query: String? = null,
            show: Show? = null,
            data: SeriesPlayerMetaData? = null
        ): SeriesPlayerFragmentV2 {
            val fragment = SeriesPlayerFragmentV2()

            val args = Bundle()
            // Empty strings are left out, so the containsKey checks in onViewCreated keep the ""
            // defaults.
            if (CommonUtil.textIsNotEmpty(screen)) {
                args.putString("source_screen", screen)
            }
            if (CommonUtil.textIsNotEmpty(query)) {
                args.putString("search_query", query)
            }
            if (CommonUtil.textIsNotEmpty(section)) {
                args.putString("source_section", section)
            }
            if (series != null) args.putParcelable("series", series)
            if (show != null) args.putParcelable("show", show)
            // meta_data is always put, null included, and onViewCreated reads it without checking
            // the key.
            args.putParcelable("meta_data", data)
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * Loads one interstitial for the next due position. It does nothing once the fragment is
     * detached, because requireContext would throw.
     */
    private fun loadGoogleAd(){
        if(isAdded){
            val adRequest = AdRequest.Builder().build()
            adLoadState = "loading"

            EventsManager.setEventName("advertisement")
                .addProperty("status", "load_ad_init")
                .addProperty("type","interstitial")
                .addProperty("platform",adPlatform)
                .addProperty("series_id",series?.id)
                .addProperty("source_screen",sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("index", CommonUtil.pipCurrentVideoItem)
                .addProperty("google_ad_position",googleAdPosition)
                .addProperty("screen","video")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()

            // Callbacks come back later; they only update interstitialAd, adLoadState and the ad
            // label.
            InterstitialAd.load(requireContext(),"ca-app-pub-0000000000000000/0000000000", adRequest,object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    adLoadState = "failed"
                    adError.domain
                    EventsManager.setEventName("advertisement")
                        .addProperty("status", "failed_to_load_ad")
                        .addProperty("type","interstitial")
                        .addProperty("platform",adPlatform)
                        .addProperty("error_message",adError.message)
                        .addProperty("status_code",adError.code)
                        .addProperty("series_id",series?.id)
                        .addProperty("source_screen",sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("index", CommonUtil.pipCurrentVideoItem)
                        .addProperty("google_ad_position",googleAdPosition)
                        .addProperty("screen","video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    adLoadState = "loaded"
                    EventsManager.setEventName("advertisement")
                        .addProperty("status", "ad_loaded")
                        .addProperty("type","interstitial")
                        .addProperty("platform",adPlatform)
                        .addProperty("ad_unit_id",interstitialAd?.adUnitId)
                        .addProperty("series_id",series?.id)
                        .addProperty("source_screen",sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("index", CommonUtil.pipCurrentVideoItem)
                        .addProperty("google_ad_position",googleAdPosition)
                        .addProperty("screen","video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    // The "ad" label shows when the head position is one past the current index.
                    // With adPositions [3] and index 2, the label shows, and the next skip to
                    // index 3 meets the head in showInterstitialAd.
                    if(!adPositions.isEmpty() && interstitialAd != null && adPositions[0]-1 == CommonUtil.pipCurrentVideoItem)
                        binding.tvAdTitle.visibility = View.VISIBLE
                    else
                        binding.tvAdTitle.visibility = View.GONE



                }
            })
        }
    }

    /**
     * Dims and disables both next buttons at alpha 0.2, or restores them, and mirrors the state in
     * CommonUtil.pipShowNextIcon for the PiP controls.
     */
    fun updateNextButton(isEnabled: Boolean) {
        if (isEnabled) {
            binding.ivNext.alpha = 1f
            binding.ivNext.isEnabled = true
            binding.ivNextBottom.alpha = 1f
            binding.ivNextBottom.isEnabled = true
            CommonUtil.pipShowNextIcon = true
        } else {
            binding.ivNext.alpha = .2f
            binding.ivNext.isEnabled = false
            binding.ivNextBottom.alpha = .2f
            binding.ivNextBottom.isEnabled = false
            CommonUtil.pipShowNextIcon = false
        }
        // Every call makes all four skip buttons visible, whichever state is set.
        binding.ivPrev.visibility = View.VISIBLE
        binding.ivNext.visibility = View.VISIBLE
        binding.ivPrevBottom.visibility = View.VISIBLE
        binding.ivNextBottom.visibility = View.VISIBLE

        // pip action
        if (isInPictureInPictureMode) {
            if (activity is MainActivity) {
                (activity as MainActivity).updatePipActions()
            }
        }
    }

    /**
     * Stops early when the fragment is no longer added, then shows replay in place of the main
     * controls.
     */
    private fun hideAutoplaySeriesControls(it: SeriesPlayerFragmentV2) {
        if (!it.isAdded) return
        it.binding.autoPlayNextSeries.root.visibility = View.GONE
        it.binding.ivReplay.visibility = View.VISIBLE
        it.binding.ivReplayBottom.visibility = View.VISIBLE
        it.binding.mainPlaybackControls.visibility = View.GONE
        it.binding.mainPlaybackControls2.visibility = View.GONE
    }

    private fun applyAdjustViewBounds(it: SeriesPlayerFragmentV2, isEnabled: Boolean) {
        it.binding.mPlayer.setAdjustViewBounds(isEnabled)
    }

    /**
     * Asks for the next recommendations page once the last row has scrolled into view and the
     * adapter says more are left.
     */
    private fun checkRecommendationsScroll(it: SeriesPlayerFragmentV2) {
        similarSeriesAdapter?.let {
            if (similarSeriesAdapter?.itemCount ?: 0 > 0) {
                try {
                    // Loads the next page once the last item has been scrolled into view
                    val view = binding.rcvItems
                    // For example, last child bottom 1800, height 1600 and scrollY 200 give 1800 -
                    // 1800 = 0, which is at or past the end, so a page is requested.
                    val maxScroll = view.getChildAt(view.childCount - 1).bottom
                    val currentScroll = view.height + view.scrollY
                    val overScrollAmount = maxScroll - currentScroll
                    if (overScrollAmount <= 0) {
                        // onScrollApiCalled stops this from sending a second request before the
                        // first has answered.
                        if (similarSeriesAdapter?.allSeriesHasMore == true && !onScrollApiCalled) {
                            onScrollApiCalled = true
                            "all".equals(sourceScreen, ignoreCase = false).let {
                                if (it) {
                                    viewModel?.fetchSeriesRecommendations(
                                        similarSeriesAdapter?.allSeriesPageNo ?: 1,
                                        series?.slug,
                                        "show_series",
                                        sourceSection,
                                    )
                                } else {
                                    viewModel?.fetchSeriesRecommendations(
                                        similarSeriesAdapter?.allSeriesPageNo ?: 1,
                                        series?.slug,
                                        "show_series",
                                        null,
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Asks before removing the series from the watchlist, with PiP turned off while the sheet is
     * up.
     */
    private fun removeFromLibraryDialog() {
        userConfig?.let {
            if (it.isPipAllowed) {
                // PiP is turned off only when this series is the one PiP is showing; the dismiss
                // listener below turns it back on under the same condition.
                if (series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug) {
                    when (activity) {
                        is MainActivity -> {
                            (activity as MainActivity).setupPip(false)
                        }
                    }
                }
            }
        }
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("status", "unsave_dialog_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen_type", "video")
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .send()
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Remove this series from watchlist",
            "",
            false,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(dialog: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("status", "unsave_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("screen_type", "video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    // saveUnSaveSeries sets the local flag, sends the request and refreshes the
                    // actions row.
                    saveUnSaveSeries("unsave")
                    dialog.dismiss()
                }

                override fun onCancel(dialog: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("status", "unsave_canceled")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("screen_type", "video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    dialog.dismiss()
                }
            },
        ).apply {
            setOnDismissListener {
                userConfig?.let {
                    if (it.isPipAllowed) {
                        if (series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug) {
                            when (activity) {
                                is MainActivity -> {
                                    (activity as MainActivity).setupPip(true)
                                }
                            }
                        }
                    }
                }
            }
        }.show()
    }

    /**
     * Runs from the 1 s delay started in rewind.
     */
    private fun onRewindArrowsHidden(it: FragmentSeriesPlayerV2Binding) {
        it.rewindArrows.visibility = View.GONE
    }

    /**
     * Logs the click, then opens the quality sheet.
     */
    private fun onVideoTrackClick(it: SeriesPlayerFragmentV2, view: View) {
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("video_id", videoItem?.id)
            .addProperty("status", "video_track_clicked")
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .send()
        it.showQualityDialogV2()
    }

    /**
     * The status strings tell the bottom bar's buttons apart from the full player's in the events.
     */
    private fun nextFromBottom(it: SeriesPlayerFragmentV2, view: View) {
        it.nextVideo("bottom_next_video_clicked")
    }

    private fun nextFromPlayer(it: SeriesPlayerFragmentV2, view: View) {
        it.nextVideo("next_video_clicked")
    }

    private fun prevFromBottom(it: SeriesPlayerFragmentV2, view: View) {
        it.prevVideo("bottom_prev_video_clicked")
    }

    /**
     * Restarts the series from its first unit. The replay button appears only when the series has
     * ended and the autoplay card was closed.
     */
    private fun replayFromPip(
        it: SeriesPlayerFragmentV2,
        binding: FragmentSeriesPlayerV2Binding,
        view: View,
    ) {
        CommonUtil.pipCurrentVideoItem = 0
        it.autoPlayClosed = false
        // seekTo takes a unit index here, as it does everywhere in this fragment.
        binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
        binding.mPlayer.play(false)
        binding.ivReplay.visibility = View.GONE
        binding.ivReplayBottom.visibility = View.GONE
        binding.mainPlaybackControls2.visibility = View.VISIBLE
        binding.mainPlaybackControls.visibility = View.VISIBLE
        (it.activity as MainActivity).setupPip(true)
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", it.series?.id)
            .addProperty("video_id", it.videoItem?.id)
            .addProperty("status", "replay_clicked")
            .addProperty("auto_play_type", it.autoPlayType)
            .addProperty("show_slug", it.show?.slug)
            .send()
        // Next is enabled only when there is a second unit. With 3 units, 0 < 2 enables it; with 1
        // unit, 0 < 0 disables it. Prev is always disabled, even when earlier series exist.
        when (CommonUtil.pipCurrentVideoItem < CommonUtil.playerVideoItems.size - 1) {
            true -> it.updateNextButton(true)
            else -> it.updateNextButton(false)
        }
        it.updatePrevButton(false)
    }

    /**
     * Same steps as replayFromPip, with a "bottom_replay_clicked" status.
     */
    private fun replayFromBottomPip(
        it: SeriesPlayerFragmentV2,
        binding: FragmentSeriesPlayerV2Binding,
        view: View,
    ) {
        CommonUtil.pipCurrentVideoItem = 0
        it.autoPlayClosed = false
        binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
        binding.mPlayer.play(false)
        binding.ivReplay.visibility = View.GONE
        binding.ivReplayBottom.visibility = View.GONE
        binding.mainPlaybackControls2.visibility = View.VISIBLE
        binding.mainPlaybackControls.visibility = View.VISIBLE
        (it.activity as MainActivity).setupPip(true)
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", it.series?.id)
            .addProperty("video_id", it.videoItem?.id)
            .addProperty("status", "bottom_replay_clicked")
            .addProperty("auto_play_type", it.autoPlayType)
            .addProperty("show_slug", it.show?.slug)
            .send()
        when (CommonUtil.pipCurrentVideoItem < CommonUtil.playerVideoItems.size - 1) {
            true -> it.updateNextButton(true)
            else -> it.updateNextButton(false)
        }
        it.updatePrevButton(false)
    }

    /**
     * Wires the motion layout taps and every button; onViewCreated calls it once, and
     * onDestroyView takes some of these listeners off again.
     */
    private fun setClickListeners()
    {
        binding.apply {
            rootContainer.setClickListener(object : ElsatorMotionLayout.TapListener {
                override fun onPlayerTapped() {
                    // A tap on the bottom bar opens the full player; elsewhere a tap shows the
                    // controller, or hides it when it is fully visible.
                    if (isInBottomPlayerState()) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("status", "bottom_player_clicked")
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        rootContainer.transitionToState(R.id.base_state)
                    } else if (mPlayer.playerView?.isControllerFullyVisible == false) {
                        mPlayer.showController()
                    } else {
                        mPlayer.hideControls()
                    }
                }

                override fun onMultipleTapClick(leftSide: Boolean, count: Int, fromPlayer: Boolean) {
                    // Further taps seek only while video is playing. They are ignored in the
                    // bottom player and while paused.
                    if (!isInBottomPlayerState() && mPlayer.isPlaying()) {
                        if (leftSide) rewind("rewind_clicked") else forward("forward_clicked")
                    }
                }
            })
            // The backdrop (the bar's, or behind the full player's video) keeps the taps it takes
            // from the screen under it and hands them on to the motion layout's tap count. It spans
            // the layout's width in every state, so its x tells the same left or right half.
            ivBgImage.setOnTouchListener { _, event -> rootContainer.onTouchEvent(event); false }

            // wasInFullScreenState is set only when entering fullscreen, not when leaving.
            ivFullscreen.setOnClickListener {
                if (!isFullScreenState()) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "fullscreen_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    wasInFullScreenState = true
                    rootContainer.transitionToState(R.id.fullscreen_state)
                    ivFullscreen.setImageResource(R.drawable.icon_smallscreen)
                } else {
                    ivFullscreen.setImageResource(R.drawable.icon_fullscreen)
                    rootContainer.transitionToState(R.id.base_state)
                }
            }

            // Both play/pause buttons send a click event, a setEvent event and a session event
            // with the current seek position and the unit's duration, 0 when unknown.
            ivPlayPause.setOnClickListener {
                if (mPlayer.isPlaying()) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "pause_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_paused")
                    mPlayer.pause(true)
                    recordVideoSessionEvents(
                        "video_paused",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        (videoItem?.duration ?: 0L).toInt(),
                    )
                } else {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "play_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_resumed")
                    mPlayer.play(false)
                    recordVideoSessionEvents(
                        "video_resumed",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        (videoItem?.duration ?: 0L).toInt(),
                    )
                }
            }

            ivPlayPauseBottom.setOnClickListener {
                if (mPlayer.isPlaying()) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "bottom_pause_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_paused")
                    mPlayer.pause(true)
                    recordVideoSessionEvents(
                        "video_paused",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        (videoItem?.duration ?: 0L).toInt(),
                    )
                } else {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "bottom_play_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_resumed")
                    mPlayer.play(false)
                    recordVideoSessionEvents(
                        "video_resumed",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        (videoItem?.duration ?: 0L).toInt(),
                    )
                }
            }

            // Each autoplay button reads showAutoplayV3 at click time to choose the V3 or older
            // close path.
            autoPlayNextSeries.ivClose.setOnClickListener {
                val showAutoPlay = userConfig?.showAutoplayV3 ?: false
                onClickAutoPlaySeriesClose(showAutoPlay)
            }

            autoPlayNextSeries.ctaCard.setOnClickListener {
                val showAutoPlay = userConfig?.showAutoplayV3 ?: false
                onClickAutoplayNextSeriesCTA(showAutoPlay)
            }

            autoPlayNextSeries.ivPlay.setOnClickListener {
                val showAutoPlay = userConfig?.showAutoplayV3 ?: false
                onClickAutoplayNextSeriesCTA(showAutoPlay)
            }

            ivCloseV3.setOnClickListener {
                val showAutoPlay = userConfig?.showAutoplayV3 ?: false
                onClickAutoPlaySeriesClose(showAutoPlay)
            }

            ctaCardV3.setOnClickListener {
                val showAutoPlay = userConfig?.showAutoplayV3 ?: false
                onClickAutoplayNextSeriesCTA(showAutoPlay)
            }

            navigation.setOnItemSelectedListener {
                run {
                    navigation.setBackgroundColor(CommonUtil.getColorFromAttr(R.color.black))
                    binding.navigation.menu.findItem(it.itemId).setChecked(true)
                    // Picked under the full player, the tab's page would switch behind it: the player goes
                    // to its bottom bar as the system back takes it, and the page shows above.
                    if (!isInBottomPlayerState()) onBackPressed(false)
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.NAVIGATE_TO_TAB,
                            it.itemId,
                            binding.navigation.menu.findItem(it.itemId).title ?: "",
                        ),
                    )
                    // Returning true marks the tab as selected in the bar.
                    true
                }
            }

            // Remembers the touched view without consuming the touch.
            videoContainer.setOnTouchListener { v, _ ->
                run {
                    // Returning false lets the touch continue to the video view.
                    CommonUtil.setSeriesPlayerTouchView(v)
                    false
                }
            }

            // Same as videoContainer: whichever of the two views was touched last is the one stored.
            playerAnchor.setOnTouchListener { v, _ ->
                run {
                    CommonUtil.setSeriesPlayerTouchView(v)
                    false
                }
            }

            // Logs the back event before handing over to onBackPressed.
            ivBack.setOnClickListener {
                setEvent("video_back_clicked")
                onBackPressed(true)
            }

            ivCloseBottomPlayer.setOnClickListener {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "bottom_player_close_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                // The player is released before the fragment is removed, so nothing keeps playing
                // after the bar closes.
                mPlayer.release()
                (activity as? MainActivity)?.removeSeriesPlayerFragment()
            }

            ivMenu.setOnClickListener {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "top_menu_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                showMenuItems()
            }

            ivPrev.setOnClickListener { prevVideo("prev_video_clicked") }
            ivNext.setOnClickListener { nextFromPlayer(this@SeriesPlayerFragmentV2, it) }
            ivNextBottom.setOnClickListener { nextFromBottom(this@SeriesPlayerFragmentV2, it) }
            ivPrevBottom.setOnClickListener { prevFromBottom(this@SeriesPlayerFragmentV2, it) }
            ivReplay.setOnClickListener { replayFromPip(this@SeriesPlayerFragmentV2, this, it) }
            ivReplayBottom.setOnClickListener { replayFromBottomPip(this@SeriesPlayerFragmentV2, this, it) }
            ivQuality.setOnClickListener { onVideoTrackClick(this@SeriesPlayerFragmentV2, it) }
        }
    }

    private fun showBlockUserDialog()
    {
        if (isAdded) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bsDialogBlockUserBinding = BsDialogBlockUserBinding.inflate(layoutInflater)
            bsDialogBlockUserBinding.tvBlockTitle.text =
                getString(R.string.block_this_user1, videoItem?.creator?.name)
            bsDialogBlockUserBinding.done.setOnClickListener {
                if (isAdded) {
                    EventsManager.setEventName("block_user")
                        .addProperty("blocked_user_id", videoItem?.creator?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("source_screen", "video-play")
                        .addProperty("search_query", searchQuery)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    val reportIssueRequestBody = ReportIssueRequestBody()
                    reportIssueRequestBody.userIdd = videoItem?.creator?.id
                    viewModel?.blockUser(reportIssueRequestBody)
                    bottomSheetDialog.dismiss()
                }
            }
            bsDialogBlockUserBinding.cancel.mRootLyt?.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(bsDialogBlockUserBinding.root)
            bottomSheetDialog.show()
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            bottomSheetDialog.setOnDismissListener { }
        }
    }


    /**
     * Shows the creator menu. Items are matched by their label text, and the block item is the
     * else branch because its label is formatted with the creator's name.
     */
    private fun showMenuItems() {
        val headingText: String = "${videoItem?.creator?.name ?: "Creator"}"
        val list: MutableList<FloatingBottomDialogItem> = mutableListOf(
            FloatingBottomDialogItem(getString(R.string.block_this_user, headingText)),
            FloatingBottomDialogItem(getString(R.string.report)),
            FloatingBottomDialogItem(getString(R.string.share))
        )

        // Only show Copy Link if a short link exists
        if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
            // The copy-link entry appears once series.shortLink is set, which for a new series can
            // be after the asynchronous short-link request.
            list.add(FloatingBottomDialogItem(getString(R.string.copy_link)))
        }

        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            list,
            layoutInflater,
            requireContext()
        ) { any: Any, position: Int ->
            when {
                any == getString(R.string.report) -> {
                    showReportIssuesDialog("video")
                    reportContentEvents("report_content_clicked")
                }

                any == getString(R.string.share) -> {
                    if (series != null) {
                        EventsManager
                            .setEventName("share")
                            .addProperty("status", "series_menu_share_clicked")
                            .addProperty("screen", screen)
                            .addProperty("is_curated_series", series?.isCuratedSeries)
                            .addProperty("screen_type", screenType)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("series_id", series?.id)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()

                        // The share media URL is taken from the first unit of the playlist.
                        if (CommonUtil.playerVideoItems.isNotEmpty()) {
                            series?.shareMediaURL =
                                (CommonUtil.playerVideoItems[0] as VideoContentUnit).content?.shareMediaURL
                        }

                        attributionLib.logEvent(
                            "af_share",
                            mapOf(
                                Pair("af_content_id", series?.id),
                                Pair("af_content", series?.title ?: null),
                                Pair("af_content_type", screen)
                            )
                        )

                        // The branch runs only when series is not null, so the !! holds; with no
                        // series the current unit is shared instead.
                        createShareManager(series!!, "*", "share-all", sourceScreen)
                    } else if (videoItem != null) {
                        attributionLib.logEvent(
                            "af_share",
                            mapOf(
                                Pair("af_content_id", videoItem?.id),
                                Pair("af_content", videoItem?.title ?: null),
                                Pair("af_content_type", screen)
                            )
                        )
                        createShareManager(videoItem!!, "*", "share-all", sourceScreen)
                    }
                }

                // Copy Link
                any == getString(R.string.copy_link) -> {
                    // The link is copied only when it still exists at click time.
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
                        val clip = ClipData.newPlainText("link", series?.shortLink)
                        clipboard?.setPrimaryClip(clip)
                        showToast(getString(R.string.link_copied), 0)
                    }
                }

                any == getString(R.string.send_notification) -> {

                }

                else -> {
                    showBlockUserDialog()
                }
            }
        }

        floatingBottomSheetDialog?.show()
    }

    /**
     * The ad is shown 300 ms after it loads, through showNativeAdIfActive.
     */
    private fun showNativeAdDelayed(frag: SeriesPlayerFragmentV2, nativeAd: NativeAd) {
        Handler().postDelayed({
            showNativeAdIfActive(frag, nativeAd)
        }, 300)
    }

    private fun showNativeAdIfActive(frag: SeriesPlayerFragmentV2, nativeAd: NativeAd) {
        // Skips the view update when the activity is gone or finishing.
        if (frag.activity != null && !frag.activity!!.isFinishing) {
            frag.binding.nativeTemplateAd.visibility = View.VISIBLE
            frag.binding.nativeTemplateAd.setNativeAd(nativeAd)
        }
    }

    private fun onQualityDialogCloseClicked(
        frag: SeriesPlayerFragmentV2,
        bs: BottomSheetDialog, v: View,
    ) {
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", frag.series?.id)
            .addProperty("video_id", frag.videoItem?.id)
            .addProperty(
                "status",
                "video_track_dialog_close_clicked"
            )
            .addProperty("auto_play_type", frag.autoPlayType)
            .addProperty("show_slug", frag.show?.slug)
            .send()

        bs.dismiss()
    }

    /**
     * Hands the player the inverse of the playing state captured when the sheet opened, then turns
     * PiP back on.
     */
    private fun onQualityDialogDismissed(
        frag: SeriesPlayerFragmentV2,
        playV1: Boolean,
        dialogInterface: DialogInterface?,
    ) {
        frag.binding.mPlayer.play(!playV1)
        (frag.activity as MainActivity).setupPip(true)
    }

    /**
     * Reads the report reasons as a JSON list from remote config, parses them into ReportIssue
     * items and shows them as a wrapping chip list; a null parse result gives an empty list.
     */
    private fun showReportIssuesDialog(type: String) {
        Log.d("showReportIssues", "---0")
        if (!isAdded) return
        Log.d("showReportIssues", "---1")
        // The "report_issue_reasons" key must hold a JSON array matching ReportIssue.
        val config = FirebaseRemoteConfigManager.getString("report_issue_reasons")
        val jsonString = config

        val listType = Types.newParameterizedType(List::class.java, ReportIssue::class.java)
        val adapter = APIService.moshi.adapter<List<ReportIssue>>(listType)
        val linkedList: List<ReportIssue> = adapter.fromJson(jsonString) ?: emptyList()

        val bsDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = BsDialogItemsBinding.inflate(layoutInflater)
        Log.d("showReportIssues", "---2")

        // A tap marks the reason (ReportIssueItemClickListener); the chosen one is read from the
        // adapter when done is tapped.
        val reportAdapter = ReportAdapter(
            requireContext(),
            linkedList,
            ReportIssueItemClickListener(binding, this)
        )

        binding.done.setOnClickListener {
            onReportSubmitClick(type, reportAdapter, bsDialog, binding)
        }

        binding.cancel.mRootLyt?.setOnClickListener { v ->
            onReportCancelClick(this, bsDialog, v)
        }

        Log.d("showReportIssues", "---3")
        // FlexboxLayoutManager wraps the reason chips across rows in place of one column.
        val flexboxLayoutManager = FlexboxLayoutManager(binding.reportRcv.context)

        binding.reportRcv.layoutManager = flexboxLayoutManager
        binding.reportRcv.setHasFixedSize(false)
        binding.reportRcv.adapter = reportAdapter

        bsDialog.setContentView(binding.root)
        bsDialog.show()
        bsDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        bsDialog.setOnDismissListener {
        }

        Log.d("showReportIssues", "---4")
        // call event
        reportContentEvents("report_content_dialog_viewed")
    }

    /**
     * Sends the report for the chosen reason and closes the sheet; it keeps the sheet open with a
     * hint when nothing is picked or the required text is empty.
     */
    private fun onReportSubmitClick(
        reportType: String,
        reportAdapter: ReportAdapter,
        bsDialog: BottomSheetDialog,
        dialogBinding: BsDialogItemsBinding,
    ) {
        if (!isAdded) return
        val selectedReportIssue = reportAdapter.selectedReportIssue
        if (selectedReportIssue != null) {
            val body = ReportIssueRequestBody(videoItem?.slug, selectedReportIssue.slug)
            // Only the "user" type carries the creator id in the request.
            if (reportType == "user") {
                body.userIdd = videoItem?.creator?.id
            }
            // The free-text box is required only while typeConcern is visible; any text that is
            // not empty passes.
            if (dialogBinding.typeConcern.visibility == View.VISIBLE) {
                val text = dialogBinding.otherInput.text
                if (text != null && text.toString().isNotEmpty()) {
                    reportContentEvents("report_content_dialog_submitted", selectedReportIssue)
                    val bodyWithText = ReportIssueRequestBody(
                        videoItem?.slug,
                        selectedReportIssue.slug,
                        dialogBinding.otherInput.text?.toString()
                    )
                    viewModel?.reportIssue(bodyWithText, reportType)
                } else {
                    dialogBinding.otherInput.error = "This is required"
                    // keep the dialog open so the error stays visible
                    return
                }
            } else {
                reportContentEvents("report_content_dialog_submitted", selectedReportIssue)
                viewModel?.reportIssue(body, reportType)
            }
            bsDialog.dismiss()
        } else {
            dialogBinding.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.colorPrimary))
            dialogBinding.subtextTv.text = getString(R.string.please_select_from_below_options)
        }
    }

    /**
     * Logs the dismissal, then closes the sheet.
     */
    private fun onReportCancelClick(frag: SeriesPlayerFragmentV2, bsDialog: BottomSheetDialog, v: View) {
        frag.reportContentEvents("report_content_dialog_dismissed")
        bsDialog.dismiss()
    }

    /**
     * Shows the feedback sheet, pausing playback and turning PiP off while it is up. It picks one
     * of three modes: the feedback-button mode when config says so, and otherwise the like or
     * dislike mode from outcome.
     */
    private fun showSeriesFeedbackDialog(outcome: String) {
        if (isAdded.not()) {
            return
        }
        (activity as MainActivity).setupPip(false)
        // Captured before the pause; the dismiss listener passes play(!isPlaying) to bring
        // playback back.
        val isPlaying = binding.mPlayer.isPlaying
        binding.mPlayer.pause(true)

        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val bsBinding = BsSeriesFeedbackBinding.inflate(layoutInflater)
        // Opened expanded, so the input is visible above the keyboard.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val userConfig = userConfig
        when {
            // This config flag comes first, so in feedback-button mode the like or dislike outcome
            // does not change the sheet's texts.
            userConfig?.showFeebackButton == true -> {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_feedback_dialog_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }
            outcome == "like" -> {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_like_feedback_dialog_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
                bsBinding.tvTitle.text = "Thanks for the feedback!"
                bsBinding.tvSubTitle.text =
                    "Tell us what you liked about the video, it helps us create better content"
            }
            else -> {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_dislike_feedback_dialog_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }
        }

        bsBinding.ivClose.setOnClickListener {
            if (isAdded.not()) {
                return@setOnClickListener
            }
            // In feedback-button mode closing only logs; in like or dislike mode closing still
            // records the vote.
            if (userConfig?.showFeebackButton == true) {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_feedback_dialog_closed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
            } else {
                // With outcome "dislike", closing sets isDisLiked true and isLiked false and sends
                // reviewLikeDislike(slug, null, true, null); any other outcome records a like.
                if (outcome == "dislike") {
                    EventsManager.setEventName("series_actions")
                        .addProperty("status", "series_dislike_feedback_dialog_closed")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("feedback", bsBinding.inputEt.text.toString())
                        .send()
                    series?.isDisLiked = true
                    series?.isLiked = false
                    viewModel?.reviewLikeDislike(series?.slug, null, series?.isDisLiked, null)
                } else {
                    series?.isDisLiked = false
                    series?.isLiked = true
                    EventsManager.setEventName("series_actions")
                        .addProperty("status", "series_like_feedback_dialog_closed")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("feedback", bsBinding.inputEt.text.toString())
                        .send()
                    viewModel?.reviewLikeDislike(series?.slug, series?.isLiked, null, null)
                }
                // Refreshes the actions row so the new like state shows.
                updateCurrentVideoItem()
            }
            bottomSheetDialog.dismiss()
        }
        bsBinding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows typed length against 200, for example "37/200".
                bsBinding.charCountTv.text = "${s?.length}/200"
            }
        })
        // The keyboard opens 300 ms later, after the sheet is on screen.
        bsBinding.inputEt.postDelayed({
            CommonUtil.showKeyboard(requireContext())
            bsBinding.inputEt.requestFocus()
        }, 300)
        bsBinding.submit.setOnClickListener {
            if (isAdded.not()) {
                return@setOnClickListener
            }
            val feedback = bsBinding.inputEt.text.toString()
            // Empty feedback is ignored and the sheet stays open.
            if (CommonUtil.textIsNotEmpty(feedback)) {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_feedback_dialog_submitted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .addProperty("feedback", bsBinding.inputEt.text.toString())
                    .send()
                viewModel?.reviewLikeDislike(series?.slug, null, null, bsBinding.inputEt.text.toString())
                bottomSheetDialog.dismiss()
                showToast("Feedback Submitted", 0)
            }
        }
        bottomSheetDialog.setContentView(bsBinding.root)
        // Not cancelable, so only the close and submit buttons dismiss it, and both go through the
        // dismiss listener.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.show()
        bottomSheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        bottomSheetDialog.setOnDismissListener {
            binding.mPlayer.play(!isPlaying)
            (activity as MainActivity).setupPip(true)
        }
    }

    /**
     * Only logs the requested visibility and its source.
     */
    fun updateautoplayvisibility(isVisible: Boolean, source: String) {
        Log.e("autoplay-test", "isVisible=$isVisible source=$source")
    }

    /**
     * Handles back when the series is still open. With no units it removes the player. With the
     * bottom bar on it steps down a state. Otherwise it asks whether to close.
     */
    fun exitDialog() {
        if (CommonUtil.playerVideoItems.size > 0) {
            if (showBottomPlayer) {
                // From fullscreen, back returns to the base state first.
                if (isFullScreenState()) {
                    binding.rootContainer.transitionToState(R.id.base_state)
                } else {
                    if (userConfig?.swipeUpOnBackClick == true) {
                        // With swipeUpOnBackClick, landscape drops to the bottom bar and every
                        // other state goes to landscape.
                        if (isInlandScapeState())
                            binding.rootContainer.transitionToState(R.id.bottom_player_state)
                        else
                            binding.rootContainer.transitionToState(R.id.landscape_state)
                    } else {
                        binding.rootContainer.transitionToState(R.id.bottom_player_state)
                        // After dropping to the bottom bar, a notification start can land on the
                        // series' category or raise the new-and-hot tab, as config says.
                        if (sourceScreen == "from_notification") {
                            if (userConfig?.notificationBackLandingOnCategory == true && series?.category != null) {
                                val mCategoryItemsFragment = CategoryItemsFragmentV5
                                    .newInstance(
                                        series?.category!!,
                                        "video_player",
                                        "back_pressed",
                                    )
                                baseAddFragment(
                                    mCategoryItemsFragment,
                                    CategoryItemsFragmentV5.TAG,
                                )
                                // Returning here skips the new-and-hot event, so only one landing
                                // is used.
                                return
                            }

                            if (userConfig?.notificationBackLandingOnHotAndNew == true) {
                                RxBus.publish(RxEvent.Action(RxEventType.NAVIGATE_TO_NEW_N_HOT))
                            }
                        }
                    }
                }
            } else {
                val canEdit = true
                val inflater = layoutInflater

                val context = requireContext()

                // The two label strings come in the opposite order from removeFromLibraryDialog;
                // here onCancel is the path that logs the exit and removes the player, and onDone
                // only closes the sheet.
                CustomBottomSheetDialog(
                    R.layout.bs_dialog_alert,
                    "Close Series",
                    "",
                    canEdit,
                    inflater,
                    context,
                    true,
                    true,
                    getString(R.string.no),
                    getString(R.string.yes),
                    object : CustomBottomSheetDialog.Listener {
                        override fun onCancel(dialog: CustomBottomSheetDialog) {
                            dialog.dismiss()
                            // The series_left event needs a valid current index; without one only
                            // the removal happens.
                            if (isCurrentItemInRange()) {
                                EventsManager
                                    .setEventName("series_left")
                                    .addProperty("video_id", videoItem?.id)
                                    .addProperty("series_id", series?.id)
                                    .addProperty("is_curated_series", series?.isCuratedSeries)
                                    .addProperty("plan_id", premiumPlan?.id)
                                    .addProperty("search_query", searchQuery)
                                    .addProperty("discounted_amount", premiumPlan?.discountedPrice)
                                    .addProperty("original_amount", premiumPlan?.originalPrice)
                                    .addProperty("auto_play_type", autoPlayType)
                                    .addProperty("show_slug", show?.slug)
                                    .send()
                            }
                            if (activity is MainActivity) {
                                (activity as MainActivity).removeSeriesPlayerFragment()
                            }
                        }

                        override fun onDone(dialog: CustomBottomSheetDialog) {
                            dialog.dismiss()
                        }
                    },
                )
                    .show()
            }
        } else if (activity is MainActivity) {
            (activity as MainActivity).removeSeriesPlayerFragment()
        }
    }

    /**
     * Seeks forward, plays the forward-arrow animation from the start for one second and hides the
     * rewind arrows, so only one arrow set shows.
     */
    fun forward(status: String) {
        EventsManager.setEventName("series_actions")
            .addProperty("status", status)
            .addProperty("series_id", series?.id)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("video_id", videoItem?.id)
            .addProperty("show_slug", show?.slug)
            .send()
        binding.apply {
            mPlayer.forward()
            forwardArrows.progress = 0f
            forwardArrows.playAnimation()
            forwardArrows.visibility = VISIBLE
            rewindArrows.visibility = GONE
            rewindArrows.cancelAnimation()
            rewindArrows.progress = 0f
            forwardArrows.postDelayed({
                forwardArrows.visibility = GONE
                forwardArrows.cancelAnimation()
                forwardArrows.progress = 0f
            }, 1000)
        }
    }


    /**
     * Returns the unit at the shared index, or null when the index is outside the list, for
     * example any index with an empty list.
     */
    fun getCurrentVideoItem(): VideoContentUnit? {
        return if (isCurrentItemInRange()) {
            val item =
                CommonUtil.playerVideoItems[CommonUtil.pipCurrentVideoItem] as VideoContentUnit
            item
        } else {
            null
        }
    }

    fun getMotionLayoutCurrentState(): Int {
        return binding.rootContainer.currentState
    }

    /**
     * Applies one page of a series response: resume position, lock and paywall, ad positions and
     * the next-series request on page 1, and then loads or extends the player's playlist.
     * isAutoPlay is true from onSeriesAPISuccess and false when fetchAutoPlaySeries replays a
     * cached response.
     */
    fun handleSeriesApiResponse(response: SeriesApiResponse, isAutoPlay: Boolean) {
        var tSeekTime: Int? = null
        // The resume, lock and reset work runs only while pageNo is 1; later pages go straight to
        // appending units.
        if (pageNo == 1) {
            val diff = System.currentTimeMillis() - startTime

            binding.rootContainer.isInteractionEnabled = true
            binding.states.hideViewItself()

            // Only a fetched response may resume at a saved unit. A cached next-series response
            // always starts where unitIndex says.
            var lastContentUnit: String? = null
            if (isAutoPlay) {
                lastContentUnit = series?.lastContentUnit
            }

            // The seek time is taken from the series object held before the response replaces it,
            // then carried onto the new object and passed to loadPlaylist as the start position.
            tSeekTime = series?.tSeekTime

            // Cleared, so later page requests for this series do not resume again.
            series?.isOpen = null
            series?.lastContentUnit = null

            val responseSubscriptionRenewalStrip = response.subscriptionRenewalStrip
            // A response without these fields keeps the earlier values.
            if (responseSubscriptionRenewalStrip != null) {
                subscriptionRenewal = responseSubscriptionRenewalStrip
            }

            val responseRenewSubscriptionInfo = response.renewSubscriptionInfo
            if (responseRenewSubscriptionInfo != null) {
                renewSubscriptionInfo = responseRenewSubscriptionInfo
            }

            val responseSeries = response.series
            if (responseSeries != null) {

                // Emptying the playlist here makes previousListEmpty true below, so page 1 goes
                // through loadPlaylist and not addUris.
                CommonUtil.apply {
                    pipCurrentVideoItem = 0
                    playerVideoItems = arrayListOf()
                }

                isApiLoaded = true
                series = responseSeries
                series?.tSeekTime = tSeekTime

                if (series?.isLocked == true) {
                    // Only an explicit isPremium of false blocks playback; a null user or a null
                    // premium flag does not.
                    val selfUser = selfUser
                    if (selfUser?.isPremium == false) {
                        dontPlayThisSeries = true
                    }
                } else {
                    val config = userConfig
                    if (config?.isBottomPlayerEnabled == true) {
                        showBottomPlayer = true
                    }


                    if (!showBottomPlayer) {
                        // Without the bottom bar the user cannot swipe down to it.
                        binding.rootContainer.getTransition(R.id.base_to_bottom).setEnable(false)
                    }

                    // Only an unlocked series becomes the PiP series.
                    CommonUtil.pipSeries = series
                }

                if (CommonUtil.textIsNotEmpty(lastContentUnit)) {
                    // Resume example: page 3 with unitIndex 12 sets pageNo to 3 and the index to
                    // 12. A page of 0 or less, or a negative index, leaves them as they were.
                    if (response.page > 0) {
                        pageNo = response.page
                    }

                    if (response.unitIndex >= 0) {
                        CommonUtil.pipCurrentVideoItem = response.unitIndex
                    }
                }

                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(diff))
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .addProperty("status", "series_api_loaded")
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .addProperty("is_locked", series?.isLocked)
                    .send()

                // A restart-mandate popup takes over: it is published on the bus, the player is
                // removed, and the return skips all playback setup.
                if (response.restartMandatePopup != null) {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.MANDATE_RESTART_POPUP,
                            response.restartMandatePopup,
                            sourceScreen, sourceSection, "video", series!!
                        )
                    )

                    (activity as? MainActivity)?.removeSeriesPlayerFragment()
                    return
                }
            }
        }

        // A locked series for a non-premium user hides the menu and back buttons and opens the
        // paywall in place of the player.
        if (dontPlayThisSeries) {
            binding.apply {
                ivMenu.visibility = GONE
                ivBack.visibility = GONE
            }

            (activity as? MainActivity)?.removeSeriesPlayerFragment()

            addPaywallFragment(
                series,
                sourceScreen,
                sourceSection,
                searchQuery,
                show
            )

        } else {
            if (binding.rcvItems.adapter == null) {
                setSimilarSeriesAdapter()
            }

            if (pageNo == 1) {
                binding.apply {
                    ivMenu.visibility = VISIBLE
                    ivBack.visibility = VISIBLE
                    topControlsCont.visibility = GONE
                }

                if (series?.image != null) {
                    try {
                        // Any earlier load into the background view is cleared before the blurred
                        // image is loaded; the catch covers a missing activity.
                        Glide.with(requireActivity()).clear(binding.ivBgImage)
                    } catch (exception: Exception) {
                    }

                    ImageManager.loadImageWithBlur(
                        binding.ivBgImage,
                        series?.image!!
                    )
                }
            }

            // The first page builds the playlist and later pages append to it. Example: a second
            // page of 10 units added to 10 gives 20, sent through addUris.
            val previousListEmpty = CommonUtil.playerVideoItems.isEmpty()
            val contentUnits = response.videoContentUnits ?: arrayListOf()

            if (contentUnits.isNotEmpty()) {
                // PiP is offered only once there are units to play.
                if (userConfig?.isPipAllowed == true) {
                    (activity as MainActivity).setupPip(true)
                }

                binding.apply {
                    videoContainer.visibility = VISIBLE
                }

                CommonUtil.playerVideoItems.addAll(contentUnits)

                if (previousListEmpty) {
                    // unitIndex is applied again here, so a cached next-series response can also
                    // start past the first unit.
                    if (response.unitIndex >= 0) {
                        CommonUtil.pipCurrentVideoItem = response.unitIndex
                    }

                    videoItem = getCurrentVideoItem()

                    // Starts at the shared index and seeks to the carried seek time, 0 when
                    // absent; the flag passed is true unless the PiP player was left paused.
                    binding.mPlayer.loadPlaylist(
                        CommonUtil.playerVideoItems as ArrayList<VideoContentUnit>,
                        series,
                        CommonUtil.pipCurrentVideoItem,
                        tSeekTime?.toLong() ?: 0L,
                        !CommonUtil.pipVideoPaused,
                        show
                    )

                    if (isInBottomPlayerState()) {
                        binding.bottomPlayerTitleCont.visibility = VISIBLE
                    }
                } else {
                    binding.mPlayer.addUris(
                        contentUnits as ArrayList<VideoContentUnit>,
                        series,
                        show
                    )

                    // The actions row reads the series' units, so they are refreshed after each
                    // appended page.
                    series?.contentUnits = CommonUtil.playerVideoItems as List<VideoContentUnit>
                    similarSeriesAdapter?.updateSeriesActions(series)
                }
            }

            if (pageNo == 1) {
                // Any sourceScreen containing "all" sends the section with the first
                // recommendations request.
                if (sourceScreen.contains("all")) {
                    viewModel?.fetchSeriesRecommendations(
                        1,
                        series?.slug,
                        null,
                        sourceSection
                    )
                } else {
                    viewModel?.fetchSeriesRecommendations(
                        1,
                        series?.slug, null, null
                    )
                }


                // A list of positions is used before the single position. For example
                // googleAdPositions [2, 5] makes adPositions [2, 5]; a single googleAdPosition 4
                // makes [4].
                if (response.series?.googleAdPositions?.isNotEmpty() == true) {
                    adPlatform = "google"
                    adPositions = ArrayList(response.series?.googleAdPositions?.toList() ?: arrayListOf())

                    // The SDK is initialised before the first interstitial load; loadGoogleAd does
                    // not wait for it.
                    MobileAds.initialize(requireContext()) { initializationStatus ->
                        Log.d("AdMob", "AdMob initialized: $initializationStatus")
                    }
                    loadGoogleAd()
                } else if (response.series?.googleAdPosition != null) {
                    adPlatform = "google"
                    adPositions = arrayListOf<Int>().apply {
                        add(response.series?.googleAdPosition!!)
                    }

                    MobileAds.initialize(requireContext()) { initializationStatus ->
                        Log.d("AdMob", "AdMob initialized: $initializationStatus")
                    }
                    loadGoogleAd()
                }
                val shortLink = response.series?.shortLink
                // A missing short link is fetched asynchronously and stored on the series when it
                // arrives.
                if (CommonUtil.textIsEmpty(shortLink) && activity is BaseActivity) {
                    (activity as? BaseActivity)?.getSeriesShortLink(
                        series?.slug.orEmpty()
                    ) {
                        series?.shortLink = it
                    }
                }

                // The old cached series is dropped before asking for the next one, so next and the
                // autoplay card cannot show a stale series.
                CommonUtil.autoPlaySeriesApiResponse = null
                viewModel?.fetchAutoPlaySeries(series?.slug.orEmpty(), apiSource)
            }

            // The banner ad is requested on every page of a series that has showBannerAd set.
            if (series?.showBannerAd == true) {
                showNativeAd()
            }

            hasMore = response.hasMore
            // pageNo goes up only when more pages remain; for example a page 1 response with
            // hasMore true leaves pageNo at 2.
            if (hasMore) pageNo += 1
        }
    }


    /**
     * True when the current unit has an adaptive media URL that is not empty.
     */
    fun isAdaptiveUrl(): Boolean {
        var adaptiveUrl = false
        val adaptiveMediaUrl = videoItem?.content?.adaptiveMediaUrl
        if (CommonUtil.textIsNotEmpty(adaptiveMediaUrl)) {
            adaptiveUrl = true
        }
        return adaptiveUrl
    }


    /**
     * For example, index 0 with an empty list is out of range and gives false.
     */
    fun isCurrentItemInRange(): Boolean = CommonUtil.pipCurrentVideoItem in CommonUtil.playerVideoItems.indices

    fun isFullScreenState(): Boolean {
        return binding.rootContainer.currentState == R.id.fullscreen_state
    }


    fun isInBottomPlayerState(): Boolean {
        return binding.rootContainer.currentState == R.id.bottom_player_state
    }

    /** The property form the player listeners use. */
    val isInBottomPlayerState: Boolean
        /**
         * The getter needs another JVM name because its default one would clash with fun
         * isInBottomPlayerState() on the JVM.
         */
        @JvmName("isInBottomPlayerStateValue") get() = isInBottomPlayerState()

    fun isInPIPState(): Boolean {
        return binding.rootContainer.currentState == R.id.pip_state
    }


    fun isInlandScapeState(): Boolean {
        return binding.rootContainer.currentState == R.id.landscape_state
    }

    /**
     * True only when the index is the last one; with an empty list the last index is -1, so it
     * gives false.
     */
    fun isLastItem(): Boolean {
        if (CommonUtil.pipCurrentVideoItem == CommonUtil.playerVideoItems.size - 1) {
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenLoadTimeMonitor.startTrace()
    }

    /**
     * Runs when no next series could be fetched, and moves on even when detached if the app is in
     * PiP.
     */
    override fun onAutoPlaySeriesAPIFailure(errorCode: Int, errorMessage: String) {
        if ((activity == null || activity?.isFinishing == true || !isAdded).and(!isInPictureInPictureMode)) {
            return
        }

        isAutoPlaySeriesShown = false
        // Next stays enabled whenever the series has more than one unit, whatever the current
        // index.
        if (CommonUtil.playerVideoItems.size > 1) {
            updateNextButton(true)
        } else {
            updateNextButton(false)
        }

        // Prev is only ever enabled here, never disabled.
        if (CommonUtil.pipCurrentVideoItem > 0 || CommonUtil.autoPlayPreviousSeriesList.isNotEmpty()) {
            updatePrevButton(true)
        }

    }

    /**
     * A response with a slug is cached as the next series and enables next, and the card may show
     * again; without a slug it acts like the failure callback.
     */
    override fun onAutoPlaySeriesAPISuccess(body: SeriesApiResponse) {
        if ((activity == null || activity?.isFinishing == true || !isAdded).and(!isInPictureInPictureMode)) {
            return
        }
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
     * Moves to the next unit, or past the last unit to the cached next series. With no next
     * series, PiP wraps to the first unit, and the full player only logs that the end was reached.
     */
    fun nextVideo(status: String) {
        selectedQuality = VideoQualityEnum.AUTO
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
            // The index moves first, and seekTo moves the player to the same index.
            CommonUtil.pipCurrentVideoItem += 1
            binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
            updateCurrentVideoItem()

            updatePrevButton(true)
            // Example: with 5 units and index 3, skipping makes it 4; with no cached next series,
            // next is then disabled.
            if (CommonUtil.autoPlaySeriesApiResponse?.series == null && CommonUtil.pipCurrentVideoItem >= (CommonUtil.playerVideoItems.size) - 1) {
                updateNextButton(false)
            } else {
                updateNextButton(true)
            }

            if (!isInPictureInPictureMode) {
                // Interstitials are shown only outside PiP; showInterstitialAd checks whether one
                // is due at the new index.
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

                if (isInPictureInPictureMode) {
                    Log.d("NEXT_VIDEO", "------2003")
                    // In PiP the last unit loops back to the first, because the window cannot show
                    // the end screen.
                    CommonUtil.pipCurrentVideoItem = 0
                    videoItem = getCurrentVideoItem()
                    binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
                    updateCurrentVideoItem()
                } else {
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

    /**
     * Sets the lateinit binding. Every method that touches binding needs the view to have been
     * created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeriesPlayerV2Binding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Back first closes an open V3 card, with the same steps as its close button, and stops there.
     * Otherwise it logs and goes to exitDialog, or removes the player when there is no series or
     * it is locked.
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

        val difference = System.currentTimeMillis() - startTime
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

        // A locked or missing series skips the exit dialog.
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

    /**
     * Shows the error state with a message that depends on the code: no network, no content, or
     * the server's own text.
     */
    override fun onSeriesAPIFailure(errorCode: Int, errorMessage: String) {
        // Skips the error view when detached, unless PiP is active.
        if ((activity == null || activity?.isFinishing == true || !isAdded).and(!isInPictureInPictureMode)) {
            return
        }
        val difference = System.currentTimeMillis() - startTime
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

    /**
     * The V2 quality preference is cleared, then the page is handled with isAutoPlay true so a
     * saved resume point applies.
     */
    override fun onSeriesAPISuccess(body: SeriesApiResponse) {
        if (!isAdded) {
            return
        }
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

    /**
     * A "show_series" value adds the next page of the all-series section from the first item. A
     * null value rebuilds the list with the actions row first. Any other value only clears
     * onScrollApiCalled.
     */
    override fun onSimilarSeriesAPISuccess(listResponse: SeriesApiResponse, error: String?) {
        // requireActivity is reached only when the fragment is added and has an activity, because
        // of the short-circuit.
        if ((!isAdded || activity == null || requireActivity().isFinishing) && !isInPictureInPictureMode
        ) {
            return
        }

        onScrollApiCalled = false
        error?.let {
            if (it.equals("show_series", true)) {
                listResponse.items?.takeIf { items -> items.isNotEmpty() }?.let { items ->
                    similarSeriesAdapter?.updateAllSeries(items[0])
                }
            }
        } ?: kotlin.run {
            val finalList = ArrayList<HomeDataItem>()
            finalList.add(setSeriesActions())
            listResponse.items?.takeIf {
                it.isNotEmpty()
            }?.let { finalList.addAll(it) }

            similarSeriesAdapter?.addData(finalList, listResponse.hasMore)
            binding.rcvItems.scrollToPosition(0)
        }

        // The scroll listener is added once per fragment; onViewCreated does not reset this flag.
        if (!isScrollObserverAdded) {
            isScrollObserverAdded = true
            recyclerViewObserver()
        }

        screenReadyMonitor.stopTrace("success")
    }

    /**
     * Even on failure the actions row is shown on its own, with no further pages.
     */
    override fun onSimilarSeriesAPIFailure(errorCode: Int, message: String) {
        if (!isAdded || (activity == null || requireActivity().isFinishing)) return
        val finalList = ArrayList<HomeDataItem>()
        finalList.add(setSeriesActions())
        similarSeriesAdapter?.addData(finalList, false)
        binding.rcvItems.scrollToPosition(0)
        screenReadyMonitor.stopTrace("failure")
    }

    override fun onVerifyPaymentSuccess(order: Order) {
        super.onVerifyPaymentSuccess(order)
    }

    override fun onVerifyPaymentFailure(errorCode: Int, error: String) {
        super.onVerifyPaymentFailure(errorCode, error)
    }

    override fun onVideoCUDeleteAPISuccess(
        apiCode: Int,
        type: String,
        response: BasicResponse
    ) {
        super.onVideoCUDeleteAPISuccess(apiCode, type, response)
    }

    override fun onVideoCUDeleteAPIFailure(
        apiCode: Int,
        type: String,
        errorCode: Int,
        error: String
    ) {
        super.onVideoCUDeleteAPIFailure(apiCode, type, errorCode, error)
    }


    /**
     * Sets up the view in order: nav bar copy, video height, transition listener, window flags,
     * view model, arguments, then setExoPlayer, which needs both the view model and a series with
     * a slug.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom navigation copies each host menu item (adding the ones it lacks) and its
        // visibility, matched by itemId.
        val isFromMainActivity = activity is MainActivity
        if (isFromMainActivity) {
            val mainActivity = activity as MainActivity
            val items = mainActivity.getVisibleMenuItems()

            for (item in items) {
                val copy = binding.navigation.menu.findItem(item.itemId)
                    ?: binding.navigation.menu.add(0, item.itemId, item.order, item.title)
                copy.isVisible = item.isVisible
            }
        }

        // Swiping stays off until handleSeriesApiResponse turns it on for the first page.
        binding.rootContainer.setInteractionEnabled(false)
        (activity as MainActivity).hideShowBlockAllClicks(true)


        // With the default 0.86 the video takes 86% of the base state's height; a value of 1 or
        // more leaves the layout as it is.
        val height = userConfig?.playerHeight ?: 0.86f
        // Only shrink the video area when a fraction of the screen is configured
        if (height < 1f) {
            binding.rootContainer.getConstraintSet(R.id.base_state)
                .getConstraint(R.id.videoContainer).layout.heightPercent = height
        }

        binding.rootContainer.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Runs once at the start of each transition: hides the controls, turns PiP off,
                // stops the swipe hint and scrolls the list to the top.
                if (!isTransitionChanged){
                    binding.mPlayer.hideControls()
                    isTransitionChanged = true
                    (activity as MainActivity).setupPip(false)
                    if (binding.swipUp.isVisible){
                        binding.swipUp.cancelAnimation()
                        binding.swipUp.isVisible = false
                    }
                    if (binding.rcvItems.canScrollVertically(-1)) {
                        Log.d("canScrollVertically", "scroll to 0")
                        binding.rcvItems.smoothScrollToPosition(0)
                    }
                }


            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                isTransitionChanged = false

                // The bottom bar's title, count and progress are refreshed after every transition.
                setBottomSeriesDetails()
                when (currentId) {
                    R.id.base_state -> {
                        (activity as MainActivity).hideShowBlockAllClicks(true)
                        binding.bannerCont.isVisible = true
                        // The list's layout is frozen in the base state, and other full states
                        // unfreeze it.
                        binding.rcvItems.suppressLayout(true)
                    }
                    R.id.pip_state -> {
                        EventsManager.setEventName("series_actions")
                            .addProperty("status", "pip_viewed")
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        binding.bannerCont.isVisible = false
                        updateautoplayvisibility(false, "ontransition completed pip state")
                        if (similarSeriesAdapter != null && similarSeriesAdapter!!.itemCount > 0) {
                            binding.rcvItems.scrollToPosition(0)
                        }
                    }
                    R.id.bottom_player_state -> {

                        EventsManager.setEventName("series_actions")
                            .addProperty("status", "bottom_player_viewed")
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        (activity as MainActivity).hideShowBlockAllClicks(false)
                        binding.bannerCont.isVisible = false
                        updateautoplayvisibility(false, "ontransition completed bottom palyer state")
                        if (similarSeriesAdapter != null && similarSeriesAdapter!!.itemCount > 0) {
                            binding.rcvItems.scrollToPosition(0)
                        }

                    }
                    else -> {
                        (activity as MainActivity).hideShowBlockAllClicks(true)
                        binding.bannerCont.isVisible = true
                        binding.rcvItems.suppressLayout(false)
                    }
                }
                binding.mPlayer.hideControls()
                (activity as MainActivity).setupPip(userConfig?.isPipAllowed == true && binding.mPlayer.isPlaying)

            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })

        startTime = System.currentTimeMillis()

        // Keeps the screen on while this player is shown.
        activity
            ?.window
            ?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity
            ?.window
            ?.navigationBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        activity
            ?.window
            ?.statusBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )

        // The view model is tied to this fragment, so setExoPlayer and the listener callbacks talk
        // to it.
        val factory = FragmentViewModelFactory(this)
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(VideoActivityViewModel::class.java)

        // newInstance stores only strings that are not empty, so the !! reads are reached only for
        // keys that were put.
        arguments?.let {

            if (it.containsKey("search_query")) {
                searchQuery = it.getString("search_query")!!
            }

            if (it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")!!
            }

            seriesPlayerMetadata = it.getParcelable("meta_data") as SeriesPlayerMetaData?

            if (it.containsKey("source_section")) {
                sourceSection = it.getString("source_section")!!
            }

            if (it.containsKey("series")) {
                series = it.getParcelable("series") as Series?
            }

            if (it.containsKey("show")) {
                show = it.getParcelable("show") as Show?
            }
        }
        // Needs series.slug and throws when the series or its slug is missing, since it asks for
        // the first page at once.
        setExoPlayer()
        setClickListeners()
        // Bus actions for the player go to SeriesPlayerActionHandler for the life of rxDisposable.
        rxDisposable.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe(
                SeriesPlayerActionHandler(this)
            )
        )

        autoplayMoreLikeThisAdapter = HomeSeriesAdapter(
            requireContext(),
            "auto_play",
            object : HomeSeriesAdapter.Listener {
                override fun onPagination(position: Int, page: Int) {
                }

                override fun onItemClick(position: Int, item: Any) {
                    if (item is Series) {
                        EventsManager.setEventName("series_open")
                            .addProperty("series_id", item.id)
                            .addProperty("source_screen", "video_player")
                            .addProperty(
                                "source_section",
                                "more_like_this"
                            )
                            .addProperty("index", position)
                            .addProperty("show_slug", show?.slug)
                            .send()

                        // A tap in the V3 card's list switches straight to that series.
                        updateContent(
                            item,
                            "video_player",
                            "more_like_this",
                            searchQuery,
                            show
                        )
                    }
                }

                override fun onScrollBack(isAtTop: Boolean) {
                }
            },
        )
        val rcv = binding.moreSeriesContV3.rcvSeries
        rcv.adapter = autoplayMoreLikeThisAdapter
        rcv.setItemViewedEvents()
        screenLoadTimeMonitor.registerFirstDrawListener(view)
    }

    /**
     * Moves back one unit, or pops the last earlier series when on the first unit. At index 0 with
     * no earlier series it does nothing.
     */
    fun prevVideo(status: String) {
        selectedQuality = VideoQualityEnum.AUTO
        if (CommonUtil.pipCurrentVideoItem > 0) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("video_id", videoItem?.id).addProperty("status", status)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            skipVideoClicked = true
            CommonUtil.pipCurrentVideoItem -= 1
            binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
            // Prev is disabled only on reaching the first unit with no earlier series left; next
            // is always enabled after moving back.
            if (CommonUtil.pipCurrentVideoItem == 0 && CommonUtil.autoPlayPreviousSeriesList.isEmpty()) {
                updatePrevButton(false)
            }
            updateNextButton(true)
            updateCurrentVideoItem()
        } else if (CommonUtil.autoPlayPreviousSeriesList.isNotEmpty()) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("video_id", videoItem?.id).addProperty("status", status)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            // The type does not contain "next", so fetchAutoPlaySeries pops the stack.
            fetchAutoPlaySeries("prev")
        }
    }

    /**
     * Sends a player session event for the current unit, tagged with the motion state: bottom bar,
     * PiP, or normal for every other state.
     */
    fun recordVideoSessionEvents(
        eventName: String,
        currentPosition: Int,
        duration: Int
    ) {
        val playerState = when {
            isInBottomPlayerState() -> "bottom_player"
            isInPIPState() -> "pip_state"
            else -> "normal_state"
        }
        val generatedId = UUID.randomUUID().toString()

        PlayerEventsManager.sendEvent(
            eventName = eventName,
            sessionId = sessionId ?: UUID.randomUUID().toString(),
            currentPosition = currentPosition,
            duration = duration,
            sourceScreen = sourceScreen,
            sourceSection = sourceSection,
            contentType = "series",
            contentId = series?.id,
            playStartedTime = playStartedTime.toInt() * 100,
            playBufferTime = playBufferTime.toInt() * 100,
            seekBarMoved = seekbarMoved,
            isAdaptiveUrl = isAdaptiveUrl(),
            autoPlayType = autoPlayType,
            showSlug = show?.slug,
            playerState = playerState,
            videoSize = binding.mPlayer.playingVideoSize.toString(),
            categorySlug = seriesPlayerMetadata?.categorySlug
        )
    }



    fun recyclerViewObserver() {
        // Checks for the next recommendations page on each scroll change of the view tree;
        // onSimilarSeriesAPISuccess adds it once.
        binding.rcvItems.viewTreeObserver.addOnScrollChangedListener(
            { checkRecommendationsScroll(this) }
        )
    }

    /**
     * Reason details are added only when a ReportIssue is passed, as on submit.
     */
    fun reportContentEvents(eventName: String, issue: ReportIssue? = null) {

        val eventBuilder = EventsManager.setEventName(eventName)
        eventBuilder.addProperty("video_id", videoItem?.id)
        eventBuilder.addProperty("search_query", searchQuery)

        if (issue != null) {
            eventBuilder.addProperty("report_content_item_id", issue.id)
            eventBuilder.addProperty("report_content_item_slug", issue.slug)
            eventBuilder.addProperty("report_content_item_selected", issue.selected)
        }
        eventBuilder.send()
    }

    /**
     * Mirrors forward: seeks back, plays the rewind arrows and hides them after one second through
     * onRewindArrowsHidden.
     */
    fun rewind(status: String) {
        EventsManager.setEventName("series_actions")
            .addProperty("status", status)
            .addProperty("series_id", series?.id).addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection).addProperty("video_id", videoItem?.id)
            .addProperty("show_slug", show?.slug)
            .send()
        binding.mPlayer.rewind()
        binding.rewindArrows.progress = 0f
        binding.rewindArrows.visibility = View.VISIBLE
        binding.rewindArrows.playAnimation()
        binding.forwardArrows.visibility = View.GONE
        binding.forwardArrows.cancelAnimation()
        binding.forwardArrows.progress = 0f
        binding.rewindArrows.postDelayed({ onRewindArrowsHidden(binding) }, 1000L)

    }

    /**
     * Updates the saved flag before the request returns, so the actions row shows the change at
     * once; the !! throws when the series has no id.
     */
    fun saveUnSaveSeries(action: String) {
        // Any action other than "save" marks the series as not saved.
        series?.saved = action == "save"
        viewModel?.saveUnSaveSeries(series?.id!!, action)
        binding.states.hideViewItself()
        binding.rcvItems.suppressLayout(false)
        similarSeriesAdapter?.updateSeriesActions(series)
    }

    /**
     * Fills the bottom bar from the shared index and playlist.
     */
    fun setBottomSeriesDetails() {
        binding.apply {
            tvBottomTitle.text = series?.actualDisplayTitle
            tvBottomTitle.isSelected = true
            // Shows a 1-based position, for example index 2 of 10 units as "3/10".
            tvSeriesProgress.text =
                "${CommonUtil.pipCurrentVideoItem + 1}/${CommonUtil.playerVideoItems.size}  "

            if (CommonUtil.playerVideoItems.size == 1) {
                // this is series having only one episode
                // so no need to show episode number
                tvSeriesProgress.visibility = View.GONE
            } else {
                tvSeriesProgress.visibility = View.VISIBLE
            }
            // Durations and seek positions are in seconds and are turned into milliseconds for
            // formatting.
            exoDuration.text =
                TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(videoItem?.duration ?: 0L))
                    .toString()
            exoPosition.text =
                TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(CommonUtil.pipVideoSeekPosition))
            // Without a known duration the bar runs from 0 to 100.
            seriesProgress.max = (videoItem?.duration ?: 100L).toInt()
            seriesProgress.progress = CommonUtil.pipVideoSeekPosition.toInt()
        }
    }

    /**
     * Sends the event with properties that depend on its name, using the player's previous and
     * current unit positions; nothing is sent unless both positions are inside the playlist.
     */
    fun setEvent(eventName: String) {
        val builder = EventsManager.setEventName(eventName)
        val oldVideoPosition = binding.mPlayer.oldItem
        val currentVideoPosition = binding.mPlayer.currentItem
        val videoSeekPosition = CommonUtil.pipVideoSeekPosition
        // An old position of -1, or any position past the list, sends no event at all.
        if (
            oldVideoPosition > -1 &&
            oldVideoPosition < CommonUtil.playerVideoItems.size &&
            currentVideoPosition < CommonUtil.playerVideoItems.size &&
            CommonUtil.playerVideoItems.size > 0) {
            val oldItem = CommonUtil.playerVideoItems[oldVideoPosition]
            val newItem = CommonUtil.playerVideoItems[currentVideoPosition]
            // Skips and manual scrolls report both the old and the new unit; the other events
            // report only the current one.
            if (eventName.equals("video_scrolled_manual")) {
                builder.addProperty("video_id", (oldItem as VideoContentUnit).id)
                builder.addProperty("new_video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
                builder.addProperty("play_duration", videoSeekPosition)

            }
            if (eventName.equals("video_skipped")) {
                builder.addProperty("video_id", (oldItem as VideoContentUnit).id)
                builder.addProperty("new_video_id", (newItem as VideoContentUnit).id)
                builder.addProperty("video_duration", newItem.duration)
                builder.addProperty("video_seek_position", videoSeekPosition)
                builder.addProperty("play_duration", videoSeekPosition)

            }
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
                val startDiffTime = System.currentTimeMillis() - startTime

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
            // Empty source values are left out of the event.
            if (CommonUtil.textIsNotEmpty(sourceScreen))
                builder.addProperty("source_screen", sourceScreen)
            if (CommonUtil.textIsNotEmpty(sourceSection))
                builder.addProperty("source_section", sourceSection)
            builder.addProperty("series_id", series?.id)
            builder.addProperty("is_curated_series", series?.isCuratedSeries)
            builder.addProperty("position", currentVideoPosition)
            builder.addProperty("search_query", searchQuery)
            builder.addProperty("auto_play_type", autoPlayType)
            builder.addProperty("show_slug", show?.slug)
            builder.send()
        }
    }

    /**
     * Builds the player with both skip buttons off, resets the shared autoplay and playlist state,
     * and asks for page 1; onViewCreated calls it after reading the arguments.
     */
    fun setExoPlayer() {
        updatePrevButton(false)

        updateNextButton(false)
        // The notification player is on only when notifications are allowed and config enables it.
        val flag =
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() &&
                        userConfig?.showNotificationMediaPlayer == true

        Log.d(EventsManager.TAG, "isMediaPlayerEnabled " + NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() + " " + userConfig?.showNotificationMediaPlayer)

        binding.mPlayer.setExoPlayer()
        binding.mPlayer.setNotificationPlayerEnabled(flag)
        run {
            setPlayerListener()
            // A fresh series starts with no earlier series to go back to and no cached next
            // series.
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
        // SeriesPlayerListener takes the player's callbacks; the flag keeps the level-achieved
        // event to one per play of this fragment.
        binding.mPlayer.setPlayerListener(SeriesPlayerListener(this, Ref.BooleanRef()))
    }

    /**
     * Builds the actions row that heads the recommendations list, carrying the series and the
     * current playlist.
     */
    fun setSeriesActions(): HomeDataItem {
        val homeItem = HomeDataItem()
        homeItem.series = series
        homeItem.type = "series_actions"
        homeItem.series?.contentUnits = CommonUtil.playerVideoItems as List<VideoContentUnit>
        return homeItem
    }
    /**
     * creates a new adapter and sets it in the series list
     */
    fun setSimilarSeriesAdapter() {
        // Creates the recommendations adapter with config flags and a listener that maps each row
        // action to this fragment, then attaches it to rcvItems.
        val context = requireContext()
        val hideLikeDislike = userConfig?.hideLikeDislike ?: false
        val showFeedbackOnLike = userConfig?.showFeedbackOnLike ?: false
        val showFeedbackButton = userConfig?.showFeebackButton ?: false
        val adapterListener = object : SeriesPlayerRecommendationsAdapter.Listener {
            override fun onSaveSeries(item: Series) {
                val event = EventsManager.setEventName("series_actions")
                        .addProperty("status", "save_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                event.send()
                saveUnSaveSeries("save")
            }

            override fun onUnSaveSeries(item: Series) {
                removeFromLibraryDialog()
            }

            override fun showSeriesFeedbackDialog(item: Series, flag: String) {
                this@SeriesPlayerFragmentV2.showSeriesFeedbackDialog(flag)
            }

            // The tapped item already carries the new state; it is copied to the playing series
            // before the request.
            override fun onLiked(item: Series) {
                this@SeriesPlayerFragmentV2.series?.isLiked = item.isLiked
                this@SeriesPlayerFragmentV2.series?.isDisLiked = item.isDisLiked
                val event = EventsManager.setEventName("series_actions")
                        .addProperty("status", "like_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("is_liked", item.isLiked)
                event.send()
                viewModel?.reviewLikeDislike(
                        series?.slug,
                        series?.isLiked,
                        null,
                        null
                )
            }

            override fun onDisLiked(item: Series) {
                val event = EventsManager.setEventName("series_actions")
                        .addProperty("status", "dislike_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("is_disliked", item.isDisLiked)
                event.send()
                this@SeriesPlayerFragmentV2.series?.isLiked = item.isLiked
                this@SeriesPlayerFragmentV2.series?.isDisLiked = item.isDisLiked
                viewModel?.reviewLikeDislike(
                        series?.slug,
                        null,
                        series?.isDisLiked,
                        null
                )
            }

            override fun onShowFollowUnFollow(sh: Show, followCta: ShowFollowData) {
                // The show's isFollowed already holds the new state, so true sends "follow".
                viewModel?.followUnfollowShow(
                    sh.slug ?: "",
                    if (sh.isFollowed == true) "follow" else "unfollow"
                )
                EventsManager.setEventName("show")
                        .addProperty("status", if (sh.isFollowed == true) "show_follow" else "show_unfollow")
                        .addProperty("source_screen", "video_player")
                        .addProperty("source_section", "show")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", sh.slug)
                        .send()
                // The toast shows only the first time a show is followed, because showFollowToast
                // stores its id.
                if (sh.isFollowed == true && !SharedPreferenceManager.containsFollowedShowId(sh.id!!))
                    this@SeriesPlayerFragmentV2.showFollowToast(sh, followCta)
            }

            // Jumps to a tapped unit and sets the skip buttons for its place in the list. The
            // first unit enables prev only when earlier series exist, and the last unit enables
            // next only when a next series is cached.
            override fun onCuClick(position: Int) {
                CommonUtil.pipCurrentVideoItem = position
                this@SeriesPlayerFragmentV2.videoItem = this@SeriesPlayerFragmentV2.getCurrentVideoItem()
                binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
                if (CommonUtil.pipCurrentVideoItem == 0) {
                    updatePrevButton(CommonUtil.autoPlayPreviousSeriesList.isNotEmpty())
                    updateNextButton(true)
                } else {
                    val playerVideoList = CommonUtil.playerVideoItems as List<VideoContentUnit>
                    if (CommonUtil.pipCurrentVideoItem == playerVideoList.size - 1) {
                        updatePrevButton(true)
                        updateNextButton(CommonUtil.autoPlaySeriesApiResponse != null)
                    } else {
                        updatePrevButton(true)
                        updateNextButton(true)
                    }
                }
                updateCurrentVideoItem()
                EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("status", "video_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("position", position)
                        .addProperty("video_id", videoItem?.id)
                        .send()
                // The next page is fetched when the tapped unit is within two of the end; for
                // example with 10 units, index 8 triggers it because 8 >= 8.
                if (hasMore && CommonUtil.pipCurrentVideoItem >= CommonUtil.playerVideoItems.size - 2) {
                    hasMore = false
                    viewModel?.fetchSeries(
                        series?.slug!!, pageNo, null, sourceScreen
                    )
                }
            }

            override fun onShowDetail(item: HomeDataItem) {
                if (item.show != null) {
                    // With the bottom bar on, the player drops to it; otherwise playback pauses
                    // and the player is removed before the show opens.
                    if (showBottomPlayer) {
                        binding.rootContainer.transitionToState(R.id.bottom_player_state)
                    } else {
                        binding.mPlayer.pause()
                        (activity as MainActivity).removeSeriesPlayerFragment()
                    }
                    EventsManager.setEventName("show")
                            .addProperty("status", "show_clicked")
                            .addProperty("source_screen", "video_player")
                            .addProperty("source_section", item.type)
                            .addProperty("series_id", series?.id)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", item.show?.slug)
                            .send()
                    // Opening a show from a show screen only leaves the player.
                    if (sourceScreen != "show") {
                        // redirecting to show screen
                        if (userConfig?.showNewShowScreen == true && item.show?.slug != null) {
                            baseAddFragment(
                                ShowDetailFragment.newInstance(
                                    ShowDetailData(
                                        item.show?.slug!!,
                                        "video_player",
                                        item.type,
                                        null,
                                    )
                                ), ShowDetailFragment.TAG
                            )
                        } else {
                            baseAddFragment(
                                ShowFragment.newInstance(
                                    item.show!!,
                                    "video_player",
                                    item.type,
                                ), ShowFragment.TAG
                            )
                        }
                    }
                }
            }

            override fun onItemClick(item: Series, position: Int, sectionIndex: Int, type: String) {
                EventsManager.setEventName("series_open")
                    .addProperty("series_id", item.id)
                    .addProperty("source_screen", "video_player")
                    .addProperty("source_section", "similar_series_$type")
                    .addProperty("index", position)
                    .addProperty("section_index", sectionIndex)
                    .addProperty("show_slug", show?.slug)
                    .send()
                updateContent(item, "video_player", "similar_series_$type", searchQuery, show)
            }

            override fun onShareClicked() {
                EventsManager.setEventName("share")
                    .addProperty("status", "series_icon_share_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
                attributionLib.logEvent("af_share", mapOf(
                    "af_content_id" to series?.id,
                    "af_content" to series?.title,
                    "af_content_type" to screen
                ))
                this@SeriesPlayerFragmentV2.createShareManager(series!!, "*", "share-all", sourceScreen, sourceSection)
            }

            override fun onLandscapeState() {
                binding.rootContainer.transitionToState(R.id.landscape_state)
            }
        }

        similarSeriesAdapter = SeriesPlayerRecommendationsAdapter(
                context,
                hideLikeDislike,
                showFeedbackOnLike,
                showFeedbackButton,
                adapterListener
        )
        binding.rcvItems.layoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcvItems.adapter = similarSeriesAdapter
        // The decoration is added once, so a rebuilt adapter does not stack spacing.
        if (binding.rcvItems.itemDecorationCount == 0)
            binding.rcvItems.addItemDecoration(
                ItemDecorationV2(
                    0,
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    0,
                    resources.getDimensionPixelSize(R.dimen._32sdp),
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    resources.getDimensionPixelSize(R.dimen._16sdp)
                )
            )
    }

    /**
     * Shows the older next-series card once per cached series and later only moves its timer. Both
     * need a cached series and a valid current index.
     */
    fun showAutoPlayCont(seconds: Int) {
        if (CommonUtil.autoPlaySeriesApiResponse?.series != null && !isAutoPlaySeriesShown && isCurrentItemInRange()) {
            Log.d(TAG, "$$$$$$$ $$$$$ $seconds")
            // PiP is turned off while the card shows, but only for the series PiP is showing.
            if (userConfig?.isPipAllowed == true && this.series?.slug != null && this.series?.slug == CommonUtil.pipSeries?.slug) {
                if (activity is MainActivity) {
                    (activity as MainActivity).setupPip(false)
                }
            }
            isAutoPlaySeriesShown = true
            binding.autoPlayNextSeries.root.visibility = View.VISIBLE
            ViewAnimator.animate(binding.autoPlayNextSeries.root, "SLIDE_IN_UP", 500L)
            ImageManager.loadImage(
                binding.autoPlayNextSeries.ivImage,
                CommonUtil.autoPlaySeriesApiResponse?.series?.image
            )
            binding.autoPlayNextSeries.tvTitle.text =
                CommonUtil.autoPlaySeriesApiResponse?.series?.actualDisplayTitle

            // The countdown text uses the server's title when present, else a default, followed by
            // the seconds.
            if (CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle != null) {

                binding.autoPlayNextSeries.tvPlayText.text =
                    CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle + " " + seconds

            } else {
                binding.autoPlayNextSeries.tvPlayText.text = "Next video playing in $seconds"
            }

            updateAutoPlayTimer(seconds)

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
                .addProperty("status", "viewed")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .addProperty("is_locked", series?.isLocked)
                .send()
        } else {
            if (CommonUtil.autoPlaySeriesApiResponse?.series != null && isAutoPlaySeriesShown && isCurrentItemInRange()) {
                updateAutoPlayTimer(seconds)
            }
        }
    }

    /**
     * Shows the V3 next-series card with its own countdown. When it runs out, fetchAutoPlaySeries
     * starts the next series.
     */
    fun showAutoPlayContV3(seconds: Int) {
        if (CommonUtil.autoPlaySeriesApiResponse?.series != null && !isAutoPlaySeriesShown && isCurrentItemInRange()) {
            // Zero when the response carries no pause duration
            val autoPlayDuration =
                CommonUtil.autoPlaySeriesApiResponse?.autoplayPauseDuration?.plus(seconds) ?: 0
            (activity as MainActivity).setupPip(false)
            isAutoPlaySeriesShown = true
            // The card is filled and shown only when its list is empty. The countdown below starts
            // either way.
            if (autoplayMoreLikeThisAdapter.itemCount == 0) {
                binding.mPlayer.play()
                binding.autoProgressV3.max = autoPlayDuration
                binding.rootContainer.setInteractionEnabled(false)
                binding.moreSeriesContV3.tvTitle.text =
                    CommonUtil.autoPlaySeriesApiResponse?.autoplaySeries?.title ?: ""
                binding.tvTitleV3.text = CommonUtil.autoPlaySeriesApiResponse?.series?.title
                autoplayMoreLikeThisAdapter.items.clear()
                autoplayMoreLikeThisAdapter.addItems(
                    CommonUtil.autoPlaySeriesApiResponse?.autoplaySeries?.seriesList
                        ?: emptyList(), false, 0
                )
                ImageManager.loadImage(
                    binding.ivImageV3,
                    CommonUtil.autoPlaySeriesApiResponse?.series?.image
                )
                binding.tvTitleV3.text =
                    CommonUtil.autoPlaySeriesApiResponse?.series?.actualDisplayTitle
                binding.autoPlayNextSeriesV3.visibility = View.VISIBLE

            }

            if (CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle != null) {

                binding.tvPlayTextV3.text =
                    CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle + " " + autoPlayDuration

            } else {
                binding.tvPlayTextV3.text = "Next video playing in $autoPlayDuration"
            }

            autoPlayCountDownTimerV3 = object : CountDownTimer((autoPlayDuration * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example with a total of 10: a tick at 7000 ms left gives 7 seconds and
                    // progress 3.
                    val updatedSecond = (millisUntilFinished / 1000)
                    val progress = autoPlayDuration - updatedSecond
                    binding.autoProgressV3.setProgress(progress.toInt(), true)
                    binding.tvPlayTextV3.text =
                        if (CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle != null) "${CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle} $updatedSecond"
                        else "Next video playing in $updatedSecond"
                }

                override fun onFinish() {
                    fetchAutoPlaySeries("auto_play_next")
                }
            }.start()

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
                .addProperty("status", "viewed")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .addProperty("is_locked", series?.isLocked)
                .send()
        }
    }

    /**
     * Shows a custom follow toast at the bottom and stores the show id first, so it is shown once
     * per show.
     */
    fun showFollowToast(show: Show, followCta: ShowFollowData) {
        SharedPreferenceManager.storeFollowedShowId(show.id!!)
        val binding: ItemShowFollowToastBinding =
            ItemShowFollowToastBinding.inflate(layoutInflater)

        val toast = Toast(requireContext())
        binding.tvTitle.text = followCta.toastMessage?.title
        binding.tvDesc.text = followCta.toastMessage?.description
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.setView(binding.root)
        toast.show()
    }

    /**
     * Shows the loaded interstitial when the head ad position equals the current index. Showing it
     * pops that position and a dismissal preloads the next one. For example, with [2, 5] it shows
     * at index 2 and 5 becomes the head.
     */
    fun showInterstitialAd() {
        if (adPositions.isNotEmpty() && adPositions[0] == CommonUtil.pipCurrentVideoItem) {
            if (interstitialAd != null && adLoadState == "loaded" && adPlatform == "google") {
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "ad_dismissed")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty(
                                "ad_unit_id",
                                interstitialAd?.adUnitId
                            )
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        interstitialAd = null

                        // The next ad is loaded only while positions remain.
                        if (adPositions.isNotEmpty()) loadGoogleAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        EventsManager.setEventName("advertisement")
                            .addProperty(
                                "status",
                                "failed_to_show_ad"
                            )
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty(
                                "ad_unit_id",
                                interstitialAd?.adUnitId
                            )
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("error_message", adError.message)
                            .addProperty("status_code", adError.code)
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        // After a failed show the ad is dropped, but the position stays at the
                        // head.
                        interstitialAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        if (adPositions.isNotEmpty()) {
                            adPositions.removeAt(0)
                        }
                        binding.tvAdTitle.visibility = View.GONE
                        adLoadState = ""
                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "ad_shown")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty(
                                "ad_unit_id",
                                interstitialAd?.adUnitId
                            )
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }
                }
                interstitialAd?.show(requireActivity())
            }
        }
    }

    /**
     * Requests a native ad and shows it through showNativeAdDelayed; any exception while building
     * or loading is dropped silently.
     */
    fun showNativeAd() {
        try {
            val context = requireContext()
            val builder = AdLoader.Builder(
                context,
                "ca-app-pub-0000000000000000/0000000000"
            )
            builder.forNativeAd { nativeAd -> showNativeAdDelayed(this, nativeAd) }
            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
        }
    }

    // region --- Auto-Play Series ---
    fun updateAutoPlayTimer(duration: Int) {
        val autoPlayDurationInSecond = CommonUtil.autoPlaySeriesApiResponse?.autoplayDuration ?: 0

        binding.autoPlayNextSeries.autoProgress.max = autoPlayDurationInSecond
        binding.autoPlayNextSeries.autoProgress.setProgress(duration, true)
        binding.autoPlayNextSeries.tvPlayText.text = "${CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle}" + " $duration"
    }

    /**
     * Switches the player to another series from scratch. It clears the playlist, index, paging,
     * the stack of earlier series, the cached next series and the V3 card, returns from the bottom
     * bar, and asks for page 1.
     */
    fun updateContent(
        series: Series?,
        screen: String?,
        section: String?,
        query: String?,
        show: Show?
    ) {
        autoPlayClosed = false
        this.series = series
        sourceScreen = screen ?: ""
        sourceSection = section ?: ""
        searchQuery = query ?: ""
        this.show = show
        binding.mPlayer.currentItem = 0
        binding.mPlayer.pause()

        binding.mPlayer.hideControls()
        binding.mPlayer.clearAllMediaItems()
        binding.ivReplay.visibility = View.GONE
        binding.ivReplayBottom.visibility = View.GONE
        binding.mainPlaybackControls.visibility = View.VISIBLE
        binding.mainPlaybackControls2.visibility = View.VISIBLE
        binding.autoPlayNextSeriesV3.visibility = View.GONE
        binding.moreSeriesContV3.tvTitle.setText("")
        binding.tvTitleV3.setText("")
        autoplayMoreLikeThisAdapter.items.clear()
        autoPlayCountDownTimerV3?.cancel()
        autoPlayCountDownTimerV3 =
            null
        binding.autoProgressV3.progress = 0
        binding.rootContainer.setInteractionEnabled(false)
        hasMore = false
        dontPlayThisSeries = false

        // playing series
        CommonUtil.playerVideoItems.clear()
        CommonUtil.playerVideoItems = arrayListOf()
        // playing videoItem index
        CommonUtil.pipVideoPaused = false
        CommonUtil.pipCurrentVideoItem = 0
        pageNo = 1

        subscriptionRenewal = null

        isApiLoaded = false

        val title = series?.title ?: ""
        val description = series?.description ?: ""
        val slug = series?.slug ?: ""
        val link =
            "https://learning-app.example/series/$slug"
        AppIndexingUpdateWorker.IndexingScheduler.enqueue(
            title,
            description,
            link
        )

        binding.autoPlayNextSeries.root.visibility = View.GONE
        binding.autoPlayNextSeriesV3.visibility = View.GONE

        updateautoplayvisibility(false, "update content")

        binding.rootContainer.setInteractionEnabled(false)

        binding.videoContainer.visibility = View.INVISIBLE
        similarSeriesAdapter?.clearData()

        CommonUtil.pipShowNextIcon = false
        CommonUtil.pipShowPrevIcon = false

        CommonUtil.autoPlayPreviousSeriesList = arrayListOf()
        CommonUtil.autoPlaySeriesApiResponse = null

        binding.states.showProgress()
        // A new series is always shown in the full player, not in the bar.
        if (isInBottomPlayerState()) binding.rootContainer.transitionToState(R.id.base_state)
        val viewModel = viewModel ?: return
        // Asks with the screen argument as given and throws when the new series has no slug.
        viewModel.fetchSeries(series?.slug!!, pageNo, series?.lastContentUnit, screen)
    }

    /**
     * Refreshes the progress shown in the actions row; it does nothing when there is no series.
     */
    fun updateCurrentVideoItem() {
        val series = series ?: return

        binding.rcvItems.suppressLayout(false)
        similarSeriesAdapter?.updateSeriesVideoProgress(series)
    }

    /**
     * Same as updateNextButton for both prev buttons, mirrored in CommonUtil.pipShowPrevIcon; it
     * leaves visibility as it is.
     */
    fun updatePrevButton(isEnabled: Boolean) {
        if (isEnabled) {
            binding.ivPrev.alpha = 1f
            binding.ivPrev.isEnabled = true
            binding.ivPrevBottom.alpha = 1f
            binding.ivPrevBottom.isEnabled = true
            CommonUtil.pipShowPrevIcon = true
        } else {
            binding.ivPrev.alpha = .2f
            binding.ivPrev.isEnabled = false
            binding.ivPrevBottom.alpha = .2f
            binding.ivPrevBottom.isEnabled = false
            CommonUtil.pipShowPrevIcon = false
        }

        // pip action
        if (isInPictureInPictureMode) {
            if (activity is MainActivity) {
                (activity as MainActivity).updatePipActions()
            }
        }
    }

    /**
     * The feedback option and submission callbacks do nothing in this fragment.
     */
    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
    }

    override fun onFeedbackSubmittedSuccess() {
    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {
    }


}
