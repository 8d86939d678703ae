/*
 * Shows a renewal offer popup, built from an optional RenewSubscriptionInfo and three source
 * strings. newInstance packs these into the fragment arguments, and onViewCreated reads them back,
 * records that the popup was shown, fills the popup copy, and then prices the plan. Pricing is
 * done in two passes. The first uses plan.discountPercentage. The second runs only when a purchase
 * price exists: it replaces the shown amount and works out the discount again from the purchase
 * and original prices. The close icon pops the back stack, and the buy card passes the plan and
 * source strings to openPlayBillingOrPaymentScreen.
 */
package com.elsator.android.views.premiumFragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elsator.android.R
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.databinding.FragmentSubsCancelToRenewBinding
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment

class SubsCancelToRenewFragment : BaseFragment() {

    private lateinit var binding: FragmentSubsCancelToRenewBinding
    /**
     * Filled only in onViewCreated. When it is null, every popup text is set to null and the plan
     * section is skipped.
     */
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    /**
     * These three public fields are overwritten from arguments only when their key exists. A value
     * assigned directly before the view is created therefore survives when newInstance received
     * null for it.
     */
    var screen: String? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null

    companion object {
        val TAG = "SubsCancelToRenewFragment"
        fun newInstance(
            renewSubscriptionInfo: RenewSubscriptionInfo? = null,
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
        ): SubsCancelToRenewFragment {
            val fragment = SubsCancelToRenewFragment()
            val args = Bundle()
            // Null parameters are not stored at all, so the matching containsKey check in
            // onViewCreated fails and the field keeps its current value.
            renewSubscriptionInfo?.let { args.putParcelable("renew_subscription_info", it) }
            sourceScreen?.let { args.putString("source_screen", it) }
            sourceSection?.let { args.putString("source_section", it) }
            screen?.let { args.putString("screen", it) }
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned here, because onViewCreated uses it without checking.
        binding = FragmentSubsCancelToRenewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.containsKey("renew_subscription_info") == true) {
            renewSubscriptionInfo = arguments?.getParcelable("renew_subscription_info")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }

        // The popup is marked as shown as soon as the view exists, whether or not the user then
        // buys or closes it.
        SharedPreferenceManager.setSubsCancelToRenewPopupShown()

        binding.run {

            val plan = renewSubscriptionInfo?.plan
            val popup = renewSubscriptionInfo?.popup

            tvExpiry.text = popup?.expireTitle
            tvTitle.text = popup?.title
            tvLimitedOffer.text = popup?.limitedOfferTitle

            tvAutoPayTitle.text = popup?.autopayTitle

            tvCtaTitle.text = popup?.popupCta?.title
            tvCtaAmount.text = popup?.popupCta?.originalPrice
            tvOffer.text = popup?.popupCta?.offerTitle
            tvCtaSubTitle.text = popup?.popupCta?.subTitle

            // The CTA amount shows the original price struck through, next to the offer text.
            tvCtaAmount.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }


            if (plan != null) {
                binding.run {
                    tvPlanTitle.text = plan.title

                    // For example, discountPercentage 20 with hideDiscountPercentage false and no
                    // title shows the struck original price and fills the _perct_off string with
                    // "20%". A null or zero discount hides both the original amount and the off
                    // container.
                    if (plan.discountPercentage != null &&
                        plan.discountPercentage!! > 0
                    ) {
                        tvOrigAmount.text = getString(
                            R.string.amount1,
                            plan.originalPrice.toString()
                        )
                        tvOrigAmount.apply {
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                        tvOrigAmount.visibility = View.VISIBLE

                        if (!plan.hideDiscountPercentage) {
                            if (plan.discountPercentageTitle != null) {
                                binding.tvOffPerct.text = plan.discountPercentageTitle
                            } else {
                                binding.tvOffPerct.text = getString(
                                    R.string._perct_off,
                                    plan.discountPercentage?.toString().plus('%')
                                )
                            }
                            offCont.visibility = View.VISIBLE
                        } else {
                            offCont.visibility = View.GONE
                        }
                    } else {
                        tvOrigAmount.visibility = View.GONE
                        offCont.visibility = View.GONE
                    }


                    // For example, a durationText of "month" becomes "/month". When it is null,
                    // tvDuration keeps its layout text.
                    plan.durationText?.let {
                        tvDuration.text = "/$it"
                    }
                    tvAmount.text = getString(
                        R.string.amount1,
                        plan.discountedPrice.toString()
                    )

                    // A purchase price takes priority over discountedPrice for the main amount,
                    // and it triggers a second discount calculation.
                    if (plan.purchasePriceData?.purchasePrice != null) {
                        tvAmount.text = getString(
                            R.string.amount1,
                            plan.purchasePriceData?.purchasePrice.toString()
                        )

                        try {
                            // The discount is 100 minus CommonUtil.divideToPercent of purchase
                            // price over original price. Any exception here, including a null
                            // originalPrice hitting !!, is caught and ignored, so the views keep
                            // the state set by the first pass.
                            val discountPercentage = 100 -
                                    CommonUtil.divideToPercent(
                                        x = plan.purchasePriceData?.purchasePrice!!,
                                        y = plan.originalPrice!!
                                    )
                            if (discountPercentage!! > 0) {
                                // titleCont is made visible only on this path. A positive computed
                                // discount also re-shows the struck original price, even if the
                                // first pass hid it.
                                titleCont.visibility = View.VISIBLE
                                tvOffPerct.text = getString(
                                    R.string._perct_off,
                                    "$discountPercentage%"
                                )
                                tvOrigAmount.text = getString(
                                    R.string.amount1,
                                    plan.originalPrice.toString()
                                )
                                tvOrigAmount.apply {
                                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                }
                                tvOrigAmount.visibility = View.VISIBLE

                                if (!plan.hideDiscountPercentage) offCont.visibility =
                                    View.VISIBLE else offCont.visibility = View.GONE
                            } else {
                                offCont.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // tvSpecialOffer is only ever shown here, never hidden, so non-special plans
                    // rely on the layout's default visibility.
                    if (plan.isSpecial) {
                        tvSpecialOffer.visibility = View.VISIBLE
                    }
                }
            }

            ivClose.setOnClickListener {
                popBackStack()
            }

            // buyNowCard is a nullable binding field, so the listener is attached only when that
            // view exists in the inflated layout. The plan passed along may be null.
            buyNowCard?.setOnClickListener {
                openPlayBillingOrPaymentScreen(
                    plan = plan,
                    screen = screen,
                    sourceScreen = sourceScreen,
                    sourceSection = sourceSection
                )
            }
        }
    }

}
