/*
 * Shows a premium paywall that loads its plans, trial steps, benefits and FAQ from a server
 * response and lets the user start a purchase. onCreate reads the launch extras, logs view events,
 * wires the close and buy buttons, shows a progress state and asks PayWallViewModel for plans. The
 * result comes back through the PayWallModule.Listener callbacks: success fills the layout and
 * stores selectedPlan, and failure shows a toast. The buy button hands selectedPlan to
 * openPlayBillingOrPaymentScreen. Lifecycle callbacks play, pause and release the banner video,
 * and onDestroy logs the time since onCreate.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV11Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.PlanBenefitsV5Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.commonAdapter.ViewPager2FragmentStateAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.elsator.android.views.widgets.UIComponentVideoPlayer2

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular

/**
 * Acts as the PayWallModule.Listener for the plan request started at the end of onCreate, so the
 * UI is filled only inside those callbacks.
 */
class PayWallActivityV11 : BaseActivity(), PayWallModule.Listener {

    /**
     * Inflated in onCreate before any listener or callback touches it; every later binding access
     * assumes onCreate already ran.
     */
    private lateinit var binding: ActivityPayWallV11Binding

    var viewPagerAdapter: ViewPager2FragmentStateAdapter? = null
    /**
     * These strings stay empty unless the matching extra was put on the intent, and every
     * analytics event reads them as they stand.
     */
    var sourceScreen: String = ""
    var sourceSection: String = ""
    var screenType: String = ""
    var apiSource: String = ""
    var screen: String = ""
    /**
     * Filled only when sourceScreen contains "signup"; for other sources they stay null in every
     * event.
     */
    private var singularDeepLink: String? = null
    private var fbDeepLink: String? = null
    /**
     * Read from preferences in onCreate, then replaced and persisted when the plan response
     * carries its own campaignUri.
     */
    private var campaignUri: String? = null
    var cardColor: String? = null
    var series: Series? = null
    var viewModel: PayWallViewModel? = null

    /**
     * Stays null until onPremiumPlanAPISuccess runs, so the view events logged in onCreate always
     * send a null coupon code.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Set at the start of onCreate and used in onDestroy to compute the time-spent value.
     */
    var startTime: Long = 0

    companion object {

        val TAG: String = PayWallActivityV11::class.java.simpleName

        /**
         * Each argument is added as an extra only when it is non-null, which lets onCreate's
         * hasExtra checks keep the empty-string defaults. The keys must match the ones onCreate
         * reads, including "api_source" for apiSource.
         */
        fun startActivity(
            context: Context,
            screen: String? = null,
            source_screen: String? = null,
            series: Series? = null,
            source_section: String? = null,
            apiSource: String? = null,
        ) {
            val intent = Intent(context, PayWallActivityV11::class.java)

            screen?.let {
                intent.putExtra("screen", it)
            }
            source_screen?.let {
                intent.putExtra("source_screen", it)
            }
            series?.let {
                intent.putExtra("series", it)
            }
            source_section?.let {
                intent.putExtra("source_section", it)

            }
            apiSource?.let {
                intent.putExtra("api_source", it)
            }

            context.startActivity(intent)

        }

    }

