/*
 * Runs the paywall for a locked series inside VideoActivity. It shows plan cards, a coupon box,
 * banner icons that open bottom-sheet details and a buy button that passes control to the host's
 * checkout, and it plays the series' lock audio through the inherited player. The fragment asks
 * VideoActivity to load plans or apply a coupon, and separately listens on RxBus for
 * PREMIUM_PLAN_LOADED and COUPON_CODE_APPLIED events that carry plan lists. Each event picks
 * selectedPlan and refreshes the plan list, and setPlanDetails then switches the coupon area into
 * its success, failed or entry state. selectedPlan and planResponse are the shared state that
 * price labels, dialogs and every payment_funnel event read at the moment they fire.
 */
package com.elsator.android.views.videoActivity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.animation.ViewAnimator
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.ScrollingBannerData
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsPlanDurationBinding
import com.elsator.android.databinding.BsPremiumCategoriesBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.databinding.FragmentSeriesPaywall3Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragmentPlayer
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PaywallScrollingBannerAdapter
import com.elsator.android.views.commonAdapter.ScrollingBannerListener
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Several click handlers cast activity to VideoActivity without a check and throw
 * ClassCastException under another host, while the series and source fields are copied only when
 * the host is a VideoActivity.
 */
class SeriesPayWall3Fragment : BaseFragmentPlayer() {
    /**
     * Assigned in onCreateView and read by every later callback, including the delayed Rx and
     * banner handlers; reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSeriesPaywall3Binding
    /**
     * Main-thread handler that drives the banner auto-scroll in setViewPager; the runnable is
     * removed and re-posted on each page selection, so at most one advance is pending at a time.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Moves the banner pager one page forward; it is built in setViewPager and scheduled through
     * handler.
     */
    var runnable: Runnable? = null
    /**
     * The plan the screen currently prices and reports. The Rx handler chooses it from incoming
     * plan lists, and a tap on a plan card replaces it. Every analytics event, price label and
     * coupon request reads it at the moment it fires.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Payload of the last PREMIUM_PLAN_LOADED event; the three bottom-sheet dialogs take their
     * titles, benefits and images from its popup sections, so they need a plan load to have
     * arrived first.
     */
    private var planResponse: PremiumPlansResponse? = null
    /**
     * False until the first call to couponSuccessState or couponFailedState; that first call logs
     * coupon_status with a default_ prefix (default_applied or default_invalid), and later calls
     * log applied or invalid.
     */
    var isPlanLoaded = false
    /**
     * Epoch millis recorded in onViewCreated; onDestroyView subtracts it to report the seconds
     * spent on the screen.
     */
    var startTime: Long = 0
    private var videoItem: VideoContentUnit? = null
    private var series: Series? = null
    /**
     * Kept when the host is not a VideoActivity or when its sourceScreen is null.
     */
    private var sourceScreen: String = "video-player"
    private var sourceSection: String = ""
    /**
     * Sent as screen_type in every event; onViewCreated sets it to image before the first viewed
     * event.
     */
    private var screenType: String = ""
    private var nextScreenType: String = ""
    /**
     * Lock audio URL of the series; while it is empty, onResume skips all player setup.
     */
    private var audioUrl: String = ""

