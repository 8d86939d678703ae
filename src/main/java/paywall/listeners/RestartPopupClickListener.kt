/*
 * Click handler for the restart dialog's buttons, chosen by the action code given at construction.
 * 0 logs restart_plus_dialog_closed and dismisses the dialog. Any other value logs
 * restart_plus_dialog_buy_clicked, swaps the buy button for a progress bar and asks the dialog's
 * view model to restart the subscription from the popup data.
 */
package paywall.listeners

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.SubscriptionDetail

class RestartPopupClickListener(val host: RestartElsatorPlusDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "restart_plus_dialog_closed")
                    putParam("source_screen", host.sourceScreen)
                    putParam("source_section", host.sourceSection)
                    putParam("screen", host.screen)
                    putParam("series_id", host.series?.id)
                    putParam("series_slug", host.series?.slug)
                    putParam("subscription_id", host.popupData?.subscriptionId)
                }.send()

                host.dismiss()
            }

            else -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "restart_plus_dialog_buy_clicked")
                    putParam("source_screen", host.sourceScreen)
                    putParam("source_section", host.sourceSection)
                    putParam("screen", host.screen)
                    putParam("series_id", host.series?.id)
                    putParam("series_slug", host.series?.slug)
                    putParam("subscription_id", host.popupData?.subscriptionId)
                }.send()

                // The buy button is hidden before the request so a second tap cannot send another
                // restart. Nothing in this class shows it again.
                host.binding.buyNowBtn.visibility = View.GONE
                host.binding.progressBar.visibility = View.VISIBLE
                // A null popupData gives a SubscriptionDetail with a null subscriptionId. A null
                // viewModel skips the request while the progress bar stays visible.
                host.viewModel?.restartSubscription(SubscriptionDetail(subscriptionId = host.popupData?.subscriptionId))
            }
        }
    }
}