    override fun onBackPressed() {
        // Back navigation is blocked when the paywall was opened from signup
        if (sourceScreen.contains("signup").not()) {
            // The check is a substring match, so any source screen name containing "signup"
            // disables back navigation.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured before any other setup, so the logged duration covers layout inflation and the
        // plan request as well.
        startTime = System.currentTimeMillis()
        // Keeps the display awake for as long as this window is shown, including while the banner
        // video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityPayWallV11Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        // Reuses the same states view that shows the plan-loading progress as the billing progress
        // indicator.
        mBillingProgressBar = binding.states

        // Each field is overwritten only when its extra exists; otherwise the defaults declared
        // above remain.
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")!!
        }
        if (intent.hasExtra("screen")) {
            screen = intent.getStringExtra("screen")!!
        }
        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")!!
        }
        if (intent.hasExtra("api_source")) {
            apiSource = intent.getStringExtra("api_source")!!
        }
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra<Series>("series")!!
        }

        // Built through ActivityViewModelFactory with this activity; getPremiumPlans at the end of
        // onCreate is the only call made on it here.
        viewModel =
            ViewModelProvider(this, ActivityViewModelFactory(this))[PayWallViewModel::class.java]

        // for user fetch singular campaign from shared preference
        if (sourceScreen.contains("signup")) {
            // Both deep links are read only for signup sources, so non-signup events report them
            // as null.
            singularDeepLink = SharedPreferenceManager.getSingularDeepLink()
            fbDeepLink = SharedPreferenceManager.getFBAppLink()
        }
        // Read for every source screen, unlike the deep links above.
        campaignUri = SharedPreferenceManager.getCampaignUri()

        // Records that the paywall was shown today each time the screen is created, including
        // recreations.
        SharedPreferenceManager.setDailyPaywallShowDate()

        /**
         * -----------------------------------
         * Log event for Pay-wall viewed
         * -----------------------------------
         */
        EventsManager
            .setEventName("payment_funnel")
            .addProperty(
                "screen",
                screen
            )
            .addProperty(
                "status",
                "viewed"
            )
            .addProperty(
                "source_screen",
                sourceScreen
            )
            .addProperty(
                "source_section",
                sourceSection
            )
            .addProperty(
                "coupon_code",
                selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "series_id",
                series?.id
            )
            .addProperty(
                "singular_deep_link",
                singularDeepLink
            )
            .addProperty(
                "facebook_deep_link",
                fbDeepLink
            )
            .addProperty(
                "campaign_uri",
                campaignUri
            )
            .sendToWebEngageAsWell()
            .send()
        // Sends the same properties as the payment_funnel event above, minus the status field,
        // under a separate event name.
        EventsManager
            .setEventName("paywall_viewed")
            .addProperty(
                "screen",
                screen
            )
            .addProperty(
                "source_screen",
                sourceScreen
            )
            .addProperty(
                "source_section",
                sourceSection
            )
            .addProperty(
                "coupon_code",
                selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "series_id",
                series?.id
            )
            .addProperty(
                "singular_deep_link",
                singularDeepLink
            )
            .addProperty(
                "facebook_deep_link",
                fbDeepLink
            )
            .addProperty("campaign_uri", campaignUri)
            .sendToWebEngageAsWell()
            .send()

        // Sends a Singular content-view event with the screen as content type. Series id and title
        // are null when no series extra was passed.
        val jsonAttributes: JSONObject = JSONObject()

        jsonAttributes.put(Attributes.sngAttrContentType.toString(), screen)
        jsonAttributes.put(Attributes.sngAttrContentId.toString(), series?.id)
        jsonAttributes.put(Attributes.sngAttrContent.toString(), series?.title)

        Singular.eventJSON(Events.sngContentView.toString(), jsonAttributes)

        // Order matters: proceedToActivity may start the next screen for signup users, then the
        // closed event is logged, then this paywall finishes. For other sources, proceedToActivity
        // does nothing and the click simply closes the screen.
        binding.ivClose?.setOnClickListener {

            proceedToActivity()

            EventsManager
                .setEventName("payment_funnel")
                .addProperty(
                    "screen",
                    screen
                )
                .addProperty(
                    "status",
                    "closed"
                )
                .addProperty(
                    "source_screen",
                    sourceScreen
                )
                .addProperty(
                    "source_section",
                    sourceSection
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "singular_deep_link",
                    singularDeepLink
                )
                .addProperty(
                    "facebook_deep_link",
                    fbDeepLink
                )
                .addProperty(
                    "campaign_uri",
                    campaignUri
                )
                .sendToWebEngageAsWell()
                .send()
            finish()
        }

        // The close button is shown unconditionally, so even signup users, who cannot go back,
        // have a way out.
        binding.ivClose.visibility = View.VISIBLE

        // The progress stays up until onPremiumPlanAPISuccess hides it or onPremiumPlanAPIFailure
        // hides the whole states view.
        binding.states.showProgress()
        // A tap logs a funnel buy_click event, a buy_clicked event and a Singular add-to-cart
        // event, then opens billing. selectedPlan is whatever the last successful response set, or
        // null if none has arrived yet.
        binding.buyNowBtn.setOnClickListener {

            EventsManager
                .setEventName("payment_funnel")
                .addProperty(
                    "status",
                    "buy_click"
                )
                .addProperty(
                    "screen",
                    screen
                )
                .addProperty(
                    "source_screen",
                    sourceScreen
                )
                .addProperty(
                    "source_section",
                    sourceSection
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "plan_id",
                    selectedPlan?.id
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "singular_deep_link",
                    singularDeepLink
                )
                .addProperty(
                    "facebook_deep_link",
                    fbDeepLink
                )
                .addProperty(
                    "campaign_uri",
                    campaignUri
                )
                .sendToWebEngageAsWell()
                .send()
            EventsManager
                .setEventName("buy_clicked")
                .addProperty(
                    "screen",
                    screen
                )
                .addProperty(
                    "source_screen",
                    sourceScreen
                )
                .addProperty(
                    "source_section",
                    sourceSection
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "plan_id",
                    selectedPlan?.id
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "singular_deep_link",
                    singularDeepLink
                )
                .addProperty(
                    "facebook_deep_link",
                    fbDeepLink
                )
                .addProperty("campaign_uri", campaignUri)
                .sendToWebEngageAsWell()
                .send()

            val cartAttributes: JSONObject = JSONObject()

            cartAttributes.put(Attributes.sngAttrContentType.toString(), screen)
            cartAttributes.put(Attributes.sngAttrContentId.toString(), series?.id)
            cartAttributes.put(Attributes.sngAttrContent.toString(), series?.title)

            Singular.eventJSON(Events.sngAddToCart.toString(), cartAttributes)

            // Passes the current screen context so the billing flow can report the same source
            // fields as the events above.
            openPlayBillingOrPaymentScreen(
                selectedPlan,
                series,
                screen,
                sourceScreen,
                sourceSection
            )
        }

        // This is a static WebView setting, so it turns off remote debugging for every WebView in
        // the app process, not just for this screen.
        WebView.setWebContentsDebuggingEnabled(false)
        // The response is delivered asynchronously to onPremiumPlanAPISuccess or
        // onPremiumPlanAPIFailure below.
        viewModel?.getPremiumPlans(apiSource, true)
    }

    /**
     * onDestroy also runs when the activity is recreated after a configuration change, so one
     * visit can produce several time-spent events, each measured from its own onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        /**
         * -----------------------------------
         * Log event for Time-spent
         * -----------------------------------
         */
        val timeSpent: Long = System.currentTimeMillis() - startTime

        EventsManager
            .setEventName("payment_funnel")
            .addProperty(
                "status",
                "time_spent"
            )
            .addProperty(
                "total_duration",
                TimeUnit.MILLISECONDS.toSeconds(timeSpent)
            )
            .addProperty(
                "screen",
                screen
            )
            .addProperty(
                "source_screen",
                sourceScreen
            )
            .addProperty(
                "source_section",
                sourceSection
            )
            .addProperty(
                "coupon_code",
                selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                selectedPlan?.id
            )
            .addProperty(
                "series_id",
                series?.id
            )
            .addProperty(
                "singular_deep_link",
                singularDeepLink
            )
            .addProperty(
                "facebook_deep_link",
                fbDeepLink
            )
            .addProperty(
                "campaign_uri",
                campaignUri
            )
            .sendToWebEngageAsWell()
            .send()
        // Any exception from releasing the player is caught and ignored, so destruction always
        // finishes.
        try {
            binding.videoPlayer?.releaseExoPlayer()
        } catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the screen leaves the foreground; onResume starts it again.
        binding.videoPlayer?.pause()
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        // Skips UI work when the activity is already finishing, because the callback can arrive
        // after the user has closed it.
        if (!isFinishing) {
            showToast(message, Toast.LENGTH_SHORT)
            binding.states.hideViewItself()
            // mainCont becomes visible only in onPremiumPlanAPISuccess. A failure before any
            // success therefore closes the screen, while a later failure keeps the loaded paywall
            // open.
            if (!(binding.mainCont.visibility == View.VISIBLE)) {
                finish()
            }
        }
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (!isFinishing) {

            binding.states.hideProgress()
            binding.mainCont.visibility = View.VISIBLE
            // Replaces selectedPlan on every success, even when response.plan is null.
            selectedPlan = response.plan
            // A server campaign URI overrides the stored one, both for later events in this
            // session and in preferences.
            if (response.campaignUri != null) {
                campaignUri = response.campaignUri
                SharedPreferenceManager.setCampaignUri(response.campaignUri!!)
            }
            // The player is shown only when a banner video URL exists, but onResume and onPause
            // call play and pause either way.
            if (response.banner?.bannerVideo != null) {
                binding.videoPlayer.visibility = View.VISIBLE
                Uri.parse(response.banner.bannerVideo)?.let {
                    binding.videoPlayer.setVideoUri(it, response.banner.bannerVideoDurationS, "")
                }
            }
            if (response.banner?.imageUrl != null) {
                ImageManager.loadImage(binding.ivBg, response.banner?.imageUrl)
            }
            // Set to null text when buyCta is absent.
            binding.tvBuyNow.text = response.buyCta?.title
            if (response.trialSteps != null) {
                binding.tvCancelTitle.text = response.trialSteps?.cancelTitle
                binding.tvTitle.text = response.trialSteps?.title
                // The tap opens the cancel-instructions sheet only when the response carries
                // cancelPopup; otherwise it does nothing.
                binding.tvCancelTitle.setOnClickListener {
                    if (response.cancelPopup != null) {
                        val bottomSheetDialog =
                            HowToCancelAutopayBottomSheetDialog.newInstance(response.cancelPopup!!)
                        val fragmentManager: FragmentManager = supportFragmentManager
                        bottomSheetDialog.show(fragmentManager, HowToCancelAutopayBottomSheetDialog.TAG)
                    }
                }
                // Only the first three steps have views. For example, with four steps, indexes 0
                // to 2 fill step1 to step3 and the fourth is ignored. With fewer steps, the unused
                // containers keep their layout visibility.
                response.trialSteps?.steps?.let {
                    for ((byte, trialStep) in it.withIndex()) {
                        when (byte) {
                            0 -> {
                                binding.step1Cont.visibility = View.VISIBLE
                                binding.tvStep1Title.text = trialStep.title
                                binding.tvStep1Subtitle.text = trialStep.subTitle
                            }

                            1 -> {
                                binding.step2Cont.visibility = View.VISIBLE
                                binding.tvStep2Title.text = trialStep.title
                                binding.tvStep2Subtitle.text = trialStep.subTitle
                            }

                            2 -> {
                                binding.step3Cont.visibility = View.VISIBLE
                                binding.tvStep3Title.text = trialStep.title
                                binding.tvStep3Subtitle.text = trialStep.subTitle
                            }
                        }
                    }
                }
            }
            if (response.benefits != null) {
                binding.benefitsCont.visibility = View.VISIBLE
                binding.tvBenefits.text = response.benefits?.title
                // The adapter receives a new ArrayList copy of benefitsList. The list view stays
                // hidden when benefitsList is null, even though the title container is shown.
                response.benefits.benefitsList?.let {
                    val customAdapter =
                        PlanBenefitsV5Adapter(
                            this,
                            ArrayList(response.benefits.benefitsList)
                        )
                    binding.rcvBenefits.layoutManager =
                        WrapContentLinearLayoutManager(
                            this
                        )
                    binding.rcvBenefits.adapter = customAdapter
                    binding.rcvBenefits.visibility = View.VISIBLE
                }
            } else {
                binding.benefitsCont.visibility = View.GONE
            }
            // Returns early when there is no FAQ data, so the FAQ section is left in its layout
            // state.
            setFaq(response.faq)
            // The CTA area is revealed last, only after every section above has been filled.
            binding.ctaCont.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer?.play()
    }

    /**
     * Acts only when sourceScreen contains "signup". In that case the video is paused and the next
     * screen is chosen from userConfig: track-based onboarding when showTrackBasedOnboarding is
     * true, otherwise MainActivity, including when userConfig is null. It does not finish this
     * activity; the close handler does that.
     */
    fun proceedToActivity() {
        if (sourceScreen.contains("signup")) {
            binding.videoPlayer?.pause()
            userConfig?.let {
                if (it.showTrackBasedOnboarding == true) {
                    OnboardingActivityV5.startActivity(
                        this,
                        "signup",
                        intent
                    )
                } else {
                    MainActivity.startActivity(this)
                }
            } ?: run {
                MainActivity.startActivity(this)
            }
        }
    }

    /**
     * The FAQ list is built only once. If onPremiumPlanAPISuccess runs again, the existing adapter
     * stays and the new title and list are not applied. A null response or an empty list leaves
     * the section untouched.
     */
    fun setFaq(response: PremiumItemCommon?) {
        val list = response?.faqList
        if (response == null || list.isNullOrEmpty()) return
        if (binding.faqLayout.rcvQuestions?.adapter == null) {
            binding.faqLayout.root.visibility = View.VISIBLE
            binding.faqLayout.tvFaqsTitle.text = response.title
            // Item clicks, pagination and scroll-back callbacks are accepted but take no action,
            // so the list works as a static display.
            val customAdapter = PremiumQnaAdapter(this, object : PremiumQnaAdapter.Listener {
                override fun onItemClick(position: Int, item: Any) {
                    if (item is PremiumQnA) {
                    }
                }

                override fun onPagination(page: Int, pageSize: Int) {
                }

                override fun onScrollBack(back: Boolean) {
                }

            })
            // The full list is added as one page, with its size passed as the total count.
            customAdapter.addItems(
                response.faqList as ArrayList<Any>,
                false,
                response.faqList?.size ?: 0
            )
            binding.faqLayout.rcvQuestions.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // Must be set before setItemViewedEvents so viewed-item tracking carries the paywall's
            // source screen.
            binding.faqLayout.rcvQuestions.sourceScreen = sourceScreen
            binding.faqLayout.rcvQuestions.adapter = customAdapter
            binding.faqLayout.rcvQuestions.setItemViewedEvents()
        }
    }

}
