/*
 * Shows a subscription renewal offer popup built from a parcelable extra, then hands the plan to
 * the purchase flow when the offer card is tapped. onCreate copies the intent extras into fields
 * first, because the UI setup, the analytics event and the click listener all read those fields
 * afterwards. Each run also saves the current day in shared preferences and sends a
 * "resell_popup_viewed" event. Tapping the card calls openPlayBillingOrPaymentScreen with isRenew
 * = true. The close button finishes the activity without a purchase.
 */
package com.elsator.android.views.payout

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.container.BasePaymentActivity
import com.elsator.android.databinding.FragmentSubsCancelToRenewBinding
import analytics4.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.RenewSubscriptionInfo
import app.preferences.SharedPrefsHelper
import com.elsator.android.utils.StatusBarUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

@StabilityInferred(parameters = 0)
class SubsRenewalActivity : BasePaymentActivity() {
    /**
     * Assigned in onCreate before any view is touched, so using it earlier would throw.
     */
    lateinit var binding: FragmentSubsCancelToRenewBinding
    /**
     * Stays null when the extra is absent; every popup text is then set to null and the plan card
     * block is skipped.
     */
    var renewInfo: RenewSubscriptionInfo? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Only forwarded to the purchase flow; the analytics event uses the fixed screen name
     * "resell_popup" instead.
     */
    var screen: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate binding
        binding = FragmentSubsCancelToRenewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.statusBar))

        // The hasExtra checks leave each field null when its key is missing from the intent.
        if (intent.hasExtra("renew_subscription_info")) {
            renewInfo = intent.getParcelableExtra("renew_subscription_info")
        }

        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }

        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }

        if (intent.hasExtra("screen")) {
            screen = intent.getStringExtra("screen")
        }

        setBillingPreloader(binding.states)

        // Remember the date the popup was shown
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val today = format.format(Date())
        SharedPrefsHelper.putStringValue("subs_popup_shown_date", today)

        // Captured once here; the click listener below passes this same value and does not read
        // renewInfo again.
        val item = renewInfo?.plan

        // Setup UI
        binding.apply {
            // Popup texts
            tvExpiry.text = renewInfo?.popup?.expireTitle
            tvTitle.text = renewInfo?.popup?.title
            tvLimitedOffer.text = renewInfo?.popup?.limitedOfferTitle
            tvAutoPayTitle.text = renewInfo?.popup?.autopayTitle

            // CTA texts
            tvCtaTitle.text = renewInfo?.popup?.popupCta?.title
            tvCtaAmount.text = renewInfo?.popup?.popupCta?.originalPrice
            tvOffer.text = renewInfo?.popup?.popupCta?.offerTitle
            tvCtaSubTitle.text = renewInfo?.popup?.popupCta?.subTitle

            // Add strike-through to original price
            tvCtaAmount.apply {
                // OR-ing keeps the view's existing paint flags and adds strike-through.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // Plan card data
            item?.let { plan ->
                tvPlanTitle.text = plan.title

                // Discount logic
                plan.discountPercentage?.let { discount ->
                    if (discount > 0) {
                        // Discount present → show original amount and discount section (if not hidden)
                        tvOrigAmount.text = getString(R.string.amount1, plan.originalPrice?.toString())
                        tvOrigAmount.apply {
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                        tvOrigAmount.visibility = View.VISIBLE

                        // Hide discount container if hideDiscountPercentage is true
                        if (plan.hideDiscountPercentage) {
                            offCont.visibility = View.GONE
                        } else {
                            // Show the discount title if available, otherwise fall back to the percentage
                            if (plan.discountPercentageTitle != null) {
                                tvOffPerct.text = plan.discountPercentageTitle
                            } else {
                                // Fallback: show percentage
                                tvOffPerct.text = getString(R.string._perct_off, "${plan.discountPercentage}%")
                            }
                            offCont.visibility = View.VISIBLE
                        }
                    } else {
                        // Discount not positive → hide everything including container
                        tvOrigAmount.visibility = View.GONE
                        offCont.visibility = View.GONE
                    }
                } ?: run {
                    // If discountPercentage is null, hide discount section
                    tvOrigAmount.visibility = View.GONE
                    offCont.visibility = View.GONE
                }

                // When durationText is null, tvDuration keeps whatever text the layout gave it.
                plan.durationText?.let { duration ->
                    binding.tvDuration.text = "/$duration"
                }

                // Discounted price
                tvAmount.text = getString(R.string.amount1, plan.discountedPrice?.toString())

                // Only ever made visible here, so a non-special plan relies on the layout's
                // default visibility.
                if (plan.isSpecial) {
                    tvSpecialOffer.visibility = View.VISIBLE
                }
            }

            val event = AnalyticsLogger.createEvent("payment_funnel")
                .putParam("status", "resell_popup_viewed")
                .putParam("screen", "resell_popup")

            event.putParam("source_screen", sourceScreen)

            event.putParam("source_section", sourceSection)

            event.putParam("plan_id", renewInfo?.plan?.id)
            // Sent on every onCreate, so a recreated activity logs another view.
            event.send()

            // Close button
            ivClose.setOnClickListener {
                finish()
            }

            // Card click - launch purchase flow
            buyNowCard.setOnClickListener {
                // item can be null when no renewal info was passed, and it is forwarded unchanged.
                openPlayBillingOrPaymentScreen(item, screen = screen, sourceScreen = sourceScreen, sourceSection = sourceSection, isRenew = true)
            }
        }
    }
}
