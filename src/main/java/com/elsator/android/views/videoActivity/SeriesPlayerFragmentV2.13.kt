package com.elsator.android.views.videoActivity

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.shows.ShowDetailFragment
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.ItemDecorationV2
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.shows.ShowFragment

class SeriesPlayerFragmentV2(
) : BaseFragment(), VideoActivityModule.Listener {
    private lateinit var binding: FragmentSeriesPlayerV2Binding
    var videoItem: VideoContentUnit? = null
    var series: Series? = null
    var show: Show? = null
    var searchQuery: String? = null
    private var showBottomPlayer = false
    private var viewModel: VideoActivityViewModel? = null
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null

    var screen: String = ""
    var pageNo: Int = 1
    var hasMore = false
    var autoPlayType = ""
    /**
     * creates a new adapter and sets it in the series list
     */
    fun setSimilarSeriesAdapter() {
        val context = requireContext()
        // Missing user config leaves each flag false. The values are read only when the adapter is
        // built, so config changes apply on the next call.
        val hideLikeDislike = getUserConfig()?.hideLikeDislike ?: false
        val showFeedbackOnLike = getUserConfig()?.showFeedbackOnLike ?: false
        val showFeedbackButton = getUserConfig()?.showFeebackButton ?: false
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
                // Saving goes straight to the request, while unsaving first asks for confirmation
                // through the dialog.
                saveUnSaveSeries("save")
            }

            override fun onUnSaveSeries(item: Series) {
                removeFromLibraryDialog()
            }

            override fun showSeriesFeedbackDialog(item: Series, flag: String) {
                this@SeriesPlayerFragmentV2.showSeriesFeedbackDialog(flag)
            }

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
                // Only the like flag is sent; the dislike argument and the last argument are null.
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
                // The local series is updated after the event is sent, whereas onLiked updates it
                // before. Either way, reviewLikeDislike reads the updated flags.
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
                // The action comes from sh.isFollowed as the adapter passes it: "follow" when
                // true, otherwise "unfollow". A null slug is sent as an empty string.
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
                // The toast appears only for a follow of a show whose id is not yet stored. sh.id
                // must be non-null in that case.
                if (sh.isFollowed == true && !SharedPreferenceManager.containsFollowedShowId(sh.id!!))
                    this@SeriesPlayerFragmentV2.showFollowToast(sh, followCta)
            }

            override fun onCuClick(position: Int) {
                // The index is stored before jumpTo and the button updates, because they all read
                // CommonUtil.pipCurrentVideoItem.
                CommonUtil.pipCurrentVideoItem = position
                this@SeriesPlayerFragmentV2.videoItem = this@SeriesPlayerFragmentV2.currentVideoItem
                binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
                // At the first item, Previous is enabled only if there is an earlier autoplay
                // series. At the last item, Next is enabled only if an autoplay response is held.
                // With a single-item list, the first-item branch applies, so Next stays enabled.
                if (CommonUtil.pipCurrentVideoItem == 0) {
                    updatePrevButton(CommonUtil.autoPlayPreviousSeriesList.isNotEmpty())
                    updateNextButton(true)
                } else {
                    val playerVideoList = CommonUtil.playerVideoItems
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
                // Prefetch starts once the selected index is within the last two items. For 10
                // loaded videos, clicking position 8 or 9 triggers it. hasMore is cleared first so
                // repeated clicks don't issue duplicate fetches before the response arrives.
                // series and its slug must be non-null here, or the !! throws.
                if (hasMore && CommonUtil.pipCurrentVideoItem >= CommonUtil.playerVideoItems.size - 2) {
                    hasMore = false
                    viewModel?.fetchSeries(
                        series?.slug!!, pageNo, null, sourceScreen
                    )
                }
            }

            override fun onShowDetail(item: HomeDataItem) {
                if (item.show != null) {
                    // In bottom-player mode the player collapses and keeps playing. Otherwise
                    // playback pauses and the fragment is removed, which requires the host
                    // activity to be MainActivity.
                    if (showBottomPlayer) {
                        binding.rootContainer.transitionToState(R.id.bottom_player_state)
                    } else {
                        binding.mPlayer.pauseV1()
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
                    // When the source screen is already "show", no show screen is pushed, but the
                    // player has still been collapsed or removed above.
                    if (sourceScreen != "show") {
                        // redirecting to show screen
                        if (getUserConfig()?.showNewShowScreen == true && item.show?.slug != null) {
                            baseAddFragment(
                                ShowDetailFragment.newInstance(
                                    ShowDetailData(
                                        item.show?.slug!!,
                                        "video_player",
                                        item.type,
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
                // The section name carries the recommendation type, matching the series_open event
                // above.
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
                // af_content_type takes screen, not sourceScreen.
                getAttributionLib().logEvent("af_share", mapOf(
                    "af_content_id" to series?.id,
                    "af_content" to series?.title,
                    "af_content_type" to screen
                ))
                // series must be non-null when sharing, or the !! throws.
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
        // The layout manager and adapter are replaced on every call.
        binding.rcvItems.layoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcvItems.adapter = similarSeriesAdapter
        // The decoration is added only once, so repeated calls don't stack extra spacing.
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

}
