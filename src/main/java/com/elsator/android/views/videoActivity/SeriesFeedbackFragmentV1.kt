/*
 * Shows the end-of-series screen inside VideoActivity: recommended series with promo banners, a
 * one-time rating prompt, a quiz panel and a play-again button. onViewCreated reads the video item
 * and the activity's series, plan and source fields, logs completion events and subscribes to
 * RxBus follow and feedback events. onResume builds the adapter once and asks the view model for
 * content by series slug. The listener callbacks near the end then fill the adapter or show an
 * empty state. Adapter clicks route to intro dialogs, the paywall, checkout, sharing, renewal or
 * external links, several of which finish the activity.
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
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.payout.SeriesLockPaywallDialogFragment
import com.elsator.android.views.rating.RatingFragment
import com.elsator.android.views.selfProfile.FragmentsContainerActivity
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment

/**
 * Implements VideoFragmentModule.Listener so API outcomes reach the onSeriesFeedback and
 * onSimilarSeries callbacks below. Most fields are copied from the hosting VideoActivity in
 * onViewCreated, not from arguments.
 */
class SeriesFeedbackFragmentV1 : BaseFragmentPlayer(), VideoFragmentModule.Listener {
    /**
     * Stays null until the first onResume builds it; onResume treats null as "not yet loaded" and
     * both builds the adapter and fetches content.
     */
    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    /**
     * Holds the renewal banner from the latest response so the renewal click can pass it on; null
     * when no response carried one.
     */
    private var subscriptionRenewal: Renewal? = null
    private lateinit var binding: ItemContainerVideoSeriesFeedbackV1Binding
    private var videoRepo: VideoRepo? = null
    /**
     * Remains -1 until saveCurrentItem copies the activity's position, which only happens when
     * hosted by VideoActivity.
     */
    var currentItem: Int = -1
    private var listType = 0
    var ratingFragment: RatingFragment? = null
    var premiumPlan: PremiumItemPlan? = null
    private var viewModel: VideoFragmentViewModel? = null
    private var series: Series? = null
    private var videoItem: VideoContentUnit? = null
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    private var durationSet = false
    /**
     * Supplies the quiz id and video id logged when the quiz is skipped.
     */
    private var currentQuiz: Quiz? = null

