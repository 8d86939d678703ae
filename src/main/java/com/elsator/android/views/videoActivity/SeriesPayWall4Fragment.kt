/*
 * Shows the paywall for a locked series inside VideoActivity: it can play the series' lock audio,
 * lists plans, banners and benefits through NonPremiumHomeItemsAdapter, and sends every buy click
 * to the activity's checkout. onViewCreated copies the series, course and source values from the
 * host activity, builds the adapter, subscribes to RxBus and only then asks the activity for plan
 * details. PREMIUM_PLAN_LOADED fills the list on the first load and refreshes the plans on later
 * loads. COUPON_CODE_APPLIED picks a new plan, and adapter callbacks send coupon and plan choices
 * back to the activity. selectedPlan, planResponse and the adapter are shared by all of these
 * paths. Funnel events are logged at each step, and onDestroyView logs the time spent and releases
 * the player.
 */
package com.elsator.android.views.videoActivity

import animation.animateView
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsPlanDurationBinding
import com.elsator.android.databinding.BsPremiumCategoriesBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.databinding.FragmentSeriesPaywall4Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragmentPlayer
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.NonPremiumHomeItemsAdapter
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Paywall fragment that extends the player base class, so exoPlayer, playback calls,
 * isListenerAdded and rxDisposable all come from BaseFragmentPlayer.
 */
class SeriesPayWall4Fragment : BaseFragmentPlayer() {

    /**
     * Set in onCreateView. Being lateinit, any read before the view is inflated throws.
     */
    private lateinit var binding: FragmentSeriesPaywall4Binding

    /**
     * Filled in onViewCreated from the "VIDEO_ITEM" argument that newInstance puts in the bundle.
     * It stays null when that key is missing.
     */
    private var videoItem: VideoContentUnit? = null

    /**
     * The plan whose price is shown on the buy buttons and sent with the funnel events.
     * PREMIUM_PLAN_LOADED, COUPON_CODE_APPLIED and onPlanChanged each replace it, and the last one
     * to run wins.
     */
    var selectedPlan: PremiumItemPlan? = null

    /**
     * Stays null until setNonPremiumSeriesItems runs, so the many ?. calls on it do nothing before
     * then.
     */
    var nonPremiumHomeAdapter: NonPremiumHomeItemsAdapter? = null

    /**
     * Keeps this default unless the hosting VideoActivity reports a non-null source screen.
     */
    private var sourceScreen: String = "video-player"
    /**
     * Unlike sourceScreen, this is overwritten with the activity's value even when that value is
     * null.
     */
    private var sourceSection: String? = ""

    private var series: Series? = null

    private var course: Course? = null

    /**
     * Set to "image" in onViewCreated before the "viewed" event, and then sent with every later
     * buy and time-spent event.
     */
    private var screenType = ""
    /**
     * Nothing in this class assigns it, so the time_spent event sends it as an empty string.
     */
    private var nextScreenType = ""

    /**
     * The last coupon code the user submitted. The COUPON_CODE_APPLIED handler logs it when no
     * returned plan has a valid coupon.
     */
    var enteredCouponCode: String? = null
    var enteredCouponCodeViaURI: String? = null
    var enteredCouponTimerViaURI: String? = null

    /**
     * The most recent PREMIUM_PLAN_LOADED payload. The three bottom-sheet dialogs read their
     * titles, lists and images from it.
     */
    private var planResponse: PremiumPlansResponse? = null

    /**
     * Set in onViewCreated and subtracted in onDestroyView to measure the time spent on the
     * screen.
     */
    var startTime = 0L

    var handler = Handler(Looper.getMainLooper())

    var runnable: Runnable? = null

    var couponRemoved = false

    /**
     * Empty means the series has no lock audio, and onResume then skips all player setup.
     */
    private var audioUrl = ""

    var isPlanLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root itself.
        binding = FragmentSeriesPaywall4Binding.inflate(inflater, container, false)
        // Stops the container's layout transition from also animating its parents, so rows
        // appearing or disappearing animate only inside the container.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // startTime is always set in onViewCreated, which runs before this method, so the
        // difference covers the whole visible life of the view.
        val elapsedTime = (System.currentTimeMillis() - startTime)

