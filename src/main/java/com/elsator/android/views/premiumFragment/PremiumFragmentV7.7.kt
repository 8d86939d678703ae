package com.elsator.android.views.premiumFragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cc.a_2
import cc.b_2
import cc.c_2
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PremiumQnAAdapter
import org.json.JSONObject

class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {
    private var viewModel: PremiumViewModel? = null
    private lateinit var binding: ActivityPayWallV7Binding
    var sourceSection: String? = null
    var screen: String? = null
    private var series: Series? = null
    private var course: Course? = null
    var selectedPlan: PremiumItemPlan? = null
    var sourceScreen: String? = "premium_tab"
    private var apiSource = ""
    private var enteredCouponTimerViaURI: String? = null
    private var enteredCouponCodeViaURI: String? = null
    private var cardColor: String? = null
    private var startTime: Long = 0

    override fun onResume() {
        super.onResume()
        // Playback restarts every time the fragment resumes, not only on first display.
        binding.videoPlayer?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(PremiumViewModel::class.java)

        // Only "premium_tab" and "locked_series" map to an apiSource. Other values leave it
        // unchanged. With no "source_screen" argument, sourceScreen keeps its "premium_tab"
        // default but apiSource is never set from it.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
            if (sourceScreen == "premium_tab") {
                apiSource = "tab"
            } else if (sourceScreen == "locked_series") {
                apiSource = "series"
            }
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }
        if (arguments?.containsKey("course") == true) {
            course = arguments?.getParcelable("course")
        }

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        EventsManager.setEventName("paywall_viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // Content-view event for attribution tracking
        val property = JSONObject()
        property.put(a_2.sngAttrContentType.toString(), screen)
        property.put(a_2.sngAttrContentId.toString(), series?.id)
        property.put(a_2.sngAttrContent.toString(), series?.title)
        c_2.a(b_2.sngContentView.toString(), property)

        binding.ivBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.tvBottomCta?.setOnClickListener {
            handlePremiumPurchase()
        }
        // Progress is shown before the plan request starts. refresh() shows it again for each
        // reload.
        binding.states?.showProgress()

        binding.buyNowBtn?.setOnClickListener {
            handlePremiumPurchase()
        }

        // This is a static WebView setting, so it affects every WebView in the process, not only
        // this screen.
        WebView.setWebContentsDebuggingEnabled(false)
        viewModel?.getPremiumPlanDetailsV6(
            apiSource,
            true,
            )
        // Both remove icons send an empty code through the same applyCouponCode path the Apply
        // button uses.
        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener{
            applyCouponCode("")
        }
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener{
            applyCouponCode("")
        }
        binding.couponLayout.tvApply?.setOnClickListener{
            applyCouponCode(binding.couponLayout.etCouponCode?.text.toString())
        }
        binding.imgGridCont.ivMoreSeries.setOnClickListener{
            handlePremiumPurchase()
        }
        binding.imgGridCont.ivOneYearPlan.setOnClickListener{
            handlePremiumPurchase()
        }
        binding.imgGridCont.ivUnlimitedContent.setOnClickListener{
            handlePremiumPurchase()
        }
        // Clicks here are accepted but do nothing, unlike the other grid tiles.
        binding.imgGridCont.ivSpecialOffer.setOnClickListener{
        }
        binding.imgGridCont.ivWhatsappChatOffer.setOnClickListener{
            handlePremiumPurchase()
        }
    }

    fun refresh(from: String, type: String, enteredCouponCodeViaURI: String?, enteredCouponTimerViaURI: String?, planId: Int?) {
        this.enteredCouponCodeViaURI = enteredCouponCodeViaURI
        this.enteredCouponTimerViaURI = enteredCouponTimerViaURI
        // apiSource keeps the value mapped in onViewCreated. Changing sourceScreen here does not
        // remap it.
        sourceScreen = from
        sourceSection = type
        binding.states?.showProgress()
        // A coupon code from the URI is passed through with false as the second argument. Without
        // one, the request sends true and no coupon, as onViewCreated does. planId is forwarded
        // either way.
        if (null != enteredCouponCodeViaURI) {
            viewModel?.getPremiumPlanDetailsV6(
                apiSource,
                false,
                enteredCouponCodeViaURI,
                planId)
        } else {
            viewModel?.getPremiumPlanDetailsV6(
                apiSource,
                true,
                null,
                planId)
        }
    }

    fun setContactUs() {
        binding.contactLayout.root.visibility = View.VISIBLE
        binding.contactLayout.sendMessage.setOnClickListener {
            handlePremiumPurchase()
        }
        val temp = getString(R.string.or_just_email_us_at)
        // The support address from remote config fills the format placeholder. The result is
        // parsed as HTML, so markup in the string resource renders.
        val emailUsStr = String.format(temp, FirebaseRemoteConfigManager.getString("premium_support_mail"))
        binding.contactLayout.tvEmailUs.text = HtmlCompat.fromHtml(emailUsStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // An empty listener still makes the view clickable, so taps are taken with no action.
        binding.contactLayout.tvEmailUs.setOnClickListener {}
    }

    fun setCouponsAdapter() {
        val coupons = selectedPlan?.coupons
        // A missing plan or an empty coupon list hides the coupon row and creates no adapter.
        if (coupons.isNullOrEmpty()) {
            binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
            return
        }

        val adapter = CouponCodeAdapter(requireContext(), coupons, cardColor)

        binding.couponLayout.itemsCouponRcv?.adapter = adapter
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
        binding.couponLayout.itemsCouponRcv?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
            override fun onItemClick(item: Coupon, position: Int) {
                // The tapped code is shown in the input before it is applied. A null code is
                // applied as an empty code.
                binding.couponLayout.etCouponCode?.text = item.code
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "selected")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", item.code)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()
                applyCouponCode(item.code ?: "")
            }
        })
    }

    fun setFaq(common: PremiumItemCommon?) {
        // The null-adapter check builds the FAQ list only once, so later calls cannot reset it. A
        // null or empty faqList leaves the section untouched.
        if (common?.faqList?.isNotEmpty() == true && binding.faqLayout.rcvQuestions?.adapter == null) {
            binding.faqLayout.root.visibility = View.VISIBLE
            binding.faqLayout.tvFaqsTitle.text = common?.title

            val adapter = PremiumQnAAdapter(requireContext(), FaqAdapterListener())
            // The cast needs faqList to be an ArrayList at runtime, or it throws
            // ClassCastException.
            adapter.addItems(common?.faqList as ArrayList<Any>, false, common?.faqList?.size ?: 0)
            binding.faqLayout.rcvQuestions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
            binding.faqLayout.rcvQuestions.adapter = adapter
            binding.faqLayout.rcvQuestions.setItemViewedEvents()
        }
    }

    /**
     * FAQ items need no click handling, so every click is ignored.
     */
    private class FaqAdapterListener : BaseRecyclerViewAdapter.ListAdapterClickListener {
        override fun onItemClick(o: Any?, position: Int) {
        }
    }
}