    companion object {

        /**
         * The source_screen key is written only when the text is non-empty, so it is absent
         * otherwise. The fragment itself takes sourceScreen from VideoActivity, not from this
         * argument.
         */
        fun newInstance(
            videoItem: VideoContentUnit,
            isSelf: Boolean = false,
            sourceScreen: String? = null,
        ): SeriesFeedbackFragmentV1 {
            val args = Bundle()
            val fragment = SeriesFeedbackFragmentV1()
            args.apply {
                putParcelable("VIDEO_ITEM", videoItem)
                putBoolean("is_self", isSelf)
                if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                    putString("source_screen", sourceScreen)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ItemContainerVideoSeriesFeedbackV1Binding.inflate(inflater, container, false)
        // Stops layout-change animations in the detail container from also animating its ancestor
        // views.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes currentItem first so it reflects the activity each time the fragment returns
        // to the front.
        saveCurrentItem()
        if (activity is VideoActivity) {

            (activity as VideoActivity).hideRenewal()
            (activity as VideoActivity).hideNoAdsBanner()
            (activity as VideoActivity).setViewPagerSwipe(false)
            // Runs once per fragment instance even though onResume repeats. It relies on
            // onViewCreated having set viewModel and on series being non-null, since
            // setFeedbackSeriesAdapter dereferences it with !!.
            if (seriesFeedbackAdapter == null) {
                setFeedbackSeriesAdapter()
                viewModel?.fetchVideoContentUnits(1, series?.slug)
            }
            // Published on every resume from the home screen, not just the first one.
            if (sourceScreen == "home" && series != null) {
                RxBus.publish(RxEvent.Action(RxEventType.UPDATE_TODAY_FRAGMENT, series!!))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory receives this fragment, and the view model is scoped to the fragment.
        viewModel = ViewModelProvider(this, ViewModelFactory(this))[VideoFragmentViewModel::class.java]
        videoItem = arguments?.takeIf { it.containsKey("VIDEO_ITEM") }?.getParcelable("VIDEO_ITEM")
        // isSelf is resolved in layers, and each later non-null source overrides the earlier ones:
        // the argument, then the activity flag, then the series creator, then the video creator.
        // For example, if the activity says true but the video creator id is 5 and the self user
        // id is 7, the result is false.
        isSelf = arguments?.getBoolean("is_self") ?: false
        if (activity is VideoActivity) {
            sourceScreen = (activity as VideoActivity).sourceScreen
            sourceSection = (activity as VideoActivity).sourceSection
            premiumPlan = (activity as VideoActivity).premiumPlan
            series = (activity as VideoActivity).series
            isSelf = (activity as VideoActivity).isSelf == true
        }
        if (series?.creator != null) {
            isSelf = series?.creator?.id == selfUser?.id
        }
        if (videoItem?.creator?.id != null) {
            isSelf = videoItem?.creator?.id == selfUser?.id
        }
        // The shared video repository is only fetched for the user's own content.
        if (isSelf) {
            videoRepo = ElsatorApplication.getInstance().videoRepo
        }
        // Logged on each view creation, so a recreated view logs the event again.
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("status", "series-completed")
            .send()
        binding.states?.setEmptyStateTitleV1(getString(R.string.no_items_to_load))
        // The progress state stays up until a similar-series callback hides it.
        binding.states?.showProgress()
        // Skip slides the quiz panel away and logs the quiz ids it had.
        binding.tvSkip?.setOnClickListener {
            animateQuizUp()
            EventsManager.setEventName("quizz")
                .addProperty("series_id", series?.id)
                .addProperty("quiz_id", currentQuiz?.id)
                .addProperty("video_id", currentQuiz?.videoId)
                .addProperty("status", "series_feedback_quiz_skipped")
                .send()
        }
        // The subscription lives in rxDisposable from the base class. Each event hops to the UI
        // thread and is handled 200 ms later.
        rxDisposable?.add(RxBus.listen(RxEvent.Action::class.java).subscribe { action ->
            activity?.runOnUiThread {
                // handle the event shortly after it arrives on the UI thread
                Handler().postDelayed({
                    when (action.eventType) {
                        RxEventType.FOLLOW_UNFOLLOW -> {
                            // FOLLOW_UNFOLLOW carries a User at index 0 and a status String at
                            // index 1. Only a change to this series' creator is applied.
                            if (action.items.isNotEmpty()) {
                                val user = action.items[0] as User
                                val followStatus = action.items[1] as String
                                if (series?.creator?.id == user.id) {
                                    series?.creator = user
                                    // Replaces the creator on the shared series object and asks
                                    // the adapter to redraw the follow state.
                                    seriesFeedbackAdapter?.updateFollownUfollow(series!!)
                                }
                            }
                        }

                        RxEventType.FEEDBACK_SUBMITTED -> {
                            if (action.items.isNotEmpty()) {
                                // FEEDBACK_SUBMITTED carries the series id (Int) at index 0 and
                                // the rating (Int) at index 1.
                                val seriesId = action.items[0] as Int
                                val rating = action.items[1] as Int
                                // The form is marked submitted only for this series, but the
                                // rating prompt check below runs for any series id.
                                if (series?.id == seriesId) {
                                    series?.isFeedbackSubmitted = true
                                    seriesFeedbackAdapter?.updateForm(series?.isFeedbackSubmitted ?: false)
                                }
                                // Only ratings of 4 or 5 qualify; a 3 never shows the prompt. The
                                // preference is set before showing, so the rating container
                                // appears at most once while that flag stays stored.
                                if (rating > 3 && !SharedPreferenceManager.getFirstSeriesPlayed()) {
                                    SharedPreferenceManager.setFirstSeriesPlayed()
                                    binding.ratingCont?.visibility = View.VISIBLE
                                    EventsManager.setEventName("rating")
                                        .addProperty("source_screen", "series_feedback")
                                        .addProperty("status", "viewed")
                                        .send()
                                }
                            }
                        }
                        else -> {}
                    }
                }, 200)
            }
        })
        EventsManager.setEventName("series_completed")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()
        // The button only becomes visible after a response with series items arrives.
        binding.playAgain?.setOnClickListener {
            if (activity is VideoActivity) {
                (activity as VideoActivity).startAgain()
            }
        }

        // Dismissing hides the rating container for this view only; the preference already set
        // keeps it from showing again.
        binding.closeBt.setOnClickListener {
            binding.ratingCont.visibility = View.GONE
            EventsManager.setEventName("rating")
                .addProperty("source_screen", "series_feedback")
                .addProperty("status", "close_clicked")
                .send()
        }


        binding.rtBar?.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                if (activity?.isFinishing == true) return@OnRatingBarChangeListener
            }
    }

    /**
     * Copies the position only when hosted by VideoActivity; otherwise the previous value stays.
     */
    fun saveCurrentItem() {
        if (activity is VideoActivity) {
            currentItem = (activity as VideoActivity).currentItem
        }
    }


    /**
     * Logs a payment-funnel view when a premium plan exists, then creates the adapter and attaches
     * it to the list. series must be non-null here.
     */
    fun setFeedbackSeriesAdapter() {
        if (premiumPlan != null) {
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", "series_end_card")
                .addProperty("status", "viewed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", premiumPlan?.appliedCouponCode)
                .send()
        }
        seriesFeedbackAdapter =
            SeriesFeedbackAdapter(requireContext(), series!!, premiumPlan, object : SeriesFeedbackAdapter.Listener {
                override fun onSeriesClick(item: Series?, position: Int, listIndex: Int) {
                    EventsManager.setEventName("series_open")
                        .addProperty("series_id", item?.id)
                        .addProperty("series_title", item?.title)
                        .addProperty("series_slug", item?.slug)
                        .addProperty("source_screen", "series_feedback")
                        .addProperty("source_section", "recommendation")
                        .addProperty("index", position)
                        .addProperty("section_index", listIndex)
                        .send()
                    // Only an item whose isLocked is false opens the intro dialog. Locked items,
                    // and any where isLocked is not false, go to the paywall dialog when the user
                    // config enables it. Otherwise a new VideoActivity opens for that item and
                    // this activity finishes.
                    if (item?.isLocked == false) {
                        SeriesIntroDialogFragment.newInstance(item, "series_feedback", "recommendation").show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                    } else {
                        if (userConfig?.showPaymentPopupPaywall == true) {
                            SeriesLockPaywallDialogFragment.newInstance("series_feedback", "recommendation", item).show(parentFragmentManager, "SeriesLockPaywallDialogFragment")
                        } else {
                            startActivity(
                                VideoActivity.newInstance(
                                    activity!!,
                                    false,
                                    "series_feedback",
                                    "recommendation",
                                    item!!
                                )
                            )
                            activity?.finish()
                        }
                    }
                }

                override fun onItemClick(position: Int, item: Any) {
                }

                override fun onScrollBack(isBack: Boolean) {
                }

                override fun onPagination(position: Int, remainingCount: Int) {

                }

                override fun onShareClicked(pkg: String) {
                    // A non-blank package means sharing through that app. A blank one copies the
                    // series short link to the clipboard instead, and that only happens when the
                    // short link is non-empty.
                    if (!pkg.isBlank()) {
                        createShareManager(series!!, pkg, "feedback_screen", sourceScreen, sourceSection)
                    } else {
                        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        series?.let { series ->
                            if (CommonUtil.textIsNotEmpty(series.shortLink)) {
                                val clip = ClipData.newPlainText("link", series.shortLink)
                                clipboard?.setPrimaryClip(clip)
                                val message= getString(R.string.link_copied)
                                showToast(message, Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }

                // Passes whatever renewal the last response stored, which may be null.
                override fun onSubscriptionRenewalClicked() {
                    EventsManager.setEventName("renewal")
                        .addProperty("screen", "feedback_screen")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "clicked")
                        .send()
                    requireContext().let {
                        FragmentsContainerActivity.startActivity(
                            it,
                            subscriptionRenewal,
                            sourceScreen,
                            sourceSection,
                        )
                    }
                }

                // An absent uri is published as an empty string. The activity finishes right after
                // publishing.
                override fun onReferNEarnClicked(item: HomeDataItem) {
                    RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, item.uri ?: ""))
                    activity?.finish()
                }

                override fun onJoinWhatsappClicked(item: JoinWhatsappGroup) {
                    EventsManager.setEventName("complete_profile_strip_v1")
                        .addProperty("screen", "feedback")
                        .addProperty("status", "join_clicked")
                        .addProperty("is_completed", item.isCompleted)
                        .addProperty("uri", item.uri)
                        .send()
                    // Onboarding is posted only for incomplete groups, but the strip update is
                    // published in every case.
                    if (!item.isCompleted) {
                        viewModel?.postPremiumUserOnboarding(item.whatsappGroupId)
                    }
                    RxBus.publish(RxEvent.Action(RxEventType.UPDATE_WHATSAPP_STRIP_SERIES))
                    // Any failure to open the link is silently ignored, and the activity finishes
                    // either way.
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW)
                        browserIntent.data = Uri.parse(item.uri)
                        startActivity(browserIntent)
                    } catch (e: Exception) {
                    }
                    activity?.finish()
                }

                override fun onFeedbackClicked(submitted: Int) {
                    // Guards against clicks that arrive after the fragment has detached or the
                    // activity has begun finishing.
                    if (!isAdded || activity == null || activity?.isFinishing == true) return
                    SeriesFeedbackActivity.startActivity(requireContext(), series, sourceScreen, submitted)
                }

                // Casts to VideoActivity without checking the host, unlike the other handlers.
                override fun onPremiumBtnClicked() {
                    (activity as VideoActivity).checkout("feedback_screen_series_end_card", "", "")
                }

                override fun onVideoCtaClicked(item: VideoCta) {
                    // The card's link opens outside the app, as the other series-end screens do.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
                }
            })
        // The spacing values come from the _80sdp and _40sdp dimens and are handed to
        // ItemDecoration along with four zeros.
        binding.rcvSeries?.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcvSeries?.addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen._80sdp),
                resources.getDimensionPixelSize(R.dimen._40sdp),
                false
            )
        )
        binding.rcvSeries?.adapter = seriesFeedbackAdapter
    }

    /**
     * Reports success with a toast only; the adapter's form state is updated through the
     * FEEDBACK_SUBMITTED event instead.
     */
    override fun onSeriesFeedbackAPISuccess(user: User?) {
        val message = getString(R.string.feedback_submitted_successfully)
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onSeriesFeedbackAPIFailure(errorCode: Int, message: String) {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * An error message is shown only when the adapter exists and is empty. If the adapter is null,
     * itemCount is null, which is not 0, so the method returns; a populated adapter also keeps its
     * content.
     */
    override fun onSimilarSeriesAPIFailure(errorCode: Int, message: String) {
        if (!isAdded || activity == null || activity?.isFinishing == true ||
            seriesFeedbackAdapter?.itemCount != 0
        ) return
        binding.states?.hideViewItself()
        binding.states?.setEmptyStateTitleV2(message)
    }

    /**
     * Builds the list in a fixed order: the Int 10, the refer-and-earn item, the WhatsApp banner,
     * the renewal item, then the series. Banners are added only when series items exist. For
     * example, three series plus a renewal give five entries, and addItems receives a size of 5.
     */
    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {
        if (!isAdded || activity == null || activity?.isFinishing == true) return

        binding.states?.hideViewItself()
        val items: MutableList<Any> = mutableListOf()
        if (!response.items.isNullOrEmpty()) {
            items.add(10)
            if (response.referAndEarn != null) {
                // The type strings are written onto the response objects before they are handed to
                // the adapter.
                response.referAndEarn?.type = "refer_and_earn"
                items.add(response.referAndEarn!!)
            }
            if (response.whatsappJoinBanner != null) {
                items.add(response.whatsappJoinBanner!!)
            }
            if (response.subscriptionRenewal != null) {
                // Kept in a field so onSubscriptionRenewalClicked can open the same renewal.
                subscriptionRenewal = response.subscriptionRenewal
                subscriptionRenewal?.type = "subscription_renewal"
                items.add(subscriptionRenewal!!)
            }
            items.addAll(response.items!!)
            binding.playAgain?.visibility = View.VISIBLE
        }

        // A response with no series items leaves the list empty, and the empty-state title is
        // shown instead.
        if (items.isNotEmpty()) {
            seriesFeedbackAdapter?.addItems(items, false, items.size)
        } else {
            binding.states?.setEmptyStateTitleV2(getString(R.string.no_series_to_load))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Shows a yes/no bottom sheet naming the series creator. Yes asks VideoActivity to unfollow
     * the video item's creator, which must be non-null. Both buttons dismiss the sheet.
     */
    fun unfollowDialog() {
        val message = getString(R.string.unfollow_alert, series?.creator?.getDefaultName(requireActivity()))
        val title = getString(R.string.unfollow_me)
        val dialog = CustomBottomSheetDialog(R.layout.bs_dialog_alert, title, message, true, layoutInflater,
            requireContext(), true, true, getString(R.string.yes), getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(bsDialog: CustomBottomSheetDialog) {
                    if (activity is VideoActivity) {
                        (activity as VideoActivity).followUnfollowUser(videoItem?.creator!!, "unfollow")
                    }
                    bsDialog.dismiss()
                }

                override fun onCancel(bsDialog: CustomBottomSheetDialog) {
                    bsDialog.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * Plays the slide-up animation and hides the quiz panel only when it ends, so the panel stays
     * laid out while it moves.
     */
    fun animateQuizUp(){
        val slideUpAnimation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.view_slide_up)
        binding.quizLayout?.startAnimation(slideUpAnimation)
        val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
            // ANIMATION START EVENT
            override fun onAnimationStart(animation: Animation) {}
            // ANIMATION END EVENT
            override fun onAnimationEnd(animation: Animation) {
                binding.quizLayout?.visibility = View.GONE
                binding.quizLayout?.invalidate()
            }
            // ANIMATION REPEAT EVENT
            override fun onAnimationRepeat(animation: Animation) {}
        }
        //SET ANIMATION LISTENER
        slideUpAnimation.setAnimationListener(animationListener)
    }

    /**
     * The panel is made visible right away, so the slide-down plays on a visible view.
     */
    fun animateQuizDown(){
        val slideDownAnimation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.view_slide_down)
        binding.quizLayout?.startAnimation(slideDownAnimation)
        binding.quizLayout?.visibility = View.VISIBLE
    }
}
