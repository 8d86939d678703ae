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

/**
 * Fragment that plays a series. It loads an interstitial ad, saves or removes the series from the
 * library, and handles play, pause, replay and the rating card, sending an analytics event for
 * each action.
 */
class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var binding: FragmentSeriesPlayerBinding
    private lateinit var viewModel: VideoActivityViewModel

    private var series: Series? = null
    private var videoItem: VideoContentUnit? = null
    private var searchQuery: String? = null
    private var show: Show? = null
    var sourceScreen = ""
    var sourceSection = ""
    private var screen = ""
    private var screenType = ""
    private var videoItems = ArrayList<VideoContentUnit>()
    private var isApiLoaded = false
    private var isRenewalShown = false
    private var isVideoStartedCalled = false
    private var isAdaptiveUrl = false
    private var startTime = 0L
    private var playStartedTime = 0L
    private var hasMore = false
    private var dontPlayThisSeries = false
    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    private var subscriptionRenewal: Renewal? = null
    private var premiumPlan: PremiumItemPlan? = null
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    private var sessionId: String? = null
    private var videoItemsAdapter: VideoItemActivityAdapter? = null
    private var isAutoPlaySeriesShown = false
    private var autoPlaySeriesAPICalled = false
    private var autoPlayTimer: CountDownTimer? = null
    private var playBufferTime: Long = 0
    private var interstitialAd: InterstitialAd? = null
    private var apiSource = ""
    private var adLoadState = ""
    private var adPlatform = ""
    private var skipVideoClicked = false
    private var showBottomPlayer = false
    private var seekbarMoved = false
    private var adPositions = ArrayList<Int>()
    private var googleAdPosition: Int? = null
    private var pageNo = 1
    private var autoPlayType = ""
    private var autoPlayContentUnits = ArrayList<VideoContentUnit>()

    companion object {
        val TAG = "SeriesPlayerFragment"
    }

    /**
     * Starts an asynchronous interstitial load. adLoadState goes "loading", then "loaded" or
     * "failed" when a callback fires. Every event carries the same context fields so that init,
     * failure and success events can be matched up.
     */
    private fun loadGoogleAd() {
        // requireContext() below throws if the fragment is not attached, so an unattached fragment
        // returns before any state changes or event is sent.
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

        // The callbacks run later. Fields such as series, autoPlayType and
        // CommonUtil.pipCurrentVideoItem are read at callback time, so they may differ from the
        // values sent in the load_ad_init event.
        InterstitialAd.load(
            requireContext(),
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(VideosContainerFragment.TAG, loadAdError.message)
                    // Clearing the field means a failed load never leaves an older ad in place to
                    // be shown.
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

                override fun onAdLoaded(ad: InterstitialAd) {
                    // The ad label is updated only on success. A failed load leaves tvAdTitle as
                    // it was.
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
                        // For example, with adPositions[0] = 3 and CommonUtil.pipCurrentVideoItem
                        // = 2 the label is shown. With the index at 1 or 3 it is hidden.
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
        // While the dialog is open, picture-in-picture is turned off, but only when this series is
        // the one in picture-in-picture. The slug null check stops two series without slugs from
        // counting as a match.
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
        // Unsaving always goes through this confirmation. Saving has no dialog.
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
                    // The unsave request starts before dismiss(). dismiss() then triggers the
                    // listener that turns picture-in-picture back on.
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
            // Both onDone and onCancel call dismiss(), so this runs whichever choice is made. It
            // repeats the checks above so setupPip(true) only follows a case where setupPip(false)
            // was called.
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
        // The current player state decides the branch, so the same click toggles.
        // CommonUtil.isPipVideoPaused is kept in step with the player for each direction.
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
            // The user-pause flag is set only after pause() here. On resume it is cleared before
            // play().
            binding.mPlayer.setUserPauseClicked(true)
            CommonUtil.isPipVideoPaused = true
            fragment.recordVideoSessionEvents(
                "video_paused",
                CommonUtil.pipVideoSeekPosition.toInt(),
                fragment.videoItem?.id ?: -1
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
                fragment.videoItem?.id ?: -1
            )
        }
    }

    private fun replayFromStart(
        binding: FragmentSeriesPlayerBinding,
        fragment: SeriesPlayerFragment,
        view: View,
    ) {
        // The shared index is reset before jumpTo(). Anything reading
        // CommonUtil.pipCurrentVideoItem, such as the ad label check, then sees the first item.
        CommonUtil.pipCurrentVideoItem = 0
        binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
        binding.mPlayer.setUserPauseClicked(false)
        binding.mPlayer.play()
        // The video container and the series-end container are swapped so only one of them is
        // visible.
        binding.videoContainer.visibility = View.VISIBLE
        binding.seriesEndContainer.visibility = View.GONE
        fragment.setBottomInfo()
    }

    private fun toggleSaveSeries(fragment: SeriesPlayerFragment, view: View) {
        // A series without an id does nothing: no dialog, no event, no request.
        if (fragment.series?.id != null) {
            // A saved series opens the unsave dialog, which sends its own events. Only the save
            // path sends save_clicked here.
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
        // The card is hidden without any request being made. The event is the only record that it
        // was closed.
        binding.ratingCont.visibility = View.GONE
        EventsManager
            .setEventName("rating")
            .addProperty("source_screen", "series_feedback")
            .addProperty("status", "close_clicked")
            .addProperty("show_slug", fragment.show?.slug)
            .send()
    }
}
