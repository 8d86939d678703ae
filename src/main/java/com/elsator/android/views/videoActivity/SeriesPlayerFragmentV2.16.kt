package com.elsator.android.views.videoActivity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.manager.worker.AppIndexingUpdateWorker
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.mainActivity.MainActivity

class SeriesPlayerFragmentV2 :
    BaseFragment(),
    VideoActivityModule.Listener {

    // binding
    internal lateinit var binding: FragmentSeriesPlayerV2Binding
    internal var series: Series? = null
    internal var show: Show? = null
    internal lateinit var searchQuery: String
    internal var hasMore: Boolean = false
    private lateinit var autoplayMoreLikeThisAdapter: HomeSeriesAdapter
    private var autoPlayClosed = false
    private var dontPlayThisSeries = false
    var onScrollApiCalled = false
    private var subscriptionRenewal: Renewal? = null
    var sourceScreen: String = ""
    var sourceSection: String = ""

    var autoPlayCountDownTimerV3: CountDownTimer? =
        null
    var isApiLoaded = false
    internal var pageNo = 1

    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null
    var isRenewalShown = false
    var startTime = 0L
    var premiumPlan: PremiumItemPlan? = null
    var viewModel: VideoActivityViewModel? = null

    fun updateContent(
        series: Series?,
        screen: String?,
        section: String?,
        query: String?,
        show: Show?
    ) {
        // Per-series flags are reset so a choice made on the previous series does not carry over.
        autoPlayClosed = false
        this.series = series
        sourceScreen = screen ?: ""
        sourceSection = section ?: ""
        searchQuery = query ?: ""
        this.show = show
        // Rewind to the first item and pause before dropping media items, so the old series does
        // not keep playing while the new one loads.
        binding.mPlayer.setCurrentItem(0)
        binding.mPlayer.pauseV1()

        binding.mPlayer.hideControllers()
        binding.mPlayer.clearAllMediaItems()
        binding.ivReplay.visibility = View.GONE
        binding.ivReplayBottom.visibility = View.GONE
        binding.mainPlaybackControls.visibility = View.VISIBLE
        binding.mainPlaybackControls2.visibility = View.VISIBLE
        binding.autoPlayNextSeriesV3.visibility = View.GONE
        binding.moreSeriesContV3.tvTitle.setText("")
        binding.tvTitleV3.setText("")
        autoplayMoreLikeThisAdapter.clearData()
        autoPlayCountDownTimerV3?.cancel()
        autoPlayCountDownTimerV3 =
            null
        binding.autoProgressV3.progress = 0
        binding.rootContainer.setInteractionEnabled(false)
        hasMore = false
        dontPlayThisSeries = false

        // playing series
        CommonUtil.playerVideoItems.clear()
        // Clearing before reassigning also empties the old list for anything still holding a
        // reference to it.
        CommonUtil.playerVideoItems = arrayListOf()
        // playing videoItem index
        CommonUtil.pipVideoPaused = false
        CommonUtil.pipCurrentVideoItem = 0
        pageNo = 1

        subscriptionRenewal = null

        isApiLoaded = false

        // Null fields become empty strings so the indexing worker always gets non-null text.
        val title = series?.title ?: ""
        val description = series?.description ?: ""
        val slug = series?.slug ?: ""
        val link =
            "https://learning-app.example/series/$slug"
        AppIndexingUpdateWorker.enqueueWork(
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
        // A player collapsed to the bottom state is expanded back to the base state for the new
        // series.
        if (isInBottomPlayerState()) binding.rootContainer.transitionToState(R.id.base_state)
        // Without a view model the reset above still applies, but nothing is fetched and the
        // progress state stays on screen.
        val viewModel = viewModel ?: return
        // Precondition: series and its slug must be non-null here, or the !! throws. The fetch
        // always starts from page 1 with the series' last content unit.
        viewModel.fetchSeries(series?.slug!!, pageNo, series?.lastContentUnit, screen)
    }

    fun updateCurrentVideoItem() {
        // No-op until a series is set.
        val series = series ?: return

        // Layout is re-enabled first so the adapter's progress update can be laid out.
        binding.rcvItems.suppressLayout(false)
        similarSeriesAdapter?.updateSeriesVideoProgress(series)
    }

    /**
     * Top and bottom next buttons are kept in step; disabled ones are dimmed to 0.2 alpha rather
     * than hidden.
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
     * Mirrors updateNextButton for the previous buttons and the PiP previous icon.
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

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
    }

    override fun onFeedbackSubmittedSuccess() {
    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {
    }

    companion object {

        val TAG: String = "SeriesPlayerFragmentV2"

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
            // Null or empty texts are left out, so readers see the key as absent rather than
            // empty.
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
            // meta_data is always written, even when null.
            args.putParcelable("meta_data", data)
            fragment.arguments = args

            return fragment
        }
    }
}
