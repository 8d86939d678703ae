/*
 * Shows a full-screen paywall popup for a locked series and reports the user's actions to
 * analytics. Its arguments supply the source screen, source section and series, and a progress
 * state stays up until a premium-plans callback from PaywallPopupDialogModule.Listener arrives. On
 * success it picks a plan, shows its discounted price, reveals the premium card and logs a
 * "viewed" funnel event. On failure it shows the message instead. The view model is built in
 * onViewCreated and destroyed in onDestroy, and each callback first checks that the fragment is
 * still attached.
 */
package com.elsator.android.views.payout

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.attribution.AttributionLib
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivitySeriesLockedPaywallPopupBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.DialogFragmentFactory

class SeriesLockPaywallDialogFragment : DialogFragment(), PaywallPopupDialogModule.Listener {

    /**
     * Assigned in onCreateView, so any callback that reaches the binding before the view exists
     * would throw.
     */
    private lateinit var binding: ActivitySeriesLockedPaywallPopupBinding
    /**
     * Resolved on first use, which is the first buy-card tap.
     */
    private val attributionLib: AttributionLib by lazy {
        ElsatorApplication.getInstance().attributionLib
    }

    var series: Series? = null
    /**
     * Stays null until a successful response with plans, so events fired earlier send null plan_id
     * and coupon_code.
     */
    var selectedPlan: PremiumItemPlan? = null
    private var viewModel: PaywallPopupViewModel? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so this translucent black backdrop replaces
        // the transparent one set there. The dim flag cleared there stays cleared.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC000000")))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Given null, it returns fresh default params with none of the full-screen settings. Otherwise
     * it changes the passed object in place to match parent at top gravity and returns that same
     * object.
     */
    fun getLayoutParams(layoutParams: WindowManager.LayoutParams?): WindowManager.LayoutParams {
        return if (layoutParams == null) {
            WindowManager.LayoutParams()
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.TOP
            layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ActivitySeriesLockedPaywallPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        // The activity null check comes first, so requireActivity cannot throw here. Callbacks
        // arriving while the host finishes or after removal are dropped.
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        binding.states.setEmptyStateTitleV2(message)
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        binding.states.hideProgress()
        // A null or empty list only hides progress, and the premium card stays hidden.
        if (!response.plans.isNullOrEmpty()) {
            // attempt to find a selected plan
            for (plan in response.plans!!) {
                // The loop never breaks, so the last flagged plan wins: for [A, B flagged, C
                // flagged] it picks C.
                if (plan.isSelected) {
                    selectedPlan = plan
                }
            }

            // if plan not selected then use first plan
            if (selectedPlan == null) {
                // Used only when no plan is flagged and no earlier response already set a plan. A
                // plan kept from an earlier call is not replaced.
                selectedPlan = response.plans?.get(0)
            }

            binding.tvSubtitle.text = getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            binding.tvCtaSubTitle.text = getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            binding.premiumCard.visibility = View.VISIBLE

            // Sent once for each successful non-empty response, after the price is shown.
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "locked_series_popup")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .send()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Scoped to this fragment, and the factory is handed the fragment itself.
        viewModel = ViewModelProvider(
            this, DialogFragmentFactory(
                this
            )
        )
            .get(
                PaywallPopupViewModel::class.java
            )
        // Stays visible until onPremiumPlanAPISuccess hides it.
        binding.states.showProgress()

        // An absent key leaves the field null. newInstance omits empty strings, so they arrive as
        // null rather than "".
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        // buyNowCard is nullable in the binding, so without it no buy listener is set. The tap
        // only sends two events and the add-to-cart attribution.
        binding.buyNowCard?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", "locked_series_popup")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .send()

            EventsManager.setEventName("buy_clicked")
                .addProperty(
                    "screen",
                    "locked_series_popup"
                )
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .send()

            attributionLib.logAddToCart(
                "locked_series_popup",
                series?.id,
                series?.title
            )
        }

        // The close area logs a "closed" funnel event with the same properties before dismissing.
        binding.clickView.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "closed")
                .addProperty("screen", "locked_series_popup")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .send()
            dismiss()
        }

        // Lets back press and outside touches cancel the dialog as well.
        isCancelable = true
    }

    /**
     * Does nothing when the window is null or the fragment has no context. Otherwise it clears the
     * decor padding and applies the full-screen top layout from getLayoutParams.
     */
    fun setWindowStyle(window: Window?) {
        if (window != null) {
            if (context == null) return
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = getLayoutParams(window.attributes)
            window.attributes = layoutParams
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added after the manager has saved state, at the
     * risk of losing it on restore. An IllegalStateException is logged rather than thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("IllegalStateException", e.message ?: "")
        }
    }

    companion object {
        const val TAG = "SeriesLockPaywallDialogFragment"
        /**
         * All parameters are optional. Strings go into the bundle only when
         * CommonUtil.textIsNotEmpty accepts them, and a null series is left out.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null
        ): SeriesLockPaywallDialogFragment {
            val fragment = SeriesLockPaywallDialogFragment()
            val args = Bundle()
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                args.putString("source_screen", sourceScreen)
            }
            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                args.putString("source_section", sourceSection)
            }
            series?.let {
                // Requires Series to be Parcelable. onViewCreated reads it back under the same
                // "series" key.
                args.putParcelable("series", series)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
