package com.elsator.android.views.payout

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import animation.AnimationUtils2
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.askGuruji.ApplyCouponClickListener
import com.elsator.android.views.askGuruji.RemoveWrongCouponClickListener
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.SpecialOfferClickListener
import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import listeners.BuyNowClickListener
import listeners.CtaClickListener
import listeners.MoreSeriesClickListener
import listeners.OneYearPlanClickListener
import listeners.RemoveCouponClickListener
import listeners.ToolbarBackClickListener
import listeners.UnlimitedContentClickListener
import listeners.WhatsappClickListener
import org.json.JSONObject
import runnables.DismissCouponRunnable

class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding

    private var series: Series? = null
    private var course: Course? = null

    private var viewModel: PayWallViewModel? = null

    private var startTime: Long = 0

    private var plans: ArrayList<PremiumItemPlan>? = null
    private var sourceScreen: String = "";
    private var sourceSection: String = "";
    private var selectedPlan: PremiumItemPlan? = null  //todo: shall we remove this as it is already there in plans inside isSelected param?

    override fun onCouponCodeAppliedSuccessV6(response: PremiumPlansResponse) {
        // The plan response can arrive after the screen has started closing, so views are left
        // untouched then.
        if (isFinishing) return
        binding.states?.hideViewItself()

        selectedPlan = null
        // Each local plan is replaced by the first response plan with the same id; plans missing
        // from the response keep their old values, and response plans with new ids are not added.
        for(i in plans!!.indices){
            for(j in response.plans!!.indices){
                if(plans!![i].id == response.plans!![j].id){
                    plans!![i] = response.plans!![j]
                    break
                }
            }
        }

        // The first plan flagged isSelected wins; if none is flagged, selectedPlan stays null and
        // the success dialog below is not shown.
        for(i in plans!!.indices){
            if(selectedPlan == null && plans!![i].isSelected)
                selectedPlan = plans!![i]
        }

        setPlansAdapter()
        setPlanDetails()

        if(selectedPlan?.isCouponValid == true){
            // Amount saved is originalPrice minus discountedPrice, e.g. 499 - 299 shows "200".
            binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(R.string._save_percent1, (selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice!!)).toString())
            binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animateView(it, "FADE_IN", 300) }
            binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(R.string.newbie_applied,  selectedPlan?.appliedCouponCode)
            Log.d("CouponCode", selectedPlan?.discountPercentage?.toString() ?: "-----")
            binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
            // The applied-coupon dialog is dismissed 2000 ms after it appears.
            Handler().postDelayed(DismissCouponRunnable(this, 5), 2000)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read again in onDestroy to report time spent on this screen.
        startTime = System.currentTimeMillis()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityPayWallV7Binding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        // If the extra is present, it must hold a non-null String, or the !! throws.
        if(intent.hasExtra("source_screen")){
            sourceScreen = intent.getStringExtra("source_screen")!!
        }
        if(intent.hasExtra("source_section")){
            sourceSection = intent.getStringExtra("source_section")!!
        }
        if(intent.hasExtra("series")){
            // If the extra is present, it must be a non-null Series, or the cast throws.
            series = intent.getParcelableExtra<Parcelable>("series")!! as Series
        }
        if(intent.hasExtra("course")){
            course = intent.getParcelableExtra<Parcelable>("course")!! as Course
        }
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(PayWallViewModel::class.java)
        // Both are recorded on every open of this screen, before any plans are loaded.
        SharedPreferenceManager.setPayWallShown()
        SharedPreferenceManager.setDailyPaywallShowDate()
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", "paywall")
            .addProperty("status", "viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        EventsManager
            .setEventName("paywall_viewed")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .sendToWebEngageAsWell()
            .send()

        val eventDataBundle= JSONObject()
        eventDataBundle.put(Attributes.sngAttrContentType.toString(), "paywall")
        eventDataBundle.put(Attributes.sngAttrContentId.toString(), series?.id)
        eventDataBundle.put(Attributes.sngAttrContent.toString(), series?.title)

        Singular.eventJSON(Events.sngContentView.toString(), eventDataBundle)

        binding.ivBack?.setOnClickListener(ToolbarBackClickListener(this, 8))
        binding.tvBottomCta?.setOnClickListener(CtaClickListener(this, 12))
        // The progress state stays until a plan callback hides it, on success or on failure.
        binding.states?.showProgress()
        binding.buyNowBtn?.setOnClickListener(BuyNowClickListener(this, 12))
        WebView.setWebContentsDebuggingEnabled(false)



        // Plans arrive asynchronously through the PayWallModule.Listener callbacks of this
        // activity.
        viewModel?.getPremiumPlanDetailsV6(sourceScreen, true)

        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener(RemoveCouponClickListener(this, 13))
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener(RemoveWrongCouponClickListener(this, 8))
        binding.couponLayout.tvApply?.setOnClickListener(ApplyCouponClickListener(this, 10))

        binding.imgGridCont.ivMoreSeries.setOnClickListener(MoreSeriesClickListener(this, 10))
        binding.imgGridCont.ivOneYearPlan.setOnClickListener(OneYearPlanClickListener(this, 13))
        binding.imgGridCont.ivUnlimitedContent.setOnClickListener(UnlimitedContentClickListener(this, 9))
        binding.imgGridCont.ivSpecialOffer.setOnClickListener(SpecialOfferClickListener.INSTANCE)
        binding.imgGridCont.ivWhatsappChatOffer.setOnClickListener(WhatsappClickListener(this, 8))
    }

    override fun onDestroy() {
        super.onDestroy()

        // time spent on the screen, in milliseconds
        val diff = (System.currentTimeMillis() - startTime)

        // Duration is sent in whole seconds, truncated, e.g. 90500 ms is sent as 90.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(diff))
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .sendToWebEngageAsWell()
            .send()

        // Any exception from releasing the player is swallowed so the rest of teardown still runs.
        try {
            binding.videoPlayer?.releaseExoPlayer()
        } catch (e: Exception) {

        }

    }



    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground, not only when it is destroyed.
        binding.videoPlayer?.pause()
    }

    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        if (isFinishing) return
        binding.states.hideViewItself()
        // A non-null adapter means plans are already on screen, so the error goes to a toast
        // instead of replacing the content with the empty state.
        if (binding.rcvPlans.adapter != null) {
            showToast(message, 0)
        } else binding.states.setEmptyStateTitleV2(message)
    }



}
