/*
 * Shows the end-of-series screen inside VideoActivity. It reads its arguments and the host
 * activity's series and premium plan, and logs completion events. On the first resume it builds a
 * SeriesFeedbackAdapter and asks the view model to fetch content units for the series slug. List
 * responses arrive through the VideoActivityModule.Listener callbacks, which fill the adapter with
 * a mixed list or show an empty state. RxBus action events are held for 200 ms and then update the
 * feedback form, the one-time rating prompt or the creator's follow state. onViewCreated must run
 * before onResume, because it sets series, which the adapter builder dereferences with !!.
 */
package com.elsator.android.views.videoActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RatingBar
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCta
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.databinding.ItemContainerVideoSeriesFeedbackV1Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragmentPlayer
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter
import com.elsator.android.views.rating.RatingFragment
import com.elsator.android.views.selfProfile.FragmentsContainerActivity
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment

import java.util.ArrayList

/**
 * Acts as the VideoActivityModule.Listener for its own view model, so API results and feedback
 * outcomes come back through the override methods below.
 */
class SeriesEndFragmentForActivity : BaseFragmentPlayer(), VideoActivityModule.Listener {


    /**
     * Assigned in onCreateView; any use before that, or from a delayed callback after the view is
     * gone, touches an uninitialised or stale binding.
     */
    private lateinit var binding: ItemContainerVideoSeriesFeedbackV1Binding
    private var videoItem: VideoContentUnit? = null
    private var series: Series? = null
    /**
     * Null until the first onResume. onResume checks for null, so the adapter is built and the
     * fetch is issued only once per fragment instance.
     */
    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    private var viewModel: VideoActivityViewModel? = null
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    var ratingFragment: RatingFragment? = null
    private var currentQuiz: Quiz? = null
    private var listType = 0
    private var durationSet = false
    var premiumPlan: PremiumItemPlan? = null
    /**
     * Only assigned when the screen belongs to the signed-in user's own content; otherwise it
     * stays null.
     */
    private var videoRepo: VideoRepo? = null
    /**
     * Filled from a list response that carries a renewal item, and passed on when the renewal
     * entry is clicked; null until then.
     */
    private var subscriptionRenewal: Renewal? = null
    /**
     * Stays -1 until saveCurrentItem copies the host VideoActivity's current position on resume.
     */
    var currentItem: Int = -1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemContainerVideoSeriesFeedbackV1Binding.inflate(inflater, container, false)
        // Stops layout-change animations inside detailContainer from also animating its parent
        // views.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this))[VideoActivityViewModel::class.java]

        // The containsKey check makes videoItem plainly null when the fragment was built without
        // newInstance.
        videoItem = if (arguments?.containsKey("VIDEO_ITEM") == true) arguments?.getParcelable("VIDEO_ITEM") else null
        // Only the first guess; the creator checks below overwrite it whenever the series or video
        // carries a creator.
        isSelf = arguments?.getBoolean("is_self", false) ?: false
        sourceScreen = arguments?.getString("source_screen") ?: ""
        sourceSection = arguments?.getString("source_section") ?: ""

        if (activity is VideoActivity) {
            premiumPlan = ((activity as VideoActivity).premiumPlan)
            series = ((activity as VideoActivity).series)
        }

        // Precedence is the video's creator, then the series creator, then the argument. Example:
        // argument true, series creator id 5, self id 7 gives false; a video creator id of 7 would
        // then turn it back to true.
        if (series?.creator != null) {
            isSelf = series?.creator?.id == selfUser?.id
        }
        if (videoItem?.creator?.id != null) isSelf = videoItem?.creator?.id == selfUser?.id
        if (isSelf()) videoRepo = ElsatorApplication.getInstance().videoRepo
        // Logged every time the view is created, so recreation sends the event again.
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("status", "series-completed")
            .send()

