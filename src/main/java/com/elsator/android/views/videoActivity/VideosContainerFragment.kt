/*
 * Plays the videos of one series, or the single video of a community post, as swipeable pages, and
 * loads the series' videos through VideoActivityViewModel, appending them as pages when its
 * callbacks arrive. The index and position of the page on screen are kept in fields, so events,
 * autoplay and picture-in-picture all read the same state. onViewCreated reads the arguments,
 * builds the pager and the list, subscribes once to RxBus actions and fetches the series only when
 * no videos are held yet. When the next series arrives, the list is emptied and refilled through
 * onSeriesAPISuccess. Picture-in-picture steps through CommonUtil.pipVideoUrls using the same
 * currentItem index the pager uses.
 */
package com.elsator.android.views.videoActivity

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ActivityVideoBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.VideoItemActivityAdapter
import java.util.UUID

/**
 * The series player as a fragment of the main screen: VideoActivity's screen (its layout), one
 * VideoFragmentForContainer page per video in videoViewPager. The pages report playback here and
 * ask it to move between videos, pay and show the autoplay card; picture-in-picture plays the
 * current video in mPlayer.
 */
class VideosContainerFragment : BaseFragment(), VideoActivityModule.Listener {

    /**
     * Set in onCreateView; being lateinit, any access before that throws.
     */
    lateinit var binding: ActivityVideoBinding
    /**
     * Created in onViewCreated; calls made through ?. before then do nothing.
     */
    var viewModel: VideoActivityViewModel? = null

    var series: Series? = null
    var show: Show? = null
    var communityPost: CommunityPost? = null
    var premiumPlan: PremiumItemPlan? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var searchQuery: String? = null
    /**
     * One random id per fragment instance, sent as session_id with every playback event so they
     * can be grouped.
     */
    val sessionId: String = UUID.randomUUID().toString()

    /** Index of the video on screen. */
    var currentItem = 0

    /** Playback position of the video on screen, in seconds. */
    var currentVideoItemSeekTime = 0L

    /** Where picture-in-picture playback stopped, in milliseconds. */
    var videoSeekPosition = 0L
    /**
     * Backing list shared by the pager adapter and the list adapter, so every change here must be
     * followed by notify calls on both, as showVideoItems does.
     */
    val videoItems = ArrayList<VideoContentUnit>()

    /**
     * Becomes true once an autoplay series has replaced the current one; nothing in this class
     * sets it back.
     */
    var inAutoPlayMode = false
    /**
     * Reported as auto_play_type with each playback event.
     */
    var autoPlayType: String = ""
    /**
     * Non-null while the autoplay card's countdown runs; showAutoPlayCont returns early while it
     * is set, and onDestroy cancels it.
     */
    var autoPlayTimer: CountDownTimer? = null
    var autoPlaySeries: Series? = null
    var autoPlayTitle: String = ""

    /** Seconds before the last video's end at which the autoplay card shows; from the series response. */
    var autoPlayDuration: Int? = null
    /**
     * With an empty list size - 1 is -1, so this is false while currentItem is 0.
     */
    val isLastItem: Boolean get() = currentItem == videoItems.size - 1

