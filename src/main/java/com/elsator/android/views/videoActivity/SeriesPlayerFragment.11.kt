package com.elsator.android.views.videoActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCta
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter
import com.elsator.android.views.commonAdapter.VideoItemActivityAdapter
import com.elsator.android.views.renewalFragment.RenewalFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment

import java.util.ArrayList

/**
 * Plays a series and hosts two lists: the video units of the series and the end-of-series feedback
 * card, whose clicks are reported to EventsManager before navigating.
 */
class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var binding: FragmentSeriesPlayerBinding

    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    private var videoItemsAdapter: VideoItemActivityAdapter? = null
    private var series: Series? = null
    private var videoItem: VideoContentUnit? = null
    private var show: Show? = null
    private var premiumPlan: PremiumItemPlan? = null
    private var sourceScreen = ""
    private var hasMore = false
    private var autoPlayType = ""

    private var viewModel: VideoActivityViewModel? = null

    /**
     * Set Series Feedback Adapter
     */
    fun setFeedbackSeriesAdapter() {
        // The locked-series "viewed" funnel event is sent only when a premium plan is set; without
        // a plan the card still shows but nothing is logged here.
        premiumPlan?.let {
            val builder = EventsManager.setEventName("payment_funnel")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", "series_end_card")
                .addProperty("status", "viewed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", it.appliedCouponCode)
            androidx.room.f_2.d(builder, "show_slug", show?.slug)
        }
        // The series must be set before this is called, because series!! throws otherwise.
        seriesFeedbackAdapter = SeriesFeedbackAdapter(requireContext(), series!!, premiumPlan, object :
            SeriesFeedbackAdapter.Listener {
            // This fragment must be a child of VideosContainerFragment, or this cast throws on
            // click.
            override fun onPremiumBtnClicked() {
                (parentFragment as VideosContainerFragment).checkout(
                    "feedback_screen_series_end_card", "", ""
                )
            }

            override fun onFeedbackClicked(feedback: Int) {
                // A rating picked while the fragment is detached or the activity is finishing
                // sends no event and opens no screen.
                if (isAdded && activity?.isFinishing == false) {
                    EventsManager.setEventName("feedback")
                        .addProperty("source_screen", getSourceScreen())
                        .addProperty("source_section", getSourceSection())
                        .addProperty("status", "series_end_rating_selected")
                        .addProperty("rating", feedback.toString())
                        .addProperty("show_slug", show?.slug)
                        .send()
                    baseAddFragment(
                        SeriesFeedbackFragment.newInstance(
                            series,
                            getSourceScreen(),
                            feedback
                        ), SeriesFeedbackFragment.TAG
                    )
                }
            }

            override fun onJoinWhatsappClicked(data: JoinWhatsappGroup) {
                EventsManager.setEventName("complete_profile_strip_v1")
                    .addProperty("screen", "feedback")
                    .addProperty("status", "join_clicked")
                    .addProperty("is_completed", data.isCompleted)
                    .addProperty("uri", data.uri)
                    .addProperty("show_slug", show?.slug)
                    .send()
                // Onboarding is posted only for a group not yet joined, but the click event is
                // always sent first.
                if (!data.isCompleted) {
                    getViewModel()?.postPremiumUserOnboarding(data.whatsappGroupId)
                }
                // Failing to open the link is ignored, so the activity below still finishes.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse(data.uri)
                    })
                } catch (e: Exception) {
                }
                // The activity closes whether or not the link opened.
                activity?.finish()
            }

            override fun onShareClicked(source: String) {
                if (!fc.j_2.L(source)) {
                    EventsManager.setEventName("share")
                        .addProperty("source_screen", getSourceScreen())
                        .addProperty("source_section", getSourceSection())
                        .addProperty("status", "series_end_share_clicked")
                        .addProperty("medium", source)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    createShareManager(
                        series!!,
                        source,
                        "feedback_screen",
                        getSourceScreen(),
                        getSourceSection()
                    )
                } else {
                    // This branch always records the medium as "copy_link", whatever the source
                    // string was.
                    EventsManager.setEventName("share")
                        .addProperty("source_screen", getSourceScreen())
                        .addProperty("source_section", getSourceSection())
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

            override fun onReferNEarnClicked(item: HomeDataItem) {
                // A null uri is published as an empty string rather than null.
                RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, item.uri ?: ""))
                // The player closes as soon as the event is published.
                activity?.finish()
            }

            override fun onSubscriptionRenewalClicked() {
                EventsManager.setEventName("renewal")
                    .addProperty("screen", "feedback_screen")
                    .addProperty("source_screen", getSourceScreen())
                    .addProperty("source_section", getSourceSection())
                    .addProperty("status", "clicked")
                    .addProperty("show_slug", show?.slug)
                    .send()
                baseAddFragment(
                    RenewalFragment.newInstance(
                        getSourceScreen(),
                        getSourceSection(), null, null, "feedback_screen"
                    ),
                    RenewalFragment.TAG
                )
            }

            override fun onItemClick(position: Int, item: Any) {}

            override fun onPagination(position: Int, page: Int) {}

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
                // Only an explicitly unlocked series opens the intro dialog. A null series or a
                // null lock flag falls through to the paywall.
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
                    // The paywall is opened with this fragment's series, not the clicked one.
                    addPaywallFragment(
                        this@SeriesPlayerFragment.series,
                        getSourceScreen(),
                        getSourceSection()
                    )
                }
            }

            override fun onVideoCtaClicked(item: VideoCta) {
                // The link opens before the event is built, so if startActivity throws, no event
                // is recorded.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
                val builder = EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("status", "video_feedback_cta_clicked")
                    .addProperty("link", item.link)
                    .addProperty("screen_type", "video")
                androidx.room.f_2.d(builder, "show_slug", show?.slug)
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
        // A null series or an unknown saved state shows the normal icon.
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
        // Title fallback order is title, then actualDisplayTitle, then actualImageTitle, which is
        // used even if it is empty.
        if (CommonUtil.textIsNotEmpty(series?.title)) {
            binding.tvSeriesTitle.text = series?.title
        } else if (CommonUtil.textIsNotEmpty(series?.actualDisplayTitle)) {
            binding.tvSeriesTitle.text = series?.actualDisplayTitle
        } else {
            binding.tvSeriesTitle.text = series?.actualImageTitle
        }
        // The adapter and its layout are created on the first call only. Later calls append to the
        // same list.
        if (videoItemsAdapter == null) {
            videoItemsAdapter = VideoItemActivityAdapter(
                requireContext(), ArrayList(),
                object : VideoItemActivityAdapter.Listener {
                    override fun onPagination(position: Int, page: Int) {
                        // The series slug must be non-null here, or !! throws. The page number
                        // comes from the adapter.
                        getViewModel()?.fetchSeries(
                            series?.slug!!, page, series?.lastContentUnit, getSourceScreen()
                        )
                    }

                    override fun onItemClick(position: Int, item: Any) {}

                    override fun onCUClick(position: Int, item: VideoContentUnit) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("status", "content-view-video-clicked")
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        // The list is hidden on every click, including a click on the item already
                        // playing.
                        toggleVideoItemsView(false)
                        // Clicking the current item does not jump or touch the previous button;
                        // only the bottom info refreshes.
                        if (position != CommonUtil.pipCurrentVideoItem) {
                            // The shared index is updated before jumpTo reads it, so the player
                            // and CommonUtil stay on the same position.
                            CommonUtil.pipCurrentVideoItem = position
                            videoItem = currentVideoItem
                            binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
                            // Previous is dimmed and disabled only on the first item while
                            // autoPlayPreviousSeriesList has entries. In every other case it is
                            // enabled. CommonUtil.pipShowPrevIcon mirrors the button state.
                            if (CommonUtil.pipCurrentVideoItem == 0 && CommonUtil.autoPlayPreviousSeriesList.isNotEmpty()) {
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
            // The item count passed is the size of this batch only. For example, a second page of
            // 10 passes 10, not the running total.
            videoItemsAdapter?.addItems(
                items, hasMore, items.size,
            )
        } else {
            videoItemsAdapter?.addItems(
                items, hasMore, items.size,
            )
        }
    }
}
