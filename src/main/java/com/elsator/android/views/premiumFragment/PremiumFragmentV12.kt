/*
 * Shows a subscription paywall for either the premium tab or a locked series. onViewCreated reads
 * the arguments, picks apiSource from the screen value, sends the first analytics events, wires
 * the buy and close buttons and requests plans through PremiumViewModel. Results come back through
 * the PremiumModule.Listener callbacks, which fill in the banner, trial text, benefits and FAQ.
 * refresh and setSeriesInfo let the host ask for plans again with new source or coupon data. Both
 * rely on onCreateView and onViewCreated having run first, since binding and viewModel are set
 * there; startTime and eventInitiated carry timing and event state from the view callbacks to
 * onResume and onDestroy.
 */
package com.elsator.android.views.premiumFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ActivityPayWallV12Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.PlanBenefitsV7Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.HowToCancelAutopayBottomSheetDialog

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular

import org.json.JSONObject

import java.util.concurrent.TimeUnit

/**
 * Acts as the PremiumModule.Listener, so plan results arrive through onPremiumPlanAPISuccess or
 * onPremiumPlanAPIFailure rather than through a return value.
 */
class PremiumFragmentV12 : BaseFragment(), PremiumModule.Listener {

    private lateinit var binding: ActivityPayWallV12Binding

    /**
     * Keeps the "premium_tab" default unless the arguments hold a "source_screen" key; refresh and
     * setSeriesInfo overwrite it later.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    var screen: String? = null

    private var show: Show? = null
    private var series: Series? = null
    var screenType: String = ""
    var selectedPlan: PremiumItemPlan? = null
    var viewModel: PremiumViewModel? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    var couponCode: String = ""
    var couponRemoved: Boolean = false
    var campaignUri: String? = null
    private var planResponse: PremiumPlansResponse? = null
    var currentPosition: Int = 0
    /**
     * Set in onViewCreated to "tab" for screen "premium_tab" or "series" for "locked_series"; any
     * other or missing screen leaves it "", and that empty value is still sent to getPremiumPlans.
     */
    var apiSource: String = ""
    private var audioUrl: String = ""
    /**
     * Written by refresh; nothing in this class reads it back.
     */
    var enteredCouponCodeViaURI: String? = null
    var enteredCouponTimerViaURI: String? = null

    var toast: Toast? = null

    /**
     * Set when the view is created and read in onDestroy to measure how long the paywall was open.
     */
    var startTime: Long = 0
    /**
     * Once true, onResume stops sending the tab's viewed events, so they go out once per fragment
     * instance.
     */
    var eventInitiated: Boolean = false

    var callApiOnResume = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method that touches binding depends on this assignment; being lateinit,
        // binding throws if accessed before onCreateView.
        binding = ActivityPayWallV12Binding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        val TAG = "PremiumFragmentV12"