        // The progress indicator stays until onSimilarSeriesAPISuccess or
        // onSimilarSeriesAPIFailure hides the states view.
        binding.states?.setEmptyStateTitleV1(getString(R.string.no_items_to_load))
        binding.states?.showProgress()
        binding.tvSkip?.setOnClickListener { onShowQuizClicked(it) }

        // The subscription is kept in the base class's rxDisposable. Every action event goes
        // through onActionReceived, which delays handling rather than acting at once.
        rxDisposable?.add(RxBus.listen(RxEvent.Action::class.java).subscribe { event -> onActionReceived(event) })

        EventsManager.setEventName("series_completed")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()

        binding.playAgain?.setOnClickListener { onWatchAgainClicked(it) }
        binding.closeBt.setOnClickListener { onRatingCloseClicked(it) }
        binding.rtBar?.setOnRatingBarChangeListener { bar: RatingBar?, rating: Float, fromUserTouch: Boolean ->
            activity?.isFinishing
        }

    }

    /**
     * Needs series to be non-null (series!!), so it relies on the host VideoActivity having
     * supplied it in onViewCreated. Logs a payment funnel view only when a premium plan is
     * present.
     */
    fun setFeedbackSeriesAdapter() {
        if (premiumPlan != null) EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", "locked_series")
            .addProperty("screen_type", "series_end_card")
            .addProperty("status", "viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_code", premiumPlan?.appliedCouponCode)
            .send()

        seriesFeedbackAdapter = SeriesFeedbackAdapter(requireContext(), series!!, premiumPlan, object : SeriesFeedbackAdapter.Listener {
            override fun onVideoCtaClicked(cta: VideoCta) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cta.link)))
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("status", "video_feedback_cta_clicked")
                    .addProperty("link", cta.link)
                    .addProperty("screen_type", "video")
                    .sendToWebEngageAsWell()
                    .send()
            }

            override fun onJoinWhatsappClicked(whatsappInfo: JoinWhatsappGroup) {
                EventsManager.setEventName("complete_profile_strip_v1")
                    .addProperty("screen", "feedback")
                    .addProperty("status", "join_clicked")
                    .addProperty("is_completed", whatsappInfo.isCompleted)
                    .addProperty("uri", whatsappInfo.uri)
                    .send()
                // Onboarding is posted only for groups not yet marked completed; the strip update
                // and the finish happen either way.
                if (!whatsappInfo.isCompleted) {
                    viewModel?.postPremiumUserOnboarding(whatsappInfo.whatsappGroupId)
                }
                // Tells other listeners to refresh their WhatsApp strip before this screen closes.
                RxBus.publish(RxEvent.Action(RxEventType.UPDATE_WHATSAPP_STRIP_SERIES))
                // Any failure to launch the group link is swallowed, so the activity still
                // finishes below.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(whatsappInfo.uri)
                    startActivity(intent)
                } catch (e: Exception) {
                }

                activity?.finish()
            }

            override fun onPremiumBtnClicked() {
                // Casts without checking, so this click requires the host to be a VideoActivity.
                val activity = activity as VideoActivity
                activity.checkout("feedback_screen_series_end_card", "", "")
            }

            override fun onScrollBack(isScrolled: Boolean) {}

            override fun onReferNEarnClicked(item: HomeDataItem) {
                // A missing uri is published as an empty string, and the activity closes either
                // way.
                RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, item.uri ?: ""))
                activity?.finish()
            }

            override fun onSubscriptionRenewalClicked() {
                EventsManager.setEventName("renewal")
                    .addProperty("screen", "feedback_screen")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("status", "clicked").send()
                // subscriptionRenewal is whatever the last list response carried; it can be null
                // if the response had no renewal item.
                FragmentsContainerActivity.startActivity(requireContext(), subscriptionRenewal, sourceScreen, sourceSection)
            }

            override fun onSeriesClick(item: Series?, itemPosition: Int, sectionIndex: Int) {
                EventsManager.setEventName("series_open")
                    .addProperty("series_id", item?.id)
                    .addProperty("series_title", item?.title)
                    .addProperty("series_slug", item?.slug)
                    .addProperty("source_screen", "series_feedback")
                    .addProperty("source_section", "recommendation")
                    .addProperty("index", itemPosition)
                    .addProperty("section_index", sectionIndex)
                    .send()

                // An unlocked series opens an intro dialog over this screen. A locked series, or a
                // null item, starts a new VideoActivity and finishes this one.
                if (item != null && !item.isLocked) {
                    val fragment = SeriesIntroDialogFragment.newInstance(item, "series_feedback", "recommendation")
                    fragment.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                } else {
                    val intent = VideoActivity.newInstance(activity!!, false, "series_feedback", "recommendation", item)
                    startActivity(intent)
                    activity?.finish()
                }
            }

            override fun onItemClick(position: Int, item: Any) {}
            override fun onPagination(currentPage: Int, totalPages: Int) {}


            override fun onFeedbackClicked(rating: Int) {
                // Guards against clicks that arrive after the fragment has detached or while the
                // activity is closing.
                if (isAdded && activity != null && !requireActivity().isFinishing) {
                    EventsManager.setEventName("feedback")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "series_end_rating_selected")
                        .addProperty("rating", rating.toString())
                        .send()

                    SeriesFeedbackActivity.startActivity(requireContext(), series, sourceScreen, rating)
                }
            }

            override fun onShareClicked(type: String) {
                // A blank type means copy the short link. Any other value is sent as the share
                // medium to createShareManager.
                if (type.isBlank()) {

                    EventsManager.setEventName("share")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "series_end_share_clicked")
                        .addProperty("medium", "copy_link")
                        .send()
                    val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
                        val clip = ClipData.newPlainText("link", series?.shortLink)
                        manager?.setPrimaryClip(clip)
                        showToast(getString(R.string.link_copied), Toast.LENGTH_SHORT)
                    }
                } else {
                    EventsManager.setEventName("share")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "series_end_share_clicked")
                        .addProperty("medium", type)
                        .send()
                    createShareManager(series!!, type, "feedback_screen", sourceScreen, sourceSection)
                }

            }
        })

        // The layout manager and decoration are set after the adapter exists but before it is
        // attached to the list.
        binding.rcvSeries?.layoutManager = LinearLayoutManager(requireActivity())

        binding.rcvSeries?.addItemDecoration(ItemDecoration(0, 0, 0, 0, resources.getDimensionPixelSize(R.dimen._80sdp), resources.getDimensionPixelSize(R.dimen._40sdp), false))
        binding.rcvSeries?.adapter = seriesFeedbackAdapter
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so currentItem follows the host's page position.
        saveCurrentItem()
        if (activity is VideoActivity) {
            (activity as VideoActivity).hideRenewal()
            (activity as VideoActivity).hideNoAdsBanner()
            (activity as VideoActivity).setViewPagerSwipe(false)
            // First resume only: builds the adapter, then starts the fetch that will fill it.
            if (seriesFeedbackAdapter == null) {
                setFeedbackSeriesAdapter()
                viewModel?.fetchVideoContentUnits(1, series?.slug)
            }

            // Runs on every resume, so returning to this screen from home republishes the series
            // to the today screen.
            if (sourceScreen != null) {
                if (sourceScreen == "home") {
                    if (series != null) {
                        RxBus.publish(RxEvent.Action(RxEventType.UPDATE_TODAY_FRAGMENT, series!!))
                    }
                }
            }
        }

    }

    override fun onSeriesFeedbackAPISuccess(user: User?) {
        showToast(getString(R.string.feedback_submitted_successfully), Toast.LENGTH_SHORT)
    }

    override fun onSeriesFeedbackAPIFailure(code: Int, error: String) {
        // The error toast is shown only while the fragment is still attached to a live activity.
        if (activity != null && !requireActivity().isFinishing && isAdded) {

            showToast(error, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Builds the list in a fixed order: the Int 10, then refer-and-earn, the WhatsApp banner, the
     * renewal, then the series items. Example: 3 items plus a refer-and-earn gives [10,
     * referAndEarn, s1, s2, s3] with size 5. With no items nothing is added, and the empty state
     * shows instead.
     */
    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse, type: String?) {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            binding.states?.hideViewItself()
            val arrayList = ArrayList<Any>()
            if (!response.items.isNullOrEmpty()) {
                arrayList.add(10)
                if (response.referAndEarn != null) {
                    // The type string is set on the response object itself before it is added to
                    // the list.
                    response.referAndEarn.type = "refer_and_earn"
                    arrayList.add(response.referAndEarn!!)
                }
                if (response.whatsappJoinBanner != null) {

                    arrayList.add(response.whatsappJoinBanner!!)
                }

                if (response.subscriptionRenewal != null) {
                    // Kept in a field so onSubscriptionRenewalClicked can pass the same object on.
                    subscriptionRenewal = response.subscriptionRenewal
                    subscriptionRenewal?.type = "subscription_renewal"
                    arrayList.add(subscriptionRenewal!!)
                }
                arrayList.addAll(response.items!!)
                // Watch-again becomes visible only when recommendations exist.
                binding.playAgain?.visibility = View.VISIBLE
            }

            if (arrayList.isNotEmpty()) {
                // The video CTA is applied only when the list is non-empty, and before addItems so
                // the adapter has it when it binds.
                if (response.videoCta != null) {
                    seriesFeedbackAdapter?.videoDataCta = response.videoCta
                }
                seriesFeedbackAdapter?.addItems(arrayList, false, arrayList.size)
            } else
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_series_to_load))
        }
    }

    override fun onSimilarSeriesAPIFailure(code: Int, error: String) {
        if (isAdded && activity != null && !requireActivity().isFinishing)
            // The error replaces the list only when the adapter holds no items. If the adapter was
            // never built, itemCount is null, the comparison is false, and the progress view
            // stays.
            if (seriesFeedbackAdapter?.itemCount == 0) {
                binding.states?.hideViewItself()
                binding.states?.setEmptyStateTitleV2(error)
            }
    }

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {}
    override fun onGetFeedbackOptionsFailure(code: Int, error: String) {}
    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }


    /**
     * Copies the host's current position; does nothing when the host is not a VideoActivity.
     */
    fun saveCurrentItem() {
        if (activity is VideoActivity) {
            currentItem = (activity as VideoActivity).currentItem
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onFeedbackSubmittedSuccess() {}
    override fun onFeedbackSubmittedFailure(code: Int, error: String) {}

    companion object {
        /**
         * Empty or null source strings are not stored, and onViewCreated turns the missing keys
         * into "".
         */
        fun newInstance(videoItem: VideoContentUnit, isSelf: Boolean = false, sourceScreen: String? = null, sourceSection: String? = null): SeriesEndFragmentForActivity {
            val fragment = SeriesEndFragmentForActivity()
            val bundle = Bundle()
            bundle.putParcelable("VIDEO_ITEM", videoItem)
            bundle.putBoolean("is_self", isSelf)
            if (CommonUtil.textIsNotEmpty(sourceScreen)) bundle.putString("source_screen", sourceScreen)
            if (CommonUtil.textIsNotEmpty(sourceSection)) bundle.putString("source_section", sourceSection)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun onActionReceived(eventAction: RxEvent.Action) {
        // If the fragment has no activity, the event is dropped. Otherwise handling is queued on
        // the UI thread and then postponed.
        activity?.runOnUiThread {
            postActionDelayed(eventAction)
        }
    }

    private fun onRatingCloseClicked(view: View) {
        // Only hides the rating container; it can be shown again by a later FEEDBACK_SUBMITTED
        // event.
        binding.ratingCont.visibility = View.GONE
        EventsManager.setEventName("rating")
            .addProperty("source_screen", "series_feedback")
            .addProperty("status", "close_clicked")
            .send()
    }

    /**
     * The quiz layout becomes visible at once and slides down, whereas animateQuizUp hides it only
     * when its animation ends.
     */
    fun animateQuizDown() {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.view_slide_down)
        binding.quizLayout?.startAnimation(anim)
        binding.quizLayout?.visibility = View.VISIBLE
    }

    fun animateQuizUp() {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.view_slide_up)
        binding.quizLayout?.startAnimation(anim)
        // The listener is attached after startAnimation, but still before the animation reaches
        // its end callback.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.quizLayout?.visibility = View.GONE
                binding.quizLayout?.invalidate()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * The skip button only slides the quiz layout away.
     */
    private fun onShowQuizClicked(view: View) {
        animateQuizUp()
    }

    /**
     * Logs and restarts playback only when hosted by VideoActivity; otherwise the click does
     * nothing.
     */
    private fun onWatchAgainClicked(view: View) {
        if (activity is VideoActivity) {
            EventsManager.setEventName("series_actions")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("status", "watch_again")
                .send()

            (activity as VideoActivity).startAgain()
        }
    }

    private fun postActionDelayed(e: RxEvent.Action) {
        // Handler() binds to the calling thread's Looper, which here is the main thread because of
        // runOnUiThread. The action runs 200 ms later.
        Handler().postDelayed({ handleSeriesAction(e, this@SeriesEndFragmentForActivity) }, 200)
    }

    /**
     * The fragment parameter is always this fragment, passed in by postActionDelayed.
     */
    private fun handleSeriesAction(event: RxEvent.Action?, fragment: SeriesEndFragmentForActivity) {
        when (event?.eventType) {
            RxEventType.FEEDBACK_SUBMITTED -> {
                // items[0] is compared with the series id, and items[1] is read as an Int count.
                if (event.items.isNotEmpty()) {
                    val feedbackType = event.items[0] as Int
                    val locked = event.items[1] as Int


                    // True only when series and its id are non-null and equal items[0].
                    val isCurrentSeries = if (fragment.series != null && fragment.series?.id != null && fragment.series?.id == feedbackType) {
                        true
                    } else {
                        false
                    }
                    if (isCurrentSeries) {
                        // The flag is set on the series object and then pushed to the adapter so
                        // the form shows as submitted.
                        fragment.series?.isFeedbackSubmitted = true
                        fragment.seriesFeedbackAdapter?.updateForm(fragment.series?.isFeedbackSubmitted ?: false)
                    }

                    val firstSeriesPlayed = SharedPreferenceManager.getFirstSeriesPlayed()
                    // The rating prompt appears once per install. Example: locked 4 with the flag
                    // unset shows it and sets the flag, so later events skip it. locked 3 never
                    // shows it.
                    if (locked > 3 && !firstSeriesPlayed) {
                        SharedPreferenceManager.setFirstSeriesPlayed()
                        fragment.binding.ratingCont?.visibility = View.VISIBLE
                        EventsManager.setEventName("rating")
                            .addProperty("source_screen", "series_feedback")
                            .addProperty("status", "viewed")
                            .send()
                    }
                }
            }

            RxEventType.FOLLOW_UNFOLLOW -> {
                if (event.items.isNotEmpty()) {

                    // items[0] must be a User and items[1] a String; the string is read but not
                    // used.
                    val user = event.items[0] as User
                    val currentSeriesPosition = event.items.get(1) as String
                    // Only a change to this series' creator replaces the creator and refreshes the
                    // follow button in the adapter.
                    if (fragment.series?.creator?.id == user.id) {
                        fragment.series?.creator = user
                        fragment.seriesFeedbackAdapter?.updateFollownUfollow(fragment.series!!)
                    }
                }
            }

            else -> {}
        }
    }
}
