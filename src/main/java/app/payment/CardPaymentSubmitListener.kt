/*
 * Checks the four card-form inputs when submit is tapped. Only if every check passes does it
 * record card as the payment choice on the activity, send two analytics events, close the form
 * dialog and pass a card payload to the activity's validateUpiPayment. Each failing check puts its
 * own field into an error state, so one tap can flag several fields, and nothing is sent. The
 * payload is the shared PaymentPayloads.payload object, which this listener changes in place
 * rather than building a new one.
 */
package app.payment

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import analytics4.AnalyticsLogger
import analytics4.PaymentPayloads
import app.model4.PaymentGateway
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField

/**
 * Holds the four inputs plus the activity and the dialog that contains them; the dialog is
 * dismissed only after a successful submit.
 */
class CardPaymentSubmitListener(
    private val cardNumberField: UIComponentCardInputField,
    private val cvvField: UIComponentCardInputField,
    private val validityField: UIComponentCardInputField,
    private val nameField: UIComponentCardInputField,
    private val activity: PaymentActivityV3,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        //check if the fields are filled.
        val cnum = cardNumberField.getSanitisedText().trim()
        val cvv = cvvField.getText()
        val vali = validityField.getText()
        val name = nameField.getText()
        // Starts true and each failing check sets it false; no later check sets it back, so any
        // single failure blocks the submit.
        var isValid = true

        val razorPay = activity.razorpay
        // Needs more than four characters, digits only and a true answer from razorpay; a null
        // razorpay makes the call yield null, which is not == true, so the number is rejected.
        if (cnum.length > 4 && TextUtils.isDigitsOnly(cnum) && razorPay?.isValidCardNumber(cnum) == true) {
            isValid = true
        } else {
            cardNumberField.setErrorState("Invalid Card Number")
            isValid = false
        }
        // Only the length is checked: anything other than 3 or 4 characters fails.
        if (cvv.length != 3 && cvv.length != 4) {
            cvvField.setErrorState("Invalid CVV")
            isValid = false
        }
        // Expects MM/YY, with characters 0–1 as the month and 3–4 as the year; character 2 is not
        // inspected. For example "07/27" gives month 7 and year 27 and passes, while "13/27" fails
        // the month range.
        if (vali.length == 5) {
            // validate
            try {
                val month = Integer.parseInt("" + vali[0] + vali[1])
                val year = Integer.parseInt("" + vali[3] + vali[4])
                if (!(month in 1..12 && year >= 1)) {
                    validityField.setErrorState("Invalid Validity")
                    isValid = false
                }
            } catch (ignored: Exception) {
                // A non-digit in any of those four positions makes parseInt throw, and that is
                // reported the same way as an out-of-range value.
                validityField.setErrorState("Invalid Validity")
                isValid = false
            }
        } else {
            validityField.setErrorState("Invalid Validity")
            isValid = false
        }
        if (name.isNullOrBlank()) {
            nameField.setErrorState("Please enter the name mentioned on your Card")
            isValid = false
        }

        // Runs only when all four checks passed.
        if (isValid) {
            //Proceed to payment.
            activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
            activity.paymentMode = "card"
            activity.paymentMethod = "card"

            // Two events go out with the same parameters; payment_funnel also carries the status
            // native_payment_mode_selected.
            AnalyticsLogger.createEvent("payment_funnel")
                .putParam("status", "native_payment_mode_selected")
                .putParam("screen", activity.screen)
                .putParam("payment_mode", activity.paymentMode)
                .putParam("payment_method", activity.paymentMethod)
                .putParam("payment_gateway", activity.paymentGateway)
                .putParam("source_screen", activity.sourceScreen)
                .putParam("source_section", activity.sourceSection)
                .putParam("series_id", activity.series?.id)
                .putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                .putParam("plan_id", activity.premiumPlan?.id)
                .putParam("is_curated_series", activity.series?.isCuratedSeries)
                .send()

            AnalyticsLogger.createEvent("payment_mode_selected")
                .putParam("screen", activity.screen)
                .putParam("payment_mode", activity.paymentMode)
                .putParam("payment_method", activity.paymentMethod)
                .putParam("payment_gateway", activity.paymentGateway)
                .putParam("source_screen", activity.sourceScreen)
                .putParam("source_section", activity.sourceSection)
                .putParam("series_id", activity.series?.id)
                .putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                .putParam("plan_id", activity.premiumPlan?.id)
                .putParam("is_curated_series", activity.series?.isCuratedSeries)
                .send()

            activity.trackAddPaymentInfo()
            dialog.dismiss()
            // Indexing is in range here because reaching this branch means vali had length 5.
            // Month and year stay two-character strings, so "07/27" yields "07" and "27".
            val month = "" + vali[0] + vali[1]
            val year = "" + vali[3] + vali[4]
            // Keys already in the shared payload stay unless they are overwritten here or removed
            // below.
            PaymentPayloads.payload.put("method", "card")
            PaymentPayloads.payload.put("card[name]", name)
            PaymentPayloads.payload.put("card[number]", cnum)
            PaymentPayloads.payload.put("card[expiry_month]", month)
            PaymentPayloads.payload.put("card[expiry_year]", year)
            PaymentPayloads.payload.put("card[cvv]", cvv)
            // A vpa key already in the payload is removed, so what is sent carries the card fields
            // without a vpa.
            if (PaymentPayloads.payload.has("vpa")) {
                PaymentPayloads.payload.remove("vpa")
            }
            // The card path ends in the same validateUpiPayment call, with an empty string as its
            // first argument.
            activity.validateUpiPayment("", PaymentPayloads.payload)
        }
    }

}