        /**
         * Only non-null values go into the bundle, and onViewCreated checks containsKey. An
         * argument passed as null therefore keeps the field default, so a null sourceScreen still
         * yields "premium_tab".
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            show: Show? = null
        ): PremiumFragmentV12 {
            val frag = PremiumFragmentV12()
            val bundle = Bundle()
            sourceScreen?.let { bundle.putString("source_screen", it) }
            sourceSection?.let { bundle.putString("source_section", it) }
            screen?.let { bundle.putString("screen", it) }
            series?.let { bundle.putParcelable("series", it) }
            show?.let { bundle.putParcelable("show", it) }
            frag.arguments = bundle
            return frag
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The time-spent event is skipped only for the premium tab; a missing screen argument
        // (null) still sends it. Example: startTime 1000 ms and destruction at 46500 ms give 45500
        // ms, which toSeconds truncates to 45.
        if (screen != "premium_tab") {
            val value = System.currentTimeMillis() - startTime
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "time_spent")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(value))
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
        }
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        // The response can arrive after the fragment is detached or its activity is finishing; the
        // guard avoids touching binding and showing a toast in that state.
        if (activity == null || activity?.isFinishing == true || !isAdded) {
            return
        }
        // Removes the whole states view rather than only its progress indicator; mainCont and
        // ctaCont keep whatever visibility they had.
        binding.states.hideViewItself()
        showToast(message, Toast.LENGTH_SHORT)
    }


    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity == null || activity?.isFinishing == true || !isAdded) {
            return
        }
        binding.states.hideProgress()
        binding.mainCont.visibility = View.VISIBLE

        // The buy button reads this field at click time, so it reflects the most recent successful
        // response.
        selectedPlan = response.plan
        // A null campaignUri leaves the previous value in both the field and shared preferences; a
        // non-null one replaces it in both places.
        response.campaignUri?.let {
            campaignUri = it
            SharedPreferenceManager.setCampaignUri(it)
        }

        // Each text comes through a null-safe chain, so a missing banner or trialData sets the
        // view's text to null and clears it.
        binding.tvPlanTitle.text = response.banner?.title
        binding.tvAmount.text = response.banner?.subTitle
        binding.tvTitle.text = response.trialData?.title
        binding.tvSubsTitle.text = response.trialData?.subscriptionTitle
        binding.tvCancelTitle.text = response.trialData?.cancelTitle
        binding.tvBuyNow.text = response.buyCta?.title

        // Tapping does nothing when the response has no cancelPopup.
        binding.tvCancelTitle.setOnClickListener {
            response.cancelPopup?.let {
                val bottomSheet = HowToCancelAutopayBottomSheetDialog.newInstance(it)
                bottomSheet.show(parentFragmentManager, HowToCancelAutopayBottomSheetDialog.TAG)
            }
        }

        // With benefits present but benefitsList null, neither branch changes the recycler, so it
        // keeps its earlier visibility.
        if (response.benefits != null) {
            if (response.benefits.benefitsList != null) {
                // The benefit list is copied into a new ArrayList before it goes to the adapter.
                val adapter = PlanBenefitsV7Adapter(requireContext(), ArrayList(response.benefits.benefitsList))
                binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
                binding.rcvBenefits.adapter = adapter
                binding.rcvBenefits.visibility = View.VISIBLE
            }
        } else {
            binding.rcvBenefits.visibility = View.GONE
        }

        // setFaq builds the FAQ list only the first time, so later responses do not replace FAQ
        // items that are already shown.
        setFaq(response.faq)
        binding.ctaCont.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        // The factory receives this fragment; the ViewModel is scoped to the fragment, so it
        // survives view recreation within the same fragment instance.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(PremiumViewModel::class.java)

        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        if (arguments?.containsKey("show") == true) {
            show = arguments?.getParcelable("show")
        }

        // Only "premium_tab" and "locked_series" map to an API source. The screen field itself is
        // set from any value present.
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
            if (screen == "premium_tab") {
                apiSource = "tab"
            } else if (screen == "locked_series") {
                apiSource = "series"
            }
        }
        // audioUrl is copied only from a non-empty lockAudio; otherwise it keeps "".
        if (CommonUtil.textIsNotEmpty(series?.lockAudio)) {
            audioUrl = series?.lockAudio ?: ""
        }

        // Series paywalls send their viewed events every time the view is created. The tab sends
        // its own once, from onResume.
        if (apiSource == "series") {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
            EventsManager.setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()

            // The same content-view event goes to Singular with the screen as content type and the
            // series id and title as content fields.
            val sngMap = JSONObject()
            sngMap.put(Attributes.sngAttrContentType.toString(), screen)
            sngMap.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngMap.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngContentView.toString(), sngMap)
        }

        // Two EventsManager events and a Singular add-to-cart event are sent before the purchase
        // flow starts; selectedPlan is whatever the latest successful response set, or null if
        // none arrived yet.
        binding.buyNowBtn.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
            EventsManager.setEventName("buy_clicked")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()

            val sngMap = JSONObject()
            sngMap.put(Attributes.sngAttrContentType.toString(), screen)
            sngMap.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngMap.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngAddToCart.toString(), sngMap)

            openPlayBillingOrPaymentScreen(
                selectedPlan,
                series,
                screen,
                sourceScreen,
                sourceSection
            )
        }

        // The close button appears only for series paywalls. Other screens use INVISIBLE, so the
        // icon still keeps its layout space.
        if(apiSource == "series"){
            binding.ivClose.visibility = View.VISIBLE
            binding.ivClose.setOnClickListener {
                EventsManager.setEventName("payment_funnel")
                    .addProperty("screen", screen)
                    .addProperty("status", "closed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("campaign_uri", campaignUri)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("show_slug", show?.slug)
                    .sendToWebEngageAsWell()
                    .send()

                // Back navigation runs only when the host is MainActivity; under any other
                // activity the tap sends the event and stays on screen.
                if (activity is MainActivity) {
                    (activity as MainActivity).onBackPressed()
                }
            }
        } else{
            binding.ivClose.visibility = View.INVISIBLE
        }
        // Turns off remote debugging of WebView contents for the whole app process.
        WebView.setWebContentsDebuggingEnabled(false)
        // The progress shown here is hidden again by whichever listener callback runs.
        binding.states.showProgress()
        // The first request always passes true and no coupon. refresh and setSeriesInfo are the
        // only paths in this class that can send other values.
        viewModel?.getPremiumPlans(apiSource, true)

    }

    /**
     * Keeps the apiSource chosen in onViewCreated and overwrites the source fields even when the
     * new ones differ from the arguments.
     */
    fun refresh(
        from: String,
        type: String,
        enteredCouponCodeViaURI: String? = null,
        enteredCouponTimerViaURI: String? = null,
        timer: Int? = null
    ) {
        this.enteredCouponCodeViaURI = enteredCouponCodeViaURI
        this.enteredCouponTimerViaURI = enteredCouponTimerViaURI
        this.sourceScreen = from
        this.sourceSection = type
        // binding is lateinit, so calling refresh before onCreateView throws; a null viewModel
        // (before onViewCreated) silently skips the request below.
        binding.states?.showProgress()
        // A coupon code from a URI switches the second argument to false and sends the code.
        // Without one, the call matches the initial request plus the timer.
        if (enteredCouponCodeViaURI != null)
            viewModel?.getPremiumPlans(apiSource, false, enteredCouponCodeViaURI, timer)
        else
            viewModel?.getPremiumPlans(apiSource, true, null, timer)
    }

