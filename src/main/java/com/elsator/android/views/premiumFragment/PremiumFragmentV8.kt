/*
 * Shows the premium paywall and drives it from plan and coupon responses. The arguments from
 * newInstance fix the screen context in onViewCreated, and the first onResume asks the view model
 * for plans; results come back through the PremiumModule.Listener callbacks. Those callbacks fill
 * the plan list, header media, countdown timer and optional sections, and choose selectedPlan.
 * selectedPlan is the shared state: plan clicks, plan responses and coupon responses all change
 * it, and setPlanDetails redraws price and coupon views from it. Banner auto-scroll, the video
 * player and the timer follow resume, pause and destroy, and most user actions also send a
 * payment_funnel analytics event.
 */
package com.elsator.android.views.premiumFragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import animation.animateView
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ActivityPayWallV8Binding
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.nullSafe
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PremiumFragmentV8 : BaseFragment(), PremiumModule.Listener {

    /**
     * Set only by refresh. When non-null, it makes refresh request plans with this code and with
     * the default coupon turned off.
     */
    var enteredCouponCodeViaURI: String? = null
    var enteredCouponTimerViaURI: String? = null
    /**
     * Empty until onViewCreated maps the screen argument: "premium_tab" gives "tab" and
     * "locked_series" gives "series"; any other screen leaves it empty. It goes with every plan
     * and coupon request, and onResume sends the viewed events only for "tab" or "series".
     */
    var apiSource = ""
    lateinit var binding: ActivityPayWallV8Binding
    var viewModel: PremiumViewModel? = null
    /**
     * Keeps "premium_tab" unless a source_screen argument or a later refresh or setSeriesInfo call
     * replaces it. Layout choices test it with contains("series") or contains("tab"), together
     * with screen.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    var screen: String? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    var planDurationPopup: PlanPopupInfo? = null
    var unlimitedContentPopup: PlanPopupInfo? = null
    var categoriesPopup: PlanPopupInfo? = null
    var newSeriesCategoryRow: PlanPopupInfo? = null
    var whatsappPopup: PlanPopupInfo? = null
    var show: Show? = null
    var series: Series? = null
    /**
     * Replaced as a whole by the first plan response, then updated in place by id on later
     * responses. setPlansAdapter and the merge loops dereference it with !!, so it must be loaded
     * before they run.
     */
    var plans: MutableList<PremiumItemPlan>? = null
    private var planResponse: PremiumPlansResponse? = null
    /**
     * The plan whose price, coupon list and coupon state are shown. It is taken from a response's
     * isSelected flag or from a plan click, and its id goes with coupon, removal and purchase
     * calls.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Makes the first onResume the only one that requests plans and sends the viewed events; later
     * resumes only restart playback and banners.
     */
    var eventInitiated: Boolean = false
    /**
     * Set in onViewCreated and read in onDestroy to work out the time_spent duration.
     */
    var startTime: Long = 0
    var countDownTimer: CountDownTimer? = null
    var screenType: String = ""
    /**
     * Fallback text for the coupon field in the success and failed states when selectedPlan has no
     * appliedCouponCode.
     */
    var couponCode = ""
    /**
     * Becomes true when the remove icon is tapped and false again on a successful coupon apply. It
     * is passed to openPlayBillingOrPaymentScreen on the buy click.
     */
    var couponCodeRemovedByUser = false
    /**
     * Read by setSeriesInfo, where true turns off the default coupon for the whatsapp_banner
     * reload.
     */
    var couponRemoved = false
    var toast: Toast? = null
    private lateinit var bannerAdapter: ImageViewPagerAdapter
    /**
     * Turned on by setSeriesInfo when the section is "whatsapp_banner", just before it reloads
     * plans.
     */
    private var showWhatsappChatPopup = false
    var callApiOnResume = true
    /**
     * Card colour from the latest plan response. The success callback sets it before rebuilding
     * adapters so that the plan and coupon adapters use the new value.
     */
    private var cardColor: String? = null
    /**
     * Started in onAttach and given the root view in onViewCreated through
     * registerFirstDrawListener.
     */
    private val screenLoadTimeMonitor =
        ScreenLoadTimeMonitor(ScreenName.Premium)
    /**
     * Started on the first onResume with the user's premium flag (false when unknown). It is
     * stopped with "success" or "failure" by the plan callbacks.
     */
    private val screenReadyMonitor =
        ScreenReadyMonitor(ScreenName.Premium)
    var currentPosition = 0
    /**
     * Holds the one banner loop. startBannerAutoScroll cancels it before launching a new one, so
     * resumes never stack loops.
     */
    private var bannerScrollJob: Job? = null

    companion object {
        val TAG = "PremiumFragmentV8"
        /**
         * Puts only the non-null values into the bundle. onViewCreated reads each key only when it
         * is present, so a missing value keeps the field default; for example, a null sourceScreen
         * leaves "premium_tab". The keys here must match the ones read in onViewCreated.
         */
        fun newInstance(
            screenType: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            show: Show? = null
        ): PremiumFragmentV8 {
            val fragment = PremiumFragmentV8().apply {
                val bundle = Bundle()
                if (sourceScreen != null) {
                    bundle.putString("source_screen", sourceScreen)
                }
                sourceSection?.let {
                    bundle.putString("source_section", it)
                }
                screenType?.let {
                    bundle.putString("screen", it)
                }
                series?.let {
                    bundle.putParcelable("series", it)
                }
                show?.let {
                    bundle.putParcelable("show", it)
                }
                arguments = bundle
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit and is assigned only here. Any call that touches it earlier,
        // such as refresh or setSeriesInfo before the view exists, throws.
        binding = ActivityPayWallV8Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load trace starts at attach, before any view is inflated, so it also covers
        // inflation.
        screenLoadTimeMonitor.startTrace()
    }

    /**
     * Passes series id and title, which are null on the tab paywall where no series argument is
     * given.
     */
    private fun logAddToCart() {
        attributionLib.logAddToCart(screen, series?.id, series?.title)
    }

    // Moves the banner pager forward every 5 seconds, wrapping back to the first page
    private fun startBannerAutoScroll() {
        // Without this cancel, each onResume would add another loop and the pager would advance
        // several times every 5 seconds.
        bannerScrollJob?.cancel()
        // Tied to the view lifecycle scope, so the loop also ends when the view is destroyed, even
        // without onPause.
        bannerScrollJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // The page count is read before each 5 second wait, so URLs set while waiting are
                // counted on the next pass.
                val n = bannerAdapter.itemCount
                delay(5_000L)

                // Wraps at the end. With 3 pages, position 2 gives 3 > 2 and goes back to page 0,
                // while position 0 moves to page 1.
                if (binding.banners.currentItem + 1 > n - 1) {
                    binding.banners.setCurrentItem(0)
                } else {
                    binding.banners.setCurrentItem(binding.banners.getCurrentItem() + 1)
                }
            }
        }
    }

    private fun stopBannerAutoScroll() {
        bannerScrollJob?.cancel()
    }


    fun applyCouponCode(couponCode: String) {
        // While the progress state is visible no second request is sent. Both coupon callbacks
        // hide that state again.
        if (!binding.states.isProgressShown){
            binding.states.showProgress()
            CommonUtil.hideKeyboard(requireContext())
            viewModel?.applyCouponCode(apiSource, couponCode, selectedPlan?.id)
        }
    }

    /**
     * Shows the rejected code with the remove icon and hides the suggestion list. It also marks
     * isPlanLoaded on the view model, as couponSuccessState does.
     */
    fun couponFailedState() {
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility=View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility=View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        // Read back from the field just filled above, so the denied label shows the plan's applied
        // code or the fallback couponCode.
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("show_slug", show?.slug)
            .addProperty("is_curated_series",series?.isCuratedSeries)
            .send()
        viewModel?.isPlanLoaded = true

    }

    /**
     * Success twin of couponFailedState. It fills the same field, shows the applied state in white
     * text and adds the amount saved.
     */
    fun couponSuccessState() {
        binding.couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility=View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility=View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        // The saving is originalPrice minus discountedPrice. For example, 299 and 199 give "100",
        // which is inserted into the _save_percent1 string.
        binding.couponLayout.tvAmountSaved?.text =  getString(R.string._save_percent1,(selectedPlan?.originalPrice?.let {
            it - selectedPlan?.discountedPrice!!
        }).toString())
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("is_curated_series",series?.isCuratedSeries)
            .addProperty("series_id", series?.id)
            .addProperty("show_slug", show?.slug)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Resets the coupon block to an empty entry field. It then rebuilds the suggestion chips from
     * selectedPlan's coupons, which hides the list again when there are none.
     */
    fun enterCounponState(){
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility=View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility=View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.GONE
        // The field was cleared just above, so this leaves the applied-coupon label empty.
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE

        setCouponsAdapter()
    }

    /**
     * Builds a diagnostic text (app and OS details, user id and phone when known, then the
     * message) and sends it through a channel read from the feedback_uri remote config path.
     * Nothing happens when that path has no "feedback" segment or its type is unknown.
     */
    fun launchSendFeedbackIntent1(message: String, smsRequired: Boolean = false) {
        // Splits a comma list and trims each entry; "111, 222" becomes ["111", "222"].
        fun stringToWords(s: String): List<String> = s
            .trim()
            .splitToSequence(',')
            .map { it.trim() }
            .toList()

        val remoteConfig = FirebaseRemoteConfigManager
        val feedBackUri = remoteConfig.getString("feedback_uri")
        val feedbackMail = remoteConfig.getString("feedback_email_id")
        // The path gives the channel. For example, "/feedback/sms/12345" gives segments
        // ["feedback", "sms", "12345"], so the type is "sms" and the value is "12345".
        val segments = Uri.parse(feedBackUri).pathSegments
        var mailBody = "App Version - " +
                "1.12.16" + "" +
                "\nVersion Code - " + 240011216 +
                "\nDevice OS - " + Build.VERSION.RELEASE +
                "\nSDK version - " + Build.VERSION.SDK_INT +
                "\nDevice - ${Build.MANUFACTURER} ${Build.MODEL}"
        // The user id and phone lines are added only for a signed-in user with an id.
        if (getSelfUser()?.id != null) {
            mailBody = "$mailBody\nUser Id - ${getSelfUser()?.id}" +
                    "\nUser Mobile - ${getSelfUser()?.phone}"
        }
        // A blank message adds no feedback section, so only device and user details are sent.
        if (!CommonUtil.textIsEmpty(message)) {
            mailBody = "$mailBody\nFeedback:\n\n\n $message"
        }
        mailBody = "$mailBody\n \n"

        if (!segments.isNullOrEmpty() && segments.size > 0 && segments.contains("feedback")) {
            var type = segments[1].toString().lowercase()
            val value = segments[2].toString().lowercase()
            // The email link in setContactUs passes true here, which sends it down the email
            // branch whatever channel the config names.
            if (smsRequired) type = "email"
            // Types are compared in lower case. A type outside these four cases does nothing, with
            // no toast.
            when (type) {
                "phone" -> {
                    val u = Uri.parse("tel:$value")
                    val i = Intent(Intent.ACTION_DIAL, u)
                    // A missing dialer or a denied permission turns into a short toast instead of
                    // a crash.
                    try {
                        startActivity(i)
                    } catch (s: SecurityException) {
                        showToast(s.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    } catch (e: ActivityNotFoundException) {
                        showToast("Intent not available", Toast.LENGTH_SHORT)
                    }
                }

                "whatsapp" -> {
                    // The value may be a comma list of numbers. The message goes to one of them,
                    // picked at random on each call, as a prefilled chat link.
                    var phoneValue = value
                    if (CommonUtil.textIsNotEmpty(phoneValue)) {
                        val words = stringToWords(value)
                        phoneValue = words[words.indices.random()]
                        // When that package is not installed, the same body is offered by email to
                        // the feedback_email_id address instead.
                        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val url: String = "http://api.whatsapp.com/send?phone=" +
                                    phoneValue + "&text=" + Uri.encode(mailBody)
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:")
                                putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackMail))
                                putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                                putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                                putExtra(Intent.EXTRA_TEXT, mailBody)
                            }
                            // The mail intent is started only when some installed app resolves it;
                            // otherwise the tap does nothing, with no toast.
                            if ((context as MainActivity).packageManager
                                    ?.let { intent.resolveActivity(it) } != null
                            ) {
                                startActivity(intent)
                            }
                        }
                    }
                }

                "sms" -> {
                    // Prefills the SMS body with the same diagnostic text through the sms_body
                    // extra.
                    val u = Uri.parse("smsto:$value")
                    val i = Intent(Intent.ACTION_SENDTO, u)
                    i.putExtra("sms_body", mailBody)
                    try {
                        startActivity(i)
                    } catch (s: SecurityException) {
                        showToast(s.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    } catch (e: ActivityNotFoundException) {
                        showToast("Intent not available", Toast.LENGTH_SHORT)
                    }
                }

                "email" -> {

                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        // A value containing "@" is used as the recipient; otherwise the remote
                        // config feedback address is used. For example, "/feedback/email/support"
                        // goes to the config address.
                        putExtra(
                            Intent.EXTRA_EMAIL,
                            if (value.contains("@")) arrayOf(value) else arrayOf(feedbackMail)
                        )
                        putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                        putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                        putExtra(Intent.EXTRA_TEXT, mailBody)
                    }
                    if ((context as MainActivity).packageManager
                            ?.let { intent.resolveActivity(it) } != null
                    ) {
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        // Every callback first checks that the fragment is still attached and its activity is not
        // finishing, so a late response after leaving the screen changes nothing.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.states.hideProgress()
            binding.mainCont.visibility = View.VISIBLE
            cardColor = response.cardColor
            // An existing plan adapter means plans were already shown, so this response is a
            // reload (coupon removal, refresh or setSeriesInfo). It updates plans and the title
            // only, and header media, timer and sections stay as they were.
            if (binding.rcvPlans.adapter != null) {
                // Merges by id. With plans [A1, B1] and response [B2], plans become [A1, B2], and
                // plans missing from the response keep their old data.
                for (a in plans?.indices!!) {
                    for (b in response.plans?.indices!!) {
                        if (plans!![a].id == response.plans!![b].id) {
                            plans!![a] = response.plans!![b]
                        }
                    }
                    // There is no break here, so if several merged plans are flagged the last one
                    // becomes selected. If none is flagged, selectedPlan keeps its earlier value.
                    if (plans!![a].isSelected) {
                        selectedPlan = plans!![a]
                    }
                }
                setPlansAdapter()
                if (sourceScreen?.contains("series") == true ||
                    screen?.contains("series") == true
                ) {
                    binding.tvTitle1.text =
                        response.seriesPaywallData?.title?.replace("\n", "\n")
                } else if (sourceScreen?.contains("tab") == true ||
                    screen?.contains("tab") == true
                ) {
                    binding.ivBack.visibility = View.GONE
                    binding.tvTitle1.text = response.tabBannerData?.title?.replace("\n", "\n")
                }
            } else {
                // The popup infos are stored only on the first load; reloads leave them as they
                // were.
                planDurationPopup = response.planDurationPopup
                unlimitedContentPopup = response.unlimitedContentPopup
                categoriesPopup = response.categoriesPopup
                newSeriesCategoryRow = response.newSeriesCategoryRow
                whatsappPopup = response.whatsappPopup
                // The timer runs only when the response carries a target time string, which
                // TimeUtils turns into a Calendar.
                if (response.countdownTimer?.countdownTimer != null) {
                    val countDownTime = response.countdownTimer!!.countdownTimer!!
                    val showTimerChange = response.countdownTimer!!.showTimerChanges ?: false
                    val lastTimer = response.countdownTimer!!.lastNMinutes
                    val nowDate = Calendar.getInstance()
                    val countDownDate =
                        TimeUtils.string2Calendar(countDownTime)
                    //compute time difference in milliseconds
                    val millisUntilFinished = countDownDate.timeInMillis - nowDate.timeInMillis
                    Log.d(TAG, "$millisUntilFinished ${response.countdownTimer!!.countdownTimer}")
                    // Only a target in the future starts the timer. For example, a target of 10:30
                    // at 10:00 gives 1,800,000 ms and the timer_started event; a past target
                    // leaves the timer hidden.
                    if (millisUntilFinished > 0) {
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "timer_started")
                            .addProperty("screen", screen)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("series_id", series?.id)
                            .addProperty("show_slug", show?.slug)
                            .addProperty("timestamp", millisUntilFinished.toString())
                            .send()
                        binding.timerCont.visibility = View.VISIBLE
                        binding.tvTimerTitle.text = response.countdownTimer!!.title
                        // Any earlier timer is cancelled first, so a repeated response never runs
                        // two timers on the same views.
                        countDownTimer?.cancel()
                        countDownTimer = null
                        // With showTimerChanges, the hour digits and their separator are hidden
                        // and the title turns yellow at 0.8 alpha.
                        if (showTimerChange) {
                            binding.hourCont.visibility = View.GONE
                            binding.tvTimeSep1.visibility = View.GONE
                            binding.tvTimerTitle.alpha = 0.8f
                            binding.tvTimerTitle.setTextColor(
                                CommonUtil.getColorFromAttr(R.color.premium_yellow)
                            )
                        }
                        countDownTimer = PayWallCountDownTimer(millisUntilFinished, this, response, showTimerChange, lastTimer).start()
                    }
                }
                // A null CTA keeps the button text from the layout, while a null icon hides the
                // icon view.
                if (response.cta != null) {
                    binding.tvBuyNowColor.text = response.cta
                }
                if (response.ctaIcon != null) {
                    ImageManager.loadImage(binding.ivCtaIcon, response.ctaIcon)
                    binding.ivCtaIcon.visibility = View.VISIBLE
                } else {
                    binding.ivCtaIcon.visibility = View.GONE
                }
                // On the first load the selection is the first plan flagged isSelected. If none is
                // flagged, selectedPlan stays null and setPlanDetails shows the coupon entry
                // state.
                plans = response.plans?.toMutableList()
                if (plans?.isNotEmpty() == true) {
                    for (a in plans!!) {
                        if (a.isSelected) {
                            selectedPlan = a
                            break
                        }
                    }
                }
                setPlansAdapter()

                // Series paywall: the back button is shown, and the header uses rotating banners,
                // then a video, then a single image, in that order of preference.
                if (sourceScreen?.contains("series") == true ||
                    screen?.contains("series") == true
                ) {
                    binding.ivBack.visibility = View.VISIBLE
                    binding.videoCont.visibility = View.GONE
                    val paywallData = response.seriesPaywallData
                    val seriesSources = paywallData?.imageUrls
                    // A non-empty imageUrls list wins. The adapter gets the URLs and the
                    // auto-scroll loop starts.
                    if (!seriesSources.isNullOrEmpty()) {
                        binding.banners.visibility = View.VISIBLE
                        bannerAdapter.setImgUrls(paywallData.imageUrls!!)
                        startBannerAutoScroll()
                    } else {
                        // With no banner images, a videoUrl shows the player, hides the top image
                        // and banners, and sends the locked_series_video_init event.
                        if (paywallData?.videoUrl != null) {
                            binding.ivBack.visibility = View.VISIBLE
                            binding.videoCont.visibility = View.VISIBLE
                            binding.tvTitle1.visibility = View.VISIBLE
                            binding.ivTopImg.visibility = View.GONE
                            binding.banners.visibility = View.GONE
                            val videoUri = Uri.parse(paywallData.videoUrl)
                            if (videoUri != null) {
                                binding.videoPlayer.setVideoUri(videoUri, 0L, "")
                            }
                            EventsManager.setEventName("payment_funnel")
                                .addProperty("screen", screen)
                                .addProperty("status", "locked_series_video_init")
                                .addProperty("is_curated_series",series?.isCuratedSeries)
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section",sourceSection)
                                .addProperty("plan_id",selectedPlan?.id)
                                .addProperty("series_id",series?.id)
                                .addProperty("show_slug",show?.slug)
                                .send()
                        } else {
                            // With neither images nor video, the banner loop is stopped and one
                            // image is shown: offerImageUrl, or imageUrl when that is null.
                            stopBannerAutoScroll()
                            binding.ivTopImg.visibility = View.VISIBLE
                            ImageManager.loadImage(
                                binding.ivTopImg,
                                paywallData?.offerImageUrl ?: paywallData?.imageUrl
                            )
                        }
                    }
                    binding.tvTitle1.text =
                        paywallData?.title?.replace("\n", "\n")
                    // The series layout shows only the FAQ section; benefits, series, creators and
                    // contact are filled on the tab paywall only.
                    setFaq(response.faq)

                } else if (sourceScreen?.contains("tab") == true ||
                    screen?.contains("tab") == true
                ) {
                    // Tab paywall: no back button and no video. Any non-null imageUrls list goes
                    // to the banner pager; otherwise one image is shown, as in the series case.
                    binding.ivBack.visibility = View.GONE
                    binding.ivBack.visibility = View.GONE
                    binding.videoCont.visibility = View.GONE
                    val paywallData = response.tabBannerData
                    val seriesSources = paywallData?.imageUrls
                    if (seriesSources != null) {
                        binding.banners.visibility = View.VISIBLE
                        bannerAdapter.setImgUrls(seriesSources)
                        startBannerAutoScroll()
                    } else {
                        stopBannerAutoScroll()
                        binding.ivTopImg.visibility = View.VISIBLE
                        ImageManager.loadImage(
                            binding.ivTopImg,
                            paywallData?.offerImageUrl ?: paywallData?.imageUrl
                        )
                    }
                    binding.tvTitle1.text =
                        paywallData?.title?.replace("\n", "\n")
                    // Each section setter returns early when its data is empty or its adapter is
                    // already set, so it builds at most once.
                    setPostPreBenefits(response.benefits)
                    setPremiumSeriesVideos(response.seriesItem)
                    setTopCreatorVideos(response.creatorItem)
                    setUserBanner(response.userItem)
                    setFaq(response.faq)
                    // The contact block appears only when the open_freshchat remote config flag is
                    // on.
                    if (FirebaseRemoteConfigManager.getBoolean("open_freshchat")) {
                        setContactUs()
                    }
                }
            }
            // Both the first-load and reload paths end by redrawing price and coupon state from
            // the new selectedPlan.
            setPlanDetails()
            binding.ctaCont.visibility = View.VISIBLE
            // Marks the screen ready, and the buy bar becomes visible only after a successful plan
            // response.
            screenReadyMonitor.stopTrace("success")
        }
    }

    /**
     * Shows a toast when plans are already on screen. On a first-load failure, the message goes
     * into the empty state instead.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.states.hideViewItself()
            if (binding.rcvPlans.adapter != null) {
                showToast(message, Toast.LENGTH_SHORT)
            } else {
                binding.states.setEmptyStateTitleV2(message)
            }
            screenReadyMonitor.stopTrace("failure")
        }
    }

    /**
     * Precondition: plans must already be loaded, since the merge below dereferences them with !!.
     * A coupon can only be applied from the block that a plan response draws.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            // A successful apply clears the removed-by-user flag, so the next purchase call
            // reports the coupon as kept.
            couponCodeRemovedByUser = false
            binding.states.hideViewItself()
            // Same id merge and selection pass as in the reload path of onPremiumPlanAPISuccess.
            for (a in plans?.indices!!) {
                for (b in response.plans?.indices!!) {
                    if (plans!![a].id == response.plans!![b].id) {
                        plans!![a] = response.plans!![b]
                    }
                }
                if (plans!![a].isSelected) {
                    selectedPlan = plans!![a]
                }
            }
            if (sourceScreen?.contains("series") == true ||
                screen?.contains("series") == true
            ) {
                binding.tvTitle1.text =
                    response.seriesPaywallData?.title?.replace("\n", "\n")
            } else if (sourceScreen?.contains("tab") == true ||
                screen?.contains("tab") == true
            ) {
                binding.ivBack.visibility = View.GONE
                binding.tvTitle1.text = response.tabBannerData?.title?.replace("\n", "\n")
            }

            // The plan adapter is rebuilt before details are redrawn, so the cards and the price
            // bar show the same merged plans.
            setPlansAdapter()
            setPlanDetails()
            // The success overlay appears only when the selected plan reports a valid coupon.
            // Otherwise setPlanDetails has already drawn the failed or entry state.
            if (selectedPlan != null && selectedPlan?.isCouponValid == true) {
                // Same saving as in couponSuccessState; for example, 499 and 349 show "150".
                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text =  getString(R.string._save_percent1,((selectedPlan?.originalPrice?.let {
                    it - selectedPlan?.discountedPrice!!
                }).toString()))
                binding.couponAppliedSuccessDialog.root?.animateView("FADE_IN", 300L)
                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(R.string.newbie_applied,selectedPlan?.appliedCouponCode)
                val a= (selectedPlan?.discountPercentage ?: "-----").toString()
                Log.d("CouponCode",a)
                binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                // Timeline: the overlay is visible at 0 ms, fades out at 2000 ms and is set to
                // GONE at 2300 ms, after the 300 ms fade.
                Handler().postDelayed({
                    binding.couponAppliedSuccessDialog.root?.animateView("FADE_OUT", 300L)
                    Handler().postDelayed({
                        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
                    }, 300)
                }, 2000)

            }
        }
    }

    /**
     * Only the progress state is hidden, so the coupon views keep whatever state they had before
     * the request.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.states.hideProgress()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Runs on every resume. The player resumes, and when hosted by MainActivity,
     * picture-in-picture is turned off.
     */
    override fun onResume() {
        super.onResume()
        binding.videoPlayer?.play()
        if (activity is MainActivity) {
            val activity = activity as MainActivity
            activity.setupPip(false)
        }
        // The first resume loads plans with the default coupon and the series' show id. For "tab"
        // or "series" sources, it also sends both the payment_funnel viewed event and
        // paywall_viewed.
        if (!eventInitiated) {
            screenReadyMonitor.startTrace(getSelfUser()?.isPremium.nullSafe(false))
            viewModel?.getPremiumPlans(
                apiSource,
                useDefaultCoupon = true,
                showId = series?.showId
            )
            eventInitiated = true
            attributionLib.eventCheckoutInitiated(screen, sourceScreen, sourceSection)
            if (apiSource == "tab" || apiSource == "series") {
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "viewed")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("is_curated_series",series?.isCuratedSeries)
                    .addProperty("series_id", series?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                EventsManager.setEventName("paywall_viewed")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("is_curated_series",series?.isCuratedSeries)
                    .addProperty("series_id", series?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }
        }

        // The banner loop restarts only when banners were loaded earlier; before the first
        // response, the adapter count is 0 and nothing starts.
        if (bannerAdapter.itemCount > 0) {
            startBannerAutoScroll()
        }
    }

    /**
     * Pausing stops playback and the banner loop; onResume starts both again.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pause()
        stopBannerAutoScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // time_spent is sent for every screen except "premium_tab", including when screen is null.
        if (screen == null || screen != "premium_tab") {
            // Measured from onViewCreated and sent in whole seconds; for example, 95,400 ms gives
            // 95.
            val millis = (System.currentTimeMillis() - startTime)
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "time_spent")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("is_curated_series",series?.isCuratedSeries)
                .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(millis))
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug)
                .send()
        }
        // Exceptions from cancelling the timer or releasing the player are swallowed, so teardown
        // finishes anyway.
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            binding.videoPlayer.releaseExoPlayer()
        } catch (ignored: Exception) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start time is taken before anything else here, so the onDestroy duration covers
        // setup time as well.
        startTime = System.currentTimeMillis()
        // The factory gets this fragment, and all plan and coupon requests go through this view
        // model.
        viewModel = ViewModelProvider(
            this, FragmentViewModelFactory(this)
        )[PremiumViewModel::class.java]
        // Each field is overwritten only when its key was put by newInstance, so defaults such as
        // "premium_tab" stay otherwise.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
            if (screen != null && screen == "premium_tab") {
                apiSource = "tab"
            } else if (screen != null && screen == "locked_series") {
                apiSource = "series"
                // For the locked series paywall, the series paywall screen id is also added to
                // CommonUtil's shared event path list.
                CommonUtil.getEventPath().add(com.elsator.android.enums.ScreenName.SERIES_PAYWALL.id)
            }
        }
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }
        if (arguments?.containsKey("show") == true) {
            show = arguments?.getParcelable("show")
        }
        // Sends the closed event with the current plan, then pops the back stack.
        binding.ivBack?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", screen)
                .addProperty("status", "closed")
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug)
                .send()
            popBackStack()
        }
        binding.states?.showProgress()
        // Swipes are turned off, so only the auto-scroll loop moves the banners.
        binding.banners.isUserInputEnabled = false
        // Created here, before the first onResume reads its item count and before any response
        // fills it.
        bannerAdapter = ImageViewPagerAdapter()
        binding.banners.adapter = bannerAdapter
        // The buy tap sends two events and logs add-to-cart. It then hands the selected plan,
        // series, screen context and removed-coupon flag to openPlayBillingOrPaymentScreen.
        binding.buyNowBtn?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug)
                .send()
            EventsManager.setEventName("buy_clicked")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug)
                .send()
            logAddToCart()
            openPlayBillingOrPaymentScreen(
                selectedPlan,
                series,
                screen,
                sourceScreen,
                sourceSection,
                couponCodeRemovedByUser = couponCodeRemovedByUser
            )
        }
        // Removal shows progress and marks the coupon as removed by the user. It then requests
        // plans again with no coupon for the same plan, and the reply is handled as a reload.
        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "removed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug)
                .send()
            binding.states?.showProgress()
            // Sets the removed-by-user flag, then reloads plans without a coupon code; the
            // selected plan id goes as premiumPlan.
            couponCodeRemovedByUser = true
            viewModel?.getPremiumPlans(
                apiSource,
                useDefaultCoupon = false,
                couponCode = null,
                premiumPlan = selectedPlan?.id,
                showId = series?.showId
            )
        }
        // Clears a rejected coupon the same way, but leaves couponCodeRemovedByUser as it was and
        // sends a "coupon" status instead of "removed".
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener {
            binding.states?.showProgress()
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("show_slug", show?.slug)
                .send()
            // Same no-coupon request as removal, keeping the current plan and show id.
            viewModel?.getPremiumPlans(
                apiSource,
                useDefaultCoupon = false,
                couponCode = null,
                premiumPlan = selectedPlan?.id,
                showId = series?.showId
            )
        }
        // Reads the typed code at tap time. A blank field only shows a toast and sends nothing.
        binding.couponLayout.tvApply?.setOnClickListener {
            val enteredCode = binding.couponLayout.etCouponCode?.text.toString()
            // A non-blank code hides the keyboard, sends the entered event and goes through
            // applyCouponCode, which skips the call while progress is shown.
            if (CommonUtil.textIsNotEmpty(enteredCode)) {
                CommonUtil.hideKeyboard(binding.couponLayout.etCouponCode)
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "entered")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                applyCouponCode(enteredCode)
            } else {
                showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
            }
        }
        // Lets the load trace end at the first frame drawn for this view.
        screenLoadTimeMonitor.registerFirstDrawListener(view)
    }

    /**
     * A coupon code from a deep link is sent as couponCode. When one is present, the default
     * coupon is off; the progress state is shown either way.
     */
    fun refresh(
        from: String,
        type: String,
        enteredCouponCodeViaURI: String? = null,
        enteredCouponTimerViaURI: String? = null,
        tabId: Int? = null
    ) {
        // Needs the view and view model from onViewCreated, since the binding is lateinit. The
        // source screen and section are always overwritten, even while a request is in flight.
        this.enteredCouponCodeViaURI = enteredCouponCodeViaURI
        this.enteredCouponTimerViaURI = enteredCouponTimerViaURI
        sourceScreen = from
        sourceSection = type
        binding.states?.showProgress()
        // tabId goes to the request as premiumPlan in both branches. Without a deep-link code,
        // couponCode is sent as null with the default coupon on.
        if (this.enteredCouponCodeViaURI != null) {
            viewModel?.getPremiumPlans(
                apiSource,
                useDefaultCoupon = false,
                couponCode = this.enteredCouponCodeViaURI,
                premiumPlan = tabId,
                showId = series?.showId
            )
        } else {
            viewModel?.getPremiumPlans(
                apiSource,
                useDefaultCoupon = true,
                couponCode = this.enteredCouponCodeViaURI,
                premiumPlan = tabId,
                showId = series?.showId
            )
        }
    }

    fun scrollToPosition(): Boolean {
        return false
    }

    /**
     * Shows the contact block and wires its two actions: the send button and the email link.
     */
    fun setContactUs() {
        binding.contactLayout.root.visibility = View.VISIBLE
        // When the user config enables Freshchat, the text input card is hidden and sending opens
        // the chat instead.
        if (userConfig?.enableFreshchat == true) binding.contactLayout.inputCard.visibility =
            View.GONE
        binding.contactLayout.sendMessage.setOnClickListener {
            // If Freshchat initialises, the server is pinged first and the conversation screen
            // opens in its callback. Otherwise the typed text goes through
            // launchSendFeedbackIntent1, and a blank input gives a toast.
            if (ElsatorApplication.getInstance().initialiseFreshchat()) {
                viewModel?.pingServer {
                    Freshchat.showConversations(requireContext())
                }
            } else {
                val message = binding.contactLayout.input.text?.toString()
                if (CommonUtil.textIsNotEmpty(message)) {
                    launchSendFeedbackIntent1(message!!, false)
                } else {
                    showToast("Please enter message", Toast.LENGTH_SHORT)
                }
            }
        }
        // The resource string is a format pattern filled with the premium_support_mail remote
        // config value, then parsed as HTML for the link text.
        val text = getString(R.string.or_just_email_us_at)
        val data = text.format(
            FirebaseRemoteConfigManager.getString("premium_support_mail")
        )
        binding.contactLayout.tvEmailUs.text = HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The email link passes true, which forces the email branch and sends the typed text,
        // empty if none.
        binding.contactLayout.tvEmailUs.setOnClickListener {
            val message = binding.contactLayout.input.text?.toString()
            launchSendFeedbackIntent1(message.orEmpty(), true)
        }
    }

    /**
     * Rebuilds the horizontal suggestion chips from selectedPlan's coupons on every call, so they
     * follow each plan change.
     */
    fun setCouponsAdapter() {
        val coupons = selectedPlan?.coupons
        // No plan, or no coupons on it, hides the list.
        if (!coupons.isNullOrEmpty()) {
            val adapter = CouponCodeAdapter(requireContext(),coupons,cardColor)
            binding.couponLayout.itemsCouponRcv?.adapter = adapter
            binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Tapping a chip fills the field, sends the selected event and applies that code at
            // once, using an empty string when the code is null.
            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                override fun onItemClick(item: Coupon, position: Int) {
                    binding.couponLayout.etCouponCode?.setText(item.code)
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "selected")
                        .addProperty("screen", screen)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("is_curated_series",series?.isCuratedSeries)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    applyCouponCode(item.code.orEmpty())
                }
            })
        } else binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
    }

    fun setFaq(common: PremiumItemCommon?) {
        // Builds the FAQ list at most once: a null or empty list, or an adapter already set,
        // returns at once.
        if (common == null || common.faqList.isNullOrEmpty() || binding.faqLayout.rcvQuestions?.adapter != null) return
        binding.faqLayout.root.visibility = View.VISIBLE
        binding.faqLayout.tvFaqsTitle.text = common.title
        val adapter = PremiumQnaAdapter(requireContext(), object : PremiumQnaAdapter.Listener {})
        adapter.addItems(common.faqList as ArrayList<PremiumQnA>, false, common.faqList?.size ?: 0)
        binding.faqLayout.rcvQuestions.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
        binding.faqLayout.rcvQuestions.adapter = adapter
        binding.faqLayout.rcvQuestions.setItemViewedEvents()
    }

    /**
     * Redraws everything that depends on selectedPlan: the coupon chips, the price, the duration,
     * the autopay line, the adjusted-price breakdown, the coupon state and an optional title.
     */
    fun setPlanDetails() {
        setCouponsAdapter()
        // Shows discountedPrice at first; purchasePriceData below replaces it when present.
        binding.tvAmount1.text =
            getString(R.string.amount1, selectedPlan?.discountedPrice?.toString()).toString()
        binding.tvAmountType.text = selectedPlan?.durationText
        // The autopay line is shown only when the plan has a title for it.
        if (selectedPlan?.autopayTitle != null) {
            binding.tvAutopayTitle.visibility = View.VISIBLE
            binding.tvAutopayTitle.text = selectedPlan?.autopayTitle
        } else {
            binding.tvAutopayTitle.visibility = View.GONE
        }

        // With purchasePriceData, the price bar shows purchasePrice, and the active-plan block
        // shows total, discount (with a "-" prefix) and amount to pay.
        if(selectedPlan?.purchasePriceData != null){
            binding.tvAmount1.text = getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.purchasePrice?.toString()
            ).toString()

            binding.tvAdjustedPrice.visibility = View.VISIBLE
            binding.activePlanCont.visibility = View.VISIBLE
            binding.tvActivePlanPayAmount.text = getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.purchasePrice!!.toString()
            ).toString()
            binding.tvActivePlanAmount.text = getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.totalPrice?.toString()
            ).toString()
            binding.tvActivePlanDis.text = "-" + getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.discount?.toString()
            ).toString()
        }else{
            binding.tvAdjustedPrice.visibility = View.GONE
            binding.activePlanCont.visibility = View.GONE
        }
        // isCouponValid chooses the state: true gives success, false gives failed, and null or no
        // plan gives the empty entry field.
        if(selectedPlan!=null && selectedPlan?.isCouponValid == true){
            Log.d("couponApplied","@@@@@")
            couponSuccessState()
        } else if (selectedPlan!=null && selectedPlan?.isCouponValid == false) {
            Log.d("couponApplied","%%%%%")
            couponFailedState()
        }
        else {
            Log.d("couponApplied","&&&&&&")
            enterCounponState()
        }

        // A plan bannerTitle replaces the paywall title after the response set it, so selecting
        // such a plan changes the header.
        if(selectedPlan?.bannerTitle != null){
            binding.tvTitle1.text = selectedPlan?.bannerTitle
        }
    }

    /**
     * Builds a new plan adapter from plans on every call, with vertical layout and spacing.
     */
    fun setPlansAdapter() {
        // Only one decoration is ever added, so removing index 0 stops spacing from adding up on
        // repeated calls.
        if (binding.rcvPlans.itemDecorationCount > 0)
            binding.rcvPlans.removeItemDecorationAt(0)
        // plans must be non-null here; both plan callbacks set it before calling.
        val adapter = PremiumPlanItemV1Adapter(requireContext(),plans!!,cardColor)
        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE
        binding.rcvPlans.layoutManager =
            WrapContentLinearLayoutManager(requireContext())
        binding.rcvPlans.addItemDecoration(ItemDecoration(0, 0, 0, resources.getDimensionPixelSize(R.dimen._4sdp), 0, resources.getDimensionPixelSize(R.dimen._8sdp)))
        // A tap on a plan that is not the active plan selects it, marks it in the adapter, redraws
        // details and sends premium_plan_selected. Taps on the active plan are ignored.
        adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
            override fun onItemClick(item: PremiumItemPlan, position: Int) {
                if(!item.isActivePlan){
                    selectedPlan = item
                    (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter).updateItems(item)
                    setPlanDetails()
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "premium_plan_selected")
                        .addProperty("screen", screen)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("is_curated_series",series?.isCuratedSeries)
                        .addProperty("series_id", series?.id)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }
            }
        })
    }

    /**
     * Built at most once, on the tab paywall; empty data or an existing adapter returns at once.
     */
    fun setPostPreBenefits(benefits: PostPreExpiryBenefits?) {
        if (benefits == null || benefits.benefits.isNullOrEmpty() || binding.benefitsLayout.rcvOptions.adapter != null) return
        binding.benefitsLayout.tvTitle.text = benefits.title
        binding.benefitsLayout.root.visibility = View.VISIBLE
        val adapter = PostPreBenefitsItemAdapter(requireContext(),benefits.benefits!!)
        binding.benefitsLayout.rcvOptions.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.benefitsLayout.rcvOptions.adapter = adapter
    }

    /**
     * Horizontal list of premium series, built once and skipped when the list is empty or already
     * set.
     */
    fun setPremiumSeriesVideos(common: PremiumItemCommon?) {
        if (common == null || common.seriesList.isNullOrEmpty() || binding.seriesLayout.rcvSeries?.adapter != null) return
        binding.seriesLayout?.root?.visibility = View.VISIBLE
        binding.seriesLayout.tvSectionTitle?.text = common.title
        val adapter = PremiumSeriesAdapter(requireContext(), object : PremiumSeriesAdapter.Listener {})
        adapter.addItems(common.seriesList as ArrayList<Series>, false, common.seriesList?.size ?: 0)
        binding.seriesLayout.rcvSeries?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.seriesLayout.rcvSeries?.setSourceScreen(sourceScreen)
        binding.seriesLayout.rcvSeries?.adapter = adapter
        binding.seriesLayout.rcvSeries?.setItemViewedEvents()
    }

    /**
     * A null series keeps the current one, but the source screen and section are always replaced,
     * even with null.
     */
    fun setSeriesInfo(series: Series?, sourceScreen: String?, sourceSection: String?) {
        if (series != null) this.series = series
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection

        // Only the "whatsapp_banner" section reloads plans. The default coupon stays on unless
        // couponRemoved is set.
        if (sourceSection == "whatsapp_banner") {
            showWhatsappChatPopup = true
            binding.states?.showProgress()
            viewModel?.getPremiumPlans(
                apiSource,
                useDefaultCoupon = !couponRemoved,
                couponCode = null,
                premiumPlan = null,
                showId = series?.showId
            )
        }
    }
    /**
     * Horizontal creator list built once, with item clicks going to TopCreatorsListener.
     */
    fun setTopCreatorVideos(common: PremiumItemCommon?) {
        if (common == null || common.creatorList.isNullOrEmpty() ||
            binding.creatorsLayout.rcvCreators?.adapter != null) return
        binding.creatorsLayout.root.visibility = View.VISIBLE
        binding.creatorsLayout.tvCreatorsTitle?.text = common.title
        val adapter = PremiumCreators1Adapter(requireContext(), TopCreatorsListener())
        adapter.addItems(common.creatorList as ArrayList<User>, false, common.creatorList?.size ?: 0)
        binding.creatorsLayout.rcvCreators?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.creatorsLayout.rcvCreators?.setSourceScreen(sourceScreen)
        binding.creatorsLayout.rcvCreators?.adapter = adapter
        binding.creatorsLayout.rcvCreators?.setItemViewedEvents()
    }
    /**
     * Fills the rotating user banner once; it returns when the list is empty or the pager already
     * has an adapter.
     */
    fun setUserBanner(common: PremiumItemCommon?) {
        if (common == null || common.userList.isNullOrEmpty()) return
        if (binding.userItemLayout.viewPager?.adapter != null) return
        binding.userItemLayout.root.visibility = View.VISIBLE
        val adapter = PremiumUserListAdapter(
            requireContext(),
            common.userList!!,
            UserBannerListener())
        binding.userItemLayout.tvCreatorSecTitle.text = common.title
        binding.userItemLayout.viewPager.adapter = adapter
        // Cycling auto-scroll starts as soon as the adapter is set, so the banner moves without
        // any user input.
        binding.userItemLayout.viewPager.setCycle(true)
        binding.userItemLayout.viewPager.startAutoScroll()
        binding.userItemLayout.viewPager.clearOnPageChangeListeners()
        binding.userItemLayout.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The dots are bound after the adapter is set, so they match the page count.
        binding.userItemLayout.dotsIndicator.setViewPager(binding.userItemLayout.viewPager)
    }

}
