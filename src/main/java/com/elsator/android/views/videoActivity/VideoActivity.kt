/*
 * Shows the videos of one series in a ViewPager2, with one VideoFragment1 page for each
 * VideoContentUnit in videoItems. The list comes from the launching intent; if the intent carries
 * none, a series fetch fills it and the new items are appended. A page-change callback keeps
 * currentItem and the seek time in step with the pager. Setters update the duration and position
 * that setEvent puts into each analytics event. Requests to pay, share, like, follow and delete go
 * through VideoActivityViewModel or straight to apiService. Series results arrive through
 * VideoActivityModule.Listener.
 */
package com.elsator.android.views.videoActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.LockedSeriesPaywall
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ActivityVideoBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Plays the videos of one series, one page per video in videoViewPager. The page fragments report
 * playback here, and ask it to move between videos, pay, share, like and follow.
 */
class VideoActivity : BaseActivity(), VideoActivityModule.Listener {

    lateinit var binding: ActivityVideoBinding
    var viewModel: VideoActivityViewModel? = null

    /**
     * Read from the intent, then replaced by the fetched series when the response carries one.
     */
    var series: Series? = null
    var course: Course? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * True only when a stored user id exists and equals the series creator's id; the value is
     * passed to each page.
     */
    var isSelf: Boolean? = false
    var communityPost: CommunityPost? = null
    var lockedSeriesPaywall: LockedSeriesPaywall? = null
    /**
     * The property's own setter would be named setPremiumPlan on the JVM and clash with the
     * setPremiumPlan function below, so it gets another name.
     */
    @set:JvmName("assignPremiumPlan")
    var premiumPlan: PremiumItemPlan? = null
    /**
     * One random id per activity instance, sent with each setEvent, so events from the same
     * viewing share it.
     */
    val sessionId: String = UUID.randomUUID().toString()

    /** Index of the video on screen. */
    var currentItem = 0

    /** Playback position of the video on screen, in seconds. */
    var currentVideoItemSeekTime = 0L

    /**
     * Backs the pager adapter. This class only appends to it, so existing pages keep their
     * positions.
     */
    val videoItems = ArrayList<VideoContentUnit>()
    private var videoDuration = 0L
    private var videoPaused = false
    private var somethingClicked = false
    private var appliedCouponCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Obtaining the model through ViewModelProvider keeps it across configuration changes.
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[VideoActivityViewModel::class.java]

        series = intent.getParcelableExtra("series")
        course = intent.getParcelableExtra("course")
        sourceScreen = intent.getStringExtra("source_screen")
        sourceSection = intent.getStringExtra("source_section")
        // When the intent carries videos they are used as given, and the series fetch below is
        // skipped.
        intent.getParcelableArrayListExtra<VideoContentUnit>("video_items")?.let { videoItems.addAll(it) }
        val selfId = SharedPreferenceManager.getUser()?.id
        isSelf = selfId != null && series?.creator?.id == selfId