    fun scrollToPosition(): Boolean {
        return false
    }

    /**
     * A null or empty FAQ list changes nothing, so the FAQ layout keeps its current visibility.
     */
    fun setFaq(common: PremiumItemCommon?) {
        if (common?.faqList?.isNotEmpty() == true) {
            // The FAQ list is only set up once
            if (binding.faqLayout.rcvQuestions?.adapter == null) {
                binding.faqLayout.root.visibility = View.VISIBLE
                binding.faqLayout.tvFaqsTitle.text = common?.title
                val adapter = PremiumQnaAdapter(requireContext(),
                    object : PremiumQnaAdapter.Listener {
                        override fun onItemClick(position: Int, item: Any) {
                            if (item is PremiumQnA) {
                            }
                        }

                        override fun onPagination(page: Int, loadMoreCount: Int) {

                        }

                        override fun onScrollBack(isSlideBack: Boolean) {}
                    })
                // The cast requires faqList to be an ArrayList at runtime, otherwise it throws
                // ClassCastException. The item count passed is the list size, or 0 if the list is
                // null.
                adapter.addItems(common?.faqList as ArrayList<Any>, false, common?.faqList?.size ?: 0)
                binding.faqLayout.rcvQuestions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
                binding.faqLayout.rcvQuestions.adapter = adapter
                binding.faqLayout.rcvQuestions.setItemViewedEvents()
            }
        }
    }

    /**
     * A null series keeps the one already held, while both source values are replaced as given,
     * nulls included.
     */
    fun setSeriesInfo(
        series: Series?,
        sourceScreen: String?,
        sourceSection: String?
    ) {
        if(series != null)
            this.series = series
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection

        binding.states?.showProgress()
        // Passes true for the second argument unless couponRemoved is set, and sends no coupon
        // code or timer.
        viewModel?.getPremiumPlans(apiSource, !couponRemoved, null, null)
    }

    override fun onResume() {
        super.onResume()
        if (screen == "locked_series") {
            CommonUtil.textIsNotEmpty(audioUrl)
        }
        // Each resume under MainActivity calls setupPip(false) on the host.
        if(activity is MainActivity){
            (activity as MainActivity).setupPip(false)
        }
        // Only the tab sends viewed events here. For other sources eventInitiated stays false, so
        // this check simply repeats on each resume without sending anything.
        if (!eventInitiated) {
            if (apiSource == "tab") {
                eventInitiated = true
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "viewed")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("show_slug", show?.slug)
                    .send()
                EventsManager.setEventName("paywall_viewed")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("show_slug", show?.slug)
                    .send()

                val sngMap = JSONObject()
                sngMap.put(Attributes.sngAttrContentType.toString(), screen)
                sngMap.put(Attributes.sngAttrContentId.toString(), series?.id)
                sngMap.put(Attributes.sngAttrContent.toString(), series?.title)
                Singular.eventJSON(Events.sngContentView.toString(), sngMap)
            }
        }
    }


    override fun onPause() {
        super.onPause()
    }

}
