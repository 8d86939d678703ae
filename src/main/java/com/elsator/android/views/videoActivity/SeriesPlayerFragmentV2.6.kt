package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.worker.AppIndexingUpdateWorker
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import java.util.ArrayList

class SeriesPlayerFragmentV2 :
    BaseFragment(),
    VideoActivityModule.Listener {
    lateinit var binding: FragmentSeriesPlayerV2Binding
    var show: Show? = null
    var series: Series? = null
    var videoItem: VideoContentUnit? = null
    var searchQuery: String? = null
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null
    private var sourceScreen = ""
    private var sourceSection = ""
    private var showBottomPlayer = false
    private var premiumPlan: PremiumItemPlan? = null
    private var subscriptionRenewal: Renewal? = null

    private var adLoadState: String = ""
    private var adPlatform: String = ""
    private var googleAdPosition: Int? = null
    private var adPositions: MutableList<Int> = mutableListOf()
    var hasMore = false
    var pageNo = 1
    var autoPlayType: String = ""
    var selectedQuality: VideoQualityEnum = VideoQualityEnum.AUTO
    private lateinit var autoplayMoreLikeThisAdapter: HomeSeriesAdapter
    private var autoPlayCountDownTimerV3: CountDownTimer? = null
    private var dontPlayThisSeries = false
    private var viewModel: VideoActivityViewModel? = null
    private var isApiLoaded = false

    fun exitDialog() {
        // With no queued video items there is nothing to minimise or confirm, so the fragment is
        // removed directly.
        if (CommonUtil.playerVideoItems.size > 0) {
            if (showBottomPlayer) {
                // From full screen, back only returns to the base layout. It neither minimises nor
                // closes the player.
                if (isFullScreenState()) {
                    binding.rootContainer.transitionToState(R.id.base_state)
                } else {
                    if (userConfig?.swipeUpOnBackClick == true) {
                        // With swipeUpOnBackClick, back from landscape goes to the bottom player,
                        // and from any other state goes to landscape_state.
                        if (isInlandScapeState())
                            binding.rootContainer.transitionToState(R.id.bottom_player_state)
                        else
                            binding.rootContainer.transitionToState(R.id.landscape_state)
                    } else {
                        binding.rootContainer.transitionToState(R.id.bottom_player_state)
                        // Only for notification launches, after minimising. Opening the category
                        // returns early, so the "new and hot" navigation is skipped in that case.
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
                                return
                            }

                            if (userConfig?.notificationBackLandingOnHotAndNew == true) {
                                RxBus.publish(RxEvent.Action(RxEventType.NAVIGATE_TO_NEW_N_HOT))
                            }
                        }
                    }
                }
            } else {
                // When showBottomPlayer is false, back asks for confirmation instead of
                // minimising.
                val canEdit = true
                val inflater = layoutInflater

                val context = requireContext()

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
                        // onCancel logs series_left and closes the player. onDone only dismisses
                        // the dialog and keeps playback.
                        override fun onCancel(dialog: CustomBottomSheetDialog) {
                            dialog.dismiss()
                            // series_left is logged only while the current item index is within
                            // the item list.
                            if (isCurrentItemInRange()) {
                                EventsManager
                                    .setEventName("series_left")
                                    .addProperty("video_id", videoItem?.id)
                                    .addProperty("series_id", series?.id)
                                    .addProperty("is_curated_series", series?.isCuratedSeries)
                                    .addProperty("plan_id", getPremiumPlan()?.id)
                                    .addProperty("search_query", searchQuery)
                                    .addProperty("discounted_amount", getPremiumPlan()?.discountedPrice)
                                    .addProperty("original_amount", getPremiumPlan()?.originalPrice)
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
     * Resets player, paging, adapters, timer and quality for the incoming series before choosing
     * it. Touch interaction stays disabled until the new data arrives.
     */
    fun fetchAutoPlaySeries(type: String) {
        selectedQuality = VideoQualityEnum.AUTO
        binding.rcvItems.suppressLayout(false)
        binding.mPlayer.pauseV1()
        binding.mPlayer.clearAllMediaItems()
        binding.mPlayer.currentItem = 0
        hasMore = false
        dontPlayThisSeries = false
        similarSeriesAdapter?.clearData()
        // The old list is emptied before it is replaced. Any holder of the previous reference sees
        // it empty and does not keep stale items.
        CommonUtil.playerVideoItems.clear()
        CommonUtil.playerVideoItems = ArrayList()
        CommonUtil.pipCurrentVideoItem = 0
        pageNo = 1
        subscriptionRenewal = null
        binding.autoPlayNextSeriesV3.visibility = View.GONE
        binding.moreSeriesContV3.tvTitle.text = ""
        binding.tvTitleV3.text = ""
        autoplayMoreLikeThisAdapter.clearData()
        autoPlayCountDownTimerV3?.cancel()
        autoPlayCountDownTimerV3 = null
        binding.autoProgressV3.progress = 0
        binding.rootContainer.setInteractionEnabled(false)
        val eventsManager =
            EventsManager.setEventName("series_actions")
        if (type.contains("next")) {
            // Records the last watched unit on the outgoing series before it is pushed onto the
            // back stack. Returning to it later passes this slug to fetchSeries, so it resumes at
            // that unit.
            series?.lastContentUnit = videoItem?.slug
            eventsManager
                .addProperty("current_series_id", series?.id)
                .addProperty("next_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)

            autoPlayType = type
            // series must be non-null on the forward path, because the !! throws
            // NullPointerException.
            CommonUtil.autoPlayPreviousSeriesList.add(series!!)
            series = CommonUtil.autoPlaySeriesApiResponse?.series
        } else {
            eventsManager
                .addProperty("current_series_id", series?.id)
            autoPlayType = "prev_series"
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

        isApiLoaded = false

        AppIndexingUpdateWorker.enqueueWork(
            series?.title ?: "",
            series?.description ?: "",
            "https://learningapp.example/series/" + (series?.slug ?: ""),
        )

        binding.autoPlayNextSeries.root.visibility = View.GONE
        binding.autoPlayNextSeriesV3.visibility = View.GONE
        updateautoplayvisibility(false, "fetch autoplay series")
        binding.rootContainer.setInteractionEnabled(false)
        binding.videoContainer.visibility = View.INVISIBLE
        if (isInBottomPlayerState()) {
            // Resets the minimised player's progress bar to 0 out of 100 so the previous series'
            // progress is not shown.
            binding.seriesProgress.max = 100
            binding.seriesProgress.progress = 0
            binding.bottomPlayerTitleCont.visibility = View.GONE
        }
        updatePrevButton(false)
        updateNextButton(false)
        if (type == "next" && CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits?.isNotEmpty() == true) {
            Log.d("NEXT_VIDEO", "------3")
            val data = SeriesApiResponse(
                series = CommonUtil.autoPlaySeriesApiResponse?.series,
                videoContentUnits = CommonUtil.autoPlaySeriesApiResponse?.videoContentUnits,
            ).apply {
                isAutoplayEnabled = true
            }
            // Clears the cached response once it has been consumed, so a later autoplay does not
            // replay the same series.
            CommonUtil.autoPlaySeriesApiResponse = null
            handleSeriesApiResponse(data, false)
        } else {
            binding.states.showProgress()
            // Ad placement state is reset only when the series is fetched from the network. The
            // cached-response branch leaves it as it was.
            adLoadState = ""
            adPlatform = ""
            googleAdPosition = null
            adPositions = mutableListOf()
            // Without a slug the series cannot be fetched. The event is logged, the player is
            // released and the fragment is closed.
            if (series?.slug != null) {
                viewModel?.fetchSeries(
                    series?.slug!!,
                    pageNo,
                    series?.lastContentUnit ?: null,
                    sourceScreen,
                )
            } else {
                EventsManager
                    .setEventName("series_actions")
                    .addProperty("status", "series_slug_not_found")
                    .addProperty("series_id", series?.id)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                binding.mPlayer.releasePlayer()
                if (activity is MainActivity) {
                    (activity as MainActivity).removeSeriesPlayerFragment()
                }
            }
        }
    }

}
