package com.elsator.android.views.premiumFragment

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.Glide
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.views.base.BaseFragment

import java.util.ArrayList

class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {
    var startTime: Long = 0
    var sourceScreen: String? = "premium_tab"
    var screenType: String = ""
    var couponCode: String = ""
    var apiSource: String = ""

    companion object {

        val TAG: String = PremiumFragmentV7::class.java.simpleName
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            course: Course? = null
        ): PremiumFragmentV7 {
            val f = PremiumFragmentV7()
            val b = Bundle()
            // Null arguments are left out of the bundle entirely rather than stored as null.
            sourceScreen?.let { b.putString("source_screen", it) }
            sourceSection?.let { b.putString("source_section", it) }
            screen?.let { b.putString("screen", screen) }
            series?.let { b.putParcelable("series", it) }
            course?.let { b.putParcelable("course", it) }
            f.arguments = b
            return f
        }
    }


    private var series: Series? = null
    private var course: Course? = null
    var callApiOnResume = true

    var currentPosition = 0

    fun scrollToPosition(): Boolean {
        return false
    }

    /**
     * A null coupon and a null or empty active voucher both count as inactive.
     */
    private fun isWalletActive(couponItem: WalletCoupons?) =
        !couponItem?.activeVoucher.isNullOrEmpty()

    private fun showDiscountCoupons() {
    }


    private fun showReferralCoupon() {
    }

    override fun onPause() {
        super.onPause()
        sendEvents()
    }

    private fun setupRecyclerDesign(plans: List<PremiumItemPlan?>, whatsapp: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        CheckPaymentCallbackEnquiry.addObserver(this)
    }

    override fun onDestroy() {
        // Cleared on every destroy, so the referral wallet value never outlives this screen.
        AppPref.init(requireContext()).referralWalletParam = null
        // The result key joins the source-screen key with the sheet's tag, so only a listener
        // registered under that same combined key receives it.
        setFragmentResult(
            AppConstants.makeSourceKey(sourceScreen).plus(PremiumBottomSheetDialogFragment.TAG),
            Bundle().apply {
                putBoolean(
                    "couponRemoved",
                    viewModel?.couponRemoved ?: false
                )
            }
        )
        super.onDestroy()
    }

    override fun onConnectionStateChange(isConnected: Boolean) {
        // The premium home and coupons are refetched only when the connection comes back, not when
        // it drops.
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

    private fun fetchPremiumSheetVoucherDetails(recallApi: Boolean = false) {
        viewModel?.getPremiumCoupons(
            type = "welcome_coupon",
            api_source = apiSource,
            recall_api = recallApi,
            onResult = { result, response, error ->
            },
        )
    }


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


    private fun sendEvents() {
        val endTime = System.currentTimeMillis()
        // Arguments without a matching screen value fall back to the premium tab name.
        val screenName =
            if (arguments?.getString(Constants.SCREEN) == Constants.PREMIUM) Constants.PREMIUM_COURSE_PAGE else Constants.PREMIUM_TAB

        // sending time to UnbxdModel
        var durationSpent: Long
        // Nothing is saved when the fragment is already detached from its activity.
        activity?.let {
            // startTime is reset in every onResume, so this measures one visible session, for
            // example 1,000 to 46,000 ms gives 45,000 ms.
            durationSpent = endTime - startTime
            UnbxdModel.saveTimeDuration(it, screenName, durationSpent)
        }
    }

    private fun ubUpdateCTAClick(isSuccess: Boolean = true) {
    }

    var plans: ArrayList<PremiumItemPlan>? = null
    var selectedPlan: PremiumItemPlan? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    var categoriesPopup: PlanPopupInfo? = null
    var couponRemoved: Boolean = false
    var enteredCouponCodeViaURI: String? = null
    var enteredCouponTimerViaURI: String? = null
    var newSeriesCategoryRow: PlanPopupInfo? = null
    var planDurationPopup: PlanPopupInfo? = null
    var screen: String? = null
    var sourceSection: String? = null
    var toast: Toast? = null
    var unlimitedContentPopup: PlanPopupInfo? = null
    var viewModel: PremiumViewModel? = null
    var whatsappPopup: PlanPopupInfo? = null
    private fun initiatePaymentV3(
        planId: String?,
        action: String?,
        planAmount: Int,
        discountedAmount: Double) {
    }


    override fun onDestroyView() {
        // Drops Glide's in-memory image cache before the view is torn down.
        Glide.get(requireContext()).clearMemory()
        super.onDestroyView()

    }

}
