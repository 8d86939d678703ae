/*
 * Handles the user's pick from a native payment option list. Depending on mode, it records the
 * choice on the payment activity, builds the Razorpay request payload, logs two analytics events
 * and passes the payload to the activity's validateUpiPayment. The wallet path edits the shared
 * PaymentPayloads.payload object, while net banking builds a new payload from the bank key. The
 * activity fields are written before the events, so each event reads back the new mode, method and
 * gateway. Any mode other than the two constants is treated as an Event and posted to the UI
 * thread.
 */
package app.payment

import analytics4.AnalyticsLogger
import analytics4.PaymentPayloads
import app.model4.PaymentGateway
import com.elsator.android.data.model.RazorPayNetBankingBank
import com.elsator.android.views.payments.PaymentActivityV3
import events2.Event

/**
 * Implements a function type, so an instance can be passed wherever an (Any?) -> Unit listener is
 * expected; mode is fixed at construction and decides how the argument is cast.
 */
class PaymentOptionCallback(
    val activity: PaymentActivityV3,
    val mode: Int
) :
    (Any?) -> Unit {
    override fun invoke(selectedOption: Any?) {
        when (mode) {
            MODE_WALLET -> {
                // A bare cast used as a check: a non-String throws ClassCastException here, and
                // afterwards the compiler treats selectedOption as a String.
                selectedOption as String
                PaymentPayloads.payload.put("method", "wallet")
                PaymentPayloads.payload.put("wallet", selectedOption)
                // The payload object is shared, so a vpa left by an earlier UPI choice would
                // otherwise go out with the wallet request.
                if (PaymentPayloads.payload.has("vpa"))
                    PaymentPayloads.payload.remove("vpa")
                var payload = PaymentPayloads.payload
                activity.paymentMode = "wallet"
                activity.paymentMethod = selectedOption
                activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
                // payment_funnel and payment_mode_selected carry the same parameters, and only the
                // funnel event adds status. A missing series, order or plan makes the safe calls
                // pass null for those parameters.
                val funnelEvent = AnalyticsLogger.createEvent("payment_funnel")
                funnelEvent.putParam("status", "native_payment_mode_selected")
                funnelEvent.putParam("screen", activity.screen)
                funnelEvent.putParam("payment_mode", activity.paymentMode)
                funnelEvent.putParam("payment_method", activity.paymentMethod)
                funnelEvent.putParam("payment_gateway", activity.paymentGateway)
                funnelEvent.putParam("source_screen", activity.sourceScreen)
                funnelEvent.putParam("source_section", activity.sourceSection)
                funnelEvent.putParam("series_id", activity.series?.id)
                funnelEvent.putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                funnelEvent.putParam("plan_id", activity.premiumPlan?.id)
                funnelEvent.putParam("is_curated_series", activity.series?.isCuratedSeries)
                funnelEvent.send()

                val selectedEvent = AnalyticsLogger.createEvent("payment_mode_selected")
                selectedEvent.putParam("screen", activity.screen)
                selectedEvent.putParam("payment_mode", activity.paymentMode)
                selectedEvent.putParam("payment_method", activity.paymentMethod)
                selectedEvent.putParam("payment_gateway", activity.paymentGateway)
                selectedEvent.putParam("source_screen", activity.sourceScreen)
                selectedEvent.putParam("source_section", activity.sourceSection)
                selectedEvent.putParam("series_id", activity.series?.id)
                selectedEvent.putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                selectedEvent.putParam("plan_id", activity.premiumPlan?.id)
                selectedEvent.putParam("is_curated_series", activity.series?.isCuratedSeries)
                selectedEvent.send()
                activity.trackAddPaymentInfo()
                // The shared payload now holds method and wallet and is handed to validation.
                activity.validateUpiPayment("", payload)
            }

            MODE_NET_BANKING -> {
                // Throws ClassCastException if the net banking list passes anything other than a
                // RazorPayNetBankingBank.
                val selectedBank = selectedOption as RazorPayNetBankingBank
                // The bank key goes into the request payload, while the bank name is what gets
                // stored as paymentMethod, logged, and passed to validateUpiPayment.
                val payload = PaymentPayloads.netBankingPayload(selectedBank.key)
                activity.paymentMode = "netbanking"
                activity.paymentMethod = selectedBank.name
                activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
                val funnelEvent = AnalyticsLogger.createEvent("payment_funnel")
                funnelEvent.putParam("status", "native_payment_mode_selected")
                funnelEvent.putParam("screen", activity.screen)
                funnelEvent.putParam("payment_mode", activity.paymentMode)
                funnelEvent.putParam("payment_method", activity.paymentMethod)
                funnelEvent.putParam("payment_gateway", activity.paymentGateway)
                funnelEvent.putParam("source_screen", activity.sourceScreen)
                funnelEvent.putParam("source_section", activity.sourceSection)
                funnelEvent.putParam("series_id", activity.series?.id)
                funnelEvent.putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                funnelEvent.putParam("plan_id", activity.premiumPlan?.id)
                funnelEvent.putParam("is_curated_series", activity.series?.isCuratedSeries)
                funnelEvent.send()

                val selectedEvent = AnalyticsLogger.createEvent("payment_mode_selected")
                selectedEvent.putParam("screen", activity.screen)
                selectedEvent.putParam("payment_mode", activity.paymentMode)
                selectedEvent.putParam("payment_method", activity.paymentMethod)
                selectedEvent.putParam("payment_gateway", activity.paymentGateway)
                selectedEvent.putParam("source_screen", activity.sourceScreen)
                selectedEvent.putParam("source_section", activity.sourceSection)
                selectedEvent.putParam("series_id", activity.series?.id)
                selectedEvent.putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                selectedEvent.putParam("plan_id", activity.premiumPlan?.id)
                selectedEvent.putParam("is_curated_series", activity.series?.isCuratedSeries)
                selectedEvent.send()
                activity.trackAddPaymentInfo()
                activity.validateUpiPayment(selectedBank.name, payload)
            }

            else -> {
                // Reached for any mode other than 0 or 1; the argument must then be an Event, or
                // the cast throws.
                val result = selectedOption as Event
                activity.runOnUiThread(DelayedNotificationRunnable(result, activity, 1))
            }
        }
    }

    /**
     * Values for mode that select the wallet and net banking branches of invoke.
     */
    companion object {
        const val MODE_WALLET = 0
        const val MODE_NET_BANKING = 1
    }
}
