/*
 * Handles every button on the premium screen with one click listener whose action code picks the
 * behaviour: 0 opens support chat or sends feedback, 1 sends feedback, 2 logs a close and pops the
 * back stack, 3 logs a purchase click and starts checkout, 4 removes the coupon and refetches
 * plans, 5 refetches plans, and any other code applies the typed coupon. The listener holds no
 * state of its own; every branch reads and writes fields on the fragment, such as the selected
 * plan, series, show, the coupon flag and the bindings. Actions 4 and 5 only start a plan request
 * through the view model and show progress.
 */
package app.intro.video

import android.view.View
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import com.elsator.android.ElsatorApplication
import app.analytics2.AppUtils2
import app.container.BasePaymentActivity
import analytics4.AnalyticsLogger

class PaymentButtonClickListener(val fragment: PremiumFragmentV8, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Support is chosen in order: the Nugget SDK if the activity can initialize it,
                // else Freshchat if enabled. Either way, pingServer gets a PremiumTabCallback with
                // action 0 or 1, which opens the matching chat. The cast requires the host
                // activity to be a BasePaymentActivity and fails at runtime otherwise.
                if ((fragment.activity as BasePaymentActivity).initializeNuggetSDK()) {
                    fragment.viewModel?.pingServer(PremiumTabCallback(fragment, 0))
                } else if (ElsatorApplication.getInstance().isFreshchatEnabled()) {
                    fragment.viewModel?.pingServer(PremiumTabCallback(fragment, 1))
                } else {
                    // With no chat SDK available, the typed message goes into a feedback intent.
                    // It is sent only when AppUtils2.isNotNullOrBlank accepts it; empty or
                    // whitespace-only text shows a toast instead.
                    val message = fragment.binding.contactLayout.input.text?.toString()
                    if (AppUtils2.isNotNullOrBlank(message)) {
                        fragment.launchSendFeedbackIntent1(message!!, false)
                    } else {
                        fragment.showToast("Please enter message", 0)
                    }
                }
            }

            // Unlike action 0, this sends the feedback intent unconditionally, passing an empty
            // string when the input has no text and true as the second argument.
            1 -> {
                val message = fragment.binding.contactLayout.input.text?.toString()
                fragment.launchSendFeedbackIntent1(message.orEmpty(), true)
            }

            // The close is logged before popBackStack, so the event carries the fragment's current
            // plan, series and show.
            2 -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("screen", fragment.screen)
                    putParam("status", "closed")
                    putParam("is_curated_series", fragment.series?.isCuratedSeries)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("plan_id", fragment.selectedPlan?.id)
                    putParam("series_id", fragment.series?.id)
                    putParam("show_slug", fragment.show?.slug)
                }.send()
                fragment.popBackStack()
            }

            // Sends two events with the same context fields: payment_funnel with status buy_click,
            // then a separate buy_clicked. It then logs add-to-cart and opens checkout for
            // selectedPlan, which is passed on as is even when null.
            3 -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "buy_click")
                    putParam("screen", fragment.screen)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("is_curated_series", fragment.series?.isCuratedSeries)
                    putParam("plan_id", fragment.selectedPlan?.id)
                    putParam("series_id", fragment.series?.id)
                    putParam("show_slug", fragment.show?.slug)
                }.send()

                AnalyticsLogger.createEvent("buy_clicked").apply {
                    putParam("screen", fragment.screen)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("is_curated_series", fragment.series?.isCuratedSeries)
                    putParam("plan_id", fragment.selectedPlan?.id)
                    putParam("series_id", fragment.series?.id)
                    putParam("show_slug", fragment.show?.slug)
                }.send()

                fragment.attributionLib
                    .logAddToCart(fragment.screen, fragment.series?.id, fragment.series?.title)

                // The current couponCodeRemovedByUser flag is passed along. Action 4 sets it to
                // true before refetching plans.
                fragment.openPlayBillingOrPaymentScreen(
                    fragment.selectedPlan,
                    fragment.series,
                    fragment.screen,
                    fragment.sourceScreen,
                    fragment.sourceSection,
                    couponCodeRemovedByUser = fragment.couponCodeRemovedByUser
                )
            }

            // Removing a coupon does not edit the current plans locally; it requests them again
            // for the same selected plan id and the series' showId.
            4 -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "removed")
                    putParam("screen", fragment.screen)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("is_curated_series", fragment.series?.isCuratedSeries)
                    putParam("plan_id", fragment.selectedPlan?.id)
                    putParam("series_id", fragment.series?.id)
                    putParam("show_slug", fragment.show?.slug)
                }.send()
                // Progress is shown and couponCodeRemovedByUser is set before the refetch, using
                // the currently selected plan id.
                fragment.binding.states.showProgress()
                fragment.couponCodeRemovedByUser = true
                // The same request is made by action 5, so the two branches differ only in the
                // analytics status and in setting the flag above.
                fragment.viewModel?.getPremiumPlans(
                    fragment.apiSource,
                    false,
                    null,
                    fragment.selectedPlan?.id,
                    showId = fragment.series?.showId
                )
            }

            5 -> {
                // The progress is shown before logging. Unlike action 4,
                // couponCodeRemovedByUser is left unchanged.
                fragment.binding.states.showProgress()
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "coupon")
                    putParam("screen", fragment.screen)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("is_curated_series", fragment.series?.isCuratedSeries)
                    putParam("plan_id", fragment.selectedPlan?.id)
                    putParam("series_id", fragment.series?.id)
                    putParam("show_slug", fragment.show?.slug)
                }.send()
                fragment.viewModel?.getPremiumPlans(
                    fragment.apiSource,
                    false,
                    null,
                    fragment.selectedPlan?.id,
                    showId = fragment.series?.showId
                )
            }

            else -> {
                // Any action code other than 0 to 5 lands here and applies the coupon typed into
                // the coupon field.
                val coupon = fragment.binding.couponLayout.etCouponCode.text.toString()
                // Non-blank input hides the keyboard, logs status entered and passes the raw,
                // untrimmed text to applyCouponCode, so " SAVE10 " arrives with its spaces. Blank
                // input only shows a toast.
                if (AppUtils2.isNotNullOrBlank(coupon)) {
                    AppUtils2.hideKeyboardForView(fragment.binding.couponLayout.etCouponCode)
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "entered")
                        putParam("screen", fragment.screen)
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("is_curated_series", fragment.series?.isCuratedSeries)
                        putParam("plan_id", fragment.selectedPlan?.id)
                        putParam("series_id", fragment.series?.id)
                        putParam("show_slug", fragment.show?.slug)
                    }.send()
                    fragment.applyCouponCode(coupon)
                } else {
                    fragment.showToast("Coupon code enter karen", 0)
                }
            }
        }
    }
}
