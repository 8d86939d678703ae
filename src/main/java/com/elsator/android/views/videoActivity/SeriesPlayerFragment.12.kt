package com.elsator.android.views.videoActivity

import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.media3.common.b2_2
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.CloseClickListener
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.HideAdsBannerRunnable
import com.elsator.android.views.mainActivity.MainActivity
import d3.f_2
import i3.b0_2
import i3.h2_2
import i3.i2_2
import i3.m_2
import java.util.ArrayList
import java.util.Objects
import k3.a_2
import n4.c5_2
import n4.e2_2
import n4.w3_2

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {
    companion object {
        private val TAG = SeriesPlayerFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentSeriesPlayerBinding
    private var series: Series? = null
    private var show: Show? = null
    private var searchQuery: String? = null
    private var autoPlayType = ""

    private var isAutoPlaySeriesShown = false
    private var adPositions: ArrayList<Int> = arrayListOf()

    private var interstitialAd: a_2? = null
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    private var googleAdPosition: Int? = null

    private var adLoadState = ""
    private var adPlatform = ""
    private var videoItem: VideoContentUnit? = null

    fun showAutoPlayCont(remTime: Int) {
        Log.d(TAG, "--remTime $remTime")
        val autoPlayApiRes = CommonUtil.autoPlaySeriesApiResponse
        // The first tick that has an autoplay series and an in-range current item builds the card
        // and sends the "viewed" event. Later ticks take the else branch and only refresh the
        // timer.
        if (autoPlayApiRes?.series != null && !isAutoPlaySeriesShown && isCurrentItemInRange()) {
            // setupPip(false) is called only when this series allows pip, has a slug that matches
            // the pip series, and the host is MainActivity.
            if (series?.isPipAllowed == true && series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug && activity is MainActivity) {
                (activity as MainActivity).setupPip(false)
            }
            hideRenewal()
            // The flag is set before the card is filled and the event is sent. This makes the
            // "viewed" event fire once per card and not on every timer tick.
            isAutoPlaySeriesShown = true
            binding.autoPlayNextSeries.root.visibility = View.VISIBLE
            binding.autoPlayNextSeries.root.let {
                d0.g_2.j(it, "SLIDE_IN_UP", 500L)
            }
            ImageManager.loadImage(
                binding.autoPlayNextSeries.ivImage,
                CommonUtil.autoPlaySeriesApiResponse?.series?.image
            )
            binding.autoPlayNextSeries.tvTitle.text =
                CommonUtil.autoPlaySeriesApiResponse?.series?.actualDisplayTitle

            // Without an autoplayTitle, fixed text is used. Both forms end with remTime, so
            // remTime 5 gives "Next video playing in 5".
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

    fun showBrandCTA() {
        // Without a brand CTA link, the banner is hidden and no "brand_cta_viewed" event is sent.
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
            // The brand icon is loaded only when ctaIcon is set. Otherwise ivBrandIcon is left
            // unchanged.
            series?.brandCTA?.ctaIcon?.let {
                ImageManager.loadImage(binding.ivBrandIcon, series?.brandCTA?.ctaIcon)
            }
            binding.brandCta.visibility = View.VISIBLE

            binding.brandCta.setOnClickListener(BuyNowClickListener(this, 0))
        } ?: run {
            binding.brandCta.visibility = View.GONE
        }
    }

    fun showInterstitialAd() {
        // An ad is shown only when the first entry of adPositions equals the current pip video
        // index, an ad object exists, the load state is "loaded" and the platform is "google".
        // With an empty adPositions list, no ad is ever shown.
        if (adPositions.isNotEmpty() && adPositions[0] == CommonUtil.pipCurrentVideoItem && interstitialAd != null && adLoadState == "loaded" && adPlatform == "google") {
            // Show the ad.
            interstitialAd?.let { ad ->
                ad.c(object : d3.k_2() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd = null

                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "ad_dismissed")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty("ad_unit_id", interstitialAd?.a())
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", getSourceScreen())
                            .addProperty("source_section", getSourceSection())
                            .addProperty("screen", "video")
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        showNoAdsBanner()

                        // A new ad is requested only while positions remain. After the last
                        // position is used, no further interstitial is loaded.
                        if (adPositions.isNotEmpty()) {
                            loadGoogleAd()
                        }
                    }

                    // On a failed show, the first entry of adPositions is kept and no reload
                    // starts here.
                    override fun onAdFailedToShowFullScreenContent(adError: d3.a_2) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null

                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "failed_to_show_ad")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty("ad_unit_id", interstitialAd?.a())
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", getSourceScreen())
                            .addProperty("source_section", getSourceSection())
                            .addProperty("screen", "video")
                            .addProperty("error_message", adError.b)
                            .addProperty(
                                "status_code", adError.a
                            )
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }

                    override fun onAdShowedFullScreenContent() {

                        if (adPositions.isNotEmpty()) {
                            // Once an ad is on screen, the first position is used up, so the next
                            // ad waits for the next entry in adPositions. The size check stops
                            // removeAt(0) from throwing on an empty list.
                            adPositions.removeAt(0)
                        }

                        binding.tvAdTitle.visibility = View.GONE
                        // Clearing the load state stops a second show from this same ad until a
                        // new load sets the state to "loaded" again.
                        adLoadState = ""

                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "ad_shown")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty("ad_unit_id", interstitialAd?.a())
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", getSourceScreen())
                            .addProperty("source_section", getSourceSection())
                            .addProperty("screen", "video")
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }
                })
            }
            // The callback is attached before showing, so the shown, dismissed and failed events
            // all reach it.
            interstitialAd?.e(requireActivity())
        }
    }

    fun showNativeAd() {
        val adUnitId = "YOUR_NATIVE_AD_UNIT_ID"

        try {
            val context = requireContext()
            d4.r_2.k(context, "context cannot be null")
            val adClientFactory = m_2.e.b
            val adapterCreator = e2_2()
            Objects.requireNonNull(adClientFactory)
            val adLoaderBuilder =
                i3.h_2(adClientFactory, context, adUnitId, adapterCreator).d(context, false) as b0_2
            val nativeAdListener = b2_2(this)
            try {
                // If adding the listener fails, the error is logged and loader setup continues.
                adLoaderBuilder.G1(w3_2(nativeAdListener))
            } catch (e: RemoteException) {
                c5_2.f("Failed to add google native ad listener", e)
            }
            var adLoader: d3.e_2
            try {
                adLoader = d3.e_2(context, adLoaderBuilder.b())
            } catch (e: RemoteException) {
                // If building throws, a loader is created from h2_2(i2_2()) so that the load call
                // below still has a loader to use.
                c5_2.d("Failed to build AdLoader.", e)
                adLoader = d3.e_2(context, h2_2(i2_2()))
            }

            // Load the Native ad.
            val requestBuilder = f_2.a_2()
            adLoader.a(
                f_2(requestBuilder)
            )
        } catch (ex: Exception) {
        }
    }

    fun showNoAdsBanner() {
        // The banner views are touched only while the fragment is attached.
        if (isAdded) {
            // The remove-ads banner appears only when neither it nor the renewal banner is
            // visible. This keeps the two from overlapping and stops repeated calls from posting
            // extra hide callbacks.
            if (binding.renewalBanner.root.visibility == View.GONE && binding.removeAdsBanner.root.visibility == View.GONE) {
                binding.removeAdsBanner.root.visibility = View.VISIBLE
                // HideAdsBannerRunnable runs 10000 ms (10 seconds) after the banner becomes
                // visible.
                Handler().postDelayed(HideAdsBannerRunnable(this, 1), 10000)
                binding.removeAdsBanner.root.setOnClickListener(CloseClickListener(this, 12))
            }
        }
    }

}
