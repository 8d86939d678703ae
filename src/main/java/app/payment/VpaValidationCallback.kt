/*
 * Handles the result of validating a UPI address typed into a card input field. A missing or false
 * success flag marks the field invalid. Otherwise it adds the UPI method, the address and a
 * description to the PaymentPayloads payload, and sets the activity's gateway, mode and method for
 * UPI collect. It then logs two analytics events with identical parameters, records payment info,
 * passes the payload to validateUpiPayment and closes the dialog. A failed validation call only
 * puts an error on the field.
 */
package app.payment

import android.app.Dialog
import android.util.Log
import com.razorpay.ValidateVpaCallback
import com.elsator.android.R
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField
import analytics4.AnalyticsLogger
import analytics4.PaymentPayloads
import app.model4.PaymentGateway
import org.json.JSONObject

class VpaValidationCallback(
    val vpaInput : UIComponentCardInputField,
    val activity : PaymentActivityV3,
    val dialog: Dialog,
) : ValidateVpaCallback{
    override fun onResponse(result: JSONObject?) {
        Log.d("VPA Response", "$result")

        // The order matters: has("success") is checked before getBoolean, which throws
        // JSONException when the key is absent. For example, both {} and {"success":false} show
        // the error.
        if ((result == null) || !result.has("success") || !result.getBoolean("success")) {
            vpaInput.setErrorState("VPA is Not Valid")
        } else {
            var computedpayload: JSONObject? = null
            val vpa = vpaInput.getText()

            // With null text no payload is built, so the fields are still set and the events sent,
            // but validateUpiPayment is skipped below.
            if(vpa != null) {
                computedpayload = PaymentPayloads.payload
                computedpayload!!.put("method", "upi")
                computedpayload!!.put("vpa", vpa)
                computedpayload!!.put("description", PaymentPayloads.application.getString(R.string.elsator_plus))
            }
            // The gateway takes PaymentGateway.RAZORPAY's server value, and mode and method are
            // both upi_collect; the events below read these fields.
            activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
            activity.paymentMode =  "upi_collect"

            activity.paymentMethod =  "upi_collect"

            // The events read the activity fields just set; a null series, order response or plan
            // sends a null id.
            val nativePsoetEvent = AnalyticsLogger.createEvent("payment_funnel")
            nativePsoetEvent.putParam("status", "native_payment_mode_selected")
            nativePsoetEvent.putParam("screen", activity.screen)
            nativePsoetEvent.putParam("payment_mode", activity.paymentMode)
            nativePsoetEvent.putParam("payment_method", activity.paymentMethod)
            nativePsoetEvent.putParam("payment_gateway", activity.paymentGateway)
            nativePsoetEvent.putParam("source_screen", activity.sourceScreen)
            nativePsoetEvent.putParam("source_section", activity.sourceSection)
            nativePsoetEvent.putParam("series_id", activity.series?.id)
            nativePsoetEvent.putParam("order_id", (activity.createOrderResponse)?.elsatorOrderId)
            nativePsoetEvent.putParam("plan_id", (activity.premiumPlan)?.id)
            nativePsoetEvent.putParam("is_curated_series", activity.series?.isCuratedSeries)
            nativePsoetEvent.send()

            // Carries the same parameters as the funnel event, under the payment_mode_selected
            // name.
            val paymentModeSelectedEvent = AnalyticsLogger.createEvent("payment_mode_selected")
            paymentModeSelectedEvent.putParam("screen", activity.screen)
            paymentModeSelectedEvent.putParam("payment_mode", activity.paymentMode)
            paymentModeSelectedEvent.putParam("payment_method", activity.paymentMethod)
            paymentModeSelectedEvent.putParam("payment_gateway", activity.paymentGateway)
            paymentModeSelectedEvent.putParam("source_screen", activity.sourceScreen)
            paymentModeSelectedEvent.putParam("source_section", activity.sourceSection)
            paymentModeSelectedEvent.putParam("series_id", activity.series?.id)
            paymentModeSelectedEvent.putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
            paymentModeSelectedEvent.putParam("plan_id", activity.premiumPlan?.id)
            paymentModeSelectedEvent.putParam("is_curated_series", activity.series?.isCuratedSeries)
            paymentModeSelectedEvent.send()

            activity.trackAddPaymentInfo()

            if (computedpayload != null) {
                activity.validateUpiPayment("", computedpayload)
            }
            // The dialog closes only on a successful result; after an invalid result it stays open
            // with the field error shown.
            dialog.dismiss()

        }


    }

    /**
     * Runs when the validation request itself fails, not when the address is rejected; the dialog
     * stays open.
     */
    override fun onFailure() {
        vpaInput?.setErrorState("Error validating VPA")
    }
}