    companion object {

        /**
         * Stores the video item under VIDEO_ITEM, the same key that onViewCreated checks before
         * reading it back.
         */
        fun newInstance(videoItem: VideoContentUnit): SeriesPayWall3Fragment {
            val fragment = SeriesPayWall3Fragment()
            val bundle = Bundle().also { bundle ->
                bundle.putParcelable("VIDEO_ITEM", videoItem)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only inflates the binding and returns its root; all listeners and the Rx subscription are
     * wired in onViewCreated, which runs after this view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSeriesPaywall3Binding.inflate(inflater, container, false)

        // Keep layout transitions from animating parent views
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)

        return binding.root
    }

    /**
     * Sends one time_spent event that carries the selection at teardown, then frees the inherited
     * player.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Example: startTime 10,000 and a current time of 105,900 give 95,900 ms, which
        // TimeUnit.toSeconds truncates to 95 for total_duration.
        val millis = System.currentTimeMillis() - startTime

        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", "locked_series")
            .addProperty("screen_type", screenType)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(millis))
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()
        // Runs after the event has been sent; releaseExoPlayer is inherited from
        // BaseFragmentPlayer.
        releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the inherited player whenever the fragment leaves the foreground; onResume
        // restarts it only when lock audio exists.
        pause()
    }

    /**
     * On first display this runs after onViewCreated, so audioUrl is already set; on later resumes
     * it restarts the playback that onPause paused.
     */
    override fun onResume() {
        super.onResume()

        // Restart audio playback if audio URL is available
        if (CommonUtil.textIsNotEmpty(audioUrl)) {
            val playerView = binding.mPlayer
            // The !! throws if the player layout has no mPlayerView, so the layout must provide
            // one whenever the series has lock audio.
            setPlayerView(playerView.mPlayerView!!)
            // Guarded by the inherited isListenerAdded flag, so the audio source is loaded only
            // while that flag is false; later resumes go straight to play().
            setExoplayerListener()
            play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments can lack the key when the fragment is not built through newInstance; videoItem
        // then stays null.
        videoItem = if (arguments?.containsKey("VIDEO_ITEM") == true)
            arguments?.getParcelable("VIDEO_ITEM")
        else null
        // With any other host, series stays null, sourceScreen stays video-player and
        // sourceSection stays empty.
        when (val act = this.activity) {
            is VideoActivity -> {
                series = act.series
                sourceScreen = act.sourceScreen ?: sourceScreen
                sourceSection = act.sourceSection ?: sourceSection
            }
        }
        // Start of the interval that onDestroyView reports as total_duration.
        startTime = System.currentTimeMillis()

        // Initialize audio URL from series data
        if (CommonUtil.textIsNotEmpty(series?.lockAudio)) {
            audioUrl = series?.lockAudio ?: ""
        }

        // Logs buy_click with the plan selected at tap time, then calls the host's checkout for
        // locked_series; the cast throws if the host is not a VideoActivity.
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
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .sendToWebEngageAsWell()
                .send()
            (activity as VideoActivity).checkout(
                "locked_series",
                "",
                ""
            )
        }


        // Assigned before the viewed event, so this event and all later ones report screen_type
        // image.
        screenType = "image"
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
            .sendToWebEngageAsWell()
            .send()
        var translate = TranslateAnimation(-100f, 1000f, 0f, 0f)
        translate.setDuration(3000)
        translate.setFillAfter(true)
        translate.setRepeatCount(Animation.INFINITE)

        // The home refresh event is published only when the stored locked-series date check fails,
        // and the date is then stored again, so later openings that pass the check publish
        // nothing.
        if (!SharedPreferenceManager.isLockedSeriesOpenDateSame()) {
            RxBus.publish(RxEvent.Action(RxEventType.REFRESH_HOME_SCREEN))
            SharedPreferenceManager.setLockedSeriesOpenDate()
        }

        (activity as VideoActivity).getPremiumPlanDetails()

        // Logs the removal while selectedPlan still holds the coupon values, then clears the code
        // in the host and asks it for plan details again, passing the current plan id.
        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener {
            if (activity is VideoActivity) {


                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "locked_series")
                    .addProperty("screen_type", screenType)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_status", "removed")
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .sendToWebEngageAsWell()
                    .send()

                (activity as VideoActivity).setAppliedCouponCode(null)
                (activity as VideoActivity).getPremiumPlanDetails(false, selectedPlan?.id)

            }
        }
        // Second remove button, with the same event and the same two host calls as
        // ivRemoveCouponCode.
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener {
            if (activity is VideoActivity) {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "locked_series")
                    .addProperty("screen_type", screenType)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_status", "removed")
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .sendToWebEngageAsWell()
                    .send()

                (activity as VideoActivity).setAppliedCouponCode(null)
                (activity as VideoActivity).getPremiumPlanDetails(false, selectedPlan?.id)
            }
        }
        // Each banner icon logs its own icon_clicked status and opens a bottom sheet built from
        // planResponse; these three events go through send() only, without sendToWebEngageAsWell.
        binding.topImgCont.ivMoreSeries.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "ten_thousand_series_icon_clicked")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_status", "removed")
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()
            showPremiumCategoryDialog()
        }
        binding.topImgCont.ivOneYearPlan.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "one_year_plan_icon_clicked")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_status", "removed")
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()
            showOneYearPlanDialog()
        }
        binding.topImgCont.ivUnlimitedContent.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "unlimited_icon_clicked")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_status", "removed")
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()
            showUnlimitedContentDialog()
        }
        binding.topImgCont.ivSpecialOffer.setOnClickListener {
            // Draw attention to the coupon box when it is shown
            if (binding.couponLayout.couponCodeCont.visibility == View.VISIBLE) {
                ViewAnimator.runEffect(binding.couponLayout.couponCodeCont, "ATTENTION_PULSE", 500)
            }
        }
        // Empty input shows a toast and stops. Otherwise the entered code is logged, the keyboard
        // is hidden, and the code is sent to the host with the current plan id, provided the host
        // is a VideoActivity.
        binding.couponLayout.tvApply?.setOnClickListener {
            val couponCode = binding.couponLayout.etCouponCode?.text.toString()
            if (CommonUtil.textIsNotEmpty(couponCode)) {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "locked_series")
                    .addProperty("screen_type", screenType)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_status", "entered")
                    .addProperty("coupon_code", couponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .sendToWebEngageAsWell()
                    .send()
                CommonUtil.hideKeyboard(requireContext())
                if (activity is VideoActivity) {
                    (activity as VideoActivity).applyCouponCode(couponCode, selectedPlan?.id)
                }
            } else {
                showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
            }
        }
        // Single subscription for plan and coupon results, held in the inherited rxDisposable;
        // every event moves to the UI thread and then waits 200 ms before it is handled.
        rxDisposable?.add(
            RxBus.listen(RxEvent.Action::class.java)
                .subscribe { action ->
                    activity?.runOnUiThread {
                        // Handler() without a looper binds to the calling thread, which is the
                        // main thread here because this runs inside runOnUiThread.
                        Handler().postDelayed({
                            when (action.eventType) {
                                RxEventType.PREMIUM_PLAN_LOADED -> {

                                    // Checked after the delay because the fragment can be detached
                                    // during those 200 ms, and binding or getString would then
                                    // fail.
                                    if (isAdded) {
                                        // A plan-load event with no items is ignored, so the
                                        // previous plans stay on screen.
                                        if (action.items.isNotEmpty()) {
                                            binding.titleCont?.visibility = View.VISIBLE
                                            // items[0] must be a PremiumPlansResponse and its
                                            // plans an ArrayList; any other type throws
                                            // ClassCastException.
                                            planResponse = action.items[0] as PremiumPlansResponse
                                            val plans = planResponse?.plans as ArrayList

                                            // A clickable banner shows the icon row and hides the
                                            // video background; otherwise the reverse applies.
                                            if (planResponse?.isBannerClickable == true) {
                                                binding.topImgCont.customButtonsCont.visibility =
                                                    View.VISIBLE
                                                binding.topImgCont.ivVideoBg?.visibility = View.GONE
                                            } else {
                                                binding.topImgCont.customButtonsCont.visibility =
                                                    View.GONE
                                                binding.topImgCont.ivVideoBg?.visibility = View.VISIBLE
                                            }
                                            // The buy button keeps its current label when the
                                            // response carries no cta.
                                            if (planResponse?.cta != null) {
                                                binding.tvBuyNowColor?.text = planResponse?.cta
                                            }
                                            // Reset so that the choice below comes only from this
                                            // payload.
                                            selectedPlan = null

                                            //If any plan is selected inside incoming list of plans then set it in that plan field
                                            for (plan in plans) {
                                                // The loop does not stop at the first match, so the
                                                // last flagged plan wins; for plans A, B, C with A
                                                // and C selected, C is chosen.
                                                if (plan.isSelected) {
                                                    selectedPlan = plan
                                                }
                                            }

                                            // Priority for a plan load: a plan flagged isSelected,
                                            // then a plan with a valid coupon (again the last
                                            // match), then plans[0].
                                            if (selectedPlan == null) {
                                                //Otherwise pick a plan whose coupon is valid
                                                for (plan in plans) {
                                                    if (plan.isCouponValid == true) {
                                                        selectedPlan = plan
                                                    }
                                                }
                                                // If no plan matched either, fall back to the first plan
                                                if (selectedPlan == null) {
                                                    selectedPlan = plans[0]
                                                }
                                            }
                                            // With one plan and an existing adapter, the card is
                                            // updated in place and only the details are refreshed.
                                            // With several plans, or no adapter yet, the list is
                                            // rebuilt, and setPlansAdapter calls setPlanDetails
                                            // itself.
                                            if (binding.rcvPlans.adapter != null) {
                                                if (plans.size == 1) {
                                                    (binding.rcvPlans.adapter as PremiumPlanItemV1Adapter).updateItem(
                                                        plans[0]
                                                    )
                                                    setPlanDetails()
                                                } else {
                                                    setPlansAdapter(plans)
                                                }
                                            } else {
                                                setPlansAdapter(plans)
                                            }
                                        }
                                    }
                                }

                                // Result of a coupon request: items[0] is the updated plan list,
                                // and an event with no items is shown as a failed coupon.
                                RxEventType.COUPON_CODE_APPLIED -> {
                                    if (isAdded) {
                                        if (action.items.isNotEmpty()) {
                                            // Unchecked generic cast: only the ArrayList type is
                                            // verified at runtime, and a wrong element type
                                            // surfaces only when a plan is read.
                                            val plans = action.items[0] as ArrayList<PremiumItemPlan>
                                            selectedPlan = null

                                            //If any plan has a valid coupon then select that plan
                                            for (plan in plans) {
                                                // The order is reversed from a plan load: a plan
                                                // with a valid coupon wins first, so the coupon's
                                                // plan is selected even when another plan carries
                                                // isSelected.
                                                if (plan.isCouponValid == true) {
                                                    selectedPlan = plan
                                                }
                                            }

                                            //If any plan is selected inside incoming list of plans then set it in that plan field
                                            if (selectedPlan == null) {
                                                for (plan in plans) {
                                                    if (plan.isSelected) {
                                                        selectedPlan = plan
                                                    }
                                                }
                                                // If no plan matched either, fall back to the first plan
                                                if (selectedPlan == null) {
                                                    selectedPlan = plans[0]
                                                }
                                            }

                                            // Same in-place-or-rebuild rule as the plan-load
                                            // branch. setPlanDetails, reached either way, already
                                            // sets the coupon area from selectedPlan, and the
                                            // branch below then sets it again for this result.
                                            if (binding.rcvPlans.adapter != null) {
                                                if (plans.size == 1) {
                                                    (binding.rcvPlans.adapter as PremiumPlanItemV1Adapter).updateItem(
                                                        plans[0]
                                                    )
                                                    setPlanDetails()
                                                } else {
                                                    setPlansAdapter(plans)
                                                }
                                            } else {
                                                setPlansAdapter(plans)
                                            }

                                            // Success path: fills and shows the applied-coupon
                                            // popup, then switches the inline coupon area to its
                                            // applied state.
                                            if (selectedPlan?.isCouponValid == true) {
                                                // The saved-percent text uses calculatePercentage on
                                                // the discounted and original prices; the let runs
                                                // it only when originalPrice is non-null.
                                                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text =
                                                    context?.getString(
                                                        R.string._save_percent1,
                                                        selectedPlan?.originalPrice?.let {
                                                            CommonUtil.calculatePercentage(
                                                                selectedPlan?.discountedPrice, it
                                                            )
                                                        }.toString()
                                                    )
                                                binding.couponAppliedSuccessDialog.root?.let {
                                                    ViewAnimator.runTransition(
                                                        it,
                                                        "FADE_IN",
                                                        300
                                                    )
                                                }
                                                // The title embeds the plan's appliedCouponCode
                                                // through the newbie_applied string.
                                                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text =
                                                    getString(
                                                        R.string.newbie_applied,
                                                        selectedPlan?.appliedCouponCode
                                                    )

                                                // Falls back to five dashes when the plan has no
                                                // discountPercentage; the value is only written to
                                                // the debug log.
                                                val percent =
                                                    selectedPlan?.discountPercentage?.toString()
                                                        ?: "-----"

                                                Log.d("CouponCode", percent)
                                                // Popup timeline: fade in over 300 ms, stay for 3 s,
                                                // fade out over 300 ms, then GONE, about 3.3 s in
                                                // all.
                                                binding.couponAppliedSuccessDialog.root?.visibility =
                                                    View.VISIBLE
                                                Handler().postDelayed({
                                                    binding.couponAppliedSuccessDialog.root?.let {
                                                        ViewAnimator.runTransition(it, "FADE_OUT", 300)
                                                    }
                                                    Handler().postDelayed({
                                                        binding.couponAppliedSuccessDialog.root?.visibility =
                                                            View.GONE
                                                    }, 300)
                                                }, 3000)
                                                couponSuccessState()

                                            } else {
                                                // Reached when the chosen plan's isCouponValid is
                                                // false or null, even though a fallback plan was
                                                // still selected above.
                                                couponFailedState()
                                            }

                                        } else {
                                            // No plans came back; this is also shown as a failed
                                            // coupon, and selectedPlan keeps its earlier value.
                                            couponFailedState()
                                        }
                                    }
                                }

                                else -> {

                                }
                            }
                        }, 200)
                    }
                }
        )

    }


    /**
     * Loads the lock audio into the inherited player at most once while isListenerAdded stays
     * true; the added Player.Listener overrides no callbacks.
     */
    fun setExoplayerListener() {
        if (!isListenerAdded) {
            isListenerAdded = true
            // Add a listener to the player
            exoPlayer?.addListener(object : Player.Listener {})
            // Play the lock audio
            val uri = Uri.parse(audioUrl)
            playVideoFromUri(uri)
        }
    }

    /**
     * Refreshes the price, benefits title and colors from selectedPlan and planResponse, then
     * picks the coupon area from isCouponValid: true gives success, false gives failed, and null
     * gives the entry box with suggestions.
     */
    fun setPlanDetails() {
        binding.apply {
            // Price text comes from the amount1 resource, filled with the selected plan's
            // discounted price.
            tvBuyNowAmountColor?.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())

            // A non-blank benefits title replaces tvAllSeries and hides the second title part; a
            // blank or missing title leaves both untouched.
            if (!planResponse?.benefitsTitle.isNullOrBlank()) {
                tvAllSeries?.text = planResponse?.benefitsTitle
                tvSeriesTitlePart2?.visibility = View.GONE
            }

            buyNowBtnColor?.visibility = View.VISIBLE
            couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
            // White text and coupon backgrounds are reapplied on every call, so each plan refresh
            // resets them.
            tvAllSeries?.setTextColor(Color.parseColor("#ffffff"))
            couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
            couponLayout.tvApply?.setTextColor(Color.parseColor("#ffffff"))
            couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
            couponAppliedSuccessDialog.tvAppliedTitle?.setTextColor(Color.parseColor("#ffffff"))
            couponAppliedSuccessDialog.topCouponAppliedLayout?.setBackgroundResource(R.drawable.coupon_code_applied_color_animation_bg)
            couponAppliedSuccessDialog.innerCouponAppliedLayout?.setBackgroundResource(R.drawable.coupon_code_applied_dark_animation_bg)
        }

        if (selectedPlan?.isCouponValid == true) {
            couponSuccessState()
        } else if (selectedPlan?.isCouponValid == false) {
            couponFailedState()
        } else {
            enterCounponState()
        }
    }

    /**
     * Rebuilds the plan grid from scratch with a new adapter, a single-row grid and fresh spacing,
     * wires plan taps, then refreshes the details.
     */
    fun setPlansAdapter(plans: ArrayList<PremiumItemPlan>) {
        // Removes the previous spacing decoration at index 0 first; otherwise each rebuild would
        // stack one more GridSpacingItemDecorationV2 on the list.
        if ((binding.rcvPlans?.itemDecorationCount ?: 0) > 0) {
            binding.rcvPlans?.removeItemDecorationAt(0)
        }

        // One column per plan, so all plans sit in one row; three plans give spanCount 3 and one
        // plan gives 1.
        val spanCount = if (plans.size == 1) 1 else plans.size


        val planAdapter = PremiumPlanItemV1Adapter(
            requireContext(), plans, "locked_series"
        )
        binding.rcvPlans?.adapter = planAdapter
        binding.rcvPlans?.visibility = View.VISIBLE

        binding.rcvPlans?.layoutManager =
            WrapContentGridLayoutManager(requireActivity(), spanCount)

        // Spacing comes from the _8sdp dimension; the !! throws if the fragment has no activity at
        // this point.
        binding.rcvPlans?.addItemDecoration(
            GridSpacingItemDecorationV2(
                spanCount,
                activity?.resources?.getDimensionPixelSize(R.dimen._8sdp)!!, false
            )
        )

        // A tap tells the host the chosen plan, stores it, marks it in the adapter and refreshes
        // the coupon area, and only then logs premium_plan, so the event carries the new plan's
        // values.
        planAdapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
            override fun onItemClick(premiumPlanItem: PremiumItemPlan, position: Int) {
                if (activity is VideoActivity) {
                    (activity as VideoActivity).setPremiumPlan(premiumPlanItem)
                    // Assigned before updateItems, setPlanDetails and the event, all of which read
                    // the new selection.
                    selectedPlan = premiumPlanItem
                    (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter).updateItems(
                        premiumPlanItem
                    )
                    setPlanDetails()
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "premium_plan")
                        .addProperty("screen", "locked_series")
                        .addProperty("screen_type", screenType)
                        .addProperty("next_screen_type", nextScreenType)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("original_amount", selectedPlan?.originalPrice)
                        .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                        .send()
                }
            }
        })
        // Fills the details once for the new list, matching whatever selectedPlan the caller chose
        // before the rebuild.
        setPlanDetails()
    }

    /**
     * Shown only while the host is not finishing and the fragment is attached; otherwise the tap
     * does nothing.
     */
    private fun showOneYearPlanDialog() {
        if (activity?.isFinishing == false && isAdded) {
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val sheetBinding = BsPlanDurationBinding.inflate(
                layoutInflater,
            )
            // The !! needs a loaded planResponse with planDurationPopup benefits; a tap before any
            // plan load throws NullPointerException.
            val adapter =
                PremiumPointsAdapter(requireContext(), planResponse?.planDurationPopup?.benefits!!)
            sheetBinding.tvTitle.text = planResponse?.planDurationPopup?.title
            sheetBinding.tvSubtitle.text = planResponse?.planDurationPopup?.subTitle
            sheetBinding.tvBuyNowAmountColor?.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())

            sheetBinding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
            sheetBinding.rcvPoints.setHasFixedSize(false)
            sheetBinding.rcvPoints.adapter = adapter



            sheetBinding.ivClose.setOnClickListener { dialog.dismiss() }
            // Logs its own buy status, starts the same locked_series checkout as the main button,
            // then closes the sheet.
            sheetBinding.buyNowBtnColor.setOnClickListener {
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
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()
                (activity as VideoActivity).checkout("locked_series", "","")
                dialog.dismiss()
            }
            dialog.setCancelable(true)
            // Dragging is off, so the sheet closes through the close icon, the buy button or a
            // standard dialog cancel, which setCancelable(true) allows.
            dialog.behavior.isDraggable = false
            dialog.setContentView(sheetBinding.root)
            dialog.show()

            val v: Window? = dialog.getWindow()
            // Keeps the soft keyboard hidden while the sheet is open.
            v?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            dialog.setOnDismissListener { dialog ->

            }
        }
    }

    /**
     * Sheet for the series-count icon. Unlike the other two it has no benefit list, and its text
     * and image come from categoriesPopup through safe calls, so missing popup data does not throw
     * here.
     */
    private fun showPremiumCategoryDialog() {
        if (activity?.isFinishing == false && isAdded) {
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val sheetBinding = BsPremiumCategoriesBinding.inflate(
                layoutInflater,
            )
            sheetBinding.tvTitle.text = planResponse?.categoriesPopup?.title
            sheetBinding.tvSubtitle.text = planResponse?.categoriesPopup?.subTitle
            sheetBinding.tvBuyNowAmountColor?.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            sheetBinding.buyNowBtnColor.setOnClickListener {

                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty(
                        "status",
                        "ten_thousand_series_buy_click"
                    )
                    .addProperty("screen", "locked_series")
                    .addProperty("screen_type", screenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()
                (activity as VideoActivity).checkout("locked_series", "","")
                dialog.dismiss()
            }
            sheetBinding.tvBottomText?.text = planResponse?.categoriesPopup?.bottomText
            sheetBinding.ivClose.setOnClickListener { dialog.dismiss() }

            ImageManager.loadImage(
                sheetBinding.ivCategory,
                planResponse?.categoriesPopup?.image,
            )
            // Opens fully expanded and cannot be dragged, so its whole content shows at once.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.isDraggable = false
            dialog.setCancelable(true)
            dialog.setContentView(sheetBinding.root)
            dialog.show()

            val v: Window? = dialog.getWindow()
            v?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            dialog.setOnDismissListener {
            }
        }
    }

    /**
     * Sheet for the unlimited-content icon: a horizontal series strip plus a vertical benefit
     * list, both taken from planResponse.unlimitedContentPopup.
     */
    private fun showUnlimitedContentDialog() {
        if (activity?.isFinishing == false && isAdded) {
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val sheetBinding = BsUnlimitedContentBinding.inflate(
                layoutInflater,
            )

            // Both adapters use !!, so a missing unlimitedContentPopup or a missing list throws
            // NullPointerException before the sheet is built.
            val seriesAdapter =
                UnlimitedSeriesAdapter(requireContext(), planResponse?.unlimitedContentPopup?.seriesList!!)
            val adapter =
                PremiumPointsAdapter(requireContext(), planResponse?.unlimitedContentPopup?.benefits!!)
            sheetBinding.tvTitle.text = planResponse?.unlimitedContentPopup?.title
            sheetBinding.tvSubtitle.text = planResponse?.unlimitedContentPopup?.subTitle
            sheetBinding.tvBuyNowAmountColor?.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())

            sheetBinding.rcvSeries?.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            sheetBinding.rcvSeries?.setHasFixedSize(false)
            sheetBinding.rcvSeries?.adapter = seriesAdapter

            sheetBinding.rcvPoints?.layoutManager = LinearLayoutManager(requireContext())
            sheetBinding.rcvPoints?.setHasFixedSize(false)
            sheetBinding.rcvPoints?.adapter = adapter


            sheetBinding.ivClose.setOnClickListener { dialog.dismiss() }
            // Same purchase path as the other sheets, logged under unlimited_icon_buy_click.
            sheetBinding.buyNowBtnColor.setOnClickListener {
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
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()
                (activity as VideoActivity).checkout("locked_series", "","")
                dialog.dismiss()
            }
            dialog.setCancelable(true)
            dialog.behavior.isDraggable = false
            dialog.setContentView(sheetBinding.root)
            dialog.show()

            val v: Window? = dialog.getWindow()
            v?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            dialog.setOnDismissListener { dialog ->

            }
        }
    }

    /**
     * Applied state: hides the entry box, failure view and suggestions, shows the code and saved
     * percentage, and logs the coupon status.
     */
    fun couponSuccessState() {
        binding.apply {
            couponLayout.enterCouponCodeCont?.visibility = View.GONE
            couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
            couponLayout.couponFailedAppliedState?.visibility = View.GONE
            couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
            binding.couponLayout.tvAppliedCoupon?.text = selectedPlan?.appliedCouponCode
            couponLayout.itemsCouponRcv?.visibility = View.GONE
            // The percentage comes from calculatePercentage(discounted, original); the let skips
            // the call when originalPrice is null.
            couponLayout.tvAmountSaved?.text =
                context?.getString(
                    R.string._save_percent1,
                    selectedPlan?.originalPrice?.let {
                        CommonUtil.calculatePercentage(
                            (selectedPlan?.discountedPrice),
                            it
                        )
                    }.toString()
                )


            // Reports default_applied while isPlanLoaded is still false and applied afterwards.
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty(
                    "coupon_status",
                    if (!isPlanLoaded)
                        "default_applied"
                    else
                        "applied"
                )
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .send()

            // Set after the event, so only the first state call on this screen carries a default_
            // status; couponFailedState shares the flag.
            isPlanLoaded = true
        }
    }

    /**
     * Failed state: the same layout switch as success, but it shows the denied view and echoes the
     * text currently in the coupon input.
     */
    fun couponFailedState() {
        binding.apply {
            couponLayout.enterCouponCodeCont?.visibility = View.GONE
            couponLayout.couponSuccessAppliedState?.visibility = View.GONE
            couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
            couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
            // Shows the typed input, which can differ from the plan's appliedCouponCode logged
            // below.
            couponLayout.tvDeniedCoupon?.text = couponLayout.etCouponCode?.text.toString()
            couponLayout.itemsCouponRcv?.visibility = View.GONE

            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty(
                    "coupon_status",
                    if (!isPlanLoaded)
                        "default_invalid"
                    else
                        "invalid"
                )
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .send()
            // Same first-call flag as couponSuccessState.
            isPlanLoaded = true
        }
    }


    /**
     * Fills the horizontal suggestion row from selectedPlan.coupons, or hides the row when no plan
     * is selected or the plan has no coupons.
     */
    fun setCouponsAdapter() {
        val coupons =
            selectedPlan?.coupons

        val count = coupons?.size ?: 0
        // count is 0 for both a null list and an empty one, so both cases reach the else branch.
        if (count > 0) {
            val couponAdapter = CouponCodeAdapter(
                requireContext(),
                coupons ?: arrayListOf()
            )

            binding.couponLayout.itemsCouponRcv?.adapter = couponAdapter

            binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE

            binding.couponLayout.itemsCouponRcv?.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            couponAdapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                // Works like tvApply but without the empty check: it copies the code into the
                // input, logs selected, hides the keyboard and asks the host to apply it for the
                // current plan, sending a null code as an empty string.
                override fun onItemClick(coupon: Coupon, position: Int) {
                    if (activity is VideoActivity) {
                        binding.couponLayout.etCouponCode?.setText(coupon.code)


                        EventsManager
                            .setEventName("payment_funnel")
                            .addProperty("status", "coupon")
                            .addProperty("screen", "locked_series")
                            .addProperty("screen_type", screenType)
                            .addProperty(
                                "next_screen_type",
                                nextScreenType
                            )
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("coupon_status", "selected")
                            .addProperty(
                                "coupon_code",
                                coupon.code
                            )
                            .addProperty("series_id", series?.id)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("plan_id", selectedPlan?.id)
                            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                            .addProperty("original_amount", selectedPlan?.originalPrice)
                            .send()

                        CommonUtil.hideKeyboard(requireContext())
                        (activity as VideoActivity).applyCouponCode(coupon.code ?: "", selectedPlan?.id)
                    }
                }
            })
        } else {
            binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        }
    }

    /**
     * Entry state: empties the input, shows the entry box and suggestions, hides both result views
     * and the remove button, then reloads the suggestions for the current plan.
     */
    fun enterCounponState() {
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.GONE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        // Made visible here, but setCouponsAdapter hides the row again when the plan has no
        // coupons.
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
        setCouponsAdapter()


    }

    /**
     * Builds a looping, auto-advancing banner of three fixed benefit slides; user swiping is
     * disabled, so only the timer moves it.
     */
    fun setViewPager() {
        binding.topImgCont.bannerViewPager?.isUserInputEnabled = false
        binding.topImgCont.bannerViewPager?.visibility = View.VISIBLE

        val bannerItems = ArrayList<ScrollingBannerData>()
        bannerItems.add(ScrollingBannerData(R.drawable.ic_hd_video, "High quality video content", null))
        bannerItems.add(ScrollingBannerData(R.drawable.ic_ad_blocking, "Ad free experience", null))
        bannerItems.add(ScrollingBannerData(R.drawable.ic_unlock_svg, "10000+ series, new shows everyday", null))

        // Pad both ends with the opposite end item so the banner can loop
        val loopedItems = ArrayList<ScrollingBannerData>()
        // Example: slides a, b, c become c, a, b, c, a; indexes 0 and 4 are copies that only
        // bridge the wrap-around.
        loopedItems.addAll(bannerItems)
        loopedItems.add(0, bannerItems[bannerItems.size - 1])
        loopedItems.add(bannerItems[0])

        // Page index last reported by onPageSelected; the idle callback reads it to tell whether a
        // copy page is showing.
        var currentPage = 0
        // Each run moves one page forward with animation; the next run is scheduled by
        // onPageSelected, not here.
        runnable = Runnable {
            binding.topImgCont.bannerViewPager?.let {
                it.setCurrentItem(binding.topImgCont.bannerViewPager?.currentItem!! + 1, true)
            }
        }
        // Shifts each page along the pager's axis by position × −pageTranslation, mirrored for
        // right-to-left layouts, so a page one slot away moves by pageTranslation.
        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            val nextItemVisiblePx = CommonUtil.dpToPx(0)
            val pageTranslation = CommonUtil.dpToPx(0) * 0 + nextItemVisiblePx
            val translation = position * -pageTranslation
            if (binding.topImgCont.bannerViewPager?.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(binding.topImgCont.bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -translation
                } else {
                    page.translationX = translation
                }
            } else {
                page.translationY = translation
            }
        }

        binding.topImgCont.bannerViewPager.apply {
            val autoScrollDelay = 3000
            adapter = PaywallScrollingBannerAdapter(context, loopedItems, ScrollingBannerListener())
            // Turns off the edge glow on the pager's inner list, which is its first child.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            // With the three fixed slides the looped list always has 5 items, so this guard always
            // passes.
            if (loopedItems.size >= 3) {
                // 5 − 2 − 1 keeps 2 pages alive on each side of the current one.
                offscreenPageLimit = loopedItems.size - 2 - 1
                setPageTransformer(pageTransformer)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Every selection, automatic ones included, cancels the pending advance and
                    // posts a new one, so the banner moves 3 s after the latest page change.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        currentPage = position
                        runnable?.let {
                            handler.removeCallbacks(it)
                            handler.postDelayed(it, autoScrollDelay.toLong())
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        // Jump from the padded end items back to the real ones
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            val itemCount = this@apply.adapter?.itemCount ?: 0
                            // With 5 items, landing on 0 (the copy of c) jumps without animation
                            // to 3 (the real c), and landing on 4 (the copy of a) jumps to 1 (the
                            // real a); the jump selects a page again and so re-arms the timer.
                            if (currentPage == 0) {
                                this@apply.setCurrentItem(itemCount - 2, false)
                            } else if (currentPage == itemCount - 1) {
                                this@apply.setCurrentItem(1, false)
                            }
                        }
                    }
                })
            }
        }
        // Starts on the first real slide; the callback registered above sees this selection and
        // posts the first timed advance.
        if (loopedItems.size >= 3) {
            binding.topImgCont.bannerViewPager?.setCurrentItem(1, false)
        }
    }
}
