/*
 * Runs the full-screen player for a series of video units, with paging, auto-play of a following
 * series, ads and subscription prompts. onViewCreated reads the series from the arguments, creates
 * the player listener and asks the view model for the first page; results come back through the
 * VideoActivityModule.Listener overrides, and handleSeriesApiResponse turns each page into
 * videoItems, a player playlist, ad slots, strips and button states. The playing index, URL list,
 * seek position, prev and next flags, pip series and auto-play data live in shared CommonUtil
 * fields, so the buttons, the player callbacks, RxBus events and MainActivity's picture-in-picture
 * actions all read and write the same state. When a series ends, fetchAutoPlaySeries swaps in the
 * prefetched next series and keeps a history for going back, or the screen switches to the
 * feedback and similar-series end view.
 */
package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter
import com.elsator.android.views.commonAdapter.VideoItemActivityAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import java.util.ArrayList
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.databinding.BsDialogBlockUserBinding
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.view.isVisible
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.commonAdapter.ReportAdapter
import com.elsator.android.views.payout.PayWallActivityV10
import com.elsator.android.views.payout.PayWallActivityV12
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.BottomPlayerData
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.manager.worker.AppIndexingUpdateWorker
import kotlin.jvm.internal.Ref
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.FullScreenContentCallback
import android.view.Gravity
import app.animation.ViewAnimator
import com.elsator.android.views.base.BaseActivity
import java.util.concurrent.TimeUnit
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsator.android.network.HTTPStatus
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.data.model.User
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.FragmentViewModelFactory
import android.os.Looper
import com.elsator.android.manager.PlayerEventsManager
import java.util.UUID
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.VideoCta
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.renewalFragment.RenewalFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import android.os.RemoteException
import com.elsator.android.manager.ImageManager
import java.util.Objects
import android.os.Build
import android.view.View.GONE
import android.view.View.VISIBLE
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.model.SeriesRatingAPIResponse

/**
 * Implements VideoActivityModule.Listener, so results of the view model's series, auto-play,
 * similar-series and save requests come back through the override methods below. The series,
 * auto-play and similar-series overrides check isAdded before they touch the binding.
 */