    /**
     * Last player position in milliseconds given to setVideoDurationAndSeek, sent as
     * video_duration.
     */
    private var videoDuration = 0L
    private var videoPaused = false
    private var videoItemsAdapter: VideoItemActivityAdapter? = null
    /**
     * The fragment instance can outlive its view, so onViewCreated can run more than once; this
     * flag keeps the RxBus subscription from being added twice.
     */
    private var actionsSubscribed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same ViewModel is returned when the view is recreated.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this))[VideoActivityViewModel::class.java]
        // These keys match the ones written by the two newInstance factories.
        arguments?.let {
            series = it.getParcelable("series")
            show = it.getParcelable("show")
            communityPost = it.getParcelable("community_post")
            sourceScreen = it.getString("source_screen")
            sourceSection = it.getString("source_section")
            searchQuery = it.getString("search_query")
        }
        // A community post plays its own video, as the one page.
        communityPost?.let {
            // videoItems is a field and survives view recreation, so the post is added only when
            // the list is empty, which avoids a duplicate page.
            if (videoItems.isEmpty()) videoItems.add(VideoContentUnit(id = it.id, title = it.text, duration = it.duration, content = it.content))
        }

        binding.tvSeriesTitle.text = series?.title
        binding.back.setOnClickListener { activity?.onBackPressed() }
        // The adapter starts out empty, or with the community post's page; series pages arrive
        // later through showVideoItems.
        binding.videoViewPager.adapter = VideoPagerAdapter()
        binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // currentItem drives events, next/previous and picture-in-picture; the seek time
                // goes back to 0 because a newly selected page starts from the beginning.
                currentItem = position
                currentVideoItemSeekTime = 0L
            }
        })
        setVideoListView()
        if (!actionsSubscribed) {
            actionsSubscribed = true
            // The subscription goes into rxDisposable, which is disposed only in onDestroy, so it
            // lives as long as the fragment rather than its view.
            rxDisposable.add(RxBus.listen(RxEvent.Action::class.java).subscribe(VideosContainerFragmentOnViewCreated4(this)::invoke))
        }

        // A community post or an already-loaded list skips the network; otherwise page 1 of the
        // series is requested.
        if (videoItems.isEmpty()) {
            series?.slug?.let { viewModel?.fetchSeries(it, 1, sourceScreen) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rxDisposable.dispose()
        // Cancelled so that its ticks do not reach a destroyed fragment.
        autoPlayTimer?.cancel()
        autoPlayTimer = null
    }

    /**
     * Built on this fragment, so its pages are child fragments created on demand for each
     * position.
     */
    private inner class VideoPagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = videoItems.size

        override fun createFragment(position: Int): Fragment =
            VideoFragmentForContainer.newInstance(videoItems[position], isSelf, sourceScreen, sourceSection)
    }

    /** The series' video list, which the list icon of a page opens. */
    private fun setVideoListView() {
        // Shares videoItems with the pager, so both views show the same entries in the same order.
        videoItemsAdapter = VideoItemActivityAdapter(requireContext(), videoItems, VideosContainerFragmentSetVideoListViewV1Listener(this))
        binding.rcvSeriesUnits.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvSeriesUnits.adapter = videoItemsAdapter
    }

    private fun showVideoItems(units: List<VideoContentUnit>) {
        // Appends to the list. Example: 5 videos held and 3 arrive gives start 5, so the pager is
        // told of inserts at 5..7, while the list adapter is simply refreshed in full.
        val start = videoItems.size
        videoItems.addAll(units)
        binding.videoViewPager.adapter?.notifyItemRangeInserted(start, units.size)
        videoItemsAdapter?.notifyDataSetChanged()
    }

    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        // The series is replaced only when the response carries one, and the title likewise,
        // whereas autoPlayDuration is overwritten even with null.
        response.series?.let { series = it }
        binding.tvSeriesTitle.text = series?.title
        autoPlayDuration = response.autoplayDuration
        response.autoplayTitle?.let { autoPlayTitle = it }
        showVideoItems(response.videoContentUnits.orEmpty())
    }

    override fun onSeriesAPIFailure(code: Int, message: String) {
        showToast(message)
    }

    /** The next series replaces this one: its videos play from the first. */
    override fun onAutoPlaySeriesAPISuccess(response: SeriesApiResponse) {
        // A response without a series changes nothing.
        val next = response.series ?: return
        series = next
        autoPlaySeries = null
        inAutoPlayMode = true
        currentItem = 0
        // The count is taken before clearing so the removal notice covers the old pages. Example:
        // 8 pages gives a removal of 0..7, and then onSeriesAPISuccess inserts the new series from
        // index 0.
        val count = videoItems.size
        videoItems.clear()
        binding.videoViewPager.adapter?.notifyItemRangeRemoved(0, count)
        onSeriesAPISuccess(response)
        // When the response brings no videos, page 1 of the new series is fetched, and its
        // onSeriesAPISuccess appends them.
        if (response.videoContentUnits.isNullOrEmpty()) {
            next.slug?.let { viewModel?.fetchSeries(it, 1, sourceScreen) }
        }
    }

    override fun onAutoPlaySeriesAPIFailure(code: Int, message: String) {
        showToast(message)
    }

    /**
     * The four feedback callbacks are left empty; the listener interface requires them.
     */
    override fun onFeedbackSubmittedSuccess() {
    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {
    }

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
    }

    /** Sends a playback event about the video on screen. */
    fun setEvent(eventName: String) {
        // getOrNull means an empty list or an index out of range sends null video fields instead
        // of throwing.
        val video = videoItems.getOrNull(currentItem)
        EventsManager.setEventName(eventName)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("video_id", video?.id)
            .addProperty("video_slug", video?.slug)
            .addProperty("seek_time", currentVideoItemSeekTime)
            .addProperty("video_duration", videoDuration)
            .addProperty("session_id", sessionId)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("auto_play_type", autoPlayType)
            .send()
    }

    fun reportContentEvents(eventName: String, issue: ReportIssue? = null) {
        val eventBuilder = EventsManager.setEventName(eventName)
        eventBuilder.addProperty("video_id", videoItems.getOrNull(currentItem)?.id)
        eventBuilder.addProperty("search_query", searchQuery)
        // The report item fields are added only when an issue is passed.
        if (issue != null) {
            eventBuilder.addProperty("report_content_item_id", issue.id)
            eventBuilder.addProperty("report_content_item_slug", issue.slug)
            eventBuilder.addProperty("report_content_item_selected", issue.selected)
        }
        eventBuilder.send()
    }

    fun setCurrentVideoPlayStatus(paused: Boolean) {
        videoPaused = paused
    }

    /** The page's player position (milliseconds) as the video's duration so far, with its seconds. */
    fun setVideoDurationAndSeek(position: Long) {
        // Example: a position of 45300 stores 45300 as the duration and 45 as the seek time in
        // seconds.
        videoDuration = position
        currentVideoItemSeekTime = position / 1000
    }

    fun setVideoSeekTime(seekTime: Long) {
        // Expects seconds, the same unit setVideoDurationAndSeek stores.
        currentVideoItemSeekTime = seekTime
    }

    fun setViewPagerSwipe(enabled: Boolean) {
        // Only user swipes are blocked; setting the pager's current item in code still moves it.
        binding.videoViewPager.isUserInputEnabled = enabled
    }

    fun toggleVideoItemsView(show: Boolean) {
        binding.videoItemsCont.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun jumpToNextVideo() {
        // Does nothing on the last page. Setting the pager's item fires onPageSelected, which
        // updates currentItem and resets the seek time.
        if (currentItem < videoItems.size - 1) binding.videoViewPager.currentItem = currentItem + 1
    }

    fun prevVideo() {
        // Does nothing on the first page.
        if (currentItem > 0) binding.videoViewPager.currentItem = currentItem - 1
    }

    fun startAgain() {
        // Jumps straight to the first page with no scroll animation.
        binding.videoViewPager.setCurrentItem(0, false)
    }

    /**
     * Picture-in-picture reads pipVideoUrls[currentItem], so the index must be valid in both
     * lists.
     */
    fun isCurrentItemInRange(): Boolean = currentItem in videoItems.indices && currentItem in CommonUtil.pipVideoUrls.indices

    /** A followed or unfollowed user: the series' creator takes the new state. */
    fun updateItemState(user: User) {
        // Matched by creator id; nothing happens when the series or its creator is null.
        if (series?.creator?.id == user.id) {
            series?.creator?.isFollowed = user.isFollowed
        }
    }

    /** In picture-in-picture the next video starts when one ends. */
    fun setPipListeners() {
        binding.mPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only the ended state matters; at the last index pipNextVideo does nothing and
                // playback stays ended.
                if (playbackState == Player.STATE_ENDED) pipNextVideo()
            }
        })
    }

    fun pipNextVideo() {
        // Example: currentItem 2 with 4 urls and 5 videos gives 3, which is in both ranges, so url
        // 3 plays. currentItem changes here while the pager stays where it is.
        if (currentItem + 1 in CommonUtil.pipVideoUrls.indices && currentItem + 1 in videoItems.indices) {
            currentItem++
            playPipVideo()
        }
    }

    fun pipPrevVideo() {
        // The same two-range check as pipNextVideo, one step back.
        if (currentItem - 1 in CommonUtil.pipVideoUrls.indices && currentItem - 1 in videoItems.indices) {
            currentItem--
            playPipVideo()
        }
    }

    private fun playPipVideo() {
        // Each newly chosen video starts from its beginning.
        videoSeekPosition = 0L
        binding.mPlayer.playVideoFromUri(Uri.parse(CommonUtil.pipVideoUrls[currentItem]), 0L)
    }

    fun hideDetailContainer(tag: String) {
        childFragmentManager.findFragmentByTag(tag)?.let {
            // commitAllowingStateLoss lets the removal run even after state has been saved, at the
            // cost that it may not be restored.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // The container is hidden even when no fragment had the tag.
        binding.detailContainer.visibility = View.GONE
    }

    /** The interstitial ad is loaded by the series player fragments; this screen loads none, so there is none to show. */
    fun showInterstitialAd() {
    }

    fun hideRenewal() {
        // Only the banner's visibility changes; its content is left as it is.
        binding.renewalBanner.root.visibility = View.GONE
    }

    fun showRenewalsBottomBar() {
        // Shows the renewal banner again.
        binding.renewalBanner.root.visibility = View.VISIBLE
    }

    fun hideNoAdsBanner() {
        // Only visibility changes; checkIfHideAdCtaVisible reads this same state.
        binding.removeAdsBanner.root.visibility = View.GONE
    }

    /** The ad strip's "hide ads" call to action is on screen. */
    fun checkIfHideAdCtaVisible(): Boolean = binding.removeAdsBanner.root.visibility == View.VISIBLE

    /** Buys the chosen plan for this series through the payment flow of BaseActivity. */
    fun checkout(screen: String, section: String, couponCode: String) {
        // The payment inputs go into CommonUtil's shared fields before the order is created; if
        // the host is not a BaseActivity, no order is made but the fields stay set.
        CommonUtil.paymentSeries = series
        CommonUtil.premiumItemPlan = premiumPlan
        CommonUtil.sourceScreen = screen
        CommonUtil.sourceSection = section
        (activity as? BaseActivity)?.createOrder()
    }

    /** The last video nears its end: the next series' card counts down remTime seconds. */
    fun showAutoPlayCont(remTime: Int) {
        // Only one countdown runs at a time.
        if (autoPlayTimer != null) return
        // Taken from the cached response; the title is empty when there is none.
        autoPlaySeries = CommonUtil.autoPlaySeriesApiResponse?.series
        binding.autoPlayNextSeries.root.visibility = View.VISIBLE
        binding.autoPlayNextSeries.tvTitle.text = autoPlaySeries?.title
        // The progress counts in seconds. Example: remTime 10 gives max 10 and a timer of 10000
        // ms.
        binding.autoPlayNextSeries.autoProgress.max = remTime
        binding.autoPlayNextSeries.ivClose.setOnClickListener {
            autoPlayTimer?.cancel()
            binding.autoPlayNextSeries.root.visibility = View.GONE
        }
        // The timer is stored so showAutoPlayCont, the close button and onDestroy can reach it.
        autoPlayTimer = AutoPlayTimer(this, remTime * 1000L).start()
    }

    /** Asks for the series that plays after this one. */
    fun fetchAutoPlaySeries() {
        // Sends the current video's slug, which is null when the list is empty.
        series?.slug?.let { viewModel?.fetchAutoPlaySeries(it, videoItems.getOrNull(currentItem)?.slug) }
    }

    companion object {
        /**
         * The class's simple name, for use as a tag.
         */
        val TAG: String = VideosContainerFragment::class.java.simpleName
        /**
         * A fixed tag string, of the kind hideDetailContainer takes.
         */
        const val VIDEO_COMMENTS_CONTAINER = "video_comments_container"

        fun newInstance(post: CommunityPost): VideosContainerFragment {
            // Only the post and source_screen "community" are set, so onViewCreated fetches
            // nothing and plays the post alone.
            val fragment = VideosContainerFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("community_post", post)
                putString("source_screen", "community")
            }
            return fragment
        }

        fun newInstance(
            startFromNotification: Boolean,
            sourceScreen: String?,
            sourceSection: String?,
            series: Series?
        ): VideosContainerFragment {
            val fragment = VideosContainerFragment()
            // from_notification is stored with the other arguments; the series is read back in
            // onViewCreated.
            fragment.arguments = Bundle().apply {
                putBoolean("from_notification", startFromNotification)
                putString("source_screen", sourceScreen)
                putString("source_section", sourceSection)
                putParcelable("series", series)
            }
            return fragment
        }
    }
}
