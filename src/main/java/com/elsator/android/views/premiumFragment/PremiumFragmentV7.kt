package com.elsator.android.views.premiumFragment

import android.os.Handler
import android.view.View
import android.widget.Toast

import animation.AnimationUtils2
import analytics.SingularAttribute
import analytics.SingularEvent
import analytics.SingularTracker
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

/**
 * Paywall screen; each click handler logs a payment_funnel event with the current screen, source,
 * plan, series and course before acting.
 */
class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {
	
	private var apiSource: String = ""
	private var selectedPlan: PremiumItemPlan? = null
	private var paymentInstrument: String? = null
	private var paymentInstrumentGroup: String? = null
	private var newSeriesCategoryRow: PlanPopupInfo? = null
	private var whatsappPopup: PlanPopupInfo? = null
	private var unlimitedContentPopup: PlanPopupInfo? = null
	private var planDurationPopup: PlanPopupInfo? = null
	private var categoriesPopup: PlanPopupInfo? = null
	private var showWhatsappChatPopup: Boolean = false
	private var screenType: String = ""
	private var planResponse: PremiumPlansResponse? = null
	private var couponRemoved = false
	private var screen: String? = null
	private var cardColor: String? = null
	private var couponCode: String? = ""
	private var plans: ArrayList<PremiumItemPlan>? = null
	private var series: Series? = null
	private var course: Course? = null
	private var currentPosition = 0
	private var viewModel: PremiumViewModel? = null
	private var startTime: Long = 0
	private var sourceSection: String? = null
	private var sourceScreen: String? = "premium_tab"
	private var callApiOnResume = true
	private var enteredCouponCodeViaURI: String? = null
	private var enteredCouponTimerViaURI: String? = null
    private lateinit var binding: ActivityPayWallV7Binding
    private var toast: Toast? = null

	private fun hideCouponAppliedSuccessDialog(fragment: PremiumFragmentV7) {
		fragment.binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animate(it, "FADE_OUT", 300L) }
		// The delay equals the 300 ms fade, so the dialog is set GONE only after the fade-out has
		// run instead of vanishing at once.
		Handler().postDelayed({ fragment.binding.couponAppliedSuccessDialog.root?.visibility = View.GONE }, 300)
	}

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
		// Finishes the whole host activity, not only this fragment.
		fragment.activity?.finish()
	}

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
		// Stays empty when no plan of that duration carries an applied coupon, so the bottom sheet
		// always gets a non-null string.
		var monthlyAppliedCouponCode = ""
		var yearlyAppliedCouponCode = ""
		// Needs plans to be loaded; a null list throws here. If several plans share a duration,
		// the last one with a coupon wins; durations other than "year" or "month" are ignored.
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
		// Shown in the child fragment manager, so the sheet is tied to this fragment's lifecycle.
		bottomSheet.show(
			fragment.childFragmentManager,
			PaywallPlusProBottomSheetDialog.TAG
		)
	}

	/**
	 * Logs both the funnel event and buy_clicked, then the add-to-cart event, before opening
	 * payment with the currently selected plan.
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
		// With no series, both id and title are null, and the event is still tracked.
		properties.put(
			SingularAttribute.sngAttrContent.toString(),
			fragment.series?.title)
		SingularTracker.trackEvent(SingularEvent.sngAddToCart.toString(), properties)

		PaymentActivityV3.startActivity(
			fragment.requireContext(),
			fragment.selectedPlan,
			fragment.series,
			fragment.screen,
			fragment.sourceScreen,
			null
		)
	}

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
		// Removal reloads plan details for the selected plan id; progress is shown until that load
		// returns.
		fragment.binding.states?.showProgress()
		fragment.viewModel?.getPremiumPlanDetailsV6(
			fragment.apiSource, false, null, fragment.selectedPlan?.id
		)
	}

	/**
	 * Progress is shown before the event is sent, so the coupon and prices logged are still those
	 * of the plan being left.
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
		fragment.viewModel?.getPremiumPlanDetailsV6(
			fragment.apiSource, false, null, fragment.selectedPlan?.id
		)
	}

	private fun onApplyCouponClicked(fragment: PremiumFragmentV7, v: View?) {
		val couponCode = fragment.binding.couponLayout.etCouponCode?.text.toString()
		// Only a non-empty code hides the keyboard, is logged and is applied; otherwise the user
		// is prompted and nothing is sent.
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
	 * Only a non-empty message opens feedback; the non-null assertion relies on this check.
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
	 * Unlike the send button, this path has no emptiness check; missing text becomes an empty
	 * string.
	 */
	private fun onContactUsSecondaryClicked(fragment: PremiumFragmentV7, v: View?) {
		val message = fragment.binding.contactLayout.input.text?.toString()
		fragment.launchSendFeedbackIntent1(message ?: "", true)
	}

	companion object {

		private const val TAG = "PremiumFragmentV7"

		// Splits a comma-separated string into its parts
		private fun stringToWords(s: String) = s
			.trim()
			.splitToSequence(',')
			.map { it.trim() }
			.toList()
	}
}