        binding.tvSeriesTitle.text = series?.title
        binding.back.setOnClickListener { onBackPressed() }
        binding.videoViewPager.adapter = VideoPagerAdapter()
        binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The seek time is reset here, so an event for the new page does not carry the old
                // page's position.
                currentItem = position
                currentVideoItemSeekTime = 0L
            }
        })

        // The first page of the series is fetched only when no videos arrived. Without a slug
        // nothing is fetched and the pager stays empty.
        if (videoItems.isEmpty()) {
            series?.slug?.let { viewModel?.fetchSeries(it, 1) }
        }
    }

    private inner class VideoPagerAdapter : FragmentStateAdapter(this) {
        /**
         * The count reads videoItems each time, so every append must be followed by a notify call,
         * as onSeriesAPISuccess does.
         */
        override fun getItemCount(): Int = videoItems.size

        override fun createFragment(position: Int): Fragment =
            VideoFragment1.newInstance(videoItems[position], isSelf = isSelf == true, sourceScreen = sourceScreen)
    }

    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        response.series?.let { series = it }
        lockedSeriesPaywall = response.lockedSeriesPaywall
        binding.tvSeriesTitle.text = series?.title
        // The start index is taken before the append. For example, 3 existing items and 4 new ones
        // give notifyItemRangeInserted(3, 4), and a null list inserts 0 items.
        val start = videoItems.size
        val units = response.videoContentUnits.orEmpty()
        videoItems.addAll(units)
        binding.videoViewPager.adapter?.notifyItemRangeInserted(start, units.size)
    }

    override fun onSeriesAPIFailure(code: Int, message: String) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        showToast(message, 0)
    }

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
        // getOrNull yields null when the list is empty or the index is out of range, so the video
        // fields are then sent as null.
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
            .send()
    }

    /** A report sheet's event about the video on screen, with the picked reason when there is one. */
    fun reportContentEvents(eventName: String, issue: com.elsator.android.data.model.ReportIssue? = null) {
        val eventBuilder = EventsManager.setEventName(eventName)
            .addProperty("video_id", videoItems.getOrNull(currentItem)?.id)
        if (issue != null) {
            eventBuilder.addProperty("report_content_item_id", issue.id)
                .addProperty("report_content_item_slug", issue.slug)
                .addProperty("report_content_item_selected", issue.selected)
        }
        eventBuilder.send()
    }

    fun setCurrentVideoPlayStatus(paused: Boolean) {
        videoPaused = paused
    }

    /** A new video started: its duration, with the position back at the start. */
    fun setVideoDurationAndSeek(duration: Long) {
        videoDuration = duration
        currentVideoItemSeekTime = 0L
    }

    fun setVideoSeekTime(seekTime: Long) {
        currentVideoItemSeekTime = seekTime
    }

    fun setSomeThingClicked(clicked: Boolean) {
        somethingClicked = clicked
    }

    fun setViewPagerSwipe(enabled: Boolean) {
        binding.videoViewPager.isUserInputEnabled = enabled
    }

    fun toggleVideoItemsView(show: Boolean) {
        binding.videoItemsCont.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showSeriesProgressCont(show: Boolean) {
        binding.topControlsCont.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun nextVideo() {
        // Does nothing on the last page: with 5 items and currentItem 4 it stays put. Moving the
        // pager fires onPageSelected, which updates currentItem.
        if (currentItem < videoItems.size - 1) binding.videoViewPager.currentItem = currentItem + 1
    }

    fun jumpToNextVideo() {
        // Moves exactly as nextVideo does.
        nextVideo()
    }

    fun prevVideo() {
        // Does nothing on the first page.
        if (currentItem > 0) binding.videoViewPager.currentItem = currentItem - 1
    }

    fun startAgain() {
        // Passing false jumps straight to the first page without scrolling through the ones
        // between.
        binding.videoViewPager.setCurrentItem(0, false)
    }

    /** While a quiz is up its title replaces the series title; a blank title restores it. */
    fun updateQuizTitle(title: String) {
        binding.tvSeriesTitle.text = if (title.isBlank()) series?.title else title
    }

    fun quizTimer(secondsLeft: String) {
        // The countdown text is written into the ad-title view.
        binding.tvAdTitle.text = secondsLeft
    }

    /** The quiz answer is recorded with the video's analytics; the API has no quiz endpoint. */
    fun submitQuizResult(quizId: Int, optionId: Int) {
        EventsManager.setEventName("video_quiz_submitted")
            .addProperty("quiz_id", quizId)
            .addProperty("option_id", optionId)
            .addProperty("series_id", series?.id)
            .send()
    }

    /** Coins sent to the creator are recorded with analytics; the API has no coin endpoint. */
    fun sendCoins(amount: Int, creatorId: Int) {
        EventsManager.setEventName("coins_sent")
            .addProperty("amount", amount)
            .addProperty("creator_id", creatorId)
            .addProperty("series_id", series?.id)
            .send()
    }

    /** This screen loads no interstitial ad (the series player fragments load their own), so there is none to show. */
    fun showInterstitialAd() {
    }

    fun hideRenewal() {
        binding.renewalBanner.root.visibility = View.GONE
    }

    fun showRenewalView() {
        binding.renewalBanner.root.visibility = View.VISIBLE
    }

    fun hideNoAdsBanner() {
        binding.removeAdsBanner.root.visibility = View.GONE
    }

    fun setPremiumPlan(plan: PremiumItemPlan?) {
        premiumPlan = plan
    }

    fun setAppliedCouponCode(code: String?) {
        appliedCouponCode = code
    }

    fun getPremiumPlanDetails(playUi: Boolean = true, selectedPlanId: Int? = null) {
        // Asks for the plans with the source "video_player" and the given plan id, which may be
        // null.
        viewModel?.getPremiumPlans(source = "video_player", premiumPlan = selectedPlanId)
    }

    fun applyCouponCode(code: String, premiumPlanId: Int?) {
        appliedCouponCode = code
        viewModel?.applyCouponCode("video_player", code, premiumPlanId)
    }

    /** Buys the chosen plan for this series through the payment flow of BaseActivity. */
    fun checkout(screen: String, section: String, couponCode: String) {
        // The series, plan and source are placed in CommonUtil's shared fields before createOrder
        // is called.
        CommonUtil.paymentSeries = series
        CommonUtil.premiumItemPlan = premiumPlan
        CommonUtil.sourceScreen = screen
        CommonUtil.sourceSection = section
        // An empty couponCode keeps any code applied earlier.
        if (couponCode.isNotEmpty()) appliedCouponCode = couponCode
        createOrder()
    }

    fun itemShare(itemId: Int, itemType: String) {
        viewModel?.itemShare(itemId, itemType)
    }

    fun deleteVideoCU(position: Int, slug: String) {
        viewModel?.deleteVideoCU(position, slug)
    }

    fun likeDislike(slug: String, action: String) {
        viewModel?.likeDislike(slug, action)
    }

    fun postLikeDislike(postId: Int, type: String) {
        // Fire-and-forget: the request runs on the io scheduler, success does nothing, and a
        // failure is only logged.
        ElsatorApplication.getInstance().apiService.postLikeDislike(postId, LikeDislikeRequestBody(type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Log.w(TAG, "post reaction failed", it) })
    }

    fun followUnfollowUser(user: User, action: String) {
        // Same pattern as postLikeDislike: the request runs on io and a failure is only logged.
        ElsatorApplication.getInstance().apiService.followUnfollowUser(user.id, action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Log.w(TAG, "follow failed", it) })
    }

    /** Opens the comments of this series over the player. */
    fun commentDialog() {
        // The comments screen is added over the player and put on the back stack, so back removes
        // it. commitAllowingStateLoss commits even after the state is saved, and the transaction
        // is lost if that state is later restored.
        supportFragmentManager.beginTransaction()
            .add(binding.detailContainer.id, com.elsator.android.views.commentsFragment.CommentsFragment.newInstance(series, "video_player"))
            .addToBackStack("comments")
            .commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "VideoActivity"

        /**
         * onCreate reads the series, source_screen and source_section extras from this intent.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            startFromNotification: Boolean,
            sourceScreen: String?,
            sourceSection: String?,
            series: Series?
        ): Intent = Intent(context, VideoActivity::class.java)
            .putExtra("from_notification", startFromNotification)
            .putExtra("source_screen", sourceScreen)
            .putExtra("source_section", sourceSection)
            .putExtra("series", series)

        /**
         * Builds on the first overload and adds the ids and slugs.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            seriesId: Int,
            videoId: Int,
            startFromNotification: Boolean,
            seriesSlug: String?,
            videoSlug: String?,
            sourceScreen: String?,
            sourceSection: String?,
            series: Series
        ): Intent = newInstance(context, startFromNotification, sourceScreen, sourceSection, series)
            .putExtra("series_id", seriesId)
            .putExtra("video_id", videoId)
            .putExtra("series_slug", seriesSlug)
            .putExtra("video_slug", videoSlug)

        /** Plays the given videos of series; the result comes back to activity under requestCode. */
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, series: Series?, videoItems: ArrayList<VideoContentUnit>) {
            // onCreate reads the video_items extra and then skips the series fetch, unless the
            // list is empty.
            val intent = Intent(activity, VideoActivity::class.java)
                .putExtra("series", series)
                .putParcelableArrayListExtra("video_items", videoItems)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
