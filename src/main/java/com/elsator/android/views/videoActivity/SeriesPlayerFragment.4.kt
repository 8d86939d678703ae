package com.elsator.android.views.videoActivity

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.BottomPlayerData
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.worker.AppIndexingUpdateWorker
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.VideoItemActivityAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var binding: FragmentSeriesPlayerBinding

    private var viewModel: VideoActivityViewModel? = null

    var premiumPlan: PremiumItemPlan? = null
    private var subscriptionRenewal: Renewal? = null

    private var isApiLoaded: Boolean = false

    private var videoItem: VideoContentUnit? = null
    private var series: Series? = null
    private var show: Show? = null

    private var googleAdPosition: Int? = null

    private var showBottomPlayer: Boolean = false

    private var videoItemsAdapter: VideoItemActivityAdapter? = null

    private var sourceScreen: String = ""
    private var sourceSection: String = ""

    private var videoItems: ArrayList<VideoContentUnit> = arrayListOf()
    private var hasMore: Boolean = false

    private var dontPlayThisSeries: Boolean = false
    private var searchQuery: String? = null

    private var adLoadState: String = ""
    private var adPlatform: String = ""

    private var sessionId: String? = null

    private var adPositions: ArrayList<Int> = arrayListOf()

    private var pageNo: Int = 1

    private var autoPlayType: String = ""


    private fun onReportIssuesDialogDismiss(
        fragment: SeriesPlayerFragment,
        bottomSheet: Ref.ObjectRef<*>
    ) {
        // The event is sent before dismissing. The cast throws if the ref does not hold a
        // BottomSheetDialog.
        fragment.reportContentEvents("report_content_dialog_dismissed")
        (bottomSheet.element as BottomSheetDialog).dismiss()
    }


    fun checkIfHideAdCtaVisible(): Boolean {
        return binding.removeAdsBanner.root.isVisible
    }

    fun exitDialog() {
        // With no loaded units there is nothing to hand off or confirm, so the screen closes at
        // once.
        if (videoItems.size > 0) {
            if (showBottomPlayer) {
                val seriesData = BottomPlayerData()

                // A slim copy of the series; isPipAllowed falls back to false when there is no
                // series.
                seriesData.series = Series(
                    title = series?.title,
                    slug = series?.slug,
                    nUnits = series?.nUnits,
                    imageTitle = series?.imageTitle,
                    displayTitle = series?.displayTitle,
                    isPipAllowed = series?.isPipAllowed ?: false
                )

                val list: ArrayList<VideoContentUnit> = arrayListOf()
                // Only units with content are copied, and each copy keeps just id, slug, content
                // and duration. The bottom player list can be shorter than videoItems.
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
                        // Leaves the series. The "series_left" event is sent only when the shared
                        // PiP index points inside videoItems.
                        override fun onCancel(bottomSheet: CustomBottomSheetDialog) {
                            bottomSheet.dismiss()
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

                        // Only closes the dialog and stays on the series.
                        override fun onDone(bottomSheet: CustomBottomSheetDialog) {
                            bottomSheet.dismiss()
                        }
                    }
                ).show()
            }
        } else
            popBackStack()
    }

    fun fetchAutoPlaySeries(type: String) {
        binding.mPlayer.pause()
        binding.mPlayer.clearAllMediaItems()
        binding.mPlayer.setCurrentItem(0)

        hasMore = false
        dontPlayThisSeries = false

        // Clearing before reassigning also empties the old list for anything still holding that
        // reference.
        videoItems.clear()
        videoItems = arrayListOf()

        // Resets the shared PiP index and URL list so they no longer point into the previous
        // series.
        CommonUtil.pipCurrentVideoItem = 0
        CommonUtil.pipVideoUrls = arrayListOf()
        pageNo = 1
        videoItemsAdapter = null
        subscriptionRenewal = null

        binding.rcvSeriesUnits.adapter = null
        val eventsBuilder = EventsManager
            .setEventName("series_actions")
        if (type == "next") {
            // Records the playing unit on the outgoing series, so a later "prev" reload passes it
            // to fetchSeries as its last content unit.
            series?.lastContentUnit = videoItem?.slug
            eventsBuilder.addProperty("current_series_id", series?.id)
            eventsBuilder.addProperty(
                "next_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id
            )
            autoPlayType = "next_series"
            // The current series is pushed before it is replaced, so the "prev" branch can return
            // to it later. This needs a non-null series; a null one throws here.
            CommonUtil.autoPlayPreviousSeriesList.add(series!!)
            series = CommonUtil.autoPlaySeriesApiResponse?.series
        } else {
            eventsBuilder.addProperty("current_series_id", series?.id)
            autoPlayType = "prev_series"
            // The "prev" branch assumes at least one earlier series was pushed; an empty list
            // throws IndexOutOfBoundsException.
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

        isApiLoaded = false

        AppIndexingUpdateWorker.enqueueWork(
            series?.title ?: "",
            series?.description ?: "",
            "https://videoapp.example/series/" + (series?.slug ?: "")
        )

        binding.autoPlayNextSeries.root.visibility = View.GONE
        // The next series may already be prefetched; otherwise load it from the API
        if (type == "next" && CommonUtil.autoPlaySeriesApiResponse != null && !CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits.isNullOrEmpty()) {
            val data = SeriesApiResponse(
                series = CommonUtil.autoPlaySeriesApiResponse?.series,
                videoContentUnits = CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits,
            )
            data.autoplayEnabled = true
            // Cleared after use so a prefetched response is consumed only once. A later "next"
            // with no new prefetch goes to the API.
            CommonUtil.autoPlaySeriesApiResponse = null
            handleSeriesApiResponse(data, false)
        } else {
            binding.videoContainer.visibility = View.GONE
            binding.states.showProgress()
            adLoadState = ""
            adPlatform = ""

            googleAdPosition = null
            adPositions = arrayListOf()

            // Throws if the current series has no slug.
            viewModel?.fetchSeries(
                series?.slug!!, pageNo, series?.lastContentUnit, sourceScreen
            )
        }

    }

    fun getAllVideoUrls(items: ArrayList<VideoContentUnit>): ArrayList<String> {
        val list: ArrayList<String> = arrayListOf()
        // Items with no usable URL are skipped, so a list index can differ from the item index.
        // For example, items [adaptive, no content, HLS] give two URLs, and the HLS one sits at
        // index 1.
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

    fun getAllVideoUrlsForPip(): ArrayList<String> {
        val list: ArrayList<String> = arrayListOf()
        // Same order and skipping as getAllVideoUrls, but reads this fragment's current
        // videoItems.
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


    fun getCurrentVideoItem(): VideoContentUnit? {
        // The index comes from the shared CommonUtil.pipCurrentVideoItem, not this fragment.
        // Returns null when it is outside videoItems.
        if (isCurrentItemInRange())
            return videoItems[CommonUtil.pipCurrentVideoItem]
        else
            return null
    }

    fun getSessionId(): String? {
        // Cached after the first non-null value; a null result is asked for again on the next
        // call.
        if (sessionId == null)
            sessionId = ElsatorApplication.getInstance().getSessionId()

        return sessionId
    }

}
