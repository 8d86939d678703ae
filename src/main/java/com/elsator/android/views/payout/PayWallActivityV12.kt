/*
 * Shows a subscription paywall: the screen opens in a progress state, asks the view model for
 * premium plans, and fills the titles, benefits, FAQ and buy button from the plan response handled
 * in the listener callbacks. Launch data arrives as intent extras, which the companion
 * startActivity writes and onCreate reads once into mutable fields that every analytics event
 * reuses. The source screen decides the flow: when it contains "signup", back is ignored, stored
 * deep links are attached to events, and closing or failing moves on to onboarding or the main
 * screen. Funnel events mark viewed, buy_click, closed and time_spent stages.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV12Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.PlanBenefitsV7Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.commonAdapter.ViewPager2FragmentStateAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.onboarding.OnboardingActivityV5

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular

/**
 * Implements PayWallModule.Listener, so plan loading ends in onPremiumPlanAPISuccess or
 * onPremiumPlanAPIFailure. Most fields are launch context copied into every analytics event.
 */
class PayWallActivityV12 : BaseActivity(), PayWallModule.Listener {
    /**
     * Set at the start of onCreate and read in onDestroy to work out how many whole seconds the
     * paywall stayed open.
     */
    var startTime: Long = 0
    var apiSource: String = ""

    /**
     * Stays null until onPremiumPlanAPISuccess stores response.plan, so events sent earlier carry
     * no plan or coupon.
     */
    var selectedPlan: PremiumItemPlan? = null
    var series: Series? = null
    var sourceScreen: String = ""
    private lateinit var mBinding: ActivityPayWallV12Binding
    /**
     * This and fbDeepLink are read from preferences only when the source screen contains "signup";
     * otherwise they stay null in every event.
     */
    private var singularDeepLink: String? = null
    private var fbDeepLink: String? = null
    var sourceSection: String = ""
    var viewPagerAdapter: ViewPager2FragmentStateAdapter? = null
    var screen: String = ""
    var screenType: String = ""
    /**
     * Starts from the stored value in onCreate and is replaced when a plan response carries its
     * own campaign URI.
     */
    private var campaignUri: String? = null
    var cardColor: String? = null
    var viewModel: PayWallViewModel? = null
    companion object {
        val TAG: String = "PayWallActivityV12"
        /**
         * Puts an extra only for each non-null argument, so omitted values are simply absent.
         * onCreate's hasExtra checks then leave those fields at their defaults ("" or null). The
         * extra keys here must match the ones onCreate reads.
         */
        fun startActivity(
            context: Context,
            screen: String? = null,
            sourceScreen: String? = null,
            series: Series? = null,
            sourceSection: String? = null,
            apiSource: String? = null,
        ) {
            val i = Intent(context, PayWallActivityV12::class.java)
            screen?.let {
                i.putExtra("screen", it)
            }
            sourceScreen?.let {
                i.putExtra("source_screen", it)
            }
            series?.let {
                i.putExtra("series", it)
            }
            sourceSection?.let {
                i.putExtra("source_section", it)
            }
            apiSource?.let {
                i.putExtra("api_source", it)
            }
            context.startActivity(i)
        }
    }

