package com.elsator.android.views.videoActivity

import android.util.Log
import android.view.View
import com.google.android.gms.ads.MobileAds
import com.elsator.android.R
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity
import java.util.concurrent.TimeUnit

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    companion object {
        private val TAG = SeriesPlayerFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentSeriesPlayerBinding
    private var viewModel: VideoActivityViewModel? = null

    private var show: Show? = null

    private var videoItem: VideoContentUnit? = null
    private var series: Series? = null

    private var sourceScreen: String = ""
    private var sourceSection: String = ""

    private var adPositions = arrayListOf<Int>()
    private var adPlatform: String = ""
    private var googleAdPosition: Int? = null

    private var apiSource = ""

    private var subscriptionRenewal: Renewal? = null
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null


    ///////////////////////////////////////////////////////////////////////////
    // Local Data Variables
    ///////////////////////////////////////////////////////////////////////////
    private var searchQuery: String? = null
    private var autoPlayType = ""
    private var videoItems = arrayListOf<VideoContentUnit>()
    private var isRenewalShown = false
    private var pageNo: Int = 1
    private var hasMore: Boolean = false
    private var showBottomPlayer = false
    private var dontPlayThisSeries = false
    private var isApiLoaded = false
    private var startTime: Long = 0


    fun handleSeriesApiResponse(response: SeriesApiResponse, isThreeSecLoopSeries: Boolean) {

        val timeDiffFromNow = startTime - System.currentTimeMillis()

        binding.states.hideViewItself()

        val continueSeriesToken =
            if (isThreeSecLoopSeries) series?.lastContentUnit else null

        val comingFromToken =
            if (isThreeSecLoopSeries) series?.tSeekTime else null

        // Clears fields on the previous series object so a later load does not resume from them
        // again.
        series?.open = null
        series?.lastContentUnit = null

        if (response.subscriptionRenewalStrip != null) {
            subscriptionRenewal = response.subscriptionRenewalStrip!!
        }

        if (response.renewSubscriptionInfo != null) {
            renewSubscriptionInfo = response.renewSubscriptionInfo!!
        }

        if (response.series != null) {
            // Resets the shared PiP index and URL list before a new series loads; a response
            // without a series leaves them as they were.
            CommonUtil.setPipCurrentVideoItem(0)
            CommonUtil.setPipVideoUrls(arrayListOf())

            isApiLoaded = true
            series = response.series
            series?.tSeekTime = comingFromToken

            if (series?.isCuratedSeries == true) {
            }
            if (series?.isLocked == true) {
                // A locked series is blocked only for a signed-in non-premium user; with selfUser
                // null it still plays.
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

            // A mandate restart popup ends handling here: the fragment is popped, and the paywall,
            // player and ads below never run.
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
        // This flag is a field that is never reset here, so once set, every later response also
        // goes to the paywall.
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
            // pageNo then holds the next page to request. For example, a response resumed at page
            // 3 with hasMore gives 4.
            if (hasMore) { // set the page number for next api call
                pageNo += 1
            }

            val isVideoItemsEmpty = videoItems.isEmpty()
            val videoContentUnits = response.videoContentUnits ?: arrayListOf()

            if (response.videoContentUnits.isNullOrEmpty().not()) {
                Log.d(TAG, "response.videoContentUnits is not empty")
                if (series?.isPipAllowed == true && series?.slug != null) {
                    if (series?.slug == CommonUtil.getPipSeries()?.slug) {
                        (activity as? MainActivity)?.setupPip(true)
                    }
                }
                binding.videoContainer.visibility = View.VISIBLE
                videoItems.addAll(videoContentUnits)
                setVideoItemsList(videoContentUnits)

                if (isVideoItemsEmpty) {
                    Log.d(TAG, "isVideoItemsEmpty is empty")
                    if (response.unitIndex >= 0) {
                        CommonUtil.setPipCurrentVideoItem(response.unitIndex)
                    }
                    videoItem = getCurrentVideoItem()
                    binding.mPlayer.setUris(
                        getAllVideoUrls(videoContentUnits),
                        CommonUtil.getPipCurrentVideoItem(),
                        (comingFromToken ?: 0L).toLong(),
                        !CommonUtil.getPipVideoPaused()
                    )
                } else {
                    binding.mPlayer.addUris(getAllVideoUrls(videoContentUnits))
                }
                setBottomInfo()
                CommonUtil.setPipVideoUrls(getAllVideoUrlsForPip())
            }

            // A non-empty position list wins over the single googleAdPosition; only one branch
            // initialises ads.
            if (response.series?.googleAdPositions?.isNotEmpty() == true) {
                adPlatform = "google"
                adPositions = response.series!!.googleAdPositions ?: arrayListOf()
                MobileAds.initialize(requireContext()) {
                    handleAdsInitForPositions(this@SeriesPlayerFragment, it)
                }
            } else if (response.series?.googleAdPosition != null) {
                adPlatform = "google"
                adPositions = arrayListOf()
                adPositions.add(response.series!!.googleAdPosition!!)
                MobileAds.initialize(requireContext()) {
                    handleAdsInitForPosition(this@SeriesPlayerFragment, it)
                }
            }


            // region set share icon to whatsapp if supported in response
            if (response.series != null) {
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
                // The short link is fetched only when missing and is written back to series when
                // the callback returns.
                if (CommonUtil.textIsEmpty(response.series?.shortLink) && activity is BaseActivity) {
                    (activity as BaseActivity).getSeriesShortLink(series?.slug ?: "") {
                        series?.shortLink = it
                    }
                }
                // Prev is only enabled here, never disabled, and only when the current index is
                // past the first item.
                if (CommonUtil.getPipCurrentVideoItem() > 0) {
                    binding.ivPrev.isEnabled = true
                    binding.ivPrev.alpha = 1f
                    CommonUtil.setPipShowPrevIcon(true)
                }
                // With autoplay on, any cached autoplay response is cleared first and the
                // next-button state is not set here. Without autoplay, next is enabled only when
                // more than one item has been loaded so far.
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


    fun hideRenewal() {
        binding.subsCancelRenewalBanner.root.visibility = View.GONE
        binding.renewalBanner.root.visibility = View.GONE
        isRenewalShown = false
    }


    /**
     * The index must lie in 0..size-1. For example, 3 items accept 0 to 2, and an empty list
     * accepts none.
     */
    fun isCurrentItemInRange(): Boolean {
        val validRange = videoItems.indices
        return videoItems.isNotEmpty() && validRange.contains(CommonUtil.getPipCurrentVideoItem())
    }
}
