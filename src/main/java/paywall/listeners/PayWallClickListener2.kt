/*
 * Handles clicks on the version 8 paywall, with one listener per button chosen by the action
 * number: 0 and 1 log "closed" or "skip_clicked" and leave, 2 buys, 3 and 4 remove a coupon, and
 * any other number applies the typed coupon. Each branch builds a "payment_funnel" event from the
 * activity's current screen, source, plan and series fields. It then acts on the activity by
 * finishing it, opening billing, restarting the payment flow through the view model, or applying a
 * coupon. The activity owns all state, and the listener only reads and writes its fields on click.
 */
package paywall.listeners

import android.view.View
import android.widget.Toast
import analytics4.AnalyticsLogger
import app.analytics2.AppUtils2
import com.elsator.android.R
import com.elsator.android.views.payout.PayWallActivityV8

class PayWallClickListener2(private val activity: PayWallActivityV8,private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Numbers outside 0 to 4 all fall to the else branch, so any unlisted action behaves as
        // the apply-coupon button.
        when (action) {
            0 -> {
                // handleExit runs before the event is built, so the logged fields reflect whatever
                // it leaves on the activity, and finish comes last.
                activity.handleExit()
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("screen", activity.screen)
                    putParam("status", "closed")
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    send()
                }

                activity.finish()
            }

            // Unlike action 0, the event is sent before handleExit, so it records the fields as
            // they were at the tap.
            1 -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("screen", activity.screen)
                    putParam("status", "skip_clicked")
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    send()
                }

                activity.handleExit()
                activity.finish()
            }

            2 -> {
                // A buy tap is ignored while the binding's states view is showing, so no events
                // are sent and billing is not opened.
                if (!activity.binding.states.isShowing()) {

                    // Plan and series are read once, so both events, the attribution call and the
                    // billing call all see the same values.
                    val plan = activity.selectedPlan
                    val series = activity.series

                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "buy_click")
                        putParam("screen", activity.screen)
                        putParam("source_screen", activity.sourceScreen)
                        putParam("source_section", activity.sourceSection)
                        putParam("coupon_code", plan?.appliedCouponCode)
                        putParam("plan_id", plan?.id)
                        putParam("series_id", series?.id)
                        putParam("facebook_deep_link", activity.facebookDeepLink)
                        putParam("campaign_uri", activity.campaignUri)
                        send()
                    }

                    // A separate "buy_clicked" event repeats the funnel fields without a status,
                    // so one tap is counted under two event names.
                    AnalyticsLogger.createEvent("buy_clicked").apply {
                        putParam("screen", activity.screen)
                        putParam("source_screen", activity.sourceScreen)
                        putParam("source_section", activity.sourceSection)
                        putParam("coupon_code", plan?.appliedCouponCode)
                        putParam("plan_id", plan?.id)
                        putParam("series_id", series?.id)
                        putParam("facebook_deep_link", activity.facebookDeepLink)
                        putParam("campaign_uri", activity.campaignUri)
                        send()
                    }

                    // The series id and title go to the attribution library as an add-to-cart,
                    // with the screen name as content type. Both may be null when no series is
                    // set.
                    activity.getAttributionLib().logAddToCart(contentId = series?.id, contentType = activity.screen, content = series?.title)

                    activity.openPlayBillingOrPaymentScreen(
                        premiumItemPlan = plan,
                        series = series,
                        screen = activity.screen,
                        sourceScreen = activity.sourceScreen,
                        sourceSection = activity.sourceSection,
                    )
                }
            }

            3 -> {
                // Clears the stored coupon and marks the activity as loading, while the event
                // still reports the plan's appliedCouponCode, that is, the coupon being removed.
                activity.couponCode = null
                activity.isLoading = true
                val plan = activity.selectedPlan
                val series = activity.series

                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "removed")
                    putParam("screen", activity.screen)
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_code", plan?.appliedCouponCode)
                    putParam("plan_id", plan?.id)
                    putParam("series_id", series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    send()
                }

                // The flow is restarted for the same plan and series with an explicit null coupon,
                // and the call is skipped if viewModel is null.
                activity.binding.states.hide()
                activity.viewModel?.startPaymentFlow(
                    activity.pageType,
                    isBooking = false,
                    couponCode = null,
                    planId = plan?.id,
                    seriesId = series?.id,
                    sourceScreen = activity.sourceScreen,
                    sourceSection = activity.sourceSection,
                    image = null
                )
            }

            4 -> {
                // This is the same removal as action 3 but leaves isLoading alone. Its event uses
                // status "coupon" with coupon_status "removed" and adds the plan's discounted and
                // original prices.
                activity.couponCode = null
                activity.binding.states.hide()
                val plan = activity.selectedPlan
                val series = activity.series

                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "coupon")
                    putParam("screen", activity.screen)
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_status", "removed")
                    putParam("coupon_code", plan?.appliedCouponCode)
                    putParam("plan_id", plan?.id)
                    putParam("discounted_amount", plan?.discountedPrice)
                    putParam("original_amount", plan?.originalPrice)
                    putParam("series_id", series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    send()
                }

                // activity.couponCode was set to null above, so this also restarts the flow
                // without a coupon.
                activity.viewModel?.startPaymentFlow(
                    activity.pageType,
                    isBooking = false,
                    couponCode = activity.couponCode,
                    planId = plan?.id,
                    seriesId = series?.id,
                    sourceScreen = activity.sourceScreen,
                    sourceSection = activity.sourceSection,
                    image = null
                )
            }

            else -> {
                // The raw field text is used unchanged, both in the event and in applyCoupon, and
                // AppUtils2.isNotBlank alone decides whether it goes ahead.
                val code = activity.binding.couponLayout.etCouponCode.text.toString()
                if (AppUtils2.isNotBlank(code)) {
                    AppUtils2.hideKeyboardForView(activity.binding.couponLayout.etCouponCode)
                    // Unlike the other branches, this event adds screen_type and next_screen_type
                    // from the activity's placeholder and emptyValue fields and has no plan_id.
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "entered")
                        putParam("screen", activity.screen)
                        putParam("screen_type", activity.placeholder)
                        putParam("source_section", activity.sourceSection)
                        putParam("next_screen_type", activity.emptyValue)
                        putParam("source_screen", activity.sourceScreen)
                        putParam("coupon_code", code)
                        putParam("series_id", activity.series?.id)
                        putParam("facebook_deep_link", activity.facebookDeepLink)
                        putParam("campaign_uri", activity.campaignUri)
                        send()
                    }

                    activity.applyCoupon(code)
                } else {
                    // Blank input only shows a short toast from a string resource, with no event
                    // and no applyCoupon call.
                    val message = activity.getString(R.string.coupon_code_enter_karen)
                    activity.showToast(message, Toast.LENGTH_SHORT)
                }
            }
        }
    }

}
