package com.elsator.android.manager

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.InitiatePaymentResponse

import org.json.JSONObject

/*
 * Singleton class to handle all the work of payload and drawables for the payments
 */
object PaymentHelper {
    val context = ElsatorApplication.getInstance()

    /**
     * One payload is shared by every method, and each method returns this same instance. Keys stay
     * until initPayload replaces the object, so call initPayload first.
     */
    var payload = JSONObject()

    /**
     * The match is case-sensitive, and any other name gets the default card drawable.
     */
    fun getCardDrawable(cardName: String): Drawable? {
        return when (cardName) {
            "mastercard" -> ContextCompat.getDrawable(context, R.drawable.ic_mstcard)
            "amex" -> ContextCompat.getDrawable(context, R.drawable.ic_amx)
            "visa" -> ContextCompat.getDrawable(context, R.drawable.ic_visa)
            "rupay" -> ContextCompat.getDrawable(context, R.drawable.ic_rupay)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_default_card)
        }
    }

    /*
     *
     * to initialise the base payload
     * in base payload basic details will be initialised like user contact, amount etc...
     *
     * */
    fun initPayload(email: String, phone: String, amount: Int) {
        // org.json accepts the unquoted key and single-quoted value here.
        payload = JSONObject("{currency: 'INR'}")
        payload.put("amount", amount)
        payload.put("contact", phone)
        payload.put("email", email)
    }

    /*
     * This function will carry the payload as per the payment method for razorpay
     * @param Name, Card number, Date and cvv
     * */
    fun payUsingCard(name: String, cardNumber: String, validity: String, cvv: String): JSONObject {
        // Validity is read as "MM/YY". Characters 0-1 become the month and 3-4 the year, and
        // character 2 is ignored. Input shorter than 5 characters throws
        // StringIndexOutOfBoundsException.
        val month = "" + validity[0] + validity[1]
        val year = "" + validity[3] + validity[4]
        payload.put("method", "card")
        payload.put("card[name]", name)
        payload.put("card[number]", cardNumber)
        payload.put("card[expiry_month]", month)
        payload.put("card[expiry_year]", year)
        payload.put("card[cvv]", cvv)
        // A vpa left over from an earlier payUsingUpiId call is removed. Other keys from earlier
        // method calls stay in the payload.
        if (payload.has("vpa")) {
            payload.remove("vpa")
        }
        return payload
    }

    /*
     * This function will carry the payload as per the payment method for razorpay
     * @param Bank name
     * */
    fun payUsingNetBanking(bankName: String): JSONObject {
        payload.put("method", "netbanking")
        payload.put("bank", bankName)
        if (payload.has("vpa")) {
            payload.remove("vpa")
        }
        return payload
    }

    /*
     * This function will carry the payload as per the payment method for razorpay
     * @param Package name of the application through which you want to open the intent
     *
     * */
    fun payUsingUpiApp(packageName: String): JSONObject {
        payload.put("upi_app_package_name", packageName)
        payload.put("display_logo", true)
        payload.put("description", context.getString(R.string.elsator_plus))
        payload.put("method", "upi")
        if (payload.has("vpa")) {
            payload.remove("vpa")
        }
        // This is sent together with upi_app_package_name for the app-intent UPI flow.
        payload.put("_[flow]", "intent")
        return payload
    }

    /*
     * This function will carry the payload as per the payment method for razorpay
     * @param String value of the upi ID
     * */
    fun payUsingUpiId(vpa: String): JSONObject {
        payload.put("method", "upi")
        payload.put("vpa", vpa)
        payload.put("description", context.getString(R.string.elsator_plus))
        return payload
    }

    /*
     * This function will carry the payload as per the payment method for razorpay
     * @param Wallets name
     * */
    fun payUsingWallet(walletName: String): JSONObject {
        payload.put("method", "wallet")
        payload.put("wallet", walletName)
        if (payload.has("vpa")) {
            payload.remove("vpa")
        }
        return payload
    }

    /*
     * This function will carry additional payload if autopay flow is required for any one of the payment method
     * @subscription id will be required
     * */
    fun setAutoPayFields(subscriptionId: String) {
        // This sets recurring to the string "1". A later setRazorpayIds with a non-null recurring
        // overwrites it, so whichever runs last wins.
        payload.put("recurring", "1")
        payload.put("subscription_id", subscriptionId)
    }

    fun setOrderId(orderId: String) {
        payload.put("order_id", orderId)
    }

    /*
     * @param pass the data object of the initiate api
     * */
    fun setRazorpayIds(data: InitiatePaymentResponse? = null) {
        // Null data adds nothing, and each field is added only when it is non-null.
        if (data?.razorPayCustomerId != null)
            payload.put("customer_id", data.razorPayCustomerId)
        if (data?.recurring != null)
            payload.put("recurring", data.recurring)
    }
}
