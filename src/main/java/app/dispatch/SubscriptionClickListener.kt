/*
 * Handles taps on the subscription list screen, choosing the behaviour from the action code given
 * when the listener was built. Code 0 logs a back_clicked event and closes the fragment; any other
 * code logs a payment_funnel buy_click event and opens the billing or payment screen.
 */
package app.dispatch

import android.view.View

import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2

import analytics4.AnalyticsLogger

class SubscriptionClickListener(private val fragment: SubscriptionDetailFragment2, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            // Only 0 means back; every other value falls through to the buy path.
            when (action) {
                0 -> {
                    AnalyticsLogger.createEvent("subscription_detail")
                        .putParam("source_screen", sourceScreen)
                        .putParam("source_section", sourceSection)
                        .putParam("screen", "subscription_list")
                        .putParam("status", "back_clicked")
                        .send()
                    closeFragment()
                }
                else -> {
                    AnalyticsLogger.createEvent("payment_funnel")
                        .putParam("status", "buy_click")
                        .putParam("screen", "subscription_list")
                        .putParam("source_screen", sourceScreen)
                        .putParam(
                            "source_section",
                            sourceSection
                        ).send()
                    // The billing screen is opened only when the host activity is a MainActivity;
                    // any other host gets just the analytics event.
                    if (activity is MainActivity) (activity as MainActivity).openPlayBillingOrPaymentScreen(
                        null,
                        screen = "subscription_list",
                        sourceSection = ""
                    )
                }
            }
        }
    }
}
