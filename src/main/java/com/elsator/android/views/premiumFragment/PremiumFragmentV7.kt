/*
 * Shows a paywall screen: it loads premium plans through PremiumViewModel, renders the plan grid,
 * price, coupon state and optional marketing sections, and sends the chosen plan to
 * PaymentActivityV3. Control starts in onViewCreated, which reads the arguments, logs view events
 * and requests plans. The view model answers through the PremiumModule.Listener callbacks, which
 * merge results into the shared plans list and selectedPlan and then call setPlansAdapter and
 * setPlanDetails. Coupon actions show the progress state, call the view model and come back
 * through the coupon callbacks, which re-render the same way. Every buy path logs funnel and
 * buy_clicked events plus a Singular add-to-cart event before starting the payment screen.
 */
package com.elsator.android.views.premiumFragment

import android.os.Handler
import android.view.View
import android.widget.Toast

import animation.AnimationUtils2
import com.singular.sdk.Attributes as SingularAttribute
import com.singular.sdk.Events as SingularEvent
import com.singular.sdk.Singular as SingularTracker
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.PaywallPlusProBottomSheetDialog

import java.util.ArrayList

import org.json.JSONObject
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.singular.sdk.Attributes as a_2
import com.singular.sdk.Events as b_2
import com.singular.sdk.Singular as c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.databinding.BsPlanDurationBinding
import com.elsator.android.databinding.BsPremiumCategoriesBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.BsChatGroupDialogueBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.views.mainActivity.MainActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.toColorInt
import android.webkit.WebView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter as PremiumQnAAdapter
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter
import android.content.DialogInterface
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.Glide
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.videoActivity.VideoActivity

/**
 * Fragment that hosts the paywall and receives plan and coupon results as a
 * PremiumModule.Listener; its fields keep the state of the latest plan response between callbacks.
 */
class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {
	