        // Logs the time spent in whole seconds. TimeUnit truncates, so for example 90 500 ms is
        // sent as 90. The selected plan fields are sent as null when no plan was ever chosen.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", "locked_series")
            .addProperty("screen_type", screenType)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(elapsedTime))
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("course_id", course?.id)
            .addProperty("course_title", course?.title)
            .addProperty("course_slug", course?.slug)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()
        // Runs after the event is sent. The player is released when the view goes, not only when
        // the fragment is destroyed.
        releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment leaves the foreground; onResume starts it again.
        pause()
    }

    override fun onResume() {
        super.onResume()
        // Player setup is attempted only when the series has lock audio. Because onViewCreated
        // fills audioUrl before the first onResume, the audio starts on first display. While
        // isListenerAdded stays set, the guard in setExoplayerListener keeps later resumes from
        // loading the uri again, and they only call play.
        if (CommonUtil.textIsNotEmpty(audioUrl)) {
            setPlayerView(binding.mPlayer)
            setExoplayerListener()
            play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getParcelable is called only when the key exists; otherwise the item is set to null
        // directly.
        videoItem = if (arguments?.containsKey("VIDEO_ITEM") == true) {
            arguments?.getParcelable("VIDEO_ITEM")
        } else {
            null
        }

        // Host values are copied only when the host is a VideoActivity. Under any other host the
        // field defaults stay in place.
        if (activity is VideoActivity) {
            series = (activity as VideoActivity).series
            course = (activity as VideoActivity).course
            sourceScreen = (activity as VideoActivity).sourceScreen ?: sourceScreen
            sourceSection = (activity as VideoActivity).sourceSection
        }
        // The time-spent clock starts here, before any plan data has arrived.
        startTime = System.currentTimeMillis()

        // The lock audio url is taken only when it is non-empty, so audioUrl never becomes null.
        if (CommonUtil.textIsNotEmpty(series?.lockAudio)) {
            audioUrl = series?.lockAudio.orEmpty()
        }

        // Logs the buy click together with the currently selected plan, then gives control to the
        // activity's checkout with empty extra arguments.
        binding.buyNowBtnColor?.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", screenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("course_id", course?.id)
                .addProperty("course_title", course?.title)
                .addProperty("course_slug", course?.slug)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .sendToWebEngageAsWell()
                .send()

            (activity as VideoActivity).checkout("locked_series", "", "")
        }

        // Must be set before the "viewed" event just below so that the event carries this screen
        // type.
        screenType = "image"

        // The "viewed" event carries no plan fields, because the plans have not been requested yet
        // at this point.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", "locked_series")
            .addProperty("screen_type", screenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("course_id", course?.id)
            .addProperty("course_title", course?.title)
            .addProperty("course_slug", course?.slug)
            .sendToWebEngageAsWell()
            .send()

        // Builds a horizontal slide from x offset -100 to 1000 pixels; both y values are 0. It
        // lasts 3000 ms, keeps its end position and repeats forever.
        val yTranslate = TranslateAnimation(-100f, 1000f, 0f, 0f)
        yTranslate.duration = 3000
        yTranslate.fillAfter = true
        yTranslate.repeatCount = Animation.INFINITE

        // When the stored-date check reports a different date, a home refresh is published and the
        // new date is then stored. The refresh therefore fires at most once until the check
        // reports a change again.
        if (!SharedPreferenceManager.isLockedSeriesOpenDateSame()) {
            RxBus.publish(
                RxEvent.Action(
                    eventType = RxEventType.REFRESH_HOME_SCREEN
                )
            )
            SharedPreferenceManager.setLockedSeriesOpenDate()
        }

        // The adapter must exist before the RxBus listener below runs, because both event branches
        // write to it.
        setNonPremiumSeriesItems()

        // The subscription goes into rxDisposable from the base class, which owns its disposal.
        // Every RxEvent.Action is received, but only COUPON_CODE_APPLIED and PREMIUM_PLAN_LOADED
        // are handled.
        rxDisposable.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe {
                // An event that arrives while the fragment has no activity is dropped. Otherwise
                // handling moves to the UI thread.
                activity?.let { activity ->
                    activity.runOnUiThread {
                        // Handling is delayed by 200 ms, so each branch re-checks isAdded, since
                        // the fragment may have been removed during the wait.
                        Handler().postDelayed({
                            when (it.eventType) {
                                RxEventType.COUPON_CODE_APPLIED -> {
                                    // The double negative means "items is empty". An event with no
                                    // items, or one that arrives after the fragment is detached,
                                    // is ignored.
                                    if (!isAdded || it.items.isNotEmpty().not()) {
                                        return@postDelayed
                                    }

                                    // The first item is expected to be the refreshed plan list.
                                    val premiumPlans = it.items[0] as ArrayList<PremiumItemPlan>

                                    // Both the adapter's coupon plan and selectedPlan are cleared
                                    // so that no choice made before the coupon result survives.
                                    nonPremiumHomeAdapter?.appliedCouponItem = null
                                    selectedPlan = null
                                    // The loop has no break, so the last plan with a valid coupon
                                    // wins. For example, with plans A (isSelected) and B
                                    // (isCouponValid), B is chosen.
                                    premiumPlans.forEach {
                                        if (it.isCouponValid == true) {
                                            selectedPlan = it
                                        }
                                    }
                                    // Fallback: when no plan has a valid coupon, the last plan
                                    // marked isSelected is used.
                                    if (selectedPlan == null) {
                                        premiumPlans.forEach {
                                            if (it.isSelected) {
                                                selectedPlan = it
                                            }
                                        }
                                    }
                                    // Final fallback: when no plan is marked either way, the first
                                    // plan is used.
                                    if (selectedPlan == null) {
                                        selectedPlan = premiumPlans[0]
                                    }
                                    // The adapter receives the chosen plan before the new list, so
                                    // rows redrawn by updatePremiumItemPlan already see it.
                                    nonPremiumHomeAdapter?.appliedCouponItem = selectedPlan
                                    nonPremiumHomeAdapter?.updatePremiumItemPlan(premiumPlans)

                                    // The buy button price is read from the adapter's plan, which
                                    // at this point is the same object as selectedPlan.
                                    binding.tvBuyNowAmountColor?.text =
                                        getString(
                                            R.string.amount1,
                                            nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString()
                                        )

                                    // The success banner appears only when the chosen plan carries
                                    // a valid coupon. The saving is originalPrice minus
                                    // discountedPrice, with a missing discount counted as 0; for
                                    // example, 999 - 499 shows 500.
                                    if (selectedPlan?.isCouponValid == true) {
                                        binding.couponAppliedSuccessDialog.tvAmountSaved1?.text =
                                            getString(
                                                R.string._save_percent1,
                                                nonPremiumHomeAdapter?.appliedCouponItem?.originalPrice?.let { originalPrice ->
                                                    originalPrice - (
                                                            nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice ?: 0
                                                            )
                                                }.toString()
                                            )

                                        // Fades in, then is made visible, so the banner shows even
                                        // if the fade does not set visibility.
                                        binding.couponAppliedSuccessDialog.root?.animateView("FADE_IN", 300L)
                                        binding.couponAppliedSuccessDialog.tvAppliedTitle?.text =
                                            getString(
                                                R.string.newbie_applied,
                                                nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode
                                            )
                                        binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE

                                        // After 3000 ms the banner fades out over 300 ms and is
                                        // then set to GONE, so it is on screen for about 3.3
                                        // seconds in total.
                                        Handler().postDelayed({
                                            binding.couponAppliedSuccessDialog.root?.animateView("FADE_OUT", 300L)
                                            Handler().postDelayed({
                                                binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
                                            }, 300)
                                        }, 3000)

                                        // The "applied" event logs the code that the server
                                        // attached to the chosen plan.
                                        EventsManager
                                            .setEventName("payment_funnel")
                                            .addProperty("status", "coupon")
                                            .addProperty("screen", "locked_series")
                                            .addProperty("source_screen", sourceScreen)
                                            .addProperty("source_section", sourceSection)
                                            .addProperty("course_id", course?.id)
                                            .addProperty("course_title", course?.title)
                                            .addProperty("course_slug", course?.slug)
                                            .addProperty("series_id", series?.id)
                                            .addProperty("series_title", series?.title)
                                            .addProperty("series_slug", series?.slug)
                                            .addProperty(
                                                "coupon_status",
                                                "applied"
                                            )
                                            .addProperty(
                                                "coupon_code",
                                                nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode
                                            )
                                            .sendToWebEngageAsWell()
                                            .send()
                                    } else {
                                        // No plan has a valid coupon, so the code the user typed
                                        // is logged as "invalid".
                                        EventsManager
                                            .setEventName("payment_funnel")
                                            .addProperty("status", "coupon")
                                            .addProperty("screen", "locked_series")
                                            .addProperty("source_screen", sourceScreen)
                                            .addProperty("source_section", sourceSection)
                                            .addProperty("course_id", course?.id)
                                            .addProperty("course_title", course?.title)
                                            .addProperty("course_slug", course?.slug)
                                            .addProperty("series_id", series?.id)
                                            .addProperty("series_title", series?.title)
                                            .addProperty("series_slug", series?.slug)
                                            .addProperty(
                                                "coupon_status",
                                                "invalid"
                                            )
                                            .addProperty("coupon_code", enteredCouponCode)
                                            .sendToWebEngageAsWell()
                                            .send()
                                    }
                                }

                                // Fires once for each plan request, including the refreshes
                                // requested after a coupon is removed.
                                RxEventType.PREMIUM_PLAN_LOADED -> {
                                    if (!isAdded || it.items.isNotEmpty().not()) {
                                        return@postDelayed
                                    }
                                    // The buy button appears only once plan data exists.
                                    binding.buyNowBtnColor.visibility = View.VISIBLE
                                    val items = ArrayList<NonPremiumItem>()
                                    // Cleared so that the pick below is based only on this
                                    // response.
                                    selectedPlan = null
                                    planResponse = it.items[0] as PremiumPlansResponse
                                    // The plans in the response are cast to ArrayList, so the list
                                    // object itself has to be an ArrayList.
                                    val premiumPlans = planResponse?.plans as ArrayList<PremiumItemPlan>
                                    // The button label is replaced only when the server sends a
                                    // call-to-action text; otherwise the layout text stays.
                                    if (planResponse?.cta != null) {
                                        binding.tvBuyNowColor?.text = planResponse?.cta
                                    }
                                    // Unlike the coupon branch, this loop breaks, so the first
                                    // plan marked isSelected wins and the first plan is the
                                    // fallback. For example, with A, B (selected) and C
                                    // (selected), B is chosen.
                                    if (premiumPlans.isNotEmpty()) {
                                        for (p in premiumPlans) {
                                            if (p.isSelected) {
                                                selectedPlan = p
                                                break
                                            }
                                        }
                                        if (selectedPlan == null) {
                                            selectedPlan = premiumPlans[0]
                                        }
                                    }
                                    // When the response has no plans, selectedPlan stays null and
                                    // the amount string is formatted with null.
                                    binding.tvBuyNowAmountColor?.text =
                                        getString(
                                            R.string.amount1,
                                            selectedPlan?.discountedPrice?.toString()
                                        )

                                    // An empty adapter means this is the first load, so the whole
                                    // list is built. Any later load, or a missing adapter, takes
                                    // the refresh branch at the bottom.
                                    if (binding.rcvItems?.adapter?.itemCount == 0) {

                                        // Free users get a banner row followed by a plan row.
                                        if (planResponse?.userCohort == "free_user") {
                                            items.add(
                                                NonPremiumItem(
                                                    banner = "Some Banner",
                                                    paywallImageV1 = planResponse?.paywallImageV1,
                                                    isBannerClickable = planResponse?.isBannerClickable,
                                                    isWhatsappChatOffer = sourceSection?.let { it == "whatsapp_banner" },
                                                    leftCategoryImage = planResponse?.leftCategoryImage,
                                                    rightCategoryImage = planResponse?.rightCategoryImage
                                                )
                                            )

                                            // No plan row is added for free users when the plan
                                            // list is empty, so only the banner row is shown.
                                            if (premiumPlans.isNotEmpty()) {
                                                if (planResponse?.couponTimer != null && CommonUtil.textIsNotEmpty(planResponse?.couponTimer?.countdownTimer)) {
                                                    // Example: a countdown ending at 12:00:03 checked at
                                                    // 12:00:00 leaves 3000 ms, which is not more than
                                                    // 5000, so the plan row is added without the timer.
                                                    val date = TimeUtils.string2Calendar(
                                                        planResponse?.couponTimer?.countdownTimer
                                                    )
                                                    // The timer is shown only while more than 5 seconds remain
                                                    if (date.timeInMillis - Calendar.getInstance().timeInMillis > 5000L) {
                                                        items.add(
                                                            NonPremiumItem(
                                                                plans = premiumPlans,
                                                                couponTimer = planResponse?.couponTimer,
                                                                benefitsTitle = planResponse?.benefitsTitle
                                                            )
                                                        )
                                                    } else {
                                                        items.add(
                                                            NonPremiumItem(
                                                                plans = premiumPlans,
                                                                benefitsTitle = planResponse?.benefitsTitle
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    items.add(
                                                        NonPremiumItem(
                                                            plans = premiumPlans,
                                                            benefitsTitle = planResponse?.benefitsTitle
                                                        )
                                                    )
                                                }
                                            }

                                        } else {
                                            // For other cohorts the single decoration added in
                                            // setNonPremiumSeriesItems is replaced with one built
                                            // from _16sdp. The exact count check keeps repeated
                                            // loads from stacking decorations.
                                            if (binding.rcvItems?.itemDecorationCount == 1) {
                                                binding.rcvItems?.removeItemDecorationAt(0)
                                                binding.rcvItems?.addItemDecoration(
                                                    ItemDecoration(
                                                        0,
                                                        0,
                                                        0,
                                                        resources.getDimensionPixelSize(
                                                            R.dimen._16sdp
                                                        ),
                                                        0,
                                                        0,
                                                        true
                                                    )
                                                )
                                            }
                                            // For non-free users, the row order is an optional
                                            // banner first, then the plan row, then an optional
                                            // benefits row.
                                            if (planResponse?.banner != null) {
                                                items.add(
                                                    NonPremiumItem(
                                                        postPreBanner = planResponse?.banner
                                                    )
                                                )
                                            }


                                            // Same timer rule as in the free-user branch: the
                                            // timer goes into the plan row only while more than
                                            // 5000 ms remain.
                                            if (planResponse?.couponTimer != null && CommonUtil.textIsNotEmpty(planResponse?.couponTimer?.countdownTimer)) {
                                                val date = TimeUtils.string2Calendar(
                                                    planResponse?.couponTimer?.countdownTimer
                                                )
                                                // The timer is shown only while more than 5 seconds remain
                                                if (date.timeInMillis - Calendar.getInstance().timeInMillis > 5000L) {
                                                    items.add(
                                                        NonPremiumItem(
                                                            plans = premiumPlans,
                                                            couponTimer = planResponse?.couponTimer,
                                                            benefitsTitle = planResponse?.benefitsTitle
                                                        )
                                                    )
                                                } else {
                                                    items.add(
                                                        NonPremiumItem(
                                                            plans = premiumPlans,
                                                            benefitsTitle = planResponse?.benefitsTitle
                                                        )
                                                    )
                                                }
                                            } else {
                                                items.add(
                                                    NonPremiumItem(
                                                        plans = premiumPlans,
                                                        benefitsTitle = planResponse?.benefitsTitle
                                                    )
                                                )
                                            }
                                            if (planResponse?.benefits != null) {
                                                // The shared benefits object is changed in place
                                                // before the adapter receives it, so anything else
                                                // holding the same object sees isLockedSeries = true.
                                                planResponse?.benefits?.isLockedSeries = true
                                                // Added last, so the benefits appear below the
                                                // plans.
                                                items.add(
                                                    NonPremiumItem(
                                                        benefits = planResponse?.benefits
                                                    )
                                                )
                                            }

                                        // This restyling of the buy button (separator shown,
                                        // gradient background, transparent amount background)
                                        // happens only for non-free users on the first load.
                                        binding.buyCtaSep.visibility = View.VISIBLE

                                        binding.buyNowBtnInnerCont.setBackgroundResource(
                                            R.drawable.paywall_btn_gradient2
                                        )
                                        binding.tvBuyNowAmountColor.setBackgroundColor(
                                            Color.parseColor("#00000000")
                                        )
                                        }

                                        // The coupon plan and the cohort are given to the adapter
                                        // before addData, so the new rows bind with them.
                                        nonPremiumHomeAdapter?.appliedCouponItem = selectedPlan
                                        nonPremiumHomeAdapter?.userCohort = planResponse?.userCohort
                                        nonPremiumHomeAdapter?.addData(
                                            items
                                        )
                                    } else {
                                        // Refresh path: the list already exists, so only the plan
                                        // data is replaced.
                                        if (planResponse?.plans?.isNotEmpty() == true) {
                                            nonPremiumHomeAdapter?.appliedCouponItem = null
                                            // The last plan that is either selected or has a valid
                                            // coupon overrides the earlier pick. If none matches,
                                            // the first-plan choice made above is kept.
                                            planResponse?.plans!!.forEach {
                                                if (it.isSelected || it.isCouponValid == true) {
                                                    selectedPlan = it
                                                }
                                            }
                                            // As in the coupon branch, the adapter receives its
                                            // plan before the list update so that redrawn rows see
                                            // it.
                                            nonPremiumHomeAdapter?.appliedCouponItem = selectedPlan
                                            nonPremiumHomeAdapter?.updatePremiumItemPlan(
                                                planResponse?.plans!!
                                            )
                                            binding.tvBuyNowAmountColor?.text =
                                                getString(
                                                    R.string.amount1,
                                                    selectedPlan?.discountedPrice?.toString()
                                                )
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }, 200)
                    }
                }
            }
        )

        (activity as VideoActivity).getPremiumPlanDetails()
    }

    /**
     * Guarded by the base-class flag, so the listener is added and the audio uri loaded only while
     * the flag is unset. The listener registered here overrides no callbacks.
     */
    fun setExoplayerListener() {
        if (!isListenerAdded) {
            isListenerAdded = true
            exoPlayer?.addListener(object : Player.Listener {})
            // audioUrl comes from the series' lock audio. onResume calls this only when audioUrl
            // is non-empty.
            val uri = Uri.parse(audioUrl)
            playVideoFromUri(uri)
        }
    }

    /**
     * Creates the adapter with a listener that turns row clicks, plan changes, coupon actions and
     * banner taps into navigation, activity calls and funnel events. It then attaches the adapter
     * to rcvItems with a linear layout.
     */
    fun setNonPremiumSeriesItems() {
        nonPremiumHomeAdapter = NonPremiumHomeItemsAdapter(
            requireActivity(),
            object : NonPremiumHomeItemsAdapter.Listener {
                override fun onItemClick(any: Any?, position: Int, itemId: Int) {
                    when (any) {
                        is Series -> {
                            // An unlocked series opens its intro dialog. A locked one starts a new
                            // VideoActivity for that series, with this screen as the source.
                            if (!any.isLocked) {
                                SeriesIntroDialogFragment.newInstance(
                                    series = any,
                                    sourceScreen = "locked_series",
                                    sourceSection = "premium_series",
                                ).show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                            } else {
                                startActivity(
                                    VideoActivity.newInstance(
                                        context = activity!!,
                                        startFromNotification = false,
                                        sourceScreen = "locked_series",
                                        sourceSection = "premium_series",
                                        series = any,
                                    )
                                )
                            }
                        }

                        is User -> {
                            // Creator rows open a profile only when the host is MainActivity;
                            // under VideoActivity the click does nothing.
                            if (activity is MainActivity) {
                                (activity as MainActivity).addFragment(
                                    SelfProfileFragment.newInstance(
                                        item = any,
                                        sourceScreen = "locked_series",
                                        sourceSection = "premium_creators"
                                    ),
                                    SelfProfileFragment.TAG
                                )
                            }
                        }

                        else -> {}
                    }
                }

                // Stores the chosen plan and passes it to the activity so that checkout uses it,
                // then logs the plan's prices.
                override fun onPlanChanged(plan: PremiumItemPlan) {
                    this@SeriesPayWall4Fragment.selectedPlan = plan

                    if (activity is VideoActivity) {
                        (activity as VideoActivity).setPremiumPlan(selectedPlan)
                    }
                    // The price shown is read from the adapter's coupon plan, not from the plan
                    // argument.
                    binding.tvBuyNowAmountColor?.text = getString(
                        R.string.amount1,
                        nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString()
                    )

                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "premium_plan")
                        .addProperty("screen", "locked_series")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("course_id", course?.id)
                        .addProperty("course_title", course?.title)
                        .addProperty("course_slug", course?.slug)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("plan_id", plan.id)
                        .addProperty("original_amount", plan.originalPrice)
                        .addProperty("discounted_amount", plan.discountedPrice)
                        .sendToWebEngageAsWell()
                        .send()
                }

                override fun slideCouponEditTextUp(itemViewY: Int) {
                }

                // The payload may be a typed String or a picked Coupon; any other type is ignored.
                // Both paths log the code, hide the keyboard, ask the activity to apply it to the
                // adapter's current plan and remember it in enteredCouponCode.
                override fun onCouponCodeSubmit(couponCode: Any?) {
                    if (couponCode is String) {
                        // A blank typed code only shows a toast and sends no request.
                        if (CommonUtil.textIsNotEmpty(couponCode)) {
                            EventsManager
                                .setEventName("payment_funnel")
                                .addProperty("status", "coupon")
                                .addProperty("screen", "locked_series")
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("coupon_code", couponCode)
                                .addProperty("course_id", course?.id)
                                .addProperty("course_title", course?.title)
                                .addProperty("course_slug", course?.slug)
                                .addProperty("series_id", series?.id)
                                .addProperty("series_title", series?.title)
                                .addProperty("series_slug", series?.slug)
                                .addProperty("coupon_status", "entered")
                                .sendToWebEngageAsWell()
                                .send()

                            CommonUtil.hideKeyboard(requireContext())
                            if (activity is VideoActivity) {
                                (activity as VideoActivity).applyCouponCode(
                                    code = couponCode,
                                    premiumPlanId = nonPremiumHomeAdapter?.appliedCouponItem?.id
                                )
                            }
                            // Kept so that the COUPON_CODE_APPLIED handler can log it if no
                            // returned plan has a valid coupon.
                            enteredCouponCode = couponCode
                        } else {
                            showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
                        }
                    }
                    if (couponCode is Coupon) {
                        EventsManager
                            .setEventName("payment_funnel")
                            .addProperty("status", "coupon")
                            .addProperty("screen", "locked_series")
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("coupon_code", couponCode.code)
                            .addProperty("course_id", course?.id)
                            .addProperty("course_title", course?.title)
                            .addProperty("course_slug", course?.slug)
                            .addProperty("series_id", series?.id)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("coupon_status", "selected")
                            .sendToWebEngageAsWell()
                            .send()

                        CommonUtil.hideKeyboard(requireContext())
                        if (activity is VideoActivity) {
                            (activity as VideoActivity).applyCouponCode(
                                code = couponCode.code ?: "",
                                premiumPlanId = nonPremiumHomeAdapter?.appliedCouponItem?.id
                            )
                        }
                        enteredCouponCode = couponCode.code
                    }
                }

                // The removal event is logged while the adapter still holds the coupon code. The
                // plans are then requested again with playUi off and the current plan id.
                override fun onCouponCodeRemoved() {
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "coupon")
                        .addProperty("screen", "locked_series")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("course_id", course?.id)
                        .addProperty("course_title", course?.title)
                        .addProperty("course_slug", course?.slug)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("coupon_code", nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode)
                        .addProperty("coupon_status", "removed")
                        .sendToWebEngageAsWell()
                        .send()
                    // Marks that a coupon was removed; nothing in this class reads the flag.
                    couponRemoved = true

                    if (activity is VideoActivity) {
                        (activity as VideoActivity).getPremiumPlanDetails(
                            playUi = false,
                            selectedPlanId = selectedPlan?.id
                        )
                    }
                }

                override fun onWhatsappFeedback(feedback: String?) {
                }

                override fun onEmailFeedback(feedback: String?) {
                }

                override fun showScrollBack(show: Boolean) {
                }

                // Unlike a typed code, a timer coupon is applied to its own premiumPlanId rather
                // than to the adapter's current plan.
                override fun onTimerClicked(coupon: CouponTimer) {
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "coupon")
                        .addProperty("screen", "locked_series")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("course_id", course?.id)
                        .addProperty("course_title", course?.title)
                        .addProperty("course_slug", course?.slug)
                        .addProperty("coupon_code", coupon.couponCode)
                        .addProperty("coupon_status", "timer_clicked")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .sendToWebEngageAsWell()
                        .send()

                    CommonUtil.hideKeyboard(requireContext())

                    if (activity is VideoActivity) {
                        (activity as VideoActivity).applyCouponCode(
                            code = coupon.couponCode ?: "",
                            premiumPlanId = coupon.premiumPlanId
                        )
                    }
                    enteredCouponCode = coupon.couponCode
                }

                // Each banner tap opens its matching bottom sheet, except the special offer
                // banner, which asks the adapter to highlight the coupon field.
                override fun onBannerOneYearPlanClicked() {
                    showOneYearPlanDialog()
                }

                override fun onBannerWhatsappChatOfferClicked() {
                }

                override fun onBannerUnlimitedContentClicked() {
                    showUnlimitedContentDialog()
                }

                override fun onBannerSpecialOfferClicked() {
                    nonPremiumHomeAdapter?.highlightCoupon()
                }

                override fun onBannerMoreSeriesClicked() {
                    showPremiumCategoryDialog()
                }

            },
            "locked_series"
        )
        // A vertical LinearLayoutManager is set each time this method runs.
        if (binding.rcvItems != null) {
            binding.rcvItems?.layoutManager = LinearLayoutManager(context)
        }

        // The decoration built from _24sdp is added only when none exists, so calling this again
        // does not stack decorations. PREMIUM_PLAN_LOADED later swaps it for a _16sdp one for
        // non-free cohorts.
        if (binding.rcvItems?.itemDecorationCount == 0) {
            binding.rcvItems?.addItemDecoration(
                ItemDecoration(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen._24sdp),
                    0,
                    0,
                    true
                )
            )
        }

        // The adapter starts empty; rows arrive with the first PREMIUM_PLAN_LOADED.
        binding.rcvItems?.adapter = nonPremiumHomeAdapter
    }

    /**
     * The sheet opens only while the fragment is attached and the activity is not finishing. The
     * !! requires that a plan response with duration-popup benefits has already been loaded.
     */
    private fun showOneYearPlanDialog() {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bottomSheetBinding: BsPlanDurationBinding =
                BsPlanDurationBinding.inflate(layoutInflater)
            val premiumPointsAdapter =
                PremiumPointsAdapter(
                    requireContext(),
                    planResponse?.planDurationPopup?.benefits!!
                )
            bottomSheetBinding.tvTitle.text = planResponse?.planDurationPopup?.title
            bottomSheetBinding.tvSubtitle.text = planResponse?.planDurationPopup?.subTitle
            // The sheet's price repeats the currently selected plan's discounted price as it is
            // when the sheet opens.
            bottomSheetBinding.tvBuyNowAmountColor?.text = getString(
                R.string.amount1,
                selectedPlan?.discountedPrice?.toString()
            )

            bottomSheetBinding.rcvPoints.layoutManager =
                LinearLayoutManager(requireContext())
            bottomSheetBinding.rcvPoints.setHasFixedSize(false)
            bottomSheetBinding.rcvPoints.adapter = premiumPointsAdapter
            bottomSheetBinding.ivClose.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            // The buy click logs a one-year status, goes to the same checkout as the main button
            // and closes the sheet.
            bottomSheetBinding.buyNowBtnColor.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "one_year_icon_buy_click")
                    .addProperty("screen", "locked_series")
                    .addProperty("screen_type", screenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("course_id", course?.id)
                    .addProperty("course_title", course?.title)
                    .addProperty("course_slug", course?.slug)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()
                (activity as VideoActivity).checkout("locked_series", "", "")
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setCancelable(true)
            // The sheet can be closed by back or outside touch, but not by dragging.
            bottomSheetDialog.behavior.isDraggable = false
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            bottomSheetDialog.show()
            // The soft input mode is set after show, so the keyboard stays hidden while the sheet
            // is open.
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            bottomSheetDialog.setOnDismissListener {

            }
        }
    }

    /**
     * Builds the category sheet from the loaded planResponse's categoriesPopup. Missing popup
     * fields leave the texts and image empty instead of failing.
     */
    private fun showPremiumCategoryDialog() {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bottomSheetBinding: BsPremiumCategoriesBinding =
                BsPremiumCategoriesBinding.inflate(layoutInflater)
            bottomSheetBinding.tvTitle.text = planResponse?.categoriesPopup?.title
            bottomSheetBinding.tvSubtitle.text = planResponse?.categoriesPopup?.subTitle
            bottomSheetBinding.tvBuyNowAmountColor?.text = getString(
                R.string.amount1,
                selectedPlan?.discountedPrice?.toString()
            )

            // Logs its own status for this sheet and then follows the same checkout path as the
            // other buy buttons.
            bottomSheetBinding.buyNowBtnColor.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "ten_thousand_series_buy_click")
                    .addProperty("screen", "locked_series")
                    .addProperty("screen_type", screenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("course_id", course?.id)
                    .addProperty("course_title", course?.title)
                    .addProperty("course_slug", course?.slug)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()
                (activity as VideoActivity).checkout("locked_series", "", "")
                bottomSheetDialog.dismiss()
            }
            bottomSheetBinding.tvBottomText?.text = planResponse?.categoriesPopup?.bottomText
            bottomSheetBinding.ivClose.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            // The category image comes from the popup data and is loaded by ImageManager.
            ImageManager.loadImage(
                bottomSheetBinding.ivCategory,
                planResponse?.categoriesPopup?.image
            )
            // The sheet opens fully expanded and cannot be dragged.
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.isDraggable = false
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.setContentView(bottomSheetBinding.root)

            bottomSheetDialog.show()
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            bottomSheetDialog.setOnDismissListener {

            }
        }
    }

    /**
     * Shows the unlimited-content sheet with a horizontal series row and a vertical benefit list.
     * Both !! reads require that the loaded response includes these popup lists.
     */
    private fun showUnlimitedContentDialog() {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bottomSheetBinding: BsUnlimitedContentBinding =
                BsUnlimitedContentBinding.inflate(layoutInflater)

            val seriesAdapter =
                UnlimitedSeriesAdapter(
                    requireContext(),
                    planResponse?.unlimitedContentPopup?.seriesList!!
                )

            val premiumPointsAdapter =
                PremiumPointsAdapter(
                    requireContext(),
                    planResponse?.unlimitedContentPopup?.benefits!!
                )
            bottomSheetBinding.tvTitle.text = planResponse?.unlimitedContentPopup?.title
            bottomSheetBinding.tvSubtitle.text = planResponse?.unlimitedContentPopup?.subTitle
            bottomSheetBinding.tvBuyNowAmountColor?.text = getString(
                R.string.amount1,
                selectedPlan?.discountedPrice?.toString()
            )

            // The series list scrolls sideways, while the benefit list below uses the default
            // vertical layout.
            bottomSheetBinding.rcvSeries?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            bottomSheetBinding.rcvSeries?.setHasFixedSize(false)
            bottomSheetBinding.rcvSeries?.adapter = seriesAdapter

            bottomSheetBinding.rcvPoints?.layoutManager =
                LinearLayoutManager(requireContext())
            bottomSheetBinding.rcvPoints?.setHasFixedSize(false)
            bottomSheetBinding.rcvPoints?.adapter = premiumPointsAdapter
            bottomSheetBinding.ivClose.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            // Logs an unlimited status, starts the same checkout and dismisses the sheet.
            bottomSheetBinding.buyNowBtnColor.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "unlimited_icon_buy_click")
                    .addProperty("screen", "locked_series")
                    .addProperty("screen_type", screenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("course_id", course?.id)
                    .addProperty("course_title", course?.title)
                    .addProperty("course_slug", course?.slug)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()
                (activity as VideoActivity).checkout("locked_series", "", "")
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.behavior.isDraggable = false
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            bottomSheetDialog.show()
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            bottomSheetDialog.setOnDismissListener {

            }
        }
    }

    companion object {
        /**
         * The video item goes in under "VIDEO_ITEM", the key that onViewCreated checks before
         * reading it.
         */
        fun newInstance(videoItem: VideoContentUnit): SeriesPayWall4Fragment {
            val fragment = SeriesPayWall4Fragment()

            fragment.arguments = Bundle().apply {
                putParcelable("VIDEO_ITEM", videoItem)
            }

            return fragment
        }
    }
}