    /**
     * Substring match: any source such as "onboarding_signup" also blocks back, so signup users
     * leave only through the close button or a failed load.
     */
    override fun onBackPressed() {
        if (sourceScreen.contains("signup")) {
            // back is blocked during the signup flow
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded before any other setup, so the time_spent figure includes layout inflation and
        // plan loading.
        startTime = System.currentTimeMillis()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding = ActivityPayWallV12Binding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        // Points the inherited mBillingProgressBar field at this layout's states view, so
        // base-class code using that field acts on this screen.
        mBillingProgressBar = mBinding.states
        // Each field is overwritten only when its key is present, so defaults survive a launch
        // that omits an argument.
        if (intent.hasExtra("source_screen")) sourceScreen =
            intent.getStringExtra("source_screen")!!
        if (intent.hasExtra("screen")) screen = intent.getStringExtra("screen")!!
        if (intent.hasExtra("source_section")) sourceSection =
            intent.getStringExtra("source_section")!!
        if (intent.hasExtra("api_source")) apiSource = intent.getStringExtra("api_source")!!
        if (intent.hasExtra("series")) series = intent.getParcelableExtra<Series>("series")!!

        // The factory receives this activity, and the same instance is reused across configuration
        // changes by ViewModelProvider.
        viewModel = ViewModelProvider(
            this, ActivityViewModelFactory(this)
        ).get(PayWallViewModel::class.java)

        // Deep links are attached only in the signup flow, where they tie the install source to
        // this first paywall view.
        if (sourceScreen.contains("signup")) {
            singularDeepLink = SharedPreferenceManager.getSingularDeepLink()
            fbDeepLink = SharedPreferenceManager.getFBAppLink()
        }
        campaignUri = SharedPreferenceManager.getCampaignUri()

        // Records in preferences that the paywall was shown before the view events go out.
        SharedPreferenceManager.setDailyPaywallShowDate()
        EventsManager.setEventName("payment_funnel")
            .addProperty("screen", screen)
            .addProperty("status", "viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        // Sends the same properties as the funnel event above under a separate paywall_viewed
        // name.
        EventsManager.setEventName("paywall_viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        // Mirrors the view to Singular as a content-view event keyed by screen and series; series
        // fields are null when no series extra was passed.
        val sngviewEvent = JSONObject()
        sngviewEvent.put(Attributes.sngAttrContentType.toString(), screen)
        sngviewEvent.put(Attributes.sngAttrContentId.toString(), series?.id)
        sngviewEvent.put(Attributes.sngAttrContent.toString(), series?.title)
        Singular.eventJSON(Events.sngContentView.toString(), sngviewEvent)
        // Navigation runs before finish: in the signup flow proceedToActivity starts the next
        // screen first. Otherwise it does nothing, and finish returns the user to the previous
        // screen.
        mBinding.ivClose?.setOnClickListener {
            proceedToActivity()
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", screen)
                .addProperty("status", "closed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("singular_deep_link", singularDeepLink)
                .addProperty("facebook_deep_link", fbDeepLink)
                .addProperty("campaign_uri", campaignUri)
                .sendToWebEngageAsWell()
                .send()
            finish()
        }
        // The close button is shown at once, so the user can leave even while plans are still
        // loading.
        mBinding.ivClose.visibility = View.VISIBLE
        // Progress stays up until one of the plan callbacks hides it.
        mBinding.states.showProgress()
        // Logs two analytics events and a Singular add-to-cart, then hands off to the base-class
        // purchase path with the current plan.
        mBinding.buyNowBtn.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("singular_deep_link", singularDeepLink)
                .addProperty("facebook_deep_link", fbDeepLink)
                .addProperty("campaign_uri", campaignUri)
                .send()
            EventsManager.setEventName("buy_clicked")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("singular_deep_link", singularDeepLink)
                .addProperty("facebook_deep_link", fbDeepLink)
                .addProperty("campaign_uri", campaignUri)
                .send()
            val sngEvent = JSONObject()
            sngEvent.put(Attributes.sngAttrContentType.toString(), screen)
            sngEvent.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngEvent.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngAddToCart.toString(), sngEvent)
            // selectedPlan is still null if the buy button is tapped before the plans response has
            // arrived.
            openPlayBillingOrPaymentScreen(
                selectedPlan, series, screen, sourceScreen, sourceSection
            )
        }
        // This static call turns off remote WebView debugging for every WebView in the app
        // process, not only this screen's.
        WebView.setWebContentsDebuggingEnabled(false)

        // The second argument is passed as true; the result comes back through the listener
        // callbacks below.
        viewModel?.getPremiumPlans(apiSource, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Truncates to whole seconds: an open time of 95,400 ms reports total_duration 95.
        val duration =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("total_duration", duration)
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
    }

    /**
     * The isFinishing guard skips UI work when the activity is already closing.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (!isFinishing) {
            showToast(message, 0)
            mBinding.states.hideViewItself()
            // mainCont becomes visible only on success, so a failure on first load leaves the
            // paywall (continuing signup if needed). If content is already shown, a later failure
            // only shows the toast.
            if (mBinding.mainCont.visibility != View.VISIBLE) {
                proceedToActivity()
                finish()
            }
        }
    }

    /**
     * Reveals the content container, stores the plan and campaign URI, binds texts and lists, and
     * finally shows the CTA container.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (!isFinishing) {
            mBinding.states.hideProgress()
            mBinding.mainCont.visibility = View.VISIBLE

            selectedPlan = response.plan

            // The stored URI is updated so later paywall launches start from this campaign value.
            response.campaignUri?.let {
                campaignUri = it
                SharedPreferenceManager.setCampaignUri(it)
            }

            mBinding.tvPlanTitle.text = response.banner?.title
            mBinding.tvAmount.text = response.banner?.subTitle
            mBinding.tvTitle.text = response.trialData?.title
            mBinding.tvSubsTitle.text = response.trialData?.subscriptionTitle
            mBinding.tvCancelTitle.text = response.trialData?.cancelTitle
            mBinding.tvBuyNow.text = response.buyCta?.title
            // The tap does nothing when the response has no cancel popup; otherwise the popup data
            // opens a bottom sheet.
            mBinding.tvCancelTitle.setOnClickListener {
                if (response.cancelPopup != null) {
                    response.cancelPopup?.let {
                        val cancelAutopayDialog =
                            HowToCancelAutopayBottomSheetDialog.newInstance(it)
                        cancelAutopayDialog.show(supportFragmentManager,
                            HowToCancelAutopayBottomSheetDialog.TAG)
                    }
                }
            }


            // The list is shown only when both benefits and benefitsList exist; with benefits
            // present but no list, visibility stays as the layout sets it.
            if (response.benefits != null) {
                if (response.benefits.benefitsList != null) {
                    val plansBenefitsAdapter = PlanBenefitsV7Adapter(
                        this, ArrayList(response.benefits.benefitsList)
                    )
                    mBinding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(this)
                    mBinding.rcvBenefits.adapter = plansBenefitsAdapter
                    mBinding.rcvBenefits.visibility = View.VISIBLE
                }
            } else {
                mBinding.rcvBenefits.visibility = View.GONE
            }

            // setFaq also handles a null FAQ block, so it is called unconditionally.
            setFaq(response.faq)
            mBinding.ctaCont.visibility = View.VISIBLE
        }
    }


    /**
     * Only signup flows navigate anywhere: users with showTrackBasedOnboarding go to onboarding
     * with this intent forwarded, others go to MainActivity. For any other source this is a no-op,
     * and callers rely on finish to go back.
     */
    fun proceedToActivity() {
        if (sourceScreen.contains("signup")) {
            if (userConfig?.showTrackBasedOnboarding == true) {
                OnboardingActivityV5.startActivity(
                    this,
                    "signup",
                    intent
                )
            } else {
                MainActivity.startActivity(this)
            }

        }
    }

    /**
     * Binds the FAQ list at most once: the adapter check skips later calls. With a null or empty
     * list nothing changes, and the FAQ root keeps its layout visibility.
     */
    fun setFaq(faq: PremiumItemCommon?) {
        if (!faq?.faqList.isNullOrEmpty()) {
            val layoutManager2 = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            if (mBinding.faqLayout.rcvQuestions?.adapter == null) {
                mBinding.faqLayout.root.visibility = View.VISIBLE

                mBinding.faqLayout.tvFaqsTitle.text = faq?.title

                val qnaAdapter = PremiumQnaAdapter(
                    this,
                    object : PremiumQnaAdapter.Listener {
                        override fun onScrollBack(isScrolledBack: Boolean) {

                        }

                        override fun onItemClick(position: Int, item: Any) {
                            if (item is PremiumQnA) {
                            }
                        }

                        override fun onPagination(currentPage: Int, limit: Int) {

                        }

                    })

                // Passes the list size as the last argument; the elvis fallback gives 0 when the
                // list is null.
                qnaAdapter.addItems(faq?.faqList as ArrayList<Any>, false, faq?.faqList?.size ?: 0)
                mBinding.faqLayout.rcvQuestions.layoutManager = layoutManager2
                mBinding.faqLayout.rcvQuestions.sourceScreen = sourceScreen
                mBinding.faqLayout.rcvQuestions.adapter = qnaAdapter
                mBinding.faqLayout.rcvQuestions.setItemViewedEvents()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
