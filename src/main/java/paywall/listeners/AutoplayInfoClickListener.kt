/*
 * Handles the two buttons of the autopay info dialog, chosen by the index given at construction.
 * Index 0 logs a next-click payment funnel event, opens the payment screen for the dialog's
 * premium item and series, then dismisses the dialog. Any other index logs a close-click event and
 * only dismisses it.
 */
package paywall.listeners

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.AutopayInfoDialog

class AutoplayInfoClickListener(
    private val fragment: AutopayInfoDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (index == 0) {
            val event = AnalyticsLogger.createEvent("payment_funnel")
            event.putParam("status", "autoplay_info_next_clicked")
            event.putParam("source_screen", fragment.sourceScreen)
            event.putParam("source_section", fragment.sourceSection)
            event.send()
            // The payment screen is started before dismiss, while the dialog is still attached,
            // because requireContext throws if the fragment has no context.
            PaymentActivityV3.start(
                fragment.requireContext(),
                fragment.premiumItem,
                fragment.series,
                "autoplay_info",
                fragment.sourceScreen,
                fragment.sourceSection,
                null,
                subscriptionBreakdown = null,
                cancelCta = null
            )
            fragment.dismiss()
        } else {
            val event = AnalyticsLogger.createEvent("payment_funnel")
            event.putParam("status", "autoplay_info_close_clicked")
            event.putParam("source_screen", fragment.sourceScreen)
            event.putParam("source_section", fragment.sourceSection)
            event.send()
            fragment.dismiss()
        }
    }
}