	/**
	 * Plan source sent with every plan and coupon request; onViewCreated sets it to "tab" for
	 * source_screen "premium_tab" and to "series" for "locked_series", and leaves it unchanged for
	 * any other source.
	 */
	private var apiSource: String = ""
	/**
	 * Plan whose price, coupon state and id drive the whole screen and every buy path; it is
	 * re-picked from the plan flagged isSelected after each plan or coupon response, and replaced
	 * when a plan is tapped in the grid.
	 */
	private var selectedPlan: PremiumItemPlan? = null
	private var paymentInstrument: String? = null
	private var paymentInstrumentGroup: String? = null
	/**
	 * Popup contents stored on the first plan load; the grid-tile sheets read them later, and
	 * those sheets need their benefit lists to be present.
	 */
	private var newSeriesCategoryRow: PlanPopupInfo? = null
	private var whatsappPopup: PlanPopupInfo? = null
	private var unlimitedContentPopup: PlanPopupInfo? = null
	private var planDurationPopup: PlanPopupInfo? = null
	private var categoriesPopup: PlanPopupInfo? = null
	/**
	 * Set by setSeriesInfo for the WhatsApp banner entry, so that the next successful plan
	 * response opens the chat group sheet once and then clears the flag.
	 */
	private var showWhatsappChatPopup: Boolean = false
	private var screenType: String = ""
	private var planResponse: PremiumPlansResponse? = null
    /**
     * Set when a remove-coupon button is tapped; setSeriesInfo passes its negation as the boolean
     * flag of its plan reload.
     */
    private var couponRemoved : Boolean = false
	private var screen: String? = null
	/**
	 * Card tint from the latest plan response, also handed to the plan and coupon adapters; while
	 * null, the layout keeps its own tints.
	 */
	private var cardColor: String? = null
    /**
     * Fallback code shown in the coupon field when the selected plan has no applied code, and sent
     * with getPremiumHome on reconnect unless it is empty.
     */
    var couponCode: String = ""
	/**
	 * Working copy of the server plans; later responses replace entries by id instead of replacing
	 * the list, so its order and size come from the first response.
	 */
	private var plans: ArrayList<PremiumItemPlan>? = null
	private var series: Series? = null
	private var course: Course? = null
	private var currentPosition = 0
	private var viewModel: PremiumViewModel? = null
	/**
	 * Time of the last onViewCreated or onResume; onDestroy measures the time spent from this
	 * value.
	 */
	private var startTime: Long = 0
	private var sourceSection: String? = null
    private var sourceScreen: String? = "premium_tab"
	private var callApiOnResume = true
	/**
	 * Coupon code and timer received through refresh; only the code is read there, to choose which
	 * reload request is made.
	 */
	private var enteredCouponCodeViaURI: String? = null
	private var enteredCouponTimerViaURI: String? = null
    /**
     * Assigned in onCreateView; every handler reads views through it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: ActivityPayWallV7Binding
    private var toast: Toast? = null

	/**
	 * Fades the coupon success overlay out over 300 ms and hides it after the same delay, so the
	 * view stays laid out until the fade ends. It acts on the fragment passed in, like the other
	 * helpers that take a fragment parameter.
	 */
	private fun hideCouponAppliedSuccessDialog(fragment: PremiumFragmentV7) {
		fragment.binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animate(it, "FADE_OUT", 300L) }
		Handler().postDelayed({ fragment.binding.couponAppliedSuccessDialog.root?.visibility = View.GONE }, 300)
	}

	/**
	 * Logs a closed funnel event, also sent to WebEngage, and finishes the host activity; when the
	 * fragment is detached, activity is null and nothing is finished.
	 */
	private fun onCloseClicked(fragment: PremiumFragmentV7, v: View?) {
		EventsManager
			.setEventName("payment_funnel")
			.addProperty("screen", fragment.screen)
			.addProperty("status", "closed")
			.addProperty("source_screen", fragment.sourceScreen)
			.addProperty("source_section", fragment.sourceSection)
			.addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
			.addProperty("plan_id", fragment.selectedPlan?.id)
			.addProperty("series_id", fragment.series?.id)
			.addProperty("course_id", fragment.course?.id)
			.sendToWebEngageAsWell()
			.send()
		fragment.activity?.finish()
	}

	/**
	 * Logs the tap and opens the all-plans sheet for the current selection. First it scans plans
	 * for the applied coupon of each duration: with plans [month with M1, year with Y1] it passes
	 * monthly M1 and yearly Y1. A later plan of the same duration wins, and a duration without a
	 * coupon stays empty. Requires plans to be loaded.
	 */
	private fun onSeeAllPlansClicked(fragment: PremiumFragmentV7, v: View?) {
		EventsManager
			.setEventName("payment_funnel")
			.addProperty("screen", fragment.screen)
			.addProperty("status", "see_all_plans_clicked")
			.addProperty("source_screen", fragment.sourceScreen)
			.addProperty("source_section", fragment.sourceSection)
			.addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
			.addProperty("plan_id", fragment.selectedPlan?.id)
			.addProperty("series_id", fragment.series?.id)
			.addProperty("course_id", fragment.course?.id)
			.send()
		var monthlyAppliedCouponCode = ""
		var yearlyAppliedCouponCode = ""
		for (item in fragment.plans!!) {
			if (item.durationText == "year" && item.appliedCouponCode != null) {
				yearlyAppliedCouponCode = item.appliedCouponCode!!
			} else if (item.durationText == "month" && item.appliedCouponCode != null) {
				monthlyAppliedCouponCode = item.appliedCouponCode!!
			}
		}
		val bottomSheet = PaywallPlusProBottomSheetDialog.newInstance(
			fragment.sourceScreen,
			fragment.sourceSection,
			fragment.selectedPlan?.durationText,
			monthlyAppliedCouponCode,
			yearlyAppliedCouponCode,
			fragment.selectedPlan?.id,
			fragment.series,
			fragment.course
		)
		bottomSheet.show(
			fragment.childFragmentManager,
			PaywallPlusProBottomSheetDialog.TAG
		)
	}

	/**
	 * Main buy button: sends the funnel and buy_clicked events and a Singular add-to-cart event
	 * with the screen and series, then starts PaymentActivityV3 with the selected plan. Unlike the
	 * popup sheets, it passes the fragment's own screen rather than "premium_tab", and no section.
	 */
	private fun onBuyClicked(fragment: PremiumFragmentV7, v: View?) {
		EventsManager
			.setEventName("payment_funnel")
			.addProperty("status", "buy_click")
			.addProperty("screen", fragment.screen)
			.addProperty("source_screen", fragment.sourceScreen)
			.addProperty("source_section", fragment.sourceSection)
			.addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
			.addProperty("plan_id", fragment.selectedPlan?.id)
			.addProperty("series_id", fragment.series?.id)
			.addProperty("course_id", fragment.course?.id)
			.send()

		EventsManager
			.setEventName("buy_clicked")
			.addProperty("screen", fragment.screen)
			.addProperty("source_screen", fragment.sourceScreen)
			.addProperty("source_section", fragment.sourceSection)
			.addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
			.addProperty("plan_id", fragment.selectedPlan?.id)
			.addProperty("series_id", fragment.series?.id)
			.addProperty("course_id", fragment.course?.id)
			.send()

		val properties = JSONObject()
		properties.put(SingularAttribute.sngAttrContentType.toString(), fragment.screen)
		properties.put(
			SingularAttribute.sngAttrContentId.toString(),
			fragment.series?.id)
		properties.put(
			SingularAttribute.sngAttrContent.toString(),
			fragment.series?.title)
		SingularTracker.eventJSON(SingularEvent.sngAddToCart.toString(), properties)

		PaymentActivityV3.start(
			fragment.requireContext(),
			fragment.selectedPlan,
			fragment.series,
			fragment.screen,
			fragment.sourceScreen,
			null
		)
	}

	/**
	 * Logs a removal and reloads the plans with no coupon code and the current plan id; progress
	 * stays shown until a plan callback arrives.
	 */
	private fun onRemoveClicked(fragment: PremiumFragmentV7, v: View?) {
		EventsManager
			.setEventName("payment_funnel")
			.addProperty("status", "removed")
			.addProperty("screen", fragment.screen)
			.addProperty("source_screen", fragment.sourceScreen)
			.addProperty("source_section", fragment.sourceSection)
			.addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
			.addProperty("plan_id", fragment.selectedPlan?.id)
			.addProperty("series_id", fragment.series?.id)
			.addProperty("course_id", fragment.course?.id)
			.send()
		fragment.binding.states?.showProgress()
		fragment.viewModel?.getPremiumPlans(
			fragment.apiSource, false, null, fragment.selectedPlan?.id
		)
	}

	/**
	 * Makes the same reload as onRemoveClicked, but its event marks the coupon as removed and
	 * carries the plan's discounted and original amounts as they were before the reload.
	 */
	private fun onRemoveCouponClicked(fragment: PremiumFragmentV7, v: View?) {
		fragment.binding.states?.showProgress()
		EventsManager
			.setEventName("payment_funnel")
			.addProperty("status", "coupon")
			.addProperty("screen", fragment.screen)
			.addProperty("source_screen", fragment.sourceScreen)
			.addProperty("source_section", fragment.sourceSection)
			.addProperty("coupon_status", "removed")
			.addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
			.addProperty("plan_id", fragment.selectedPlan?.id)
			.addProperty("discounted_amount", fragment.selectedPlan?.discountedPrice)
			.addProperty("original_amount", fragment.selectedPlan?.originalPrice)
			.addProperty("series_id", fragment.series?.id)
			.addProperty("course_id", fragment.course?.id)
			.send()
		fragment.viewModel?.getPremiumPlans(
			fragment.apiSource, false, null, fragment.selectedPlan?.id
		)
	}

	/**
	 * Reads the typed code. A non-empty code hides the keyboard, logs an entered event that is
	 * also sent to WebEngage, and goes through applyCouponCode; an empty code only shows a toast.
	 */
	private fun onApplyCouponClicked(fragment: PremiumFragmentV7, v: View?) {
		val couponCode = fragment.binding.couponLayout.etCouponCode?.text.toString()
		if (CommonUtil.textIsNotEmpty(couponCode)) {
			CommonUtil.hideKeyboard(fragment.binding.couponLayout.etCouponCode)
			EventsManager
				.setEventName("payment_funnel")
				.addProperty("status", "entered")
				.addProperty("screen", fragment.screen)
				.addProperty("source_screen", fragment.sourceScreen)
				.addProperty("source_section", fragment.sourceSection)
				.addProperty("coupon_code", couponCode)
				.addProperty("plan_id", fragment.selectedPlan?.id)
				.addProperty("series_id", fragment.series?.id)
				.addProperty("course_id", fragment.course?.id)
				.sendToWebEngageAsWell()
				.send()
			fragment.applyCouponCode(couponCode)
		} else {
			fragment.showToast("Coupon code enter karen", 0)
		}
	}


	/**
	 * Sends the typed message through launchSendFeedbackIntent1 on the channel set in remote
	 * config; an empty message shows a toast instead.
	 */
	private fun onContactUsSendClicked(fragment: PremiumFragmentV7, v: View?) {
		val message = fragment.binding.contactLayout.input.text?.toString()
		if (CommonUtil.textIsNotEmpty(message)) {
			fragment.launchSendFeedbackIntent1(message!!, false)
		} else {
			fragment.showToast("Please enter message", 0)
		}
	}

	/**
	 * Forces the email channel and also accepts an empty message, so a null input becomes an empty
	 * string.
	 */
	private fun onContactUsSecondaryClicked(fragment: PremiumFragmentV7, v: View?) {
		val message = fragment.binding.contactLayout.input.text?.toString()
		fragment.launchSendFeedbackIntent1(message ?: "", true)
	}

	companion object {

        val TAG: String = PremiumFragmentV7::class.java.simpleName

		// Splits a comma-separated string into its parts
		private fun stringToWords(s: String) = s
			.trim()
			.splitToSequence(',')
			.map { it.trim() }
			.toList()
        /**
         * Builds the fragment with its entry context in the arguments bundle. Null values are left
         * out, so onViewCreated keeps the field defaults; for example, sourceScreen then stays
         * "premium_tab".
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            course: Course? = null
        ): PremiumFragmentV7 {
            val f = PremiumFragmentV7()
            val b = Bundle()
            sourceScreen?.let { b.putString("source_screen", it) }
            sourceSection?.let { b.putString("source_section", it) }
            screen?.let { b.putString("screen", screen) }
            series?.let { b.putParcelable("series", it) }
            course?.let { b.putParcelable("course", it) }
            f.arguments = b
            return f
        }
	}

    /**
     * Sheet for the one-year plan grid tile. It opens only while the fragment is added and the
     * activity is not finishing, and it needs planDurationPopup with benefits from a plan
     * response. The buy label is copied from the main button so both read the same.
     */
    private fun showOneYearPlanDialog() {
        if (activity != null && !(activity!!.isFinishing) && isAdded) {
            val dialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bottomSheetBinding =
                BsPlanDurationBinding.inflate(layoutInflater)
            val popupAdapter =
                PremiumPointsAdapter(requireContext(), planDurationPopup?.benefits!!)
            bottomSheetBinding.tvTitle.text = planDurationPopup?.title
            bottomSheetBinding.tvSubtitle.text = planDurationPopup?.subTitle
            // purchasePriceData takes precedence over discountedPrice, as it does in
            // setPlanDetails; a missing price is passed to the string resource as null.
            if (selectedPlan?.purchasePriceData != null) {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.purchasePriceData != null && selectedPlan?.purchasePriceData?.purchasePrice != null) selectedPlan?.purchasePriceData?.purchasePrice.toString() else null
                )
            } else {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.discountedPrice != null) selectedPlan?.discountedPrice.toString() else null
                )
            }
            bottomSheetBinding.tvBuyNowColor.text = binding.tvBuyNowColor.text.toString()
            val planCount = bottomSheetBinding.rcvPoints
            planCount.layoutManager = LinearLayoutManager(requireContext())
            planCount.setHasFixedSize(false)
            planCount.adapter = popupAdapter

            bottomSheetBinding.ivClose.setOnClickListener {
                dialog.dismiss()
            }

            // Buying from this sheet logs the one-year funnel status and buy_clicked, sends the
            // Singular add-to-cart event, starts payment with "premium_tab" as the screen and
            // dismisses the sheet.
            bottomSheetBinding.buyNowBtnColor.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "one_year_icon_buy_click")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()
                EventsManager
                    .setEventName("buy_clicked")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()

                val singularAttrs = JSONObject()
                singularAttrs.put(
                    a_2.sngAttrContentType.toString(),
                    screen
                )
                singularAttrs.put(a_2.sngAttrContentId.toString(), series?.id)
                singularAttrs.put(a_2.sngAttrContent.toString(), series?.title)
                c_2.eventJSON(b_2.sngAddToCart.toString(), singularAttrs)

                PaymentActivityV3.start(
                    requireContext(),
                    selectedPlan,
                    series,
                    "premium_tab", sourceScreen, sourceSection)
                dialog.dismiss()
            }
            // The sheet can be cancelled with back or an outside tap but cannot be dragged, and
            // the soft keyboard stays hidden while it is shown.
            dialog.setCancelable(true)
            dialog.behavior.isDraggable = false
            dialog.setContentView(bottomSheetBinding.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.setOnDismissListener { }
        }
    }

    /**
     * Sheet for the categories grid tile. It is built like the one-year sheet but adds an image
     * and bottom text from categoriesPopup. Its buy button logs the categories status before
     * buy_clicked and the Singular event, then starts payment and dismisses the sheet.
     */
    private fun showPremiumCategoryDialog() {
        if (activity != null && !(activity!!.isFinishing) && isAdded) {
            val dialog = BottomSheetDialog(
                requireContext(),
                R.style.BottomSheetDialog
            )
            val bottomSheetBinding = BsPremiumCategoriesBinding.inflate(layoutInflater)
            bottomSheetBinding.tvTitle.text = categoriesPopup?.title
            bottomSheetBinding.tvSubtitle.text = categoriesPopup?.subTitle
            if (selectedPlan?.purchasePriceData != null) {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.purchasePriceData != null && selectedPlan?.purchasePriceData?.purchasePrice != null) selectedPlan?.purchasePriceData?.purchasePrice.toString() else null
                )
            } else {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.discountedPrice != null) selectedPlan?.discountedPrice.toString() else null
                )
            }
            val s = binding.tvBuyNowColor.text.toString()
            bottomSheetBinding.tvBuyNowColor.text = s

            bottomSheetBinding.buyNowBtnColor.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "ten_thousand_series_buy_click")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()
                EventsManager
                    .setEventName("buy_clicked")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()

                val singularAttrs = JSONObject()
                singularAttrs.put(
                    a_2.sngAttrContentType.toString(),
                    screen
                )
                singularAttrs.put(a_2.sngAttrContentId.toString(), series?.id)
                singularAttrs.put(a_2.sngAttrContent.toString(), series?.title)
                c_2.eventJSON(b_2.sngAddToCart.toString(), singularAttrs)

                PaymentActivityV3.start(
                    requireContext(),
                    selectedPlan,
                    series,
                    "premium_tab", sourceScreen, sourceSection)
                dialog.dismiss()
            }

            bottomSheetBinding.tvBottomText.text = categoriesPopup?.bottomText
            bottomSheetBinding.ivClose.setOnClickListener {
                dialog.dismiss()
            }

            ImageManager.loadImage(bottomSheetBinding.ivCategory, categoriesPopup?.image)
            // The expanded state and the drag lock are set on the behaviour before the sheet is
            // shown, so it opens at full height.
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout?> = dialog.behavior
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false
            dialog.setCancelable(true)
            dialog.setContentView(bottomSheetBinding.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.setOnDismissListener { }
        }
    }

    /**
     * Sheet for the unlimited-content tile, with a horizontal series row and a benefits list; it
     * requires unlimitedContentPopup with both seriesList and benefits. Prices follow the same
     * purchasePriceData-first rule, and the buy tap is handled by
     * showUnlimitedContentDialogSheetClick.
     */
    private fun showUnlimitedContentDialog() {
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        val unlimitedBottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialog
        )
        val bsUnlimitedContentBinding = BsUnlimitedContentBinding.inflate(layoutInflater)
        val unlimitedSeriesAdapter = UnlimitedSeriesAdapter(
            requireContext(), unlimitedContentPopup?.seriesList!!
        )
        val unlimitedBenefitsAdapter = PremiumPointsAdapter(
            requireContext(), unlimitedContentPopup?.benefits!!
        )
        bsUnlimitedContentBinding.tvTitle.text = unlimitedContentPopup?.title
        bsUnlimitedContentBinding.tvSubtitle.text = unlimitedContentPopup?.subTitle
        if (selectedPlan?.purchasePriceData != null) {
            bsUnlimitedContentBinding.tvBuyNowAmountColor.text =
                getString(
                    R.string.amount1,
                    selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                )
        } else {
            bsUnlimitedContentBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
        }
        bsUnlimitedContentBinding.tvBuyNowColor.text =
            binding.tvBuyNowColor.text.toString()
        bsUnlimitedContentBinding.rcvSeries.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bsUnlimitedContentBinding.rcvSeries.setHasFixedSize(false)
        bsUnlimitedContentBinding.rcvSeries.adapter = unlimitedSeriesAdapter
        bsUnlimitedContentBinding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        bsUnlimitedContentBinding.rcvPoints.setHasFixedSize(false)
        bsUnlimitedContentBinding.rcvPoints.adapter = unlimitedBenefitsAdapter
        bsUnlimitedContentBinding.ivClose.setOnClickListener {
            unlimitedBottomSheetDialog.dismiss()
        }
        bsUnlimitedContentBinding.buyNowBtnColor.setOnClickListener {
            showUnlimitedContentDialogSheetClick(this, unlimitedBottomSheetDialog, it)
        }
        unlimitedBottomSheetDialog.setCancelable(true)
        unlimitedBottomSheetDialog.behavior.setDraggable(false)
        unlimitedBottomSheetDialog.setContentView(bsUnlimitedContentBinding.root)
        unlimitedBottomSheetDialog.show()
        unlimitedBottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        unlimitedBottomSheetDialog.setOnDismissListener {
            onUnlimitedContentDialogDismiss(it)
        }
    }

    // Logs the buy click, then opens the payment screen for the selected plan and closes the sheet
    private fun showUnlimitedContentDialogSheetClick(
        fragment: PremiumFragmentV7,
        bottomSheetDialog: BottomSheetDialog,
        it: View?
    ) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_buy_click")
            .addProperty("screen", fragment.screen)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", fragment.selectedPlan?.id)
            .addProperty("discounted_amount", fragment.selectedPlan?.discountedPrice)
            .addProperty("original_amount", fragment.selectedPlan?.originalPrice)
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", fragment.screen)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", fragment.selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", fragment.course?.id)
            .send()

        val singularParams = JSONObject()
        singularParams.put(SingularAttribute.sngAttrContentType.toString(), fragment.screen)
        singularParams.put(SingularAttribute.sngAttrContentId.toString(), series?.id)
        singularParams.put(SingularAttribute.sngAttrContent.toString(), series?.title)
        SingularTracker.eventJSON(SingularEvent.sngAddToCart.toString(), singularParams)

        // Payment uses "premium_tab" as the screen, like the other sheets; among the buy paths,
        // only onBuyClicked passes the fragment's screen.
        PaymentActivityV3.start(
            fragment.requireContext(),
            fragment.selectedPlan,
            fragment.series,
            "premium_tab",
            fragment.sourceScreen,
            fragment.sourceSection
        )
        bottomSheetDialog.dismiss()
    }

    /**
     * Sheet for the WhatsApp chat group offer, opened from its grid tile or once after a reload
     * started by setSeriesInfo. It needs whatsappPopup with benefits, logs a popup-viewed funnel
     * event as soon as it is built, and routes the buy tap to onWhatsappChatBuyClick.
     */
    private fun showWhatsappChatGroupDialog() {
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        val unlimitedBottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialog
        )
        val bsChatGroupBinding = BsChatGroupDialogueBinding.inflate(layoutInflater)
        val unlimitedBenefitsAdapter = PremiumPointsAdapter(
            requireContext(), whatsappPopup?.benefits!!
        )
        bsChatGroupBinding.tvTitle.text = whatsappPopup?.title
        bsChatGroupBinding.tvSubTitle.text = whatsappPopup?.subTitle
        if (selectedPlan?.purchasePriceData != null) {
            bsChatGroupBinding.tvBuyNowAmountColor.text =
                getString(
                    R.string.amount1,
                    selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                )
        } else {
            bsChatGroupBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
        }
        bsChatGroupBinding.tvBuyNowColor.text =
            binding.tvBuyNowColor.text.toString()
        bsChatGroupBinding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        bsChatGroupBinding.rcvPoints.setHasFixedSize(false)
        bsChatGroupBinding.rcvPoints.adapter = unlimitedBenefitsAdapter
        bsChatGroupBinding.ivClose.setOnClickListener {
            unlimitedBottomSheetDialog.dismiss()
        }
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "whatapp_chat_popup_viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .send()
        bsChatGroupBinding.buyNowBtnColor.setOnClickListener {
            onWhatsappChatBuyClick(unlimitedBottomSheetDialog)
        }
        unlimitedBottomSheetDialog.setCancelable(true)
        unlimitedBottomSheetDialog.behavior.setDraggable(false)
        unlimitedBottomSheetDialog.setContentView(bsChatGroupBinding.root)
        unlimitedBottomSheetDialog.show()
        unlimitedBottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        unlimitedBottomSheetDialog.setOnDismissListener {
            onWhatsappChatGroupDialogDismiss(it)
        }
    }

    // Buy button of the WhatsApp chat group sheet: logs the funnel events and opens the payment screen.
    private fun onWhatsappChatBuyClick(sheet: BottomSheetDialog) {
        // Unlike the other sheets' funnel events, this one also carries the series title and slug.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "whatapp_chat_popup_buy_click")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .send()
        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()
        val eventData = JSONObject()
        eventData.put(a_2.sngAttrContentType.toString(), screen)
        eventData.put(a_2.sngAttrContentId.toString(), series?.id)
        eventData.put(a_2.sngAttrContent.toString(), series?.title)
        c_2.eventJSON(b_2.sngAddToCart.toString(), eventData)
        PaymentActivityV3.start(requireContext(), this.selectedPlan, series, "premium_tab", sourceScreen, sourceSection)
        sheet.dismiss()
    }

    /**
     * The visible progress state acts as a guard: when progress is already shown the call returns,
     * so a second tap during a pending request sends nothing. The remove buttons pass an empty
     * code. The result arrives through onCouponCodeAppliedSuccess or onCouponCodeAppliedFailure,
     * and both of them clear the progress.
     */
    fun applyCouponCode(couponCode: String) {
        if (!binding.states.isProgressShown) {
            binding.states.showProgress()
        } else {
            return
        }
        CommonUtil.hideKeyboard(requireContext())
        viewModel?.applyCouponCode(
            apiSource, couponCode,
            this.selectedPlan?.id
        )
    }

    /**
     * Shows the rejected-coupon layout with the plan's code, or couponCode when the plan has none,
     * then logs it. The first coupon event after a plan load is reported as default_invalid
     * because isPlanLoaded is still false; setting it true afterwards makes later results plain
     * invalid.
     */
    fun couponFailedState() {
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: this.couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Shows the applied-coupon layout in white text with the amount saved, then logs it. The
     * status is default_applied while isPlanLoaded is false and applied afterwards, since the flag
     * is set true at the end.
     */
    fun couponSuccessState() {
        binding.couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: this.couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        // Amount saved is original minus discounted price, for example 400 - 100 gives "300". A
        // null discounted price counts as 0, and a null original price yields "null".
        binding.couponLayout.tvAmountSaved?.text =
        getString(R.string._save_percent1, "${selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)}")
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Resets the coupon block to an empty input with the coupon list shown, then rebuilds the
     * list; setCouponsAdapter hides the list again when the plan has no coupons.
     */
    fun enterCounponState(){
        binding.couponLayout.etCouponCode?.setText("")

        binding.couponLayout.enterCouponCodeCont?.visibility=View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility=View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility=View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility=View.GONE
        binding.couponLayout.tvAppliedCoupon?.text = "${binding.couponLayout.etCouponCode?.text}"
        binding.couponLayout.itemsCouponRcv?.visibility=View.VISIBLE
        setCouponsAdapter()
    }


    /**
     * Builds a diagnostic text with app, OS and device details, the user id and phone when
     * selfUser is set, and the message if there is one. It then sends the text on a channel read
     * from the feedback_uri remote config value. It returns without acting unless the path of that
     * URI contains a feedback segment; the second segment picks the channel and the third the
     * destination.
     */
    fun launchSendFeedbackIntent1(message: String, isFromEmailclick: Boolean = false) {
        val uri =
            Uri.parse(FirebaseRemoteConfigManager.getString("feedback_uri"))
        val emailId =
            FirebaseRemoteConfigManager.getString("feedback_email_id")
        val path = uri.pathSegments

        var feedbackHelpText =
            "App Version - 1.10.97\nVersion Code - 210011097"
        feedbackHelpText += "\nDevice OS - ${Build.VERSION.RELEASE}"
        feedbackHelpText += "\nSDK version - ${Build.VERSION.SDK_INT}"
        feedbackHelpText += "\nDevice - ${Build.MANUFACTURER} ${Build.MODEL}"

        // selfUser is inherited state; while it is null, the text has no user lines.
        if (selfUser != null) {
            feedbackHelpText += "\nUser Id - ${selfUser?.id}"
            feedbackHelpText += "\nUser Mobile - ${selfUser?.phone}"
        }
        if (!CommonUtil.textIsEmpty(message)) {
            feedbackHelpText += "\nFeedback:\n\n\n $message"
        }
        feedbackHelpText += "\n \n"
        if (path.isNullOrEmpty() || path.size <= 0 || !path.contains("feedback")) return
        var scheme = path[1].toString().lowercase(Locale.ROOT)
        val target = path[2].toString().lowercase(Locale.ROOT)
        if (isFromEmailclick) scheme = "email" // custom handling for email click
        when (scheme) {
            "email" -> {
                // Email goes to the target when it contains an @, otherwise to the configured
                // feedback_email_id, and starts only if some app resolves the mailto intent. The
                // cast requires the host to be MainActivity.
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(if (target.contains("@")) target else emailId))
                    putExtra(Intent.EXTRA_SUBJECT, "Feedback - Brightpath")
                    putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    putExtra(Intent.EXTRA_TEXT, feedbackHelpText)
                }
                if (emailIntent.resolveActivity((context as MainActivity).packageManager) != null)
                    startActivity(emailIntent)
            }
            "sms" -> {
                // SMS and phone open a composer or a dialer for the target; a SecurityException is
                // shown as a toast instead of propagating.
                val smsUri = Uri.parse("smsto:" + target)
                val smsIntent = Intent(Intent.ACTION_SENDTO, smsUri).apply {
                    putExtra("sms_body", feedbackHelpText)
                }
                try {
                    startActivity(smsIntent)
                } catch (e: SecurityException) {
                    showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                }

            }
            "phone" -> {
                val phoneDialIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + target)
                )
                try {
                    startActivity(phoneDialIntent)
                } catch (e: SecurityException) {
                    showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                }
            }
            "whatsapp" -> {
                // The target may list several numbers separated by commas, and one is picked at
                // random; for example, "a, b" gives a or b. Without WhatsApp installed, the text
                // falls back to email at feedback_email_id.
                if (CommonUtil.textIsNotEmpty(target)) {
                    // pick one of the configured numbers at random
                    val randomPhone = stringToWords(target).random()
                    val context = requireContext()
                    if (CommonUtil.isAppInstalled(context, "com.whatsapp")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The text is URI-encoded so its newlines and spaces survive in the query.
                        val url =
                            "http://api.whatsapp.com/send?phone=${randomPhone}&text=${Uri.encode(feedbackHelpText)}"
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } else {

                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
                            putExtra(Intent.EXTRA_SUBJECT, "Feedback - Brightpath")
                            putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                            putExtra(Intent.EXTRA_TEXT, feedbackHelpText)
                        }
                        if (emailIntent.resolveActivity((this.context as MainActivity).packageManager) != null)
                            startActivity(emailIntent)

                    }
                }
            }
            else -> {
                // Nothing
            }
        }
    }





    /**
     * The server rejected the coupon: progress is cleared and the message shown as a toast, while
     * the current plans and coupon layout stay as they are. Returns early when the fragment is
     * detached or the activity is finishing.
     */
    override fun onCouponCodeAppliedFailure(errorCode: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return
        binding.states?.hideProgress()
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Merges the coupon response into plans by id and re-picks selectedPlan from the isSelected
     * flags; for example, with plans [A, B] and a response holding B', plans becomes [A, B']. A
     * plan whose id is missing from the response keeps its old data, and if no plan is flagged,
     * selectedPlan keeps its previous value. The grid and the details are then redrawn.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return

        // hideViewItself dismisses the whole state layer, including the progress that
        // applyCouponCode showed.
        binding.states?.hideViewItself()

        for (i in plans!!.indices) {
            for (j in response.plans!!.indices) {
                if (plans!![i].id == response.plans!![j].id) plans!![i] = response.plans!![j]
            }
            if (plans!![i].isSelected) selectedPlan = plans!![i]
        }
        setPlansAdapter()
        setPlanDetails()
        // For a valid coupon, fades in the overlay with the saved amount and the code, and hides
        // it again after 2000 ms.
        if(selectedPlan?.isCouponValid  == true){
            binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(
                R.string._save_percent1,
                "${selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)}"
            )
            binding.couponAppliedSuccessDialog.root?.let {
                AnimationUtils2.animateView(it, "FADE_IN", 300)
            }
            binding.couponAppliedSuccessDialog.tvAppliedTitle?.text =
                getString(R.string.newbie_applied, selectedPlan?.appliedCouponCode)
            Log.d(
                "CouponCode",
                selectedPlan?.discountPercentage?.toString() ?: "-----"
            )
            binding.couponAppliedSuccessDialog.root?.isVisible = true
            Handler().postDelayed({
                binding.couponAppliedSuccessDialog.root.isVisible = false
            }, 2000)
        }
    }

    /**
     * Inflates the binding and returns its root; this is where the lateinit binding gets assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityPayWallV7Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Logs the time spent for every screen value except "premium_tab", and null counts as another
     * value. The duration runs from the last resume; for example, 125000 ms is sent as 125
     * seconds. The player is then released, and any failure there is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (screen == null || screen != "premium_tab") {
            val duration = (System.currentTimeMillis() - startTime)
            EventsManager
                .setEventName("payment_funnel")
                .addProperty(
                    "status",
                    "time_spent"
                )
                .addProperty("screen", screen)
                .addProperty("source_screen",sourceScreen)
                .addProperty("source_section",sourceSection)
                .addProperty(
                    "total_duration",
                    TimeUnit.MILLISECONDS.toSeconds(duration)
                )
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("course_id", course?.id)
                .send()
        }
        try {
            binding.videoPlayer.releaseExoPlayer()
        } catch (e: Exception) {
            // Nothing
        }
    }

    /**
     * Pauses the header video when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pause()
    }

    /**
     * Plan load failed: hides the state layer, then shows the message as a toast if a plan grid is
     * already on screen, or as the empty state when nothing was loaded.
     */
    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return

        binding.states.hideViewItself()
        if (binding.rcvPlans.adapter != null) showToast(message, Toast.LENGTH_SHORT)
        else binding.states.setEmptyStateTitleV2(message)
    }

    /**
     * Applies a plan response. Colours and the title come first; then the branch depends on
     * whether the grid already has an adapter. On a reload, only matching plans are replaced by id
     * and the grid is rebuilt. On the first load, the popups, CTA, plans and selected plan are
     * stored and the header is chosen from sourceScreen. Both paths finish with setPlanDetails,
     * the pending WhatsApp sheet and the bottom CTA.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        binding.states.hideProgress()
        binding.mainCont.visibility = View.VISIBLE
        if (response.benefitsTitle != null) {
            // Line breaks arrive as a literal backslash-n sequence and are turned into real
            // newlines before display.
            binding.tvTitle.text = response.benefitsTitle!!.replace("\\n", "\n")
            binding.tvTitle.visibility = View.VISIBLE
        }
        cardColor = response.cardColor
        //set background color
        if (response.backgroundColor != null) {
            // A background colour switches the title to star icons and the fixed highlight colour,
            // fills the root with that colour, and fades the image area from it to transparent
            // through a bottom-to-top gradient.
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_text_star_2,
                0, R.drawable.ic_text_star, 0
            )
            binding.tvTitle.setTextColor("#DFFF19".toColorInt())
            binding.rootContainer.setBackgroundColor(response.backgroundColor!!.toColorInt())
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(
                    response.backgroundColor!!.toColorInt(),
                    0x00000000
                )
            )
            binding.imageGradient.background = gradientDrawable
            binding.imageGradient.visibility = View.VISIBLE
            binding.buyNowBtnInnerCont.setBackgroundColor("#DFFF19".toColorInt())
        }
        // cardColor tints every card background; toColorInt throws on a string it cannot parse.
        if (cardColor != null) {
            binding.activePlanContBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            )
            binding.couponLayout.couponContBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
            binding.benefitsLayout.benefitsBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
            binding.seriesLayout.seriesContainerBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
            binding.userItemLayout.premiumCreatorBg.setBackgroundTintList(
                ColorStateList.valueOf(
                    cardColor!!.toColorInt()
                )
            );
        }
        // The stroke colour outlines the active-plan card and tints its top image.
        if (response.cardStrokeColor != null) {
            binding.activePlanCont.strokeColor = response.cardStrokeColor!!.toColorInt()
            binding.activePlanTopBg.setImageTintList(
                ColorStateList.valueOf(
                    response.cardStrokeColor!!.toColorInt()
                )
            )
        }

        // An existing adapter marks a reload, for example after a coupon removal or a refresh; the
        // popups, CTA and header then stay as they were.
        if (binding.rcvPlans.adapter != null) {
            for (planIndex in plans!!.indices) {
                for (responseIndex in response.plans!!.indices) {
                    if (plans!![planIndex].id == response.plans!![responseIndex].id)
                        plans!![planIndex] = response.plans!![responseIndex]
                }
                if (plans!![planIndex].isSelected)
                    selectedPlan = plans!![planIndex]
            }
            setPlansAdapter()
        } else {
            // First load only: stores the popup data that the grid-tile sheets read later.
            planDurationPopup = response.planDurationPopup
            unlimitedContentPopup = response.unlimitedContentPopup
            categoriesPopup = response.categoriesPopup
            newSeriesCategoryRow = response.newSeriesCategoryRow
            whatsappPopup = response.whatsappPopup
            if (response.cta != null)
                binding.tvBuyNowColor.text = response.cta
            if (response.ctaIcon != null) {
                ImageManager.loadImage(binding.ivCtaIcon, response.ctaIcon)
                binding.ivCtaIcon.visibility = View.VISIBLE
            } else
                binding.ivCtaIcon.visibility = View.GONE
            // Plans are copied into a mutable ArrayList so that later responses can replace
            // entries in place. selectedPlan becomes the first plan flagged isSelected and stays
            // unchanged if no plan is flagged.
            plans = response.plans?.let { ArrayList(it) }
            if (plans != null) {
                if (plans!!.isNotEmpty()) {
                    for (plan in plans!!) {
                        if (plan.isSelected) {
                            selectedPlan = plan
                            break
                        }
                    }
                }
            }
            setPlansAdapter()
            //set banners

            if (sourceScreen != null && sourceScreen!!.contains("askguruji", false) && response.askgurujiPaywallData != null) {
                // The header is picked by substring of sourceScreen, checked in order: askguruji
                // and course (each needs its banner data), daily, tab, signup (needs bannerVideo),
                // series (matching sourceScreen or screen), then the default tile grid. For
                // example, "premium_tab" takes the tab branch and "locked_series" the series
                // branch.
                binding.ivBack.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivImage, response.askgurujiPaywallData?.imageUrl)
                binding.ivImage.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text =
                    response.askgurujiPaywallData?.title?.replace("\n", "\n")
                binding.imageCont.visibility = View.VISIBLE
                if (response.benefits != null)
                    setPostPreBenefits(response.benefits)
            } else if (sourceScreen != null && sourceScreen!!.contains(
                    "course", false
                ) && response.courseBannerData != null
            ) {
                binding.ivBack.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivImage, response.courseBannerData?.imageUrl)
                binding.ivImage.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text =
                    response.courseBannerData?.title?.replace("\n", "\n")
                binding.imageCont.visibility = View.VISIBLE
                if (response.benefits != null)
                    setPostPreBenefits(response.benefits)
            } else if (sourceScreen != null && sourceScreen!!.contains("daily", false)) {
                binding.ivBack.visibility = View.VISIBLE
                binding.imageCont.visibility = View.VISIBLE
                binding.imgGridCont.root.visibility = View.VISIBLE
                binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
                binding.imgGridCont.customButtonsCont.visibility = View.GONE
            } else if (sourceScreen != null && sourceScreen!!.contains("tab", false)) {
                // The tab header has no back button. It shows the tab banner when one is present;
                // otherwise it shows the tile grid, with clickable tiles and no video background
                // only when isBannerClickable is true. Only this branch fills the series, creator,
                // user, FAQ and contact sections.
                binding.ivBack.visibility = View.GONE
                binding.imageCont.visibility = View.VISIBLE
                if (response.tabBannerData != null) {
                    binding.ivImage.visibility = View.VISIBLE
                    ImageManager.loadImage(binding.ivImage, response.tabBannerData?.imageUrl)
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.text =
                        response.tabBannerData?.title?.replace("\n", "\n")
                } else {
                    if (response.isBannerClickable == true) {
                        binding.imgGridCont.root.visibility = View.VISIBLE
                        binding.imgGridCont.ivVideoBg.visibility = View.GONE
                        binding.imgGridCont.customButtonsCont.visibility = View.VISIBLE
                    } else {
                        binding.imgGridCont.root.visibility = View.VISIBLE
                        binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
                        binding.imgGridCont.customButtonsCont.visibility = View.GONE
                    }
                }
                setPostPreBenefits(response.benefits)
                setPremiumSeriesVideos(response.seriesItem)
                setTopCreatorVideos(response.creatorItem)
                setUserBanner(response.userItem)
                setFaq(response.faq)
                setContactUs()


            } else if (sourceScreen != null && sourceScreen!!.contains(
                    "signup",
                    false
                ) && response.bannerVideo != null
            ) {
                binding.ivBack.visibility = View.VISIBLE
                binding.videoCont.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = response.benefitsTitle
                // The signup video starts at position zero in the header player, which onPause
                // pauses and onDestroy releases.
                Uri.parse(response.bannerVideo)?.let {
                    binding.videoPlayer.setVideoUri(it, 0L, "")
                }
            } else if ((sourceScreen != null && sourceScreen!!.contains("series", false)) ||
                (screen != null && screen!!.contains("series", false))
            ) {
                binding.ivBack.visibility = View.GONE
                binding.imageCont.visibility = View.VISIBLE
                if (response.seriesPaywallData != null) {
                    ImageManager.loadImage(binding.ivImage, response.seriesPaywallData?.imageUrl)
                    binding.ivImage.visibility = View.VISIBLE
                } else {
                    binding.imgGridCont.root.visibility = View.VISIBLE
                    binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
                }
            } else {
                binding.imageCont.visibility = View.VISIBLE
                binding.imgGridCont.root.visibility = View.VISIBLE
                binding.imgGridCont.ivVideoBg.visibility = View.VISIBLE
            }
        }
        setPlanDetails()
        // The flag is cleared before the sheet opens, so a later reload does not open the sheet
        // again.
        if (showWhatsappChatPopup) {
            showWhatsappChatPopup = false
            showWhatsappChatGroupDialog()
        }
        // When allPlansCta is missing, the see-all-plans link is hidden instead of keeping older
        // text.
        if (response.allPlansCta != null)
            binding.tvBottomCta.text = response.allPlansCta
        else
            binding.tvBottomCta.visibility = View.GONE
        binding.ctaCont.visibility = View.VISIBLE

    }

    /**
     * Restarts the time-spent clock and registers this fragment with CheckPaymentCallbackEnquiry
     * as an observer.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        CheckPaymentCallbackEnquiry.addObserver(this)
    }

    /**
     * Reads the arguments into fields, gets the view model from a factory built on this fragment,
     * logs the view events and the Singular content-view, wires the buttons and requests the first
     * plan load. apiSource must be set before that request, which is why the arguments are read
     * first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(PremiumViewModel::class.java)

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

        // The view is logged both as a viewed funnel step and as a separate paywall_viewed event.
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
        c_2.eventJSON(b_2.sngContentView.toString(), property)

        binding.ivBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.tvBottomCta?.setOnClickListener {
            onSeeAllPlansClicked(this, it)
        }
        // Progress stays shown until a plan callback hides it.
        binding.states?.showProgress()

        binding.buyNowBtn?.setOnClickListener {
            onBuyClicked(this, it)
        }

        // Turns off WebView remote debugging for the whole process.
        WebView.setWebContentsDebuggingEnabled(false)
        viewModel?.getPremiumPlans(
            apiSource,
            true,
            )
        // Both remove buttons send an empty code through applyCouponCode and mark couponRemoved
        // for later reloads.
        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener{
            couponRemoved = true
            applyCouponCode("")
        }
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener{
            couponRemoved = true
            applyCouponCode("")
        }
        // The apply link sends the raw field text, even when it is empty, without the empty check
        // of onApplyCouponClicked.
        binding.couponLayout.tvApply?.setOnClickListener{
            applyCouponCode(binding.couponLayout.etCouponCode?.text.toString())
        }
        binding.imgGridCont.ivMoreSeries.setOnClickListener{
            onPremiumCategoryClick(it)
        }
        binding.imgGridCont.ivOneYearPlan.setOnClickListener{
            onOneYearPlanClick(it)
        }
        binding.imgGridCont.ivUnlimitedContent.setOnClickListener{
            onUnlimitedContentClick(it)
        }
        binding.imgGridCont.ivSpecialOffer.setOnClickListener{
        }
        binding.imgGridCont.ivWhatsappChatOffer.setOnClickListener{
            onWhatsappChatGroupClick(it)
        }
    }

    /**
     * Re-targets the paywall for a new entry and reloads the plans. With a coupon code from a URI,
     * it passes that code and false; otherwise it passes true and no code. planId is forwarded in
     * both cases. sourceScreen and sourceSection are replaced, but apiSource keeps the value set
     * in onViewCreated.
     */
    fun refresh(from: String, type: String, enteredCouponCodeViaURI: String?, enteredCouponTimerViaURI: String?, planId: Int?) {
        this.enteredCouponCodeViaURI = enteredCouponCodeViaURI
        this.enteredCouponTimerViaURI = enteredCouponTimerViaURI
        sourceScreen = from
        sourceSection = type
        binding.states?.showProgress()
        if (null != enteredCouponCodeViaURI) {
            viewModel?.getPremiumPlans(
                apiSource,
                false,
                enteredCouponCodeViaURI,
                planId)
        } else {
            viewModel?.getPremiumPlans(
                apiSource,
                true,
                null,
                planId)
        }
    }

    /**
     * Shows the contact block; the email line formats the premium_support_mail remote config value
     * into the string resource and renders the result as HTML.
     */
    fun setContactUs() {
        binding.contactLayout.root.visibility = View.VISIBLE
        binding.contactLayout.sendMessage.setOnClickListener {
            onContactUsSendClicked(this, it)
        }
        val temp = getString(R.string.or_just_email_us_at)
        val emailUsStr = String.format(temp, FirebaseRemoteConfigManager.getString("premium_support_mail"))
        binding.contactLayout.tvEmailUs.text = HtmlCompat.fromHtml(emailUsStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.contactLayout.tvEmailUs.setOnClickListener {}
    }

    /**
     * Lists the selected plan's coupons as horizontal chips tinted with cardColor, or hides the
     * row when there are none. Tapping a chip fills the code field, logs a selected event and
     * applies the code through applyCouponCode, which ignores the tap while progress is shown.
     */
    fun setCouponsAdapter() {
        val coupons = selectedPlan?.coupons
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
                binding.couponLayout.etCouponCode?.setText(item.code)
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

    /**
     * Builds the FAQ list once per view: it runs only when the list is non-empty and has no
     * adapter yet, so later responses do not replace it.
     */
    fun setFaq(common: PremiumItemCommon?) {
        if (common?.faqList?.isNotEmpty() == true && binding.faqLayout.rcvQuestions?.adapter == null) {
            binding.faqLayout.root.visibility = View.VISIBLE
            binding.faqLayout.tvFaqsTitle.text = common?.title

            val adapter = PremiumQnAAdapter(requireContext(), FaqAdapterListener())
            adapter.addItems(common?.faqList as ArrayList<Any>, false, common?.faqList?.size ?: 0)
            binding.faqLayout.rcvQuestions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
            binding.faqLayout.rcvQuestions.adapter = adapter
            binding.faqLayout.rcvQuestions.setItemViewedEvents()
        }
    }

    private class FaqAdapterListener : PremiumQnAAdapter.Listener {
        override fun onItemClick(position: Int, item: Any) {
        }
    }

    /**
     * Renders the selected plan. It rebuilds the coupons and shows discountedPrice per
     * durationText. When purchasePriceData exists, purchasePrice overrides that price and the
     * active-plan card is filled with the total, pay amount and discount. A planType starting with
     * premium recolours the title, button and price texts. Finally, isCouponValid picks the coupon
     * block: true shows success, false shows failure, and null shows the empty input.
     */
    fun setPlanDetails() {
        setCouponsAdapter()
        binding.tvAmount1.text = "${getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())}/"
        binding.tvAmountType.text = selectedPlan?.durationText
        if (selectedPlan?.purchasePriceData != null) {
            binding.tvAmount1.text = "${getString(R.string.amount1, selectedPlan?.purchasePriceData
                ?.purchasePrice?.toString())}/"
            binding.activePlanCont.visibility = View.VISIBLE
            // purchasePrice must be non-null whenever purchasePriceData is present, since the
            // value is asserted non-null here.
            binding.tvActivePlanPayAmount.text = "${getString(R.string.amount1,
                selectedPlan?.purchasePriceData?.purchasePrice?.toString()!!)}"
            binding.tvActivePlanAmount.text = "${getString(R.string.amount1,
                selectedPlan?.purchasePriceData?.totalPrice?.toString())}"

            // The discount is shown as the formatted amount with a leading minus sign.
            binding.tvActivePlanDis.text = "${
                "-" + getString(R.string.amount1,
                    selectedPlan?.purchasePriceData?.discount?.toString())
            }"
        }

        val isPremium = selectedPlan?.planType?.startsWith("premium") == true

        if(isPremium){
            val cHeading = Color.parseColor("#DFFF19")
            val cPrice = Color.parseColor("#4E3705")
            binding.tvTitle.setTextColor(cHeading)
            binding.buyNowBtnInnerCont.setBackgroundColor(cHeading)
            binding.tvBottomCta.setTextColor(cHeading)
            binding.tvAmount1.setTextColor(cPrice)
            binding.tvAmountType.setTextColor(cPrice)
            binding.tvBuyNowColor.setTextColor(cPrice)
            // compoundDrawableTintList exists from API 23, so the arrow is recoloured only on
            // those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                binding.ivBtnArrow.compoundDrawableTintList =
                    ColorStateList.valueOf(cPrice)
            }
            binding.ivCtaIcon.imageTintList  = ColorStateList.valueOf(cPrice)
        }
        if(selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied", "@@@@@")
            couponSuccessState()
        } else if(selectedPlan?.isCouponValid == false){
            Log.d("couponApplied", "%%%%%")
            couponFailedState()
        }else{
            Log.d("couponApplied", "&&&&&&")
            enterCounponState()
        }
    }

    /**
     * Recreates the plan grid from plans with one column per plan and at least one column: three
     * plans give three columns, and an empty list gives one. The previous spacing decoration is
     * removed first so that repeated calls do not stack spacing. A tap makes the item the selected
     * plan, updates the adapter's selection and redraws the details before logging.
     */
    fun setPlansAdapter() {
        if (binding.rcvPlans.itemDecorationCount > 0) {
            binding.rcvPlans.removeItemDecorationAt(0)
        }
        val newColum = plans?.size?.coerceAtLeast(1)

        val adapter = PremiumPlanItemV1Adapter(
            requireContext(), plans!!, cardColor = cardColor
        )
        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE

        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(
            requireContext(),
            newColum!!
        )
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(
                newColum,
                resources?.getDimensionPixelSize(R.dimen._8sdp)!!,
                false
            )
        )
        adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener{
            override fun onItemClick(item: PremiumItemPlan, position: Int) {

                selectedPlan = item
                (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter).updateItems(item)
                setPlanDetails()
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status",
                        "premium_plan_selected")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .send()
            }

        })
    }

    /**
     * Shows the benefits list once per view when it has items, dimmed to 0.6 alpha; later calls
     * leave an existing list as it is.
     */
    fun setPostPreBenefits(postPreBenefits: PostPreExpiryBenefits?) {
        if (postPreBenefits?.benefits?.isNullOrEmpty() == false) {
            if (binding.benefitsLayout.rcvOptions.adapter == null) {
                binding.benefitsLayout.tvTitle.text = postPreBenefits?.title
                binding.benefitsLayout.root.visibility = View.VISIBLE
                val adapter = PostPreBenefitsItemAdapter(
                    requireContext(),
                    postPreBenefits?.benefits!!
                )
                binding.benefitsLayout.rcvOptions.layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
                binding.benefitsLayout.rcvOptions.adapter = adapter
                binding.benefitsLayout.rcvOptions.alpha = 0.6f
            }
        }
    }

    /**
     * Opens a tapped series from the series row; items that are not a Series are ignored.
     */
    private inner class PremiumSeriesAdapterListener : PremiumSeriesAdapter.Listener {
        override fun onItemClick(position: Int, item: Any) {
            if (item !is Series) return
            openSeriesDetailsActivity(
                series = item,
                source = sourceScreen,
                section = sourceSection
            )
        }
    }

    /**
     * Opens a tapped creator's profile; items that are not a User are ignored, and the pagination
     * and scroll-back callbacks take no action.
     */
    private inner class PremiumCreatorsAdapterListener : PremiumCreators1Adapter.Listener {
        override fun onPagination(position: Int, pageNo: Int) {}

        override fun onScrollBack(show: Boolean) {}

        override fun onItemClick(position: Int, item: Any) {
            if (item !is User) return
            openProfileActivity(
                creator = item,
                source = sourceScreen,
                section = sourceSection
            )

        }
    }

    /**
     * Opens a series as the premium tab does: an unlocked series shows its intro dialog, a locked
     * one goes straight to the player.
     */
    private fun openSeriesDetailsActivity(series: Series, source: String?, section: String?) {
        if (!series.isLocked) {
            SeriesIntroDialogFragment.newInstance(series, source, section)
                .show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
        } else {
            startActivity(VideoActivity.newInstance(requireActivity(), false, source, section, series = series))
        }
    }

    // A creator's profile opens only inside MainActivity.
    private fun openProfileActivity(creator: User, source: String?, section: String?) {
        if (activity is MainActivity) {
            (activity as MainActivity).addFragment(
                SelfProfileFragment.newInstance(creator, source, section),
                SelfProfileFragment.TAG
            )
        }
    }

    /**
     * Restarts the auto scroll of the user banner when its data changes.
     */
    private inner class PremiumUserBannerAdapterListener : PremiumUserListAdapter.Listener {
        override fun onItemClick(position: Int, item: User) {}

        fun onDataChanged() {
            binding.userItemLayout.viewPager?.startAutoScroll()
        }
    }

    private inner class PremiumUserPageChangeListener constructor(private val item: PremiumItemCommon?) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {}

    }

    /**
     * Builds the horizontal series row once, when the list is non-empty and the row has no adapter
     * yet; the row reports item views tagged with sourceScreen.
     */
    fun setPremiumSeriesVideos(common: PremiumItemCommon?) {
        if (!common?.seriesList.isNullOrEmpty()) {
            if (binding.seriesLayout.rcvSeries?.adapter != null) return
            binding.seriesLayout?.root?.visibility = View.VISIBLE
            binding.seriesLayout.tvSectionTitle?.text = common?.title
            val adapter = PremiumSeriesAdapter(requireContext(), PremiumSeriesAdapterListener())
            adapter.addItems(common?.seriesList as ArrayList<Any>, false, common?.seriesList?.size ?: 0)
            binding.seriesLayout.rcvSeries?.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.seriesLayout.rcvSeries?.setSourceScreen(sourceScreen)
            binding.seriesLayout.rcvSeries?.setAdapter(adapter)
            binding.seriesLayout.rcvSeries?.setItemViewedEvents()
        }
    }

    /**
     * Updates the entry context when the screen is reused: a null series keeps the current one,
     * while both source fields are overwritten, even with null. For the whatsapp_banner section,
     * compared case-sensitively, it reloads the plans and flags the chat sheet to open when they
     * arrive.
     */
    fun setSeriesInfo(series: Series?, sourceScreen: String?, sourceSection: String?) {
        if (series != null) this.series = series
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection

        // Coming from the WhatsApp banner: reload the plan details and show the chat popup afterwards
        if (sourceSection.equals("whatsapp_banner", false)) {
            showWhatsappChatPopup = true
            binding.states?.showProgress()
            viewModel?.getPremiumPlans(apiSource, !couponRemoved, null, null)
        }
    }

    /**
     * Creator row, built once under the same rules as the series row.
     */
    fun setTopCreatorVideos(common: PremiumItemCommon?) {
        if (!common?.creatorList.isNullOrEmpty()) {
            if (binding.creatorsLayout.rcvCreators?.adapter != null) return
            binding.creatorsLayout.root.visibility = View.VISIBLE
            binding.creatorsLayout.tvCreatorsTitle?.text = common?.title
            val adapter = PremiumCreators1Adapter(requireContext(), PremiumCreatorsAdapterListener())
            adapter.addItems(common?.creatorList as ArrayList<Any>, false, common?.creatorList?.size ?: 0)
            binding.creatorsLayout.rcvCreators?.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.creatorsLayout.rcvCreators?.setSourceScreen(sourceScreen)
            binding.creatorsLayout.rcvCreators?.setAdapter(adapter)
            binding.creatorsLayout.rcvCreators?.setItemViewedEvents()
        }
    }

    /**
     * User banner pager, built once when users exist. It cycles, auto-scrolls and drives the dots
     * indicator, and its page listeners are cleared before one is added, so only one stays
     * attached.
     */
    fun setUserBanner(common: PremiumItemCommon?) {
        if (!common?.userList.isNullOrEmpty()) {
            if (binding.userItemLayout.viewPager?.adapter != null) return
            binding.userItemLayout.root.visibility = View.VISIBLE
            val adapter = PremiumUserListAdapter(requireContext(), common?.userList!!, PremiumUserBannerAdapterListener())
            binding.userItemLayout.tvCreatorSecTitle.text = common?.title
            binding.userItemLayout.viewPager.adapter = adapter
            binding.userItemLayout.viewPager.setCycle(true)
            binding.userItemLayout.viewPager.startAutoScroll()
            binding.userItemLayout.viewPager.clearOnPageChangeListeners()
            binding.userItemLayout.viewPager.addOnPageChangeListener(PremiumUserPageChangeListener(common))
            binding.userItemLayout.dotsIndicator.setViewPager(binding.userItemLayout.viewPager)
        }
    }

    /**
     * Hides the success overlay at once, without the fade that the other overload uses.
     */
    private fun hideCouponAppliedSuccessDialog() {
        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
    }

    /**
     * Grid tile handlers: each one opens its sheet and does not read the view.
     */
    private fun PremiumFragmentV7.onWhatsappChatGroupClick(view: View) {
        showWhatsappChatGroupDialog()
    }

    private fun PremiumFragmentV7.onPremiumCategoryClick(view: View) {
        showPremiumCategoryDialog()
    }

    private fun PremiumFragmentV7.onOneYearPlanClick(view: View) {
        showOneYearPlanDialog()
    }

    private fun PremiumFragmentV7.onUnlimitedContentClick(view: View) {
        showUnlimitedContentDialog()
    }

    private fun PremiumFragmentV7.onEmptyClick(view: View) {}

    /**
     * Dismiss helpers close the given sheet and do not read the view argument.
     */
    private fun PremiumFragmentV7.dismissOneYearPlanSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onOneYearPlanDialogDismiss(di: DialogInterface) {

    }

    private fun PremiumFragmentV7.dismissPremiumCategorySheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onPremiumCategoryDialogDismiss(di: DialogInterface) {

    }

    private fun PremiumFragmentV7.dismissUnlimitedContentSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onUnlimitedContentDialogDismiss(di: DialogInterface) {

    }

    private fun PremiumFragmentV7.dismissWhatsappChatGroupSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun PremiumFragmentV7.onWhatsappChatGroupDialogDismiss(di: DialogInterface) {

    }

    /**
     * Returns false in every case.
     */
    fun scrollToPosition(): Boolean {
        return false
    }

    /**
     * True when the coupon's activeVoucher is neither null nor empty; a null coupon counts as
     * inactive.
     */
    private fun isWalletActive(couponItem: WalletCoupons?) =
        !couponItem?.activeVoucher.isNullOrEmpty()

    private fun showDiscountCoupons() {
    }


    private fun showReferralCoupon() {
    }

    private fun setupRecyclerDesign(plans: List<PremiumItemPlan?>, whatsapp: Boolean) {
    }

    /**
     * On reconnect, requests the premium home for the current course, series and section, sending
     * couponCode only when it is non-empty, then fetches the welcome coupon details.
     */
    override fun onConnectionStateChange(isConnected: Boolean) {
        if (isConnected) {
            viewModel?.getPremiumHome(
                course?.id,
                series?.id,
                sourceSection,
                couponCode = couponCode.ifEmpty { null }
            )
            fetchPremiumSheetVoucherDetails()
        }
    }

    /**
     * Requests the welcome_coupon details for apiSource; recallApi defaults to false.
     */
    private fun fetchPremiumSheetVoucherDetails(recallApi: Boolean = false) {
        viewModel?.getPremiumCoupons(
            type = "welcome_coupon",
            api_source = apiSource,
            recall_api = recallApi,
            onResult = { result, response, error ->
            },
        )
    }


    /**
     * Opens the partner bottom sheet for a plan, with the view model's extendPlanApiResponse. In
     * its callback, unless PaymentHelper.paymentStatus equals Constants.SAVED, an EVOUCHER
     * delivery starts the referral reward counter on the host activity, and INSTANT takes no
     * action. The CTA update and payment validation run after that in every case.
     */
    fun openPartnerSheet(item: PremiumItemPlan?) {
        val sheet =
            PremiumBottomSheetDialogFragment(
                item,
                couponRemoved = false,
                viewModel?.extendPlanApiResponse,
                sourceScreen = sourceScreen
            ) { dialog, courseId, sourceScreen, int, string, boolean ->
                if (PaymentHelper.paymentStatus != Constants.SAVED) {
                    when (PaymentHelper.initiatePaymentRequestParam?.deliveryType) {
                        Constants.INSTANT -> {

                        }

                        Constants.EVOUCHER -> {
                            (requireActivity() as UpiMandatePremiumFragment?)?.startReferralRewardCounter(
                                sourceScreen
                            )
                        }
                    }
                }

                ubUpdateCTAClick()
                validatePayment()
            }

        sheet.show(childFragmentManager, PremiumBottomSheetDialogFragment.TAG)
    }

    private fun validatePayment() {
    }


    /**
     * Saves the time since startTime under the course page name when the screen argument equals
     * Constants.PREMIUM, otherwise under the tab name; nothing is saved while detached from an
     * activity.
     */
    private fun sendEvents() {
        val endTime = System.currentTimeMillis()
        val screenName =
            if (arguments?.getString(Constants.SCREEN) == Constants.PREMIUM) Constants.PREMIUM_COURSE_PAGE else Constants.PREMIUM_TAB

        // sending time to UnbxdModel
        var durationSpent: Long
        activity?.let {
            durationSpent = endTime - startTime
            UnbxdModel.saveTimeDuration(it, screenName, durationSpent)
        }
    }

    private fun ubUpdateCTAClick(isSuccess: Boolean = true) {
    }
    private fun initiatePaymentV3(
        planId: String?,
        action: String?,
        planAmount: Int,
        discountedAmount: Double) {
    }


    /**
     * Clears Glide's memory cache before the view is destroyed; requireContext needs the fragment
     * to still be attached.
     */
    override fun onDestroyView() {
        Glide.get(requireContext()).clearMemory()
        super.onDestroyView()

    }
}
