/*
 * Shows a paywall for a series or show: it asks PremiumViewModel for premium plans, and the
 * results come back through the PremiumModule.Listener callbacks in this class. It then draws the
 * plan list, the selected plan's price, a coupon box, an FAQ list and a trailer video. The first
 * successful plans response does one-time setup (trailer, FAQ, card colour, titles). Later
 * responses, such as those after a coupon is applied or removed, only merge the updated plans into
 * the stored list by id and redraw. The shared selectedPlan field feeds the price text, the coupon
 * state, the payment launch and almost every analytics event. Events go out through EventsManager
 * at each funnel step.
 */
package com.elsator.android.views.premiumFragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewAnimator
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ActivityPayWallV14Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.utils.blurKit.BlurKit
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentVideoPlayer4
import java.util.concurrent.TimeUnit

/**
 * Fragment that hosts the paywall screen; it implements PremiumModule.Listener so the view model's
 * plan and coupon results arrive as the onPremiumPlan… and onCouponCode… callbacks below.
 */
class PremiumFragmentV14 : BaseFragment(), PremiumModule.Listener {

    companion object {
        val TAG: String = "PremiumFragmentV14"

        /**
         * Only non-null values are put in the bundle, and onViewCreated reads each key only if it
         * is present. An omitted value therefore leaves its field at the default, e.g. no screen
         * argument keeps screen as "locked_series" and apiSource as "".
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            show: Show? = null,
        ): PremiumFragmentV14 {
            val fragment = PremiumFragmentV14()
            val args = Bundle()
            if (sourceScreen != null) {
                args.putString("source_screen", sourceScreen)
            }
            if (sourceSection != null) {
                args.putString("source_section", sourceSection)
            }
            if (screen != null) {
                args.putString("screen", screen)
            }
            if (series != null) {
                args.putParcelable("series", series)
            }
            if (show != null) {
                args.putParcelable("show", show)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Nullable view binding; every use goes through binding?.let or a null check, so a callback
     * that arrives when no view exists does nothing.
     */
    private var binding: ActivityPayWallV14Binding? = null
    var viewModel: PremiumViewModel? = null
    /**
     * Held plan list, built from the first plans response; later responses replace entries in
     * place by id and never add or remove any.
     */
    var plans: MutableList<PremiumItemPlan>? = null
    /**
     * The plan whose price, coupon state and id drive the price text, the coupon requests, the
     * payment launch and the event properties.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Stays "locked_series" unless a "screen" argument overrides it.
     */
    var screen: String? = "locked_series"
    var campaignUri: String? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Fallback text for the coupon field when the selected plan has no appliedCouponCode; it
     * starts empty and nothing in this class assigns it again.
     */
    var couponCode: String = ""
    /**
     * Passed to every view model request; it becomes "series" only when screen is
     * "series_content_preview", otherwise it stays "".
     */
    var apiSource: String = ""
    private var series: Series? = null
    private var show: Show? = null
    var toast: Toast? = null
    /**
     * Makes the "viewed" events in onResume fire once per fragment instance, not on every resume.
     */
    var eventInitiated: Boolean = false
    /**
     * Set in onViewCreated and subtracted from the current time in onDestroy to report time spent.
     */
    var startTime: Long = 0

    /**
     * Trailer restart point in seconds; -1 means no trailer was supplied.
     */
    var sDuration: Int = -1
    /**
     * Trailer second after which the popup state is shown. The value -1 also means first-load
     * setup has not yet run with a trailer, which gates that block in onPremiumPlanAPISuccess.
     */
    var sPopUpDuration: Int = -1
    private var audioUrl = ""
    var currentPosition: Int = 0
    /**
     * When true, onPause and onResume leave the video player untouched.
     */
    private var playStoped: Boolean = false

    /**
     * Colour string from the first plans response, handed to both the plan adapter and the coupon
     * adapter.
     */
    private var cardColor: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ActivityPayWallV14Binding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Reports time spent as the difference from startTime; e.g. 95,400 ms becomes 95 seconds,
     * because toSeconds truncates.
     */
    override fun onDestroy() {
        super.onDestroy()

        val endTime = System.currentTimeMillis()
        val totalDuration = (endTime - startTime)

        binding?.let {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "time_spent").addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(totalDuration))
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("seek_position", it.videoPlayer.playerCurrentPosition)
                .addProperty("show_slug", show?.slug).send()
            // The event above is built first so the player's current position is read before the
            // player is paused and released.
            it.videoPlayer.pause()
            it.videoPlayer.releaseExoPlayer()
        }
    }

    override fun onPause() {
        super.onPause()

        binding?.let {
            // Pauses the trailer when the screen leaves the foreground, unless playback was
            // already marked stopped.
            if (!playStoped) it.videoPlayer.pause()
        }
    }

    /**
     * If plans are already on screen (the adapter is set), only a toast is shown and the current
     * list stays. Otherwise the message replaces the content as the empty-state title.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        // Ignores the result if the fragment is detached or its activity is finishing.
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        binding?.states?.hideViewItself()
        if (binding?.rcvPlans?.adapter != null) {
            showToast(message, Toast.LENGTH_SHORT)
        } else {
            binding?.states?.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Resets the coupon box to input mode: it clears the field, shows the entry row and
     * suggestions, and hides the success, failure and remove views. The applied label copies the
     * just-cleared field, so it ends up empty.
     */
    fun enterCounponState() {
        binding?.let {
            it.couponLayout.etCouponCode.setText("")
            it.couponLayout.enterCouponCodeCont.visibility = View.VISIBLE
            it.couponLayout.couponSuccessAppliedState.visibility = View.GONE
            it.couponLayout.couponFailedAppliedState.visibility = View.GONE
            it.couponLayout.ivRemoveCouponCode.visibility = View.GONE
            it.couponLayout.tvAppliedCoupon.text = it.couponLayout.etCouponCode.text.toString()
            it.couponLayout.itemsCouponRcv.visibility = View.VISIBLE
            setCouponsAdapter()
        }
    }

    /**
     * Handles a plans response in two paths. Without a plan adapter it treats the response as the
     * first load: it sets up the CTA and stores the plans. With an adapter it merges updated
     * plans. Both paths end in setPlanDetails.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        binding?.let {
            it.states.hideProgress()
            // The response's own plan is the default selection; the plan loops below override it
            // with any plan flagged isSelected.
            selectedPlan = response.plan
            // One-time setup. A trailer with popupOpenDurationS 12 sets sPopUpDuration to 12, so
            // later responses skip this block. Without a trailer it stays -1 and the block runs
            // again on each response.
            if (sPopUpDuration == -1) {
                cardColor = response.cardColor
                if (response.series != null) series = response.series
                it.tvTopTitle.text = response.show?.title
                it.tvTopSubTitle.text = response.show?.seriesFrequencyTitle
                val trailer = response.trailer
                // Both durations are truncated to whole seconds by toInt.
                sDuration = if (trailer != null) trailer.durationS.toInt() else -1
                sPopUpDuration = if (trailer != null) trailer.popupOpenDurationS.toInt() else -1

                // mediaUrl is preferred and originalMediaUrl is the fallback; despite its name,
                // this variable holds the trailer video address.
                var caption: Uri? = null
                if (trailer?.mediaUrl != null) {
                    caption = Uri.parse(trailer.mediaUrl)
                } else if (trailer?.originalMediaUrl != null) {
                    caption = Uri.parse(trailer.originalMediaUrl)
                }
                if (caption != null) {
                    it.videoPlayer.visibility = View.VISIBLE
                    it.videoPlayer.setVideoUri(caption, 0L, "", true, false)
                    it.videoPlayer.hidePlayPause()
                    it.videoPlayer.play()
                    it.videoPlayer.visibility = View.VISIBLE
                    it.videoPlayer.setExoplayerListener()
                    it.videoPlayer.hideProgressCont()
                    it.videoPlayer.setVideoListener(object :
                        UIComponentVideoPlayer4.Listener {
                        override fun onVideoStarted() {}
                        override fun onVideoPlayFailed() {}
                        // When the trailer ends, it is sought and played again so it keeps running
                        // behind the paywall.
                        override fun onVideoEnded() {
                            it.videoPlayer.seekTo()
                            it.videoPlayer.play()
                        }

                        override fun onVideoBuffering() {}
                        // Progress ticks in seconds drive two thresholds. With sPopUpDuration 12,
                        // a tick at 13 seconds moves the root to popup_state. With sDuration 30, a
                        // tick at 31 seconds seeks and replays. Each threshold is ignored when its
                        // value is 0 or -1.
                        override fun onVideoProgress(progress: Int, seconds: Int) {
                            if (sPopUpDuration > 0 && seconds > sPopUpDuration) {
                                // Reads the property into a local so the null check can smart-cast
                                // it, because the property may change after the view is gone.
                                val binding = binding
                                if (binding != null) binding.rootContainer.transitionToState(R.id.popup_state)
                            }
                            if (sDuration > 0 && seconds > sDuration) {
                                it.videoPlayer.seekTo()
                                it.videoPlayer.play()
                            }
                        }
                    })
                } else {
                    // With no trailer there is nothing to wait for, so the popup state is entered
                    // right away.
                    val binding: ActivityPayWallV14Binding? = binding
                    if (binding != null) binding.rootContainer.transitionToState(R.id.popup_state)
                }
                // FAQ setup runs only inside the first-load block, and setFaq itself does nothing
                // once its adapter exists.
                setFaq(response.faq)
            }

            // The title comes from seriesPaywallData on every response, not only the first.
            it.tvTitle.text =  response.seriesPaywallData?.title?.replace("\n", "\n") as CharSequence?
            if (binding?.rcvPlans?.adapter != null) {
                // Swap stored plans for the updated ones from the response and pick the selected one
                plans?.indices!!.forEach { index ->
                    response.plans?.indices!!.forEach {
                        val plan = plans!![index]
                        val res = response.plans!![it]
                        if (plan.id == res.id) {
                            plans!!.set(index, response.plans!![it])
                        }
                    }
                    val isSelected = plans!![index].isSelected
                    if (isSelected) selectedPlan = plans!![index]
                }
                // The merge works position by position. For each stored index, any response plan
                // with the same id replaces it. Stored [A, B] with response [B'] gives [A, B']; if
                // B' is flagged isSelected, selectedPlan becomes B'. Response plans without a
                // stored match are dropped.
                setPlansAdapter()
            } else {
                // First-load path: the CTA label and icon come from the response; without an icon
                // the image view is hidden.
                if (response.cta != null) binding?.tvBuyNowColor?.text = response.cta
                if (response.ctaIcon != null) {
                    ImageManager.loadImage(binding!!.ivCtaIcon, response.ctaIcon)
                    binding!!.ivCtaIcon.visibility = View.VISIBLE
                } else binding?.ivCtaIcon?.visibility = View.GONE
                val list = response.plans
                // Copied to a mutable list so later merges can replace entries in place.
                plans =
                    if (list != null) list.toMutableList() else null
                // The first plan flagged isSelected wins; if none is flagged, selectedPlan stays
                // response.plan.
                if (!plans.isNullOrEmpty()) {
                    for (plan in plans!!) {
                        val isSelected = plan.isSelected
                        if (isSelected) {
                            selectedPlan = plan
                            break
                        }
                    }
                }

                setPlansAdapter()
            }
            // Runs after plans and selection are settled, so the price and coupon views follow the
            // final selectedPlan.
            setPlanDetails()
            // The CTA container stays hidden until a plans response succeeds.
            it.ctaCont.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the viewed events only on the first resume, then resumes the trailer unless playback
     * was marked stopped.
     */
    override fun onResume() {
        super.onResume()

        if (!eventInitiated) {
            eventInitiated = true
            EventsManager.setEventName("payment_funnel").addProperty("status", "viewed")
                .addProperty("screen", screen).addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug).send()

            EventsManager.setEventName("paywall_viewed").addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug).send()
        }

        binding?.let { binding ->
            if (!playStoped) binding.videoPlayer.play()
        }
    }

    /**
     * Setup order matters: BlurKit is initialised, the start time is recorded, the view model is
     * obtained, arguments are read, and only then are listeners attached and the first request
     * made.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BlurKit.init(requireContext())
        startTime = System.currentTimeMillis()
        // The factory is given this fragment, and the view model is scoped to the fragment.
        viewModel =
            ViewModelProvider(this, FragmentViewModelFactory(this)).get(PremiumViewModel::class.java)

        // Arguments
        val args = arguments
        if (args != null && args.containsKey("source_screen")) {
            sourceScreen = args.getString("source_screen")
        }
        if (args != null && args.containsKey("source_section")) {
            sourceSection = args.getString("source_section")
        }
        if (args != null && args.containsKey("series")) {
            series = args.getParcelable("series")
        }
        if (args != null && args.containsKey("show")) {
            show = args.getParcelable("show")
        }
        if (args != null && args.containsKey("screen")) {
            screen = args.getString("screen")
            // "series_content_preview" is the only screen value that changes the API source.
            when (screen) {
                "series_content_preview" -> {
                    apiSource = "series"
                }
            }
        }

        // For the "series" source, the viewed events are also sent here, before any plans are
        // loaded.
        if (apiSource == "series") {
            EventsManager.setEventName("payment_funnel").addProperty("status", "viewed")
                .addProperty("screen", screen).addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug).send()

            EventsManager.setEventName("paywall_viewed").addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug).send()
        }

        binding?.let { binding ->
            binding.rootContainer.setInteractionEnabled(false)
            // Starts in base_state; popup_state is reached later from trailer progress, or
            // immediately when no trailer exists.
            binding.rootContainer.transitionToState(R.id.base_state)

            // OnClick Listeners
            binding.buyNowBtn.setOnClickListener {
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "plan_cta_clicked")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("show_slug", show?.slug)
                    .addProperty("plan_id", selectedPlan?.id)
                    .send()

                PaymentActivityV3.start(
                    requireContext(),
                    selectedPlan,
                    series,
                    screen,
                    sourceScreen,
                    sourceSection, null, show
                )
            }

            // Logs the skip together with the trailer position, then leaves the paywall through
            // popBackStack.
            binding.tvBottomCta.setOnClickListener {
                EventsManager.setEventName("payment_funnel")
                    .addProperty("screen", screen)
                    .addProperty("status", "skip_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("series_id", series?.id)
                    .addProperty("campaign_uri", campaignUri)
                    .addProperty("seek_position", binding.videoPlayer.playerCurrentPosition)
                    .send()
                popBackStack()
            }

            // Removing a coupon reloads the plans with useDefaultCoupon false and no coupon,
            // keeping the selected plan id. The response returns to onPremiumPlanAPISuccess and
            // takes its merge path.
            binding.couponLayout.ivRemoveCouponCode.setOnClickListener {
                EventsManager.setEventName("payment_funnel").addProperty("status", "removed")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("show_slug", show?.slug).send()

                binding.states.showProgress()
                viewModel?.getPremiumPlans(apiSource, useDefaultCoupon = false, null, selectedPlan?.id, showId = series?.showId)
            }

            // The remove button on the failed-coupon state triggers the same reload as the
            // success-state remove button.
            binding.couponLayout.ivRemoveCouponWrong.setOnClickListener {
                binding.states.showProgress()
                EventsManager.setEventName("payment_funnel").addProperty("status", "coupon")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("show_slug", show?.slug).send()
                viewModel?.getPremiumPlans(apiSource, useDefaultCoupon = false, null, selectedPlan?.id, showId = series?.showId)
            }

            // A non-empty code hides the keyboard, is logged and is applied; empty input only
            // shows a toast.
            binding.couponLayout.tvApply.setOnClickListener {
                val couponCode = binding.couponLayout.etCouponCode.text.toString()
                if (CommonUtil.textIsNotEmpty(couponCode)) {
                    CommonUtil.hideKeyboard(binding.couponLayout.etCouponCode)
                    EventsManager.setEventName("payment_funnel").addProperty("status", "entered")
                        .addProperty("screen", screen).addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("is_curated_series", series?.isCuratedSeries)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("show_slug", show?.slug).send()
                    applyCouponCode(couponCode)
                } else {
                    showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
                }
            }

            // First API Call
            binding.states.showProgress()
            // The first load passes useDefaultCoupon = true and the series slug, with no coupon or plan id.
            viewModel?.getPremiumPlans(apiSource, useDefaultCoupon = true, null, null, series?.slug)
        }
    }

    /**
     * Does nothing while the progress view is showing, so repeated taps cannot start overlapping
     * requests. The result arrives in onCouponCodeAppliedSuccess or onCouponCodeAppliedFailure.
     */
    fun applyCouponCode(couponCode: String) {
        if (binding != null && !binding!!.states.isProgressShown) {
            binding?.states?.showProgress()
            CommonUtil.hideKeyboard(requireContext())
            viewModel?.applyCouponCode(apiSource, couponCode, selectedPlan?.id)
        }
    }

    /**
     * On a rejected coupon, only the progress is hidden and a toast is shown; the coupon box keeps
     * its current state.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        binding?.states?.hideProgress()
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Merges the updated plans by id, the same way as the plans-response path, then redraws. If
     * the selected plan's coupon is valid, it shows a savings dialog: for original 499 and
     * discounted 399, the text gets "100".
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        binding?.let {
            // Uses hideViewItself here, as the plans-failure path does.
            it.states.hideViewItself()
            // Swap stored plans for the updated ones from the response and pick the selected one
            plans?.indices!!.forEach { index ->
                response.plans?.indices!!.forEach {
                    val plan = plans!![index]
                    val res = response.plans!![it]
                    if (plan.id == res.id) {
                        plans!!.set(index, response.plans!![it])
                    }
                }
                val isSelected = plans!![index].isSelected
                if (isSelected) selectedPlan = plans!![index]
            }

            setPlansAdapter()
            setPlanDetails()
            if (selectedPlan != null && selectedPlan?.isCouponValid == true) {
                it.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(
                    R.string._save_percent1,
                    (if (selectedPlan != null && selectedPlan?.originalPrice != null) {
                        selectedPlan?.originalPrice!! - selectedPlan?.discountedPrice!!
                    } else null).toString()
                )
                ViewAnimator.animate(it.couponAppliedSuccessDialog.root, "FADE_IN", 300L)
                it.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(
                    R.string.newbie_applied,
                    selectedPlan?.appliedCouponCode
                )
                Log.d("CouponCode", selectedPlan?.discountPercentage?.toString() ?: "-----")
                it.couponAppliedSuccessDialog.root.visibility = View.VISIBLE
                // The dialog fades in over 300 ms, stays about 2000 ms, fades out over 300 ms and
                // is set GONE after a further 300 ms delay.
                Handler().postDelayed({
                    ViewAnimator.animate(it.couponAppliedSuccessDialog.root, "FADE_OUT", 300L)
                    Handler().postDelayed({
                        it.couponAppliedSuccessDialog.root.visibility = View.GONE
                    }, 300)
                }, 2000)
            }
        }
    }

    /**
     * Redraws everything tied to selectedPlan: coupon suggestions, price, duration and autopay
     * line. It then picks the coupon state: isCouponValid true shows success, false shows failure,
     * and null shows entry mode.
     */
    fun setPlanDetails() {
        binding?.let {
            setCouponsAdapter()

            // Inserts the discounted price into the amount1 string resource.
            it.tvAmount1.text = getString(R.string.amount1, selectedPlan?.discountedPrice?.toString()).toString()
            it.tvAmountType.text =
                selectedPlan?.durationText
            // The autopay line is shown only when the plan supplies a title.
            if (selectedPlan?.autopayTitle != null) {
                it.tvAutopayTitle.visibility = View.VISIBLE
                it.tvAutopayTitle.text = selectedPlan?.autopayTitle
            } else {
                it.tvAutopayTitle.visibility = View.GONE
            }

            if (selectedPlan?.isCouponValid == true) {
                couponSuccessState()
            } else if (selectedPlan?.isCouponValid == false) {
                couponFailedState()
            } else {
                enterCounponState()
            }
        }
    }

    /**
     * Builds the FAQ list once; a null binding, a null section, an empty list or an existing
     * adapter leaves it unchanged.
     */
    fun setFaq(common: PremiumItemCommon?) {
        if (binding == null || common == null) return
        if (common.faqList.isNullOrEmpty()) return

        if (binding?.faqLayout?.rcvQuestions?.adapter == null) {
            binding?.faqLayout?.root?.visibility = View.VISIBLE
            binding?.faqLayout?.tvFaqsTitle?.text = common.title
            val adapter = PremiumQnaAdapter(
                requireContext(),
                object : PremiumQnaAdapter.Listener {
                    override fun onItemClick(position: Int, item: Any) {
                        val qna = item as? PremiumQnA
                        if (qna != null) {

                        }
                    }

                    override fun onScrollBack(state: Boolean) {}
                    override fun onPagination(page: Int, total: Int) {}
                })

            // The FAQ list is passed as ArrayList<Any>, with its size as the total count.
            adapter.addItems(common.faqList as ArrayList<Any>, false, common.faqList?.size ?: 0)
            binding?.faqLayout?.rcvQuestions?.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding?.faqLayout?.rcvQuestions?.setSourceScreen(sourceScreen)
            binding?.faqLayout?.rcvQuestions?.adapter = adapter
            binding?.faqLayout?.rcvQuestions?.setItemViewedEvents()
        }
    }

    /**
     * Builds a new horizontal adapter from selectedPlan's coupons on every call, or hides the row
     * when there are none. Tapping a coupon fills the field, logs the selection and applies that
     * code.
     */
    fun setCouponsAdapter() {
        val items = selectedPlan?.coupons
        val binding = binding
        if (binding == null) return
        if (!items.isNullOrEmpty()) {
            val adapter = CouponCodeAdapter(requireContext(), items, cardColor)
            binding.couponLayout.itemsCouponRcv?.adapter = adapter
            binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv?.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                override fun onItemClick(item: Coupon, position: Int) {
                    binding.couponLayout.etCouponCode?.setText(item.code)
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "selected").addProperty("screen", screen)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("is_curated_series", series?.isCuratedSeries)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("show_slug", show?.slug).send()
                    applyCouponCode(item.code ?: "")
                }
            })
        } else {
            binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the plan list with a new adapter over the plans field, which must be non-null here.
     */
    fun setPlansAdapter() {
        binding?.let {
            // Removes the previous decoration first so repeated calls do not stack the spacing.
            if (it.rcvPlans.itemDecorationCount > 0) it.rcvPlans.removeItemDecorationAt(0)

            if (plans?.size != 1) {
                plans?.size
            }

            val adapter = PremiumPlanItemV1Adapter(requireContext(), plans!!, cardColor)
            it.rcvPlans.adapter = adapter
            it.rcvPlans.visibility = View.VISIBLE
            it.rcvPlans.layoutManager = WrapContentLinearLayoutManager(requireContext())
            // Spacing uses the _4sdp and _8sdp dimension resources in the fourth and sixth
            // arguments.
            it.rcvPlans.addItemDecoration(
                ItemDecoration(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen._4sdp),
                    0,
                    resources.getDimensionPixelSize(R.dimen._8sdp)
                )
            )
            adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
                override fun onItemClick(item: PremiumItemPlan, i: Int) {
                    // Taps on the user's active plan are ignored. Any other tap makes that plan
                    // selected, updates the adapter's highlight, redraws the details and logs the
                    // choice.
                    if (!item.isActivePlan) {
                        selectedPlan = item
                        (it.rcvPlans?.adapter as PremiumPlanItemV1Adapter).updateItems(item)
                        setPlanDetails()
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "premium_plan_selected")
                            .addProperty("screen", screen)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("plan_id", selectedPlan?.id)
                            .addProperty("is_curated_series", series?.isCuratedSeries)
                            .addProperty("series_id", series?.id)
                            .addProperty("show_slug", show?.slug).send()
                    }
                }
            })
        }
    }

    /**
     * Switches the coupon box to applied mode. The field shows appliedCouponCode, or couponCode
     * when that is null, and the label copies it. Suggestions are hidden and the savings are
     * original price minus discounted price. It also logs an event and sets isPlanLoaded on the
     * view model.
     */
    fun couponSuccessState() {
        binding?.let {
            it.couponLayout.ivApplied.setImageResource(R.drawable.ic_coupon_applied_color)
            it.couponLayout.etCouponCode.setText(selectedPlan?.appliedCouponCode ?: couponCode)
            it.couponLayout.enterCouponCodeCont.visibility = View.GONE
            it.couponLayout.couponSuccessAppliedState.visibility = View.VISIBLE
            it.couponLayout.couponFailedAppliedState.visibility = View.GONE
            it.couponLayout.ivRemoveCouponCode.visibility = View.VISIBLE
            it.couponLayout.tvAppliedCoupon.text = it.couponLayout.etCouponCode.text.toString()
            it.couponLayout.tvAppliedCoupon.setTextColor(Color.parseColor("#ffffff"))
            it.couponLayout.tvAmountSaved.setTextColor(Color.parseColor("#ffffff"))
            it.couponLayout.itemsCouponRcv.visibility = View.GONE
            it.couponLayout.tvAmountSaved.text = getString(
                R.string._save_percent1,
                (if (selectedPlan != null && selectedPlan?.originalPrice != null) {
                    selectedPlan?.originalPrice!! - selectedPlan?.discountedPrice!!
                } else null).toString()
            )

            EventsManager.setEventName("payment_funnel").addProperty("status", "coupon")
                .addProperty("screen", screen).addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug).send()
            viewModel?.isPlanLoaded = true
        }
    }

    /**
     * Switches the coupon box to rejected mode. The code text is shown on the denied label,
     * suggestions are hidden, the remove button is shown, an event is logged and isPlanLoaded is
     * set.
     */
    fun couponFailedState() {
        binding?.let {
            it.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
            it.couponLayout.enterCouponCodeCont?.visibility = View.GONE
            it.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
            it.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
            it.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
            it.couponLayout.tvDeniedCoupon?.text = it.couponLayout.etCouponCode?.text.toString()
            it.couponLayout.itemsCouponRcv?.visibility = View.GONE

            EventsManager.setEventName("payment_funnel").addProperty("status", "coupon")
                .addProperty("screen", screen).addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug)
                .addProperty("is_curated_series", series?.isCuratedSeries).send()
            viewModel?.isPlanLoaded = true
        }
    }
}
