/*
 * Builds one shared checkout JSON payload that every call changes in place and returns. Amount,
 * contact and customer data stay set for later calls. Each method builder writes its own keys over
 * them and drops only vpa, so keys from an earlier method remain unless they are overwritten.
 */
package analytics4

import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.InitiatePaymentResponse
import org.json.JSONObject

object PaymentPayloads {
    val application: ElsatorApplication = ElsatorApplication.getInstance()
    /**
     * Every caller shares and receives this same instance, so a payload that was already returned
     * also changes with any later call.
     */
    var payload: JSONObject = JSONObject()

    @JvmStatic
    fun netBankingPayload(bankName: String): JSONObject {
        payload.put("method", "netbanking")
        payload.put("bank", bankName)
        if (payload.has("vpa")) payload.remove("vpa")
        return payload
    }

    // Amount in paise and the customer's contact details, kept for every later payload.
    @JvmStatic
    fun updatePayload(amount: Int, email: String, phone: String) {
        payload.put("amount", amount)
        payload.put("email", email)
        payload.put("contact", phone)
    }

    @JvmStatic
    fun upiPayload(packageName: String): JSONObject {
        payload.put("upi_app_package_name", packageName)
        payload.put("display_logo", true)
        payload.put("description", application.getString(R.string.elsator_plus))
        payload.put("method", "upi")
        if (payload.has("vpa")) payload.remove("vpa")
        payload.put("_[flow]", "intent")
        return payload
    }

    /** Adds the Razorpay customer id and recurring flag that the initiate response carries. */
    @JvmStatic
    fun populate(response: InitiatePaymentResponse?) {
        response?.razorPayCustomerId?.let { payload.put("customer_id", it) }
        response?.recurring?.let { payload.put("recurring", it) }
    }
}