class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    /**
     * Assigned in onCreateView. Every method that reads it, including the posted Handler and RxBus
     * callbacks, must run after that point, and onDestroyView still reads it to release the
     * player.
     */
    private lateinit var binding: FragmentSeriesPlayerBinding
    /**
     * Created in onViewCreated through FragmentViewModelFactory(this). Every network request of
     * this screen goes through it: series pages, the auto-play series, save and unsave, report,
     * block and similar series.
     */
    private lateinit var viewModel: VideoActivityViewModel

    /**
     * The series being played. It starts as the parcelable argument, is replaced by the API copy
     * in handleSeriesApiResponse, and is replaced again by fetchAutoPlaySeries when moving to the
     * next or previous series. Several paths dereference it with !!, so they require it to be set.
     */
    private var series: Series? = null
    /**
     * The unit at CommonUtil.pipCurrentVideoItem, read again through getCurrentVideoItem after
     * each index change. It is null whenever that shared index falls outside videoItems, so event
     * properties taken from it can be null.
     */
    private var videoItem: VideoContentUnit? = null
    private var searchQuery: String? = null
    private var show: Show? = null
    /**
     * Stays empty unless newInstance received a non-empty value. setEvent adds source_screen and
     * source_section only when they are non-empty, while the other events send them as they are.
     */
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    private var screen: String = ""
    private var screenType: String = ""

    /**
     * Every unit loaded so far for the current series. Pages are appended in arrival order, the
     * same order in which they are handed to the player, so the shared CommonUtil index addresses
     * both. fetchAutoPlaySeries empties the list when the series changes.
     */
    private var videoItems: ArrayList<VideoContentUnit> = arrayListOf()

    /**
     * Set once a response carrying a series has been handled. It is cleared when
     * fetchAutoPlaySeries starts loading another series, and it is only reported as is_api_loaded
     * in the back-press and failure events.
     */
    private var isApiLoaded: Boolean = false
    /**
     * Guards showRenewalsBottomBar so that at most one renewal strip appears. hideRenewal clears
     * it, which lets the next onVideoReady show a strip again.
     */
    private var isRenewalShown: Boolean = false
    private var isVideoStartedCalled = false
    private var isAdaptiveUrl: Boolean = false
    /**
     * Set in onViewCreated. Events report the time since then as time_difference in whole seconds,
     * truncated, so 4 500 ms is sent as 4.
     */
    private var startTime = 0L
    /**
     * Tick counts written by videoHealthMeasure, one tick per 100 ms. recordVideoSessionEvents
     * multiplies them by 100, so 15 ticks are sent as 1500; playBufferTime below works the same
     * way.
     */
    private var playStartedTime = 0L
    /**
     * Copied from the last response. When it is true, pageNo has already been advanced to the page
     * to request next, and onNextVideo asks for that page on reaching the second-to-last loaded
     * unit.
     */
    private var hasMore: Boolean = false

    /**
     * Set when the series is locked and the known self user is not premium.
     * handleSeriesApiResponse then leaves for the paywall, and onBackPressed pops directly instead
     * of showing exitDialog. fetchAutoPlaySeries resets it.
     */
    private var dontPlayThisSeries: Boolean = false
    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    /**
     * Renewal strip data taken from the series response, or from the similar-series response on
     * the end screen. showRenewalsBottomBar shows it in renewalBanner unless renewSubscriptionInfo
     * already took the slot. A response without a strip leaves the previous value in place.
     */
    private var subscriptionRenewal: Renewal? = null
    /**
     * Read for the series_left event, the end-card payment_funnel event and the
     * SeriesFeedbackAdapter. When it is null, the payment_funnel viewed event is not sent.
     */
    private var premiumPlan: PremiumItemPlan? = null
    /**
     * Plan and strip texts for subsCancelRenewalBanner. showRenewalsBottomBar checks this before
     * subscriptionRenewal, so this strip wins when both exist.
     */
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    /**
     * Cached by getSessionId. recordVideoSessionEvents reads the field directly, so until
     * getSessionId has been called, each session event gets its own random UUID.
     */
    private var sessionId: String? = null
    /**
     * Adapter of the unit list. setVideoItemsList creates it on the first page and only appends to
     * it afterwards. fetchAutoPlaySeries sets it to null so that the next series gets a new one.
     */
    private var videoItemsAdapter: VideoItemActivityAdapter? = null
    /**
     * True once the next-series card has been shown for the current prefetched response, after
     * which showAutoPlayCont only updates the countdown. onAutoPlaySeriesAPISuccess and
     * onAutoPlaySeriesAPIFailure reset it.
     */
    private var isAutoPlaySeriesShown: Boolean = false
    private var autoPlaySeriesAPICalled = false
    private var autoPlayTimer: CountDownTimer? = null
    private var playBufferTime: Long = 0
    /**
     * Loaded interstitial waiting for its slot, and showInterstitialAd needs it to be non-null. It
     * is set to null when loading fails, when the ad is dismissed and when it fails to show.
     */
    private var interstitialAd: InterstitialAd? = null
    private var apiSource = ""

    /**
     * Ad load stage: empty when idle or after an ad was shown, then "loading", "loaded" or
     * "failed". showInterstitialAd only shows an ad in the "loaded" state.
     */
    private var adLoadState: String = ""
    /**
     * Set to "google" when the response carries ad positions, and showInterstitialAd requires that
     * value. fetchAutoPlaySeries empties it before loading another series from the network.
     */
    private var adPlatform: String = ""
    /**
     * Set by nextVideo and prevVideo just before they seek. The player's onNextVideo or
     * onPrevVideo callback for that move then skips its automatic next_video or prev_video event,
     * and the callback clears the flag again.
     */
    private var skipVideoClicked: Boolean = false

    /**
     * When true, exitDialog hands the playlist to the bottom player instead of asking the user to
     * confirm. It is only set, for unlocked series, when the response enables it.
     */
    private var showBottomPlayer: Boolean = false
    private var seekbarMoved: Boolean = false

    /**
     * Queue of unit indexes at which an interstitial is due. Only the head is compared with the
     * current index, and it is removed when an ad is shown, so the next load serves the next
     * entry. Each response with ad positions replaces the whole queue.
     */
    private var adPositions: ArrayList<Int> = arrayListOf()
    private var googleAdPosition: Int? = null
    /**
     * Page to request next. It starts at 1, rises by one after each response with hasMore, can
     * jump to response.page when resuming, and returns to 1 in fetchAutoPlaySeries.
     */
    private var pageNo = 1
    /**
     * Empty for the series the screen opened with, then "next_series" or "prev_series" after
     * fetchAutoPlaySeries. Most events attach it as auto_play_type.
     */
    private var autoPlayType: String = ""
    private var autoPlayContentUnits = ArrayList<VideoContentUnit>()

    companion object {
        private val TAG: String = SeriesPlayerFragment::class.java.simpleName
        // Remote config key whose value is the JSON array of report reasons parsed in
        // showReportIssuesDialog.
        private const val REPORT_ISSUE_REASONS_KEY = "report_issue_reasons"
        // Puts only non-empty strings and non-null parcelables into the arguments. onViewCreated
        // reads a field only if its key exists, so omitted values keep their defaults. A series is
        // needed in practice, since onViewCreated requests its slug with !!.
        fun newInstance(
            series: Series? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            searchQuery: String? = null,
            show: Show? = null
        ): SeriesPlayerFragment {
            val fragment = SeriesPlayerFragment()
            val bundle = Bundle()

            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }

            if (CommonUtil.textIsNotEmpty(searchQuery)) {
                bundle.putString("search_query", searchQuery)
            }

            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }

            series?.let {
                bundle.putParcelable("series", it)
            }

            show?.let {
                bundle.putParcelable("show", it)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Requests one interstitial for the current head of adPositions and logs each stage. The
     * result arrives later in a callback, so it is stored in interstitialAd and adLoadState for
     * showInterstitialAd to check. Returns at once when the fragment is not added, because
     * requireContext would throw.
     */
    private fun loadGoogleAd() {
        if (!isAdded) return

        val adRequest: AdRequest = AdRequest.Builder().build()
        adLoadState = "loading"
        EventsManager
            .setEventName("advertisement")
            .addProperty("status", "load_ad_init")
            .addProperty("type", "interstitial")
            .addProperty("platform", adPlatform)
            .addProperty("series_id", series?.id)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("index", CommonUtil.pipCurrentVideoItem)
            .addProperty("google_ad_position", googleAdPosition)
            .addProperty("screen", "video")
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .sendToWebEngageAsWell()
            .send()

        InterstitialAd.load(
            requireContext(),
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                // No retry is scheduled here. Another load only starts when a later series
                // response carries ad positions or when a shown ad is dismissed.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(VideosContainerFragment.TAG, loadAdError.message)
                    interstitialAd = null
                    adLoadState = "failed"
                    EventsManager
                        .setEventName("advertisement")
                        .addProperty("status", "failed_to_load_ad")
                        .addProperty("type", "interstitial")
                        .addProperty("platform", adPlatform)
                        .addProperty("error_message", loadAdError.message)
                        .addProperty("status_code", loadAdError.code)
                        .addProperty("series_id", series?.id)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("index", CommonUtil.pipCurrentVideoItem)
                        .addProperty("google_ad_position", googleAdPosition)
                        .addProperty("screen", "video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }

                // Stores the ad, marks it loaded, and shows the ad label only when the next unit
                // is the ad slot. With adPositions [3] and current index 2, 3 - 1 equals 2, so
                // tvAdTitle appears, because the ad plays once index 3 starts.
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    adLoadState = "loaded"
                    EventsManager
                        .setEventName("advertisement")
                        .addProperty("status", "ad_loaded")
                        .addProperty("type", "interstitial")
                        .addProperty("platform", adPlatform)
                        .addProperty("ad_unit_id", interstitialAd?.adUnitId)
                        .addProperty("series_id", series?.id)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("index", CommonUtil.pipCurrentVideoItem)
                        .addProperty("google_ad_position", googleAdPosition)
                        .addProperty("screen", "video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()

                    // Show the ad label when the first ad slot comes right after the current video
                    if (adPositions.isNotEmpty()
                        && interstitialAd != null
                        && adPositions[0] - 1 == CommonUtil.pipCurrentVideoItem
                    ) {
                        binding.tvAdTitle.visibility = View.VISIBLE
                    } else {
                        binding.tvAdTitle.visibility = View.GONE
                    }
                }
            }
        )
    }

    /* --------------------- UNSAVE DIALOG ----------------------------- */

    private fun removeFromLibraryDialog() {
        // While the confirm sheet is open, picture-in-picture is turned off through
        // setupPip(false). This happens only when this series allows pip and is the series held in
        // CommonUtil.pipSeries; the dismiss listener turns it back on under the same test.
        if (series != null && series!!.isPipAllowed) {
            if (series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug && activity is MainActivity) {
                (activity as MainActivity).setupPip(false)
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
            .sendToWebEngageAsWell()
            .send()
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert, "Remove this series from library", "",
            false, layoutInflater, requireContext(),
            true, true, getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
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
                    // saveUnSaveSeries flips the local saved flag and the icon at once, before the
                    // request answers.
                    saveUnSaveSeries("unsave")
                    view.dismiss()
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("status", "unsave_canceled")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("screen_type", "video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .sendToWebEngageAsWell()
                        .send()
                    view.dismiss()
                }
            }).apply {
            setOnDismissListener {
                if (series != null && series!!.isPipAllowed) {
                    if (series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug && activity is MainActivity) {
                        (activity as MainActivity).setupPip(true)
                    }
                }
            }
        }.show()
    }

    /* --------------------- CLICKS ----------------------------- */

    private fun togglePlayPause(
        binding: FragmentSeriesPlayerBinding,
        fragment: SeriesPlayerFragment,
        view: View,
    ) {
        if (binding.mPlayer.isPlaying) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("series_slug", fragment.series?.slug)
                .addProperty("series_title", fragment.series?.title)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("video_slug", fragment.videoItem?.slug)
                .addProperty("video_title", fragment.videoItem?.title)
                .addProperty("status", "pause_clicked")
                .addProperty("auto_play_type", fragment.autoPlayType)
                .addProperty("show_slug", fragment.show?.slug)
                .send()
            fragment.setEvent("video_paused")
            binding.mPlayer.pause()
            binding.mPlayer.setUserPauseClicked(true)
            CommonUtil.isPipVideoPaused = true
            fragment.recordVideoSessionEvents(
                "video_paused",
                CommonUtil.pipVideoSeekPosition.toInt(),
                fragment.videoItem?.duration?.toInt() ?: -1
            )
        } else {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("series_slug", fragment.series?.slug)
                .addProperty("series_title", fragment.series?.title)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("video_slug", fragment.videoItem?.slug)
                .addProperty("video_title", fragment.videoItem?.title)
                .addProperty("status", "play_clicked")
                .addProperty("auto_play_type", fragment.autoPlayType)
                .addProperty("show_slug", fragment.show?.slug)
                .send()
            fragment.setEvent("video_resumed")
            binding.mPlayer.setUserPauseClicked(false)
            binding.mPlayer.play()
            CommonUtil.isPipVideoPaused = false
            fragment.recordVideoSessionEvents(
                "video_resumed",
                CommonUtil.pipVideoSeekPosition.toInt(),
                fragment.videoItem?.duration?.toInt() ?: -1
            )
        }
    }

    /**
     * Used by playAgain on the series-end screen. Resets the shared index to 0, seeks the player
     * to that item, clears the user-pause flag so play takes effect, swaps the end container back
     * to the video, and refreshes the progress text to show 1 of n.
     */
    private fun replayFromStart(
        binding: FragmentSeriesPlayerBinding,
        fragment: SeriesPlayerFragment,
        view: View,
    ) {
        CommonUtil.pipCurrentVideoItem = 0
        binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
        binding.mPlayer.setUserPauseClicked(false)
        binding.mPlayer.play()
        binding.videoContainer.visibility = View.VISIBLE
        binding.seriesEndContainer.visibility = View.GONE
        fragment.setBottomInfo()
    }

    /**
     * Does nothing while the series has no id. A saved series goes through the
     * removeFromLibraryDialog confirmation, while an unsaved one is saved at once with its
     * save_clicked event.
     */
    private fun toggleSaveSeries(fragment: SeriesPlayerFragment, view: View) {
        if (fragment.series?.id != null) {
            if (fragment.series != null && fragment.series!!.isSaved) {
                fragment.removeFromLibraryDialog()
            } else {
                EventsManager
                    .setEventName("series_actions")
                    .addProperty("series_id", fragment.series?.id)
                    .addProperty("is_curated_series", fragment.series?.isCuratedSeries)
                    .addProperty("status", "save_clicked")
                    .addProperty("source_screen", fragment.sourceScreen)
                    .addProperty("source_section", fragment.sourceSection)
                    .addProperty("screen_type", "video")
                    .addProperty("auto_play_type", fragment.autoPlayType)
                    .addProperty("show_slug", fragment.show?.slug)
                    .sendToWebEngageAsWell()
                    .send()
                fragment.saveUnSaveSeries("save")
            }
        }
    }

    private fun closeRatingCard(
        binding: FragmentSeriesPlayerBinding,
        fragment: SeriesPlayerFragment,
        view: View,
    ) {
        binding.ratingCont.visibility = View.GONE
        EventsManager
            .setEventName("rating")
            .addProperty("source_screen", "series_feedback")
            .addProperty("status", "close_clicked")
            .addProperty("show_slug", fragment.show?.slug)
            .send()
    }

    private fun onAutoPlayCloseClick(fragment: SeriesPlayerFragment, fragmentBinding: FragmentSeriesPlayerBinding, view: View) {
        // Animate slide-out
        ViewAnimator.animateView(fragmentBinding.autoPlayNextSeries.root, "SLIDE_OUT_DOWN", 200L)

        // Delay hiding the view to allow animation to complete
        Handler().postDelayed({
            if (fragment.isAdded) {
                fragmentBinding.autoPlayNextSeries.root.visibility = View.GONE
            }
        }, 200)

        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("is_curated_series", fragment.series?.isCuratedSeries)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("search_query", fragment.searchQuery)
            .addProperty("status", "close_clicked")
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .addProperty("is_locked", fragment.series?.isLocked)
            .send()

        if (fragment.series?.isPipAllowed == true && fragment.series?.slug != null && fragment.series?.slug == CommonUtil.pipSeries?.slug) {
            if (fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).setupPip(true)
            }
        }

        CommonUtil.autoPlaySeriesApiResponse = null
    }



    private fun onAutoPlayCtaClick(fragment: SeriesPlayerFragment, view: View) {
        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("is_curated_series", fragment.series?.isCuratedSeries)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("search_query", fragment.searchQuery)
            .addProperty("status", "cta_clicked")
            .addProperty("is_locked", fragment.series?.isLocked)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        fragment.fetchAutoPlaySeries("next")
    }

    private fun onBackClick(fragment: SeriesPlayerFragment, view: View) {
        fragment.setEvent("video_back_clicked")
        fragment.onBackPressed()
    }

    private fun onVideoItemsToggleClick(fragment: SeriesPlayerFragment,fragmentBinding: FragmentSeriesPlayerBinding, view: View) {
        if (fragmentBinding.autoPlayNextSeries.root.visibility != View.VISIBLE) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("series_title", fragment.series?.title)
                .addProperty("series_slug", fragment.series?.slug)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("video_title", fragment.videoItem?.title)
                .addProperty("video_slug", fragment.videoItem?.slug)
                .addProperty("status", "content-view")
                .addProperty("auto_play_type", fragment.autoPlayType)
                .addProperty("show_slug", fragment.show?.slug)
                .send()

            fragment.toggleVideoItemsView(true)
        }
    }

    /**
     * Handler of ivShare. Shares the whole series through createShareManager, so it requires
     * series to be set at click time.
     */
    private fun onSeriesShareClick(fragment: SeriesPlayerFragment, view: View) {
        EventsManager.setEventName("share")
            .addProperty("status", "series_icon_share_clicked")
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("series_id", fragment.series?.id)
            .addProperty("series_title", fragment.series?.title)
            .addProperty("series_slug", fragment.series?.slug)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("video_title", fragment.videoItem?.title)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        fragment.createShareManager(
            fragment.series!!,
            "*",
            "share-all",
            fragment.sourceScreen,
            fragment.sourceSection
        )
    }

    /**
     * Handler of shareWhatsappBtn, which onVideoProgress shows near the end of a unit. It sends
     * the same event status and share call as onSeriesShareClick.
     */
    private fun onVideoShareClick(fragment: SeriesPlayerFragment, view: View) {
        EventsManager.setEventName("share")
            .addProperty("status", "series_icon_share_clicked")
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("series_id", fragment.series?.id)
            .addProperty("series_title", fragment.series?.title)
            .addProperty("series_slug", fragment.series?.slug)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("video_title", fragment.videoItem?.title)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        fragment.createShareManager(
            fragment.series!!,
            "*",
            "share-all",
            fragment.sourceScreen,
            fragment.sourceSection
        )
    }

    /**
     * Confirm sheet for blocking the creator of the current unit. Done goes to
     * onBlockUserConfirmClick, which sends the request and closes the sheet, and Cancel only
     * dismisses. Returns early when the fragment is not added.
     */
    private fun showBlockUserDialog() {
        if (!isAdded) return

        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val dialogBinding = BsDialogBlockUserBinding.inflate(layoutInflater)

        dialogBinding.apply {
            tvBlockTitle.text = getString(R.string.block_this_user1, videoItem?.creator?.name)

            done.setOnClickListener { view ->
                onBlockUserConfirmClick(this@SeriesPlayerFragment, bottomSheetDialog, view)
            }


            cancel.mRootLyt?.setOnClickListener { view ->
                bottomSheetDialog.dismiss()
            }
        }

        bottomSheetDialog.apply {
            setContentView(dialogBinding.root)
            show()

            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            setOnDismissListener { }
        }
    }

    private fun onBlockUserConfirmClick(fragment: SeriesPlayerFragment, bottomSheet: BottomSheetDialog, view: View) {
        if (!fragment.isAdded) return

        EventsManager.setEventName("block_user")
            .addProperty("blocked_user_id", fragment.videoItem?.creator?.id)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("source_screen", "video-play")
            .addProperty("search_query", fragment.searchQuery)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        // Block requests reuse ReportIssueRequestBody with only the creator id filled in.
        val request = ReportIssueRequestBody().apply {
            userIdd = fragment.videoItem?.creator?.id
        }

        fragment.viewModel?.blockUser(request)
        bottomSheet.dismiss()
    }

    /**
     * Logs the click, then opens the brand link with ACTION_VIEW. showBrandCTA attaches this
     * listener only when the link is non-null, so Uri.parse receives a real string.
     */
    private fun onBrandCtaLinkClick(fragment: SeriesPlayerFragment, view: View) {
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("series_title", fragment.series?.title)
            .addProperty("series_slug", fragment.series?.slug)
            .addProperty("status", "brand_cta_clicked")
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("link", fragment.series?.brandCTA?.link)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .addProperty("screen_type", "video")
            .sendToWebEngageAsWell()
            .send()

        // Open the link in the browser
        val url = fragment.series?.brandCTA?.link
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        fragment.startActivity(intent)
    }

    private fun showMenuItems() {
        val creatorName = videoItem?.creator?.name ?: "Creator"
        val options = arrayListOf(
            getString(R.string.block_this_user, creatorName),
            getString(R.string.report),
            getString(R.string.share)
        )
        if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
            options.add(getString(R.string.copy_link))
        }
        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            options,
            layoutInflater,
            requireContext()
        ) { selectedItem, index ->
            when {
                selectedItem == getString(R.string.report) -> {
                    showReportIssuesDialog("video")
                    reportContentEvents("report_content_clicked")
                }

                selectedItem == getString(R.string.share) -> {
                    if (series != null) {
                        series?.let {
                            EventsManager.setEventName("share")
                                .addProperty("status", "series_menu_share_clicked")
                                .addProperty("screen", screen)
                                .addProperty("is_curated_series", it.isCuratedSeries)
                                .addProperty("screen_type", screenType)
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("series_id", it.id)
                                .addProperty("video_id", videoItem?.id)
                                .addProperty("auto_play_type", autoPlayType)
                                .addProperty("show_slug", show?.slug)
                                .send()
                            if (videoItems.isNotEmpty()) {
                                it.shareMediaURL = videoItems[0].content?.shareMediaURL
                            }
                            createShareManager(it, "*", "share-all", sourceScreen)
                        }
                    } else {
                        if (binding.seriesEndContainer.isVisible) {
                            videoItem?.let {
                                createShareManager(
                                    it, "*", "share-all", "series-end"
                                )
                            }
                        } else {
                            videoItem?.let { createShareManager(it, "*", "share-all", sourceScreen) }
                        }
                    }
                }

                selectedItem == getString(R.string.copy_link) -> {
                    val clipboard =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
                        val clip = ClipData.newPlainText("link", series?.shortLink)
                        clipboard?.setPrimaryClip(clip)
                        showToast(getString(R.string.link_copied), 0)
                    }
                }

                else -> {
                    showBlockUserDialog()
                }
            }
        }
        floatingBottomSheetDialog?.show()
    }

    /**
     * Discards the ad when the activity is gone or finishing. The != false test treats a null
     * activity the same as a finishing one.
     */
    private fun onNativeAdReady(nativeAd: NativeAd) {
        if (activity?.isFinishing != false) return
        binding.nativeTemplateAd.visibility = View.VISIBLE
        binding.nativeTemplateAd.setNativeAd(nativeAd)
    }

    /**
     * Logs the click, opens one paywall and hides the banner. The choice follows userConfig flags:
     * V12 when showYoutubeLikeTrialPaywall is true, else V10 when showPremiumPlansV10 is true,
     * else V8, which is also the result when userConfig is null.
     */
    private fun onNoAdsBannerClick(view: View) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .addProperty("screen", "video")
            .addProperty("status", "series_remove_ads_clicked")
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .sendToWebEngageAsWell().send()

        if (userConfig?.showYoutubeLikeTrialPaywall == true) {
            PayWallActivityV12.startActivity(
                requireContext(),
                "paywall",
                "locked_series",
                series,
                "series_remove_ads",
                "series"
            )
        } else if (userConfig?.showPremiumPlansV10 == true) {
            PayWallActivityV10.startActivity(
                requireContext(),
                "paywall",
                "locked_series",
                series,
                "series_remove_ads",
                "series"
            )
        } else {
            PayWallActivityV8.startActivity(
                requireContext(),
                "paywall",
                "locked_series",
                series,
                "series_remove_ads"
            )
        }
        hideNoAdsBanner()
    }

    /**
     * Button of subsCancelRenewalBanner. The plan from renewSubscriptionInfo goes unchanged to
     * openPlayBillingOrPaymentScreen.
     */
    private fun onRenewalBarPlanClick(view: View) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "video_resell_strip_cta_clicked")
            .addProperty("plan_id", renewSubscriptionInfo?.plan?.id)
            .addProperty("series_id", series?.id)
            .send()
        openPlayBillingOrPaymentScreen(
            renewSubscriptionInfo?.plan,
            series,
            "video_play",
            "video_resell_strip",
            "renew_clicked"
        )
    }

    /**
     * Tap on renewalBanner. A premium self user is sent to a paywall picked as in
     * onNoAdsBannerClick, with subscription_renewal as the source. Anyone else, including the case
     * where no self user is known, is routed to the subscription tab over RxBus, and this fragment
     * is popped.
     */
    private fun onRenewalBarUpgradeClick(view: View) {
        if (getSelfUser()?.isPremium == true) {
            EventsManager.setEventName("renewal")
                .addProperty("source_section", sourceSection)
                .addProperty("source_screen", sourceScreen)
                .addProperty("screen", "video")
                .addProperty("status", "clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .sendToWebEngageAsWell()
                .send()
            if (userConfig?.showYoutubeLikeTrialPaywall == true) {
                PayWallActivityV12.startActivity(
                    requireContext(),
                    "paywall",
                    "locked_series",
                    series,
                    "subscription_renewal",
                    "series"
                )
            } else if (userConfig?.showPremiumPlansV10 == true) {
                PayWallActivityV10.startActivity(
                    requireContext(),
                    "paywall",
                    "locked_series",
                    series,
                    "subscription_renewal",
                    "series"
                )
            } else {
                PayWallActivityV8.startActivity(
                    requireContext(),
                    "paywall",
                    "locked_series",
                    series,
                    "subscription_renewal"
                )
            }
        } else {
            RxBus.publish(RxEvent.Action(RxEventType.SUBSCRIPTION_TAB, "video"))
            popBackStack()
        }
    }

    /**
     * Opens the report sheet. Reasons come from remote config as JSON, and the adapter shows them
     * as chips and tells ReportIssueSelectionHandler about each selection. Done goes to
     * onReportSubmitClick with reportType, where "user" adds the creator id.
     */
    private fun showReportIssuesDialog(reportType: String) {
        Log.d("showReportIssues", "---0")
        if (!isAdded) return
        Log.d("showReportIssues", "---1")
        // The TypeToken keeps the generic element type, so Gson builds ReportIssue objects rather
        // than untyped maps.
        val reportsTypeToken = object : TypeToken<ArrayList<ReportIssue?>?>() {}.type
        val remoteConfigSettings = FirebaseRemoteConfigManager.getString(REPORT_ISSUE_REASONS_KEY)
        val reportList: ArrayList<ReportIssue> = Gson().fromJson(
            remoteConfigSettings, reportsTypeToken
        )
        var bottomSheet: BottomSheetDialog? = null
        bottomSheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val dialogBinding: BsDialogItemsBinding = BsDialogItemsBinding.inflate(layoutInflater)
        Log.d("showReportIssues", "---2")
        val reportAdapter = ReportAdapter(requireContext(),
            reportList,
            ReportIssueSelectionHandler(dialogBinding, this))
        dialogBinding.done.setOnClickListener {
            onReportSubmitClick(reportType, reportAdapter, dialogBinding)
        }
        dialogBinding.cancel.mRootLyt?.setOnClickListener {
            bottomSheet?.dismiss()
        }
        Log.d("showReportIssues", "---3")
        // ChipsLayoutManager lets the reason chips wrap across rows, top-aligned, inside a
        // scrolling list.
        val manager = ChipsLayoutManager.newBuilder(requireContext())
            .setChildGravity(Gravity.TOP)
            .setScrollingEnabled(true)
            .build()
        dialogBinding.reportRcv.layoutManager = manager
        dialogBinding.reportRcv.setHasFixedSize(false)
        dialogBinding.reportRcv.adapter = reportAdapter
        bottomSheet?.setContentView(dialogBinding.root)
        bottomSheet?.show()
        bottomSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        bottomSheet?.setOnDismissListener { }
        Log.d("showReportIssues", "---4")
        reportContentEvents("report_content_dialog_viewed")
    }

    /**
     * Validates and sends the report. With no reason selected it only turns the subtitle into a
     * prompt. With a reason and the free-text field typeConcern visible, empty text sets an error
     * on the field and sends nothing; otherwise the typed text goes into a new request body.
     * Without that field, the body built first is sent.
     */
    private fun onReportSubmitClick(
        reportType: String,
        reportAdapter: ReportAdapter,
        dialogBinding: BsDialogItemsBinding,
    ) {
        if (!isAdded) return
        val item = reportAdapter.selectedReportIssue
        if (item != null) {
            val reportIssueRequestBody = ReportIssueRequestBody(videoItem?.slug, item.slug)
            if (reportType == "user") {
                reportIssueRequestBody.userIdd = videoItem?.creator?.id
            }
            if (dialogBinding.typeConcern.isVisible) {
                if (dialogBinding.otherInput.text.isNullOrEmpty()) {
                    dialogBinding.otherInput.error = "This is required"
                } else {
                    reportContentEvents("report_content_dialog_submitted", item)
                    viewModel?.reportIssue(
                        ReportIssueRequestBody(
                            videoItem?.slug,
                            item.slug,
                            dialogBinding.otherInput.text?.toString()
                        ), reportType
                    )
                }
            } else {
                reportContentEvents("report_content_dialog_submitted", item)
                viewModel?.reportIssue(reportIssueRequestBody, reportType)
            }

        } else {
            dialogBinding.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.colorPrimary))
            dialogBinding.subtextTv.text = getString(R.string.please_select_from_below_options)
        }
    }


    private fun onReportIssuesDialogDismiss(
        fragment: SeriesPlayerFragment,
        bottomSheet: Ref.ObjectRef<*>
    ) {
        fragment.reportContentEvents("report_content_dialog_dismissed")
        (bottomSheet.element as BottomSheetDialog).dismiss()
    }


    /**
     * True while the remove-ads banner is visible. In that case onVideoProgress does not bring up
     * shareWhatsappBtn.
     */
    fun checkIfHideAdCtaVisible(): Boolean {
        return binding.removeAdsBanner.root.isVisible
    }

    /**
     * Chooses how to leave. With no units loaded it pops at once. With the bottom player enabled
     * it publishes a reduced copy of the series and its units on RxBus as SHOW_BOTTOM_PLAYER and
     * pops. Otherwise it asks for confirmation: onCancel leaves and onDone only closes the sheet,
     * with the button texts passed as no then yes, the reverse order of removeFromLibraryDialog.
     */
    fun exitDialog() {
        if (videoItems.size > 0) {
            if (showBottomPlayer) {
                val seriesData = BottomPlayerData()

                seriesData.series = Series(
                    title = series?.title,
                    slug = series?.slug,
                    nUnits = series?.nUnits,
                    imageTitle = series?.imageTitle,
                    displayTitle = series?.displayTitle,
                    isPipAllowed = series?.isPipAllowed ?: false
                )

                // Only units with content are forwarded, each with its id, slug, content and
                // duration. For example, five units where one has no content give four.
                val list: ArrayList<VideoContentUnit> = arrayListOf()
                for (i in 0 until videoItems.size) {
                    videoItems[i].content?.let {
                        list.add(
                            VideoContentUnit(
                                id = videoItems[i].id,
                                slug = videoItems[i].slug,
                                content = videoItems[i].content,
                                duration = videoItems[i].duration
                            )
                        )
                    }
                }

                seriesData.units = list

                RxBus.publish(RxEvent.Action(RxEventType.SHOW_BOTTOM_PLAYER, seriesData))
                popBackStack()
            } else {

                CustomBottomSheetDialog(
                    R.layout.bs_dialog_alert,
                    "Close Series",
                    "",
                    true,
                    layoutInflater,
                    requireContext(),
                    true,
                    true,
                    getString(R.string.no),
                    getString(R.string.yes),
                    object : CustomBottomSheetDialog.Listener {
                        override fun onCancel(bottomSheet: CustomBottomSheetDialog) {
                            bottomSheet.dismiss()
                            // series_left is logged only when the shared index points at a loaded
                            // unit; the fragment is popped in either case.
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
                            popBackStack()
                        }

                        override fun onDone(bottomSheet: CustomBottomSheetDialog) {
                            bottomSheet.dismiss()
                        }
                    }
                ).show()
            }
        } else
            popBackStack()
    }

    /**
     * Moves this screen to another series without recreating it. It first tears down per-series
     * state: player items, paging, the list adapter, and the shared index and URLs. "next" then
     * pushes the current series onto CommonUtil.autoPlayPreviousSeriesList and takes the
     * prefetched auto-play series. Any other type pops the last pushed series, so callers must
     * make sure that list is not empty, as prevVideo does.
     */
    fun fetchAutoPlaySeries(type: String) {
        binding.mPlayer.pause()
        binding.mPlayer.clearAllMediaItems()
        binding.mPlayer.currentItem = 0

        hasMore = false
        dontPlayThisSeries = false

        videoItems.clear()
        videoItems = arrayListOf()

        CommonUtil.pipCurrentVideoItem = 0
        CommonUtil.pipVideoUrls = arrayListOf()
        pageNo = 1
        videoItemsAdapter = null
        subscriptionRenewal = null

        binding.rcvSeriesUnits.adapter = null
        val eventsBuilder = EventsManager
            .setEventName("series_actions")
        if (type == "next") {
            // The unit being left is stored on the outgoing series before it is pushed. Returning
            // to that series later sends this unit as lastContentUnit, so playback resumes there.
            series?.lastContentUnit = videoItem?.slug
            eventsBuilder.addProperty("current_series_id", series?.id)
            eventsBuilder.addProperty(
                "next_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id
            )
            autoPlayType = "next_series"
            // series must be set here. The prefetched auto-play series then becomes the current
            // one.
            CommonUtil.autoPlayPreviousSeriesList.add(series!!)
            series = CommonUtil.autoPlaySeriesApiResponse?.series
        } else {
            eventsBuilder.addProperty("current_series_id", series?.id)
            autoPlayType = "prev_series"
            series =
                CommonUtil.autoPlayPreviousSeriesList[CommonUtil.autoPlayPreviousSeriesList.size - 1]
            CommonUtil.autoPlayPreviousSeriesList.removeAt(CommonUtil.autoPlayPreviousSeriesList.size - 1)
            eventsBuilder.addProperty("prev_series_id", series?.id)
        }
        eventsBuilder.addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("status", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .addProperty("is_locked", series?.isLocked)
            .send()

        // Marked as not loaded until the new series response has been handled.
        isApiLoaded = false

        // Queues app indexing for the incoming series; a missing title, description or slug
        // becomes an empty string.
        AppIndexingUpdateWorker.IndexingScheduler.enqueue(
            series?.title ?: "",
            series?.description ?: "",
            "https://videoapp.example/series/" + (series?.slug ?: "")
        )

        binding.autoPlayNextSeries.root.visibility = View.GONE
        // The next series may already be prefetched; otherwise load it from the API
        if (type == "next" && CommonUtil.autoPlaySeriesApiResponse != null && !CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits.isNullOrEmpty()) {
            // Rebuilt response holding only the series and units, so renewal, ad and mandate
            // fields are absent. isAutoplayEnabled makes handleSeriesApiResponse prefetch the
            // series after this one, and false means no resume unit or seek time is applied.
            val data = SeriesApiResponse(
                series = CommonUtil.autoPlaySeriesApiResponse?.series,
                videoContentUnits = CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits,
            )
            data.isAutoplayEnabled = true
            // Cleared before handling, so until a new auto-play request succeeds, nextVideo and
            // onVideoEnded see no further series.
            CommonUtil.autoPlaySeriesApiResponse = null
            handleSeriesApiResponse(data, false)
        } else {
            // Network path: the video is hidden behind the progress state, and ad state is reset
            // so that no ad of the previous series can be shown. onSeriesAPISuccess continues from
            // here.
            binding.videoContainer.visibility = View.GONE
            binding.states.showProgress()
            adLoadState = ""
            adPlatform = ""

            googleAdPosition = null
            adPositions = arrayListOf()

            viewModel?.fetchSeries(
                series?.slug!!, pageNo, series?.lastContentUnit, sourceScreen
            )
        }

    }

    /**
     * Returns one URL per unit, using the order given in the loop's comment. Blank results are
     * left out, so the list can be shorter than items: three units where the second has no URL
     * give two entries.
     */
    fun getAllVideoUrls(items: ArrayList<VideoContentUnit>): ArrayList<String> {
        val list: ArrayList<String> = arrayListOf()
        for (data in 0 until items.size) {
            // Prefer the adaptive stream, then HLS, then the plain URL
            val url = if (items[data].content?.adaptiveMediaUrl != null) {
                items[data].content?.adaptiveMediaUrl ?: ""
            } else if (items[data].content?.hlsMediaURL != null) {
                items[data].content?.hlsMediaURL ?: ""
            } else if (items[data].content?.url != null) {
                items[data].content?.url ?: ""
            } else {
                ""
            }
            if (!url.isBlank()) list.add(url)
        }
        return list
    }

    /**
     * Makes the same URL choice over videoItems. handleSeriesApiResponse stores the result in
     * CommonUtil.pipVideoUrls, whose size is the upper bound that nextVideo checks before moving
     * within the series.
     */
    fun getAllVideoUrlsForPip(): ArrayList<String> {
        val list: ArrayList<String> = arrayListOf()
        for (data in 0 until videoItems.size) {
            val url = if (videoItems[data].content?.adaptiveMediaUrl != null) {
                videoItems[data].content?.adaptiveMediaUrl ?: ""
            } else if (videoItems[data].content?.hlsMediaURL != null) {
                videoItems[data].content?.hlsMediaURL ?: ""
            } else if (videoItems[data].content?.url != null) {
                videoItems[data].content?.url ?: ""
            } else {
                ""
            }
            if (!url.isBlank()) list.add(url)
        }
        return list
    }


    /**
     * Reads the shared index, so it answers for whatever index the player callbacks or buttons
     * last set. For example, index 5 with five loaded units returns null.
     */
    fun getCurrentVideoItem(): VideoContentUnit? {
        if (isCurrentItemInRange())
            return videoItems[CommonUtil.pipCurrentVideoItem]
        else
            return null
    }

    /**
     * Fetches the application session id on first use and keeps it for later calls.
     */
    fun getSessionId(): String? {
        if (sessionId == null)
            sessionId = ElsatorApplication.getInstance().getSessionId()

        return sessionId
    }


    /**
     * Applies one series response, either from the network (isThreeSecLoopSeries true, via
     * onSeriesAPISuccess) or from a prefetched auto-play series (false). A response carrying a
     * series replaces series and resets the shared index; the first page then loads a new
     * playlist, and later pages are appended. It also sets up ads, the share and save icons, the
     * brand CTA, the banner ad and the prev and next buttons. It may instead leave the screen for
     * a mandate popup or a paywall.
     */
    fun handleSeriesApiResponse(response: SeriesApiResponse, isThreeSecLoopSeries: Boolean) {

        // Elapsed time since onViewCreated, sent below as time_difference in seconds.
        val timeDiffFromNow = System.currentTimeMillis() - startTime

        binding.states.hideViewItself()

        // The resume unit and seek time are read before series is cleared and replaced, and only
        // for network responses. Later page requests built from series then carry no resume unit.
        val continueSeriesToken =
            if (isThreeSecLoopSeries) series?.lastContentUnit else null

        val comingFromToken =
            if (isThreeSecLoopSeries) series?.tSeekTime else null

        series?.open = null
        series?.lastContentUnit = null

        // Strips are only overwritten when present, so a later page without them keeps the earlier
        // values.
        if (response.subscriptionRenewalStrip != null) {
            subscriptionRenewal = response.subscriptionRenewalStrip!!
        }

        if (response.renewSubscriptionInfo != null) {
            renewSubscriptionInfo = response.renewSubscriptionInfo!!
        }

        // Only a response carrying a series resets the shared index and URL list and replaces
        // series. Otherwise the code goes straight to the playback part.
        if (response.series != null) {
            CommonUtil.setPipCurrentVideoItem(0)
            CommonUtil.setPipVideoUrls(arrayListOf())

            isApiLoaded = true
            series = response.series
            // series now refers to the response's object, so the seek time captured from the
            // outgoing one is copied back onto it.
            series?.tSeekTime = comingFromToken

            if (series?.isCuratedSeries == true) {
            }
            // A locked series is blocked only for a known self user who is not premium; with no
            // self user it still plays. Bottom player and picture-in-picture registration apply
            // only to unlocked series.
            if (series?.isLocked == true) {
                if (selfUser != null && !selfUser!!.isPremium) {
                    dontPlayThisSeries = true
                }
            } else {
                if (response.isBottomPlayerEnabled == true) {
                    showBottomPlayer = true
                }

                if (series?.isPipAllowed == true) {
                    CommonUtil.setPipSeries(series)
                }
            }

            // Resuming happens only when the outgoing series had a lastContentUnit. A positive
            // response.page becomes pageNo and a non-negative unitIndex becomes the start index.
            // For example, page 3 with hasMore gives pageNo 4 for the next request.
            if (CommonUtil.textIsNotEmpty(continueSeriesToken)) {
                if (response.page > 0) {
                    pageNo = response.page
                }
                if (response.unitIndex >= 0) {
                    CommonUtil.setPipCurrentVideoItem(response.unitIndex)
                }
            }

            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty(
                    "time_difference",
                    TimeUnit.MILLISECONDS.toSeconds(timeDiffFromNow)
                )
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("search_query", searchQuery)
                .addProperty("status", "series_api_loaded")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .addProperty("is_locked", series?.isLocked)
                .send()

            // A mandate restart popup takes over. It is published with the series, and this
            // fragment pops without playing anything.
            if (response.restartMandatePopup != null) {
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.MANDATE_RESTART_POPUP,
                        response.restartMandatePopup!!,
                        sourceScreen,
                        sourceSection,
                        "video",
                        series!!
                    )
                )
                popBackStack()
                return
            }
        }
        // Blocked series: the controls are hidden, this fragment is popped, and a paywall for the
        // series is added in its place.
        if (dontPlayThisSeries) {
            binding.ivMenu.visibility = View.GONE
            binding.ivSave.visibility = View.GONE
            binding.ivBack.visibility = View.GONE

            popBackStack()
            addPaywallFragment(
                series = series, sourceScreen = sourceScreen, sourceSection = sourceSection
            )
        } else {
            binding.ivMenu.visibility = View.VISIBLE
            binding.ivSave.visibility = View.VISIBLE
            binding.ivBack.visibility = View.VISIBLE
            binding.topControlsCont.visibility = View.VISIBLE

            hasMore = response.hasMore
            if (hasMore) { // set the page number for next api call
                pageNo += 1
            }

            // Captured before appending, so it tells whether this is the first page of the series.
            val isVideoItemsEmpty = videoItems.isEmpty()
            val videoContentUnits = ArrayList(response.videoContentUnits ?: emptyList())

            if (response.videoContentUnits.isNullOrEmpty().not()) {
                Log.d(TAG, "response.videoContentUnits is not empty")
                // Turns picture-in-picture on when this series allows it and is the registered pip
                // series.
                if (series?.isPipAllowed == true && series?.slug != null) {
                    if (series?.slug == CommonUtil.getPipSeries()?.slug) {
                        (activity as? MainActivity)?.setupPip(true)
                    }
                }
                binding.videoContainer.visibility = View.VISIBLE
                videoItems.addAll(videoContentUnits)
                setVideoItemsList(videoContentUnits)

                // First page: the start index is taken from unitIndex when that is not negative.
                // The player loads the playlist from there at the captured seek time, 0 when there
                // is none, and autoplays unless CommonUtil holds the paused flag.
                if (isVideoItemsEmpty) {
                    Log.d(TAG, "isVideoItemsEmpty is empty")
                    if (response.unitIndex >= 0) {
                        CommonUtil.setPipCurrentVideoItem(response.unitIndex)
                    }
                    videoItem = getCurrentVideoItem()
                    binding.mPlayer.loadPlaylist(
                        videoContentUnits,
                        series,
                        CommonUtil.getPipCurrentVideoItem(),
                        (comingFromToken ?: 0L).toLong(),
                        !CommonUtil.getPipVideoPaused(),
                        show
                    )
                } else {
                    // Later pages only extend the player's playlist, and the current item is kept.
                    binding.mPlayer.addUris(videoContentUnits, series, show)
                }
                setBottomInfo()
                // The URL list is rebuilt from all of videoItems on every page.
                CommonUtil.setPipVideoUrls(getAllVideoUrlsForPip())
            }

            // A list of ad positions takes precedence over the single googleAdPosition. Either one
            // replaces adPositions and loads an interstitial inside the MobileAds initialisation
            // callback, once initialisation completes.
            if (response.series?.googleAdPositions?.isNotEmpty() == true) {
                adPlatform = "google"
                adPositions = ArrayList(response.series!!.googleAdPositions ?: emptyList())
                MobileAds.initialize(requireContext()) {
                    loadGoogleAd()
                }
            } else if (response.series?.googleAdPosition != null) {
                adPlatform = "google"
                adPositions = arrayListOf()
                adPositions.add(response.series!!.googleAdPosition!!)
                MobileAds.initialize(requireContext()) {
                    loadGoogleAd()
                }
            }


            // region set share icon to whatsapp if supported in response
            if (response.series != null) {
                // whatsappIcon wins over shareIcon. With neither flag set, ivShare keeps its
                // current visibility and image.
                if (series?.whatsappIcon == true) {
                    binding.ivShare.visibility = View.VISIBLE
                    binding.ivShare.setImageResource(R.drawable.ic_whatsapp)
                } else if (series?.shareIcon == true) {
                    binding.ivShare.visibility = View.VISIBLE
                    binding.ivShare.setImageResource(R.drawable.ic_share2)
                }
                setSaveIcon()
                showBrandCTA()

                if (response.series?.showBannerAd == true) {
                    showNativeAd()
                }
                // When the response has no short link, one is fetched asynchronously and stored on
                // series for the copy-link actions.
                if (CommonUtil.textIsEmpty(response.series?.shortLink) && activity is BaseActivity) {
                    (activity as BaseActivity).getSeriesShortLink(series?.slug ?: "") {
                        series?.shortLink = it
                    }
                }
                // Starting past the first unit, for example when resuming at index 2, enables the
                // prev button and sets the matching pip flag.
                if (CommonUtil.getPipCurrentVideoItem() > 0) {
                    binding.ivPrev.isEnabled = true
                    binding.ivPrev.alpha = 1f
                    CommonUtil.setPipShowPrevIcon(true)
                }
                // With autoplay on, the old prefetched series is dropped and the next one is
                // requested; onAutoPlaySeriesAPISuccess then enables the next button. Without
                // autoplay, the next button depends on the number of loaded units: a single unit
                // leaves it dimmed to 0.2 and disabled.
                if (response.isAutoplayEnabled == true) {
                    CommonUtil.setAutoPlaySeriesApiResponse(null)
                    viewModel?.fetchAutoPlaySeries(series?.slug ?: "", apiSource)
                } else {
                    if (videoItems.size > 1) {
                        binding.ivNext.alpha = 1f
                        binding.ivNext.isEnabled = true
                        CommonUtil.setPipShowNextIcon(true)
                    } else {
                        binding.ivNext.alpha = 0.2f
                        binding.ivNext.isEnabled = false
                        CommonUtil.setPipShowNextIcon(false)
                    }
                    if (activity is MainActivity) (activity as MainActivity).updatePipActions()
                }
            }
        }
    }

    fun hideAllStrips() {
        hideRenewal()
        hideNoAdsBanner()
    }


    /**
     * Clearing isRenewalShown lets showRenewalsBottomBar show a strip again on the next
     * onVideoReady.
     */
    fun hideRenewal() {
        binding.subsCancelRenewalBanner.root.visibility = View.GONE
        binding.renewalBanner.root.visibility = View.GONE
        isRenewalShown = false
    }


    /**
     * Returns false for an empty list; otherwise checks the shared index against the range 0 to
     * size - 1.
     */
    fun isCurrentItemInRange(): Boolean {
        val validRange = videoItems.indices
        return videoItems.isNotEmpty() && validRange.contains(CommonUtil.getPipCurrentVideoItem())
    }

    /**
     * Has three outcomes. Before the last URL in CommonUtil.pipVideoUrls, it moves to the next
     * unit. At the end, with a prefetched auto-play series, it switches to that series. Otherwise
     * pip loops back to unit 0, and full screen opens the feedback fragment and the series-end
     * container. For example, with four URLs, index 2 moves to 3, while index 3 takes the other
     * branches.
     */
    fun nextVideo() {
        val currentItem = CommonUtil.pipCurrentVideoItem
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

            // The flag and index are set before seeking. The player's onNextVideo for this move
            // then skips its automatic event and sets the index from the player's position.
            skipVideoClicked = true
            CommonUtil.pipCurrentVideoItem += 1
            binding.mPlayer.player?.seekToNext()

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
            // Next stays disabled until the new series' own auto-play request succeeds. Prev stays
            // enabled, because the current series is pushed onto the history.
            binding.ivPrev.isEnabled = true
            binding.ivPrev.alpha = 1f
            CommonUtil.pipShowPrevIcon = true
            binding.ivNext.isEnabled = false
            binding.ivNext.alpha = 0.2f
            CommonUtil.pipShowNextIcon = false
            fetchAutoPlaySeries("next")
        } else {
            if (isInPictureInPictureMode()) {
                CommonUtil.pipCurrentVideoItem = 0
                videoItem = getCurrentVideoItem()
                binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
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
     * Only resets the card flag; the next button keeps its current state.
     */
    override fun onAutoPlaySeriesAPIFailure(code: Int, message: String) {
        if (isAdded) {
            isAutoPlaySeriesShown = false
        }
    }

    /**
     * The response is kept only when it names a series slug. Storing it in
     * CommonUtil.autoPlaySeriesApiResponse is what lets nextVideo, onVideoEnded and
     * onVideoProgress move on to it. The next button and pip flag are enabled, and pip actions are
     * refreshed when in that mode.
     */
    override fun onAutoPlaySeriesAPISuccess(response: SeriesApiResponse) {
        if (isAdded) {
            if (response.series?.slug != null) {
                isAutoPlaySeriesShown = false
                CommonUtil.autoPlaySeriesApiResponse = response
                binding.ivNext.alpha = 1f
                binding.ivNext.isEnabled = true
                CommonUtil.pipShowNextIcon = true
                val activity = activity
                if (isInPictureInPictureMode() && activity is MainActivity) {
                    activity.updatePipActions()
                }
            }
        }
    }

    /**
     * Logs the back press, then closes the unit list if it is open, or goes through exitDialog.
     * With no series, a blocked series or the end screen showing, it pops directly.
     */
    fun onBackPressed() {
        val diffInMilliSec = System.currentTimeMillis() - startTime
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
        // setAnimateParentHierarchy(false) keeps detailContainer's layout transitions from also
        // animating its parent views.
        binding.detailContainer.layoutTransition?.setAnimateParentHierarchy(false)

        Log.d(TAG, "------1")
        return binding.root
    }

    /**
     * Releases the player together with the view and drops the keep-screen-on flag set in
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.mPlayer.release()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Hides the overlay controls and disables the player controller. Playback is paused only
     * outside picture-in-picture, so a pip window keeps playing.
     */
    override fun onPause() {
        super.onPause()
        binding.bottomPlayerCont.alpha = 0f
        binding.bannerCont.alpha = 0f
        binding.topControlsCont.isVisible = false
        binding.bannerCont.isVisible = false
        binding.bottomPlayerCont.isVisible = false
        binding.nextBtnCont.isVisible = false
        if (!isInPictureInPictureMode()) {
            binding.mPlayer.pause()
        }
        binding.mPlayer.playerView?.setUseController(false)
    }

    /**
     * Resumes playback unless the unit list or the series-end screen is showing, and brings back
     * the overlays and controller hidden in onPause.
     */
    override fun onResume() {
        super.onResume()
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
        binding.mPlayer.playerView?.setUseController(true)
    }

    /**
     * Only a save shows a toast; an unsave succeeds silently.
     */
    override fun onSaveUnsaveSuccess(status: String) {
        if (status == "save") {
            showToast("series saved", 0)
        }
    }

    /**
     * Logs every failure, but replaces the screen with an error state only when no video is
     * visible yet, so a failed later page leaves playback running. The code picks the text:
     * CONNECTION_OFF gives the no-network string, NO_CONTENT a generic issue string, and anything
     * else the server message.
     */
    override fun onSeriesAPIFailure(code: Int, message: String) {
        activity?.let {
            if (!it.isFinishing && isAdded) {
                val diffInMilliSec = System.currentTimeMillis() - startTime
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
                if (!binding.videoContainer.isVisible) {
                    binding.states.isVisible = true
                    when (code) {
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
            // true marks a network response, which may resume at the series' last unit.
            handleSeriesApiResponse(response, true)
        }
    }

    /**
     * Builds the end-screen feed. Extras are added only when at least one similar series came
     * back, in a fixed order: the Int 10, refer-and-earn, the join banner and the renewal, then
     * the similar series, with playAgain shown. An empty result shows the no-series empty state
     * instead.
     */
    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse, type: String?) {
        fun createPlayerFeedFeatures() {
            if (!isAdded || activity == null || activity?.isFinishing == true) return

            binding.states.hideViewItself()
            val items = ArrayList<Any>()

            response.items?.let { similarList ->
                if (similarList.isNotEmpty()) {
                    items.add(10)
                    
                    response.referAndEarn?.let {
                        it.type = "refer_and_earn"
                        items.add(it)
                    }
                    response.whatsappJoinBanner?.let {
                        items.add(it)
                    }
                    response.subscriptionRenewal?.let {
                        // The renewal from this response also becomes subscriptionRenewal, so
                        // later strip checks see it.
                        subscriptionRenewal = it
                        it.type = "subscription_renewal"
                        items.add(it)
                    }
                    items.addAll(similarList)
                    binding.playAgain.visibility = View.VISIBLE
                }
            }

            if (items.isNotEmpty()) {
                // The video CTA is handed to the adapter only when there are items to show.
                response.videoCta?.let {
                    seriesFeedbackAdapter?.videoDataCta = it
                }
                seriesFeedbackAdapter?.addItems(items, false, items.size)
            } else {
                binding.states.setEmptyStateTitleV2(getString(R.string.no_series_to_load))
            }
        }
        
        createPlayerFeedFeatures()
    }

    /**
     * The error text appears only when the adapter exists and is empty. With no adapter, the
     * comparison is false and nothing changes.
     */
    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        if (!isAdded || activity == null || activity?.isFinishing == true) return

        if (seriesFeedbackAdapter?.itemCount == 0) {
            binding.states.hideViewItself()
            binding.states.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Set-up order matters. The player and its listener are created before the first fetch, so
     * playlist callbacks have a target. The shared auto-play history, prefetched response and URL
     * list are reset so that state left by an earlier player does not carry into this one. Click
     * listeners come next, then the RxBus subscription and the focus listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)

        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(VideoActivityViewModel::class.java)
        // Keys match those written by newInstance; absent keys leave the defaults.
        if (arguments?.containsKey("search_query") == true) searchQuery = arguments?.getString("search_query")!!
        if (arguments?.containsKey("source_screen") == true) sourceScreen = arguments?.getString("source_screen")!!
        if (arguments?.containsKey("source_section") == true) sourceSection = arguments?.getString("source_section")!!
        if (arguments?.containsKey("series") == true) series = arguments?.getParcelable("series")
        if (arguments?.containsKey("show") == true) show = arguments?.getParcelable("show")

        binding.states.showProgress()

        setExoPlayer()
        CommonUtil.setAutoPlayPreviousSeriesList(ArrayList())
        CommonUtil.setAutoPlaySeriesApiResponse(null)
        CommonUtil.setPipVideoUrls(ArrayList())
        // The first page is requested for the argument series, with its lastContentUnit so
        // playback can resume. series must not be null here.
        viewModel?.fetchSeries(series?.slug!!, pageNo, series?.lastContentUnit, sourceScreen)
        setClickListeners()

        // Every RxBus action is handled on the UI thread after a 200 ms delay, and the
        // subscription is kept in rxDisposable.
        rxDisposable.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe {
                activity?.runOnUiThread { Handler().postDelayed({
                    when (it.eventType) {
                        // items[0] is the series id and items[1] the number of videos. A matching
                        // series is marked as feedback submitted. The rating card appears once,
                        // guarded by SharedPreferenceManager's first-series flag, and only when
                        // more than 3 videos were counted: 4 shows it and 3 does not.
                        RxEventType.FEEDBACK_SUBMITTED -> {
                            if (it.items.size != 0) {
                                val seriesId = it.items[0] as Int
                                val totalVideos = it.items[1] as Int
                                if (series != null && series?.id == seriesId) {
                                    series?.isFeedbackSubmitted = true
                                    if (seriesFeedbackAdapter != null) {
                                        seriesFeedbackAdapter?.updateForm(series?.isFeedbackSubmitted ?: false)
                                    }
                                }
                                val firstSeriesPlayed = SharedPreferenceManager.getFirstSeriesPlayed()
                                if (totalVideos > 3 && !firstSeriesPlayed) {
                                    SharedPreferenceManager.setFirstSeriesPlayed()
                                    binding.ratingCont.visibility = View.VISIBLE
                                    EventsManager.setEventName("rating").addProperty("source_screen", "series_feedback").addProperty("status", "viewed").addProperty("show_slug", show?.slug).send()
                                }
                            }
                        }
                        // items[0] is the creator and items[1] the action. The series creator is
                        // replaced only when the ids match, and the feed adapter then refreshes
                        // its follow state.
                        RxEventType.FOLLOW_UNFOLLOW -> {
                            if (it.items.size != 0) {
                                val creator = it.items[0] as User
                                val actionType = it.items[1] as String
                                if (series != null && series?.creator != null && series?.creator?.id == creator.id) {
                                    series?.creator = creator
                                    if (seriesFeedbackAdapter != null) {
                                        seriesFeedbackAdapter?.updateFollownUfollow(series!!)
                                    }
                                }
                            }
                        }
                        // Applies only when this series is the registered pip series and the index
                        // is valid. Entering pip hides all overlays and keeps playing; leaving
                        // restores them, re-enables the controller and refreshes the bottom info.
                        RxEventType.PICTURE_IN_PICTURE_MODE -> {
                            if (series?.isPipAllowed == true && series?.slug != null && series?.slug == CommonUtil.getPipSeries()?.slug && isCurrentItemInRange()) {
                                val pipModeActive = it.items[0] as Boolean
                                if (pipModeActive) {
                                    binding.topControlsCont.alpha = 0.0f
                                    binding.bottomPlayerCont.alpha = 0.0f
                                    binding.bannerCont.alpha = 0.0f
                                    binding.bannerCont.visibility = View.GONE
                                    binding.bottomPlayerCont.visibility = View.GONE
                                    binding.topControlsCont.visibility = View.GONE
                                    binding.supportSpace.visibility = View.GONE
                                    binding.mPlayer.play()
                                } else {
                                    binding.topControlsCont.alpha = 1.0f
                                    binding.bottomPlayerCont.alpha = 1.0f
                                    binding.bannerCont.alpha = 1.0f
                                    binding.bannerCont.visibility = View.VISIBLE
                                    binding.bottomPlayerCont.visibility = View.VISIBLE
                                    binding.topControlsCont.visibility = View.VISIBLE
                                    binding.supportSpace.visibility = View.VISIBLE
                                    binding.mPlayer.playerView?.setUseController(true)
                                    setBottomInfo()
                                }
                            }
                        }
                        // Closing the pip window restores the overlays but leaves the video
                        // paused, with both the shared user-pause flag and the player's user-pause
                        // flag set.
                        RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED -> {
                            if (isAdded) {
                                binding.topControlsCont.alpha = 1.0f
                                binding.bottomPlayerCont.alpha = 1.0f
                                binding.bannerCont.alpha = 1.0f
                                binding.bannerCont.visibility = View.VISIBLE
                                binding.bottomPlayerCont.visibility = View.VISIBLE
                                binding.topControlsCont.visibility = View.VISIBLE
                                binding.mPlayer.playerView?.setUseController(true)
                                CommonUtil.setPipVideoPaused(true)
                                setBottomInfo()
                                binding.mPlayer.setUserPauseClicked(true)
                                binding.mPlayer.pause()
                            }
                        }
                        // Remote next and prev are honoured only while the video container is
                        // visible, not on the loading or series-end screens.
                        RxEventType.NEXT_VIDEO -> {
                            if (binding.videoContainer.visibility == View.VISIBLE) nextVideo()
                        }
                        RxEventType.PREV_VIDEO -> {
                            if (binding.videoContainer.visibility == View.VISIBLE) prevVideo()
                        }
                        // Remote play and pause also set the player's user-pause flag to match.
                        RxEventType.PLAY_VIDEO -> {
                            if (binding.videoContainer.visibility == View.VISIBLE) {
                                binding.mPlayer.setUserPauseClicked(false)
                                binding.mPlayer.play()
                                EventsManager.setEventName("series_actions").addProperty("series_id", series?.id).addProperty("video_id", videoItem?.id).addProperty("is_curated_series", series?.isCuratedSeries)
                                    .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection).addProperty("search_query", searchQuery)
                                    .addProperty("status", "pip_play_clicked").addProperty("auto_play_type", autoPlayType).addProperty("show_slug", show?.slug).addProperty("is_locked", series?.isLocked).send()
                            }
                        }
                        RxEventType.PAUSE_VIDEO -> {
                            if (binding.videoContainer.visibility == View.VISIBLE) {
                                binding.mPlayer.setUserPauseClicked(true)
                                binding.mPlayer.pause()
                                EventsManager.setEventName("series_actions").addProperty("series_id", series?.id).addProperty("video_id", videoItem?.id).addProperty("is_curated_series", series?.isCuratedSeries)
                                    .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection).addProperty("search_query", searchQuery)
                                    .addProperty("status", "pip_pause_clicked").addProperty("auto_play_type", autoPlayType).addProperty("show_slug", show?.slug).addProperty("is_locked", series?.isLocked).send()
                            }
                        }
                        else -> {}
                    }
                }, 200L) }
            }
        )

        // Refreshes the bottom info each time the window regains focus while the fragment is
        // added.
        view.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
            if (hasFocus && isAdded) setBottomInfo()
        }
    }

    /**
     * Inside the series, it logs, steps the index back and seeks to the previous item, then dims
     * prev at unit 0 when there is no previous series. At unit 0 with a history, it switches back
     * to the last series in CommonUtil.autoPlayPreviousSeriesList. It then dims prev if that
     * emptied the list, as happens with a history of one entry.
     */
    fun prevVideo() {
        if (CommonUtil.pipCurrentVideoItem > 0) {
            EventsManager
                .setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "prev_video_clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            // The flag is set first, so the player's onPrevVideo for this move does not log a
            // second event.
            skipVideoClicked = true
            CommonUtil.pipCurrentVideoItem = CommonUtil.pipCurrentVideoItem - 1
            binding.mPlayer.player?.seekToPrevious()
            if (CommonUtil.pipCurrentVideoItem == 0 && CommonUtil.autoPlayPreviousSeriesList.isEmpty()) {
                binding.ivPrev.isEnabled = false
                binding.ivPrev.alpha = 0.2f
                CommonUtil.pipShowPrevIcon = false
            }
        } else if (CommonUtil.autoPlayPreviousSeriesList.isNotEmpty()) {
            EventsManager
                .setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "prev_series_clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            fetchAutoPlaySeries("prev")
            if (CommonUtil.autoPlayPreviousSeriesList.isEmpty()) {
                binding.ivPrev.isEnabled = false
                binding.ivPrev.alpha = 0.2f
                CommonUtil.pipShowPrevIcon = false
            }
        }
    }

    /**
     * Sends one player event with the given position and duration. Tick counts are turned into
     * milliseconds by multiplying by 100, and the event records whether the unit has an adaptive
     * URL.
     */
    fun recordVideoSessionEvents(eventName: String, currentPlayingVideoPosition: Int, totalVideoDuration: Int) {
        val sessionId = UUID.randomUUID().toString()
        PlayerEventsManager.sendEvent(eventName, this.sessionId ?: sessionId, currentPlayingVideoPosition,
            totalVideoDuration, this.sourceScreen, this.sourceSection, "series", series?.id, (playStartedTime.toInt() * 100),
            playBufferTime.toInt() * 100, seekbarMoved, isAdaptiveUrl(), autoPlayType, show?.slug)
    }

    /**
     * Report items add their id, slug and selected state only when one is passed. Dialog view and
     * dismiss events send just the video id and search query.
     */
    fun reportContentEvents(eventName: String, item: ReportIssue? = null) {
        val eventsManager = EventsManager.setEventName(eventName)
        eventsManager.addProperty("video_id", videoItem?.id)
        eventsManager.addProperty("search_query", searchQuery)
        item?.let {
            eventsManager.addProperty("report_content_item_id", it.id)
            eventsManager.addProperty("report_content_item_slug", it.slug)
            eventsManager.addProperty("report_content_item_selected", it.selected)
        }
        eventsManager.send()
    }

    /**
     * The local flag and icon change before the request is answered. The series id must be set,
     * because it is dereferenced with !!.
     */
    fun saveUnSaveSeries(action: String) {
        series?.saved = action == "save"
        viewModel?.saveUnSaveSeries(series?.id!!, action)
        binding.states.hideViewItself()
        setSaveIcon()
    }

    /**
     * Fills the bottom bar. Progress is one-based against nUnits, so index 0 of 12 gives "1 / 12".
     * A unit without a title keeps the previous title text. A series of exactly one unit hides
     * both the title and the progress.
     */
    fun setBottomInfo() {
        binding.seriesProgressTv.text = "${CommonUtil.pipCurrentVideoItem + 1} / ${series?.nUnits}  "
        binding.seriesTitleTv.text = series?.actualDisplayTitle
        binding.seriesTitleTv.isSelected = true

        val title = videoItem?.title
        if (CommonUtil.textIsNotEmpty(title)) {
            binding.titleTv.text = title?.trim()
            binding.titleTv.isSelected = true
        }

        val totalItems = series?.nUnits
        val isAutoPlaySeries = series != null && totalItems == 1
        if (isAutoPlaySeries) {
            binding.titleTv.visibility = View.GONE
            binding.seriesProgressTv.visibility = View.GONE
        } else {
            binding.titleTv.visibility = View.VISIBLE
            binding.seriesProgressTv.visibility = View.VISIBLE
        }
    }

    /**
     * Wires the overlay buttons. Prev and next start disabled and dimmed to 0.2 with their pip
     * flags cleared; handleSeriesApiResponse, onAutoPlaySeriesAPISuccess and the player callbacks
     * enable them later.
     */
    fun setClickListeners() {
        binding.let { binding ->
            binding.ivBack.setOnClickListener { event ->
                EventsManager
                    .setEventName("video_back_clicked")
                    .addProperty("video_id", videoItems.getOrNull(binding.mPlayer.currentItem)?.id)
                    .addProperty("video_duration", videoItems.getOrNull(binding.mPlayer.currentItem)?.duration)
                    .addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
                    .sendToWebEngageAsWell()
                    .send()

                // Logs with the player's own current item, then hands the press to the activity's
                // back handling.
                activity?.onBackPressed()
            }
            // Opening the unit list hides the bottom menu and the speed view and disables the
            // transport buttons.
            binding.ivVideoList.setOnClickListener { view ->
                binding.clBottomMenu.visibility = View.GONE
                binding.videoListView.visibility = View.VISIBLE
                binding.ivPlayPause.isEnabled = false
                binding.ivPrev.isEnabled = false
                binding.ivNext.isEnabled = false
                binding.playbackSpeedView.visibility = View.GONE
            }
            binding.ivShare.setOnClickListener { view ->
                onSeriesShareClick(this, view)
            }
            binding.shareWhatsappBtn.setOnClickListener { view ->
                onVideoShareClick(this, view)
            }
            // The menu button opens the playback speed view in place of the bottom menu.
            binding.ivMenu.setOnClickListener { view ->
                binding.clBottomMenu.visibility = View.GONE
                binding.playbackSpeedView.visibility = View.VISIBLE
            }
            binding.ivPrev.isEnabled = false
            binding.ivPrev.alpha = 0.2f
            CommonUtil.pipShowPrevIcon = false
            binding.ivNext.isEnabled = false
            binding.ivNext.alpha = 0.2f
            CommonUtil.pipShowNextIcon = false
            binding.ivPrev.setOnClickListener {
                prevVideo()
            }
            binding.ivNext.setOnClickListener {
                nextVideo()
            }

            // Toggles the underlying player directly and swaps the icon. Unlike the RxBus play and
            // pause handlers, it leaves the user-pause flag untouched.
            binding.ivPlayPause.setOnClickListener {
                val isPlaying = binding.mPlayer.player?.isPlaying
                if (isPlaying == true) {
                    binding.mPlayer.player?.pause()
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play_selector_pip)
                } else {
                    binding.mPlayer.player?.play()
                    binding.ivPlayPause.setImageResource(R.drawable.ic_pause_selector_pip)
                }
            }

            binding.playAgain.setOnClickListener { view ->
                replayFromStart(binding, this, view)
            }
            binding.ivSave.setOnClickListener { view -> toggleSaveSeries(this, view) }
            // closeBt and the card's own close button both hide the card. Each re-enables prev and
            // next only when the matching pip flag is set.
            binding.closeBt.setOnClickListener {
                binding.autoPlayNextSeries.root.visibility = View.GONE
                if (CommonUtil.pipShowNextIcon) {
                    binding.ivNext.alpha = 1f
                    binding.ivNext.isEnabled = true
                }
                if (CommonUtil.pipShowPrevIcon) {
                    binding.ivPrev.alpha = 1f
                    binding.ivPrev.isEnabled = true
                }
            }
            binding.autoPlayNextSeries.ivClose.setOnClickListener {
                binding.autoPlayNextSeries.root.visibility = View.GONE
                if (CommonUtil.pipShowNextIcon) {
                    binding.ivNext.alpha = 1f
                    binding.ivNext.isEnabled = true
                }
                if (CommonUtil.pipShowPrevIcon) {
                    binding.ivPrev.alpha = 1f
                    binding.ivPrev.isEnabled = true
                }
            }
            // Tapping the card switches to the prefetched next series at once.
            binding.autoPlayNextSeries.ctaCard.setOnClickListener {
                fetchAutoPlaySeries("next")
            }

            // Seeks back 10 seconds
            binding.exoRew.setOnClickListener {
                val currentPosition = binding.mPlayer.player?.currentPosition
                if (currentPosition != null) {
                    binding.mPlayer.player?.seekTo(currentPosition - 10000)
                }
                val handler = Handler(Looper.getMainLooper())
                // After 500 ms the arrow animation plays and playWhenReady is set, so a seek made
                // while paused also resumes playback; the forward button below does the same.
                handler.postDelayed({
                    binding.rewindArrows.visibility = View.VISIBLE
                    binding.rewindArrows.playAnimation()
                    binding.mPlayer.player?.playWhenReady = true
                }, 500)
            }
            // Seeks forward 10 seconds
            binding.exoFFwd.setOnClickListener {
                val currentPosition = binding.mPlayer.player?.currentPosition
                if (currentPosition != null) {
                    binding.mPlayer.player?.seekTo(currentPosition + 10000)
                }
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    binding.forwardArrows.visibility = View.VISIBLE
                    binding.forwardArrows.playAnimation()
                    binding.mPlayer.player?.playWhenReady = true
                }, 500)
            }
        }
    }

    /**
     * Sends a named event whose properties depend on eventName, plus the shared source, series and
     * position fields. Nothing is sent unless the player's oldItem is not negative and both it and
     * currentItem are below videoItems.size. Names with no branch, such as video_buffering, still
     * get the common fields.
     */
    fun setEvent(eventName: String) {
        val eventsManager = EventsManager.setEventName(eventName)
        val oldPosition = binding.mPlayer.oldItem
        val newPosition = binding.mPlayer.currentItem

        if (oldPosition > -1 && oldPosition < videoItems.size && newPosition < videoItems.size
            && videoItems.size > 0) {
            if (eventName == "video_scrolled_manual") {
                eventsManager.addProperty("video_id", videoItems[oldPosition].id)
                eventsManager.addProperty("new_video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
                eventsManager.addProperty("play_duration", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "video_skipped") {
                eventsManager.addProperty("video_id", videoItems[oldPosition].id)
                eventsManager.addProperty("new_video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
                eventsManager.addProperty("play_duration", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "video_back_clicked") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "video_screen_viewed") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "video_started") {
                val diff = System.currentTimeMillis() - startTime
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(diff))
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
            }
            if (eventName == "video_paused") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "video_resumed") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "video_play_completed") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CommonUtil.pipVideoSeekPosition)
                eventsManager.addProperty("play_duration", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "cu_added_to_library" || eventName == "cu_removed_from_library") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("play_duration", CommonUtil.pipVideoSeekPosition)
            }
            if (eventName == "video_play_all_clicked") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("play_duration", CommonUtil.pipVideoSeekPosition)
            }

            if (CommonUtil.textIsNotEmpty(sourceScreen))
                eventsManager.addProperty("source_screen", sourceScreen)
            if (CommonUtil.textIsNotEmpty(sourceSection))
                eventsManager.addProperty("source_section", sourceSection)

            eventsManager.addProperty("series_id", series?.id)
            eventsManager.addProperty("is_curated_series", series?.isCuratedSeries)
            eventsManager.addProperty("position", newPosition)
            eventsManager.addProperty("search_query", searchQuery)
            eventsManager.addProperty("auto_play_type", autoPlayType)
            eventsManager.addProperty("show_slug", show?.slug)
            eventsManager
                .sendToWebEngageAsWell()
                .send()
        }
    }

    /**
     * Creates the player and attaches the listener that connects player events to this fragment's
     * state; the controller is enabled at the end.
     */
    fun setExoPlayer() {
        binding.mPlayer.setExoPlayer()
        binding.mPlayer.setPlayerListener(object : ElsatorVideoPlayer.Listener {
            // The next-button container follows the controller's visibility, with its alpha set to
            // match.
            override fun isPlayerControlVisible(visibility: Int) {
                binding.nextBtnCont.visibility = visibility
                if (visibility == View.GONE) {
                    binding.nextBtnCont.alpha = 0f
                } else {
                    binding.nextBtnCont.alpha = 1f
                }
            }

            // The reported position becomes the shared seek position before the session event is
            // sent.
            override fun onFiveSecondsPlayed(position: Long) {
                CommonUtil.pipVideoSeekPosition = position
                recordVideoSessionEvents(
                    "five_seconds_media_played",
                    CommonUtil.pipVideoSeekPosition.toInt(),
                    videoItem?.duration?.toInt() ?: -1
                )
            }

            // The player reports the new index, which becomes the shared one. An automatic move
            // logs next_video, while a button move was already logged. Prev is then enabled, the
            // bottom info refreshed, and either pip actions are updated or an interstitial is
            // shown. The next page is requested on reaching the second-to-last loaded unit: with
            // 10 units loaded, that is index 8.
            override fun onNextVideo(position: Int, reachedEndOfCompilation: Boolean) {
                CommonUtil.pipCurrentVideoItem = position
                videoItem = getCurrentVideoItem()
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

                if (hasMore && CommonUtil.pipCurrentVideoItem == videoItems.size - 2) {
                    viewModel?.fetchSeries(series?.slug!!, pageNo, null, sourceScreen)
                }
            }

            // Mirrors onNextVideo, without pagination or the prev-button update.
            override fun onPrevVideo(position: Int) {
                CommonUtil.pipCurrentVideoItem = position
                videoItem = getCurrentVideoItem()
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
                    videoItem?.duration?.toInt() ?: -1
                )
            }

            override fun onTracksChanged(tracks: Tracks) {
            }

            // The play button is hidden while buffering and shown again in onVideoReady.
            override fun onVideoBuffering() {
                binding.ivPlayPause.visibility = View.GONE
                setEvent("video_buffering")
            }

            // Logs completion, then moves on: to the prefetched next series if there is one.
            // Otherwise pip restarts at unit 0, and full screen shows the feedback fragment and
            // the similar-series end screen.
            override fun onVideoEnded() {
                recordVideoSessionEvents(
                    "video_play_completed",
                    CommonUtil.pipVideoSeekPosition.toInt(),
                    videoItem?.duration?.toInt() ?: -1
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

                if (CommonUtil.autoPlaySeriesApiResponse?.series != null) {
                    binding.ivPrev.isEnabled = true
                    binding.ivPrev.alpha = 1f
                    CommonUtil.pipShowPrevIcon = true
                    fetchAutoPlaySeries("next")
                } else {
                    if (isInPictureInPictureMode()) {
                        CommonUtil.pipCurrentVideoItem = 0
                        videoItem = getCurrentVideoItem()
                        binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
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

            // Pausing turns off picture-in-picture for the registered pip series, and
            // onVideoPlayed turns it back on.
            override fun onVideoPaused() {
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
                // In pip, the next-button container is kept hidden.
                if (isInPictureInPictureMode()) {
                    binding.nextBtnCont.visibility = View.GONE
                }
                binding.ivPlayPause.setImageResource(R.drawable.ic_pause_rounded_corners)
            }

            // leftToPlay is duration minus position, truncated to Int, and a unit without a
            // duration counts as 0 left. Duration 120 and position 112 give 8, below 10, so
            // shareWhatsappBtn replaces ivShare unless the brand CTA or remove-ads banner is
            // showing. The auto-play card runs only outside pip, on the last loaded unit, when
            // leftToPlay is within autoplayDuration, for example 8 within 10.
            override fun onVideoProgress(position: Long) {
                if (isCurrentItemInRange()) {
                    val leftToPlay = (videoItem?.duration?.toInt()?.minus(position.toInt())) ?: 0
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
                    val autoplayDuration = CommonUtil.autoPlaySeriesApiResponse?.autoplayDuration ?: 0
                    if (!isInPictureInPictureMode() &&
                        autoplayDuration > 0 &&
                        isLastItem() &&
                        leftToPlay <= autoplayDuration
                    ) {
                        showAutoPlayCont(leftToPlay)
                    }
                }
            }

            // Reads the current unit again, offers a renewal strip, and fires video_started once
            // per unit through videoStartEventFired. A null videoItem fires nothing.
            override fun onVideoReady() {
                videoItem = getCurrentVideoItem()
                binding.ivPlayPause.visibility = View.VISIBLE
                showRenewalsBottomBar()
                if (videoItem?.videoStartEventFired == false) {
                    videoItem?.videoStartEventFired = true
                    setEvent("video_started")
                    recordVideoSessionEvents(
                        "video_started",
                        0,
                        videoItem?.duration?.toInt() ?: -1
                    )
                }
            }
        })
        binding.mPlayer.playerView?.setUseController(true)
    }

    /**
     * Set Series Feedback Adapter
     */
    fun setFeedbackSeriesAdapter() {
        // The end-card payment_funnel viewed event is sent only when a premium plan is known.
        premiumPlan?.let {
            val builder = EventsManager.setEventName("payment_funnel")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", "series_end_card")
                .addProperty("status", "viewed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", it.appliedCouponCode)
            builder.addProperty("show_slug", show?.slug).send()
        }
        // The adapter needs a non-null series, and its listener routes every end-screen action.
        seriesFeedbackAdapter = SeriesFeedbackAdapter(requireContext(), series!!, premiumPlan, object :
            SeriesFeedbackAdapter.Listener {
            // Requires the parent fragment to be a VideosContainerFragment, which runs the
            // checkout.
            override fun onPremiumBtnClicked() {
                (parentFragment as VideosContainerFragment).checkout(
                    "feedback_screen_series_end_card", "", ""
                )
            }

            // Opens SeriesFeedbackFragment with the chosen rating, but only while the fragment is
            // attached and the activity is not finishing.
            override fun onFeedbackClicked(feedback: Int) {
                if (isAdded && activity?.isFinishing == false) {
                    EventsManager.setEventName("feedback")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "series_end_rating_selected")
                        .addProperty("rating", feedback.toString())
                        .addProperty("show_slug", show?.slug)
                        .send()
                    baseAddFragment(
                        SeriesFeedbackFragment.newInstance(
                            series,
                            sourceScreen,
                            feedback
                        ), SeriesFeedbackFragment.TAG
                    )
                }
            }

            // Posts onboarding for the group when it is not yet completed, tries to open the uri
            // and ignores a failure to start it, then finishes the activity either way.
            override fun onJoinWhatsappClicked(data: JoinWhatsappGroup) {
                EventsManager.setEventName("complete_profile_strip_v1")
                    .addProperty("screen", "feedback")
                    .addProperty("status", "join_clicked")
                    .addProperty("is_completed", data.isCompleted)
                    .addProperty("uri", data.uri)
                    .addProperty("show_slug", show?.slug)
                    .send()
                if (!data.isCompleted) {
                    viewModel.postPremiumUserOnboarding(data.whatsappGroupId)
                }
                try {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse(data.uri)
                    })
                } catch (e: Exception) {
                }
                activity?.finish()
            }

            // A non-empty source is the share medium passed to createShareManager. An empty one
            // means copy the short link, which happens only if the series has one.
            override fun onShareClicked(source: String) {
                if (CommonUtil.textIsNotEmpty(source)) {
                    EventsManager.setEventName("share")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "series_end_share_clicked")
                        .addProperty("medium", source)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    createShareManager(
                        series!!,
                        source,
                        "feedback_screen",
                        sourceScreen,
                        sourceSection
                    )
                } else {
                    EventsManager.setEventName("share")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "series_end_share_clicked")
                        .addProperty("medium", "copy_link")
                        .addProperty("show_slug", show?.slug)
                        .send()
                    val clipboard =
                        context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
                        val clip = ClipData.newPlainText("link", series?.shortLink)
                        clipboard?.setPrimaryClip(clip)
                        showToast(getString(R.string.link_copied), 0)
                    }
                }
            }

            // Hands the uri to RxBus as OPEN_URI, using an empty string when it is missing, then
            // finishes the activity.
            override fun onReferNEarnClicked(item: HomeDataItem) {
                RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, item.uri ?: ""))
                activity?.finish()
            }

            // Opens RenewalFragment with feedback_screen as the source.
            override fun onSubscriptionRenewalClicked() {
                EventsManager.setEventName("renewal")
                    .addProperty("screen", "feedback_screen")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("status", "clicked")
                    .addProperty("show_slug", show?.slug)
                    .send()
                baseAddFragment(
                    RenewalFragment.newInstance(
                        sourceScreen,
                        sourceSection, null, null, "feedback_screen"
                    ),
                    RenewalFragment.TAG
                )
            }

            override fun onItemClick(position: Int, item: Any) {}

            override fun onPagination(position: Int, page: Int) {}

            // Logs the open, then shows the intro dialog for an unlocked series. A locked series,
            // or one with no lock state, goes to addPaywallFragment.
            override fun onSeriesClick(series: Series?, index: Int, sectionIndex: Int) {
                EventsManager.setEventName("series_open")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", "series_feedback")
                    .addProperty("source_section", "recommendation")
                    .addProperty("index", index)
                    .addProperty("section_index", sectionIndex)
                    .addProperty("show_slug", show?.slug)
                    .send()
                if (series?.isLocked == false) {
                    val dialogFragment = SeriesIntroDialogFragment.newInstance(
                        series,
                        "series_feedback",
                        "recommendation"
                    )
                    dialogFragment.show(
                        parentFragmentManager,
                        SeriesIntroDialogFragment.TAG
                    )
                } else {
                    addPaywallFragment(
                        this@SeriesPlayerFragment.series,
                        sourceScreen,
                        sourceSection
                    )
                }
            }

            // Opens the CTA link first, then logs the click.
            override fun onVideoCtaClicked(item: VideoCta) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
                val builder = EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("status", "video_feedback_cta_clicked")
                    .addProperty("link", item.link)
                    .addProperty("screen_type", "video")
                builder.addProperty("show_slug", show?.slug).send()
            }

            override fun onScrollBack(isVisible: Boolean) {}
        })
        binding.rcvSeries.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcvSeries.addItemDecoration(
            ItemDecoration(
                0, 0, 0, 0,
                resources.getDimensionPixelSize(R.dimen._80sdp),
                resources.getDimensionPixelSize(R.dimen._40sdp),
                false
            )
        )
        binding.rcvSeries.adapter = seriesFeedbackAdapter
    }

    /**
     * Set Save Icon
     */
    fun setSaveIcon() {
        if (series?.isSaved == true) {
            binding.ivSave.setImageResource(R.drawable.ic_save_selected)
        } else {
            binding.ivSave.setImageResource(R.drawable.ic_save_normal)
        }
    }

    /**
     * Sets the series title and adds the given items to the video items list
     */
    fun setVideoItemsList(items: ArrayList<VideoContentUnit>) {
        // The title falls back from title to actualDisplayTitle to actualImageTitle; the first
        // non-empty one wins, and the last is used even when empty.
        if (CommonUtil.textIsNotEmpty(series?.title)) {
            binding.tvSeriesTitle.text = series?.title
        } else if (CommonUtil.textIsNotEmpty(series?.actualDisplayTitle)) {
            binding.tvSeriesTitle.text = series?.actualDisplayTitle
        } else {
            binding.tvSeriesTitle.text = series?.actualImageTitle
        }
        // The adapter is built once per series and fed the first page, and later pages are
        // appended. hasMore tells it whether more pages may follow.
        if (videoItemsAdapter == null) {
            videoItemsAdapter = VideoItemActivityAdapter(
                requireContext(), ArrayList(),
                object : VideoItemActivityAdapter.Listener {
                    // Page requests from the list reuse lastContentUnit, which
                    // handleSeriesApiResponse clears once a response has arrived.
                    override fun onPagination(position: Int, page: Int) {
                        viewModel.fetchSeries(
                            series?.slug!!, page, series?.lastContentUnit, sourceScreen
                        )
                    }

                    override fun onItemClick(position: Int, item: Any) {}

                    // Closing the list resumes playback. The seek and prev update run only when a
                    // different unit was picked, and the bottom info is refreshed either way.
                    override fun onCUClick(position: Int, item: VideoContentUnit) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("status", "content-view-video-clicked")
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        toggleVideoItemsView(false)
                        if (position != CommonUtil.pipCurrentVideoItem) {
                            CommonUtil.pipCurrentVideoItem = position
                            videoItem = getCurrentVideoItem()
                            binding.mPlayer.seekTo(CommonUtil.pipCurrentVideoItem)
                            // Previous is dimmed and disabled only on the first item while
                            // autoPlayPreviousSeriesList has no entries. In every other case it is
                            // enabled. CommonUtil.pipShowPrevIcon mirrors the button state.
                            if (CommonUtil.pipCurrentVideoItem == 0 && CommonUtil.autoPlayPreviousSeriesList.isEmpty()) {
                                binding.ivPrev.alpha = 0.2f
                                binding.ivPrev.isEnabled = false
                                CommonUtil.pipShowPrevIcon = false
                            } else {
                                binding.ivPrev.alpha = 1f
                                binding.ivPrev.isEnabled = true
                                CommonUtil.pipShowPrevIcon = true
                            }
                        }
                        setBottomInfo()
                    }

                    override fun onScrollBack(isVisible: Boolean) {}
                }
            )
            binding.rcvSeriesUnits.layoutManager = LinearLayoutManager(requireContext())
            binding.rcvSeriesUnits.adapter = videoItemsAdapter
            videoItemsAdapter?.addItems(
                items, hasMore, items.size,
            )
        } else {
            videoItemsAdapter?.addItems(
                items, hasMore, items.size,
            )
        }
    }

    /**
     * Shows or updates the next-series card. The first call for a prefetched response turns off
     * pip, hides the renewal strips, slides the card in, fills in the image, title and countdown
     * text, and logs viewed. Later calls only update the countdown. For example, remTime 8 with no
     * autoplayTitle reads "Next video playing in 8".
     */
    fun showAutoPlayCont(remTime: Int) {
        Log.d(TAG, "--remTime $remTime")
        val autoPlayApiRes = CommonUtil.autoPlaySeriesApiResponse
        if (autoPlayApiRes?.series != null && !isAutoPlaySeriesShown && isCurrentItemInRange()) {
            if (series?.isPipAllowed == true && series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug && activity is MainActivity) {
                (activity as MainActivity).setupPip(false)
            }
            hideRenewal()
            isAutoPlaySeriesShown = true
            binding.autoPlayNextSeries.root.visibility = View.VISIBLE
            binding.autoPlayNextSeries.root.let {
                ViewAnimator.animateView(it, "SLIDE_IN_UP", 500L)
            }
            ImageManager.loadImage(
                binding.autoPlayNextSeries.ivImage,
                CommonUtil.autoPlaySeriesApiResponse?.series?.image
            )
            binding.autoPlayNextSeries.tvTitle.text =
                CommonUtil.autoPlaySeriesApiResponse?.series?.actualDisplayTitle

            if (CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle != null) {
                binding.autoPlayNextSeries.tvPlayText.text =
                    "${CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle} $remTime"
            } else {
                binding.autoPlayNextSeries.tvPlayText.text = "Next video playing in $remTime"
            }

            Log.d(TAG, "++remTime $remTime")
            updateAutoPlayTimer(remTime)

            EventsManager.setEventName("series_auto_play")
                .addProperty("series_id", series?.id)
                .addProperty(
                    "auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id
                )
                .addProperty("video_id", videoItem?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty(
                    "search_query",
                    searchQuery,
                )
                .addProperty("status", "viewed")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty(
                    "show_slug",
                    show?.slug,
                )
                .addProperty("is_locked", series?.isLocked)
                .send()
        } else if (CommonUtil.autoPlaySeriesApiResponse?.series != null && isAutoPlaySeriesShown && isCurrentItemInRange()) {
            updateAutoPlayTimer(remTime)
        }
    }

    /**
     * With a brand link, the CTA is filled in, logged and shown with its click handler; without
     * one it is hidden. It runs for every response carrying a series, so the viewed event repeats
     * for each such response.
     */
    fun showBrandCTA() {
        series?.brandCTA?.link?.let {

            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("status", "brand_cta_viewed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("link", series?.brandCTA?.link)
                .addProperty("source_section", sourceSection)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .addProperty("screen_type", "video")
                .sendToWebEngageAsWell()
                .send()
            binding.tvBrandCtaTitle.text = series?.brandCTA?.cta
            ImageManager.loadImage(binding.ivBrandCtaImage, series?.brandCTA?.iconUrl)
            series?.brandCTA?.ctaIcon?.let {
                ImageManager.loadImage(binding.ivBrandIcon, series?.brandCTA?.ctaIcon)
            }
            binding.brandCta.visibility = View.VISIBLE

            binding.brandCta.setOnClickListener { view -> onBrandCtaLinkClick(this, view) }
        } ?: run {
            binding.brandCta.visibility = View.GONE
        }
    }

    /**
     * Shows the ad only when five conditions hold: adPositions is non-empty, its head equals the
     * current index, an ad is held, the state is "loaded" and the platform is "google". With
     * adPositions [3, 7] and index 3 the ad shows and the head is removed, leaving [7]; on
     * dismiss, a new ad is loaded for the next slot.
     */
    fun showInterstitialAd() {
        if (adPositions.isNotEmpty() && adPositions[0] == CommonUtil.pipCurrentVideoItem && interstitialAd != null && adLoadState == "loaded" && adPlatform == "google") {
            // Show the ad.
            interstitialAd?.let { ad ->
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd = null

                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "ad_dismissed")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty("ad_unit_id", ad.adUnitId)
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        // After an ad is dismissed, the remove-ads banner is offered.
                        showNoAdsBanner()

                        if (adPositions.isNotEmpty()) {
                            loadGoogleAd()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null

                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "failed_to_show_ad")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty("ad_unit_id", ad.adUnitId)
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("error_message", adError.message)
                            .addProperty(
                                "status_code", adError.code
                            )
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }

                    // Once the ad is on screen, its slot leaves the queue and the label is hidden.
                    // adLoadState goes back to empty, so no second show can happen before a new
                    // load.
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
                            .addProperty("ad_unit_id", interstitialAd?.adUnitId)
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
            }
            interstitialAd?.show(requireActivity())
        }
    }

    /**
     * Loads one native ad and hands it to onNativeAdReady. Any exception, such as requireContext
     * failing on a detached fragment, is swallowed.
     */
    fun showNativeAd() {
        val adUnitId = "YOUR_NATIVE_AD_UNIT_ID"

        try {
            val context = requireContext()
            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd { nativeAd -> onNativeAdReady(nativeAd) }
                .build()

            // Load the Native ad.
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (ex: Exception) {
        }
    }

    /**
     * Shows the remove-ads banner only when neither it nor the renewal banner is visible, and
     * hides it again after 10 000 ms.
     */
    fun showNoAdsBanner() {
        if (isAdded) {
            if (binding.renewalBanner.root.visibility == View.GONE && binding.removeAdsBanner.root.visibility == View.GONE) {
                binding.removeAdsBanner.root.visibility = View.VISIBLE
                Handler().postDelayed({ hideNoAdsBanner() }, 10000)
                binding.removeAdsBanner.root.setOnClickListener { view -> onNoAdsBannerClick(view) }
            }
        }
    }
    /**
     * Skipped in pip. renewSubscriptionInfo is tried first and sets isRenewalShown, so the
     * renewalBanner block below runs only when that strip was not shown. Either strip hides the
     * brand CTA and slides in.
     */
    fun showRenewalsBottomBar() {
        if (isInPictureInPictureMode)
            return

        if (!isRenewalShown && renewSubscriptionInfo != null && !binding.subsCancelRenewalBanner.root.isVisible) {
            isRenewalShown = true
            binding.subsCancelRenewalBanner.root.visibility = VISIBLE
            ViewAnimator.animateView(
                binding.subsCancelRenewalBanner.root,
                "SLIDE_IN_UP",
                500L
            )
            binding.subsCancelRenewalBanner.tvTitle.text =
                renewSubscriptionInfo?.strip?.title
            binding.subsCancelRenewalBanner.tvAmount.text =
                renewSubscriptionInfo?.strip?.price
            binding.subsCancelRenewalBanner.tvDuration.text =
                renewSubscriptionInfo?.strip?.subTitle
            binding.subsCancelRenewalBanner.btnCta.text =
                renewSubscriptionInfo?.strip?.stripCta

            binding.brandCta.visibility = GONE
            val eventBuilder = EventsManager.setEventName("payment_funnel")
                .addProperty(
                    "status",
                    "video_resell_strip_viewed"
                )
                .addProperty(
                    "plan_id",
                    renewSubscriptionInfo?.plan?.id
                )
            eventBuilder.addProperty("series_id", series?.id).send()
            binding.subsCancelRenewalBanner.btnCta.setOnClickListener {
                onRenewalBarPlanClick(it)
            }
        }

        // Shown only when no strip has appeared yet. The CTA text is changed only when the renewal
        // provides one.
        if (!isRenewalShown && subscriptionRenewal != null && !binding.renewalBanner.root.isVisible) {
            isRenewalShown = true
            binding.renewalBanner.root.visibility = VISIBLE
            ViewAnimator.animateView(
                binding.renewalBanner.root,
                "SLIDE_IN_UP",
                500L
            )
            binding.brandCta.visibility = GONE
            binding.renewalBanner.tvTitle.text = subscriptionRenewal?.title
            subscriptionRenewal?.cta?.let {
                binding.renewalBanner.tvRenew.text = subscriptionRenewal?.cta
            }
            binding.renewalBanner.root.setOnClickListener {
                onRenewalBarUpgradeClick(it)
            }
        }
    }

    /**
     * Switches to the series-end screen. The feed adapter is always rebuilt, since it is set to
     * null just before the check. Playback is paused as if by the user, strips are hidden,
     * completion is logged, pip is turned off and page 1 of similar content is requested. The host
     * activity must be a MainActivity for the cast.
     */
    fun showSimilarSeriesCont() {

        seriesFeedbackAdapter?.clearData()
        seriesFeedbackAdapter = null
        binding.mPlayer.pause()
        binding.mPlayer.setUserPauseClicked(true)
        hideRenewal()
        hideNoAdsBanner()

        EventsManager.setEventName("series_completed")
            .addProperty(
                "series_id",
                series?.id
            )
            .addProperty(
                "series_slug",
                series?.slug
            )
            .addProperty(
                "series_title",
                series?.title
            )
            .addProperty(
                "source_section",
                sourceSection
            )
            .addProperty(
                "source_screen",
                sourceScreen
            )
            .addProperty(
                "show_slug",
                show?.slug
            )
            .sendToWebEngageAsWell()
            .send()
        (activity as MainActivity).setupPip(false)
        binding.seriesEndContainer.visibility = VISIBLE
        binding.videoContainer.visibility = GONE
        if (seriesFeedbackAdapter == null) {
            setFeedbackSeriesAdapter()
            binding.states.showProgress()
            viewModel?.fetchVideoContentUnits(1, series?.slug ?: null)
        }
    }

    /**
     * Showing the list requires the current unit to be found in the adapter; the list then scrolls
     * there, slides in, pauses playback and marks that row. Hiding slides the list out and resumes
     * playback.
     */
    fun toggleVideoItemsView(show: Boolean) {
        if (show) {
            if (videoItem != null) {
                val videoItemIndex = videoItemsAdapter?.getItemPosition(videoItem!!) ?: -1
                if (videoItemIndex >= 0) {
                    binding.rcvSeriesUnits.scrollToPosition(videoItemIndex)
                    binding.videoItemsCont.enterRightToLeft()
                    binding.mPlayer.pause()
                    videoItemsAdapter?.updateCurrentPlayingItem(videoItemIndex, binding.mPlayer.isPlaying)
                }
            }
        } else {
            binding.videoItemsCont.exitLeftToRight()
            binding.mPlayer.play()
        }
    }

    /**
     * The bar runs from 0 to autoplayDuration, with remTime as progress, so a max of 10 with 8
     * left fills 80%. Animated progress needs API 24; older versions set it without animation.
     */
    fun updateAutoPlayTimer(remTime: Int) {
        val totalTime = CommonUtil.getAutoPlaySeriesApiResponse()?.autoplayDuration ?: 0
        binding.autoPlayNextSeries.autoProgress.max = totalTime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.autoPlayNextSeries.autoProgress.setProgress(remTime, true)
        } else {
            binding.autoPlayNextSeries.autoProgress.setProgress(remTime)
        }

        val tt = CommonUtil.getAutoPlaySeriesApiResponse()?.autoplayTitle
        binding.autoPlayNextSeries.tvPlayText.text = if (tt != null) "$tt $remTime" else "Next video playing in $remTime"
        Log.d(TAG, "##remTime $remTime")
    }

    // Ticks every 100 ms: records the tick count until the video start is reported and while the player is playing.
    fun videoHealthMeasure() {
        // The subscription joins the view model's disposable container and emits on the activity's
        // main looper. Both stored values are tick indexes, which recordVideoSessionEvents turns
        // into milliseconds.
        viewModel?.mBaseModule?.disposable?.add(
            Observable.interval(
                100,
                100,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribe(
                    { i ->
                        if (!isVideoStartedCalled) {
                            playStartedTime = i
                        }

                        if (binding.mPlayer.isPlaying) {
                            playBufferTime = i
                            Log.d("playBufferTime", "${playStartedTime * 100} ${playBufferTime * 100}")
                        }

                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
                )
        )
    }

    fun hideNoAdsBanner() {
        binding.removeAdsBanner.root.visibility = View.GONE
    }

    /**
     * Whether the current unit has an adaptive URL; this is sent with every session event.
     */
    fun isAdaptiveUrl(): Boolean {
        return CommonUtil.textIsNotEmpty(videoItem?.content?.adaptiveMediaUrl)
    }


    /**
     * Compares only against the loaded units, so while more pages are pending this is the last
     * loaded unit. With 10 loaded, index 9 gives true.
     */
    fun isLastItem(): Boolean {
        return CommonUtil.pipCurrentVideoItem == videoItems.size - 1
    }

    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
    }

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
    }

    override fun onFeedbackSubmittedSuccess() {

    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {
    }
}
