/*
 * Routes one callback value from the billing flow to BasePaymentActivity, using the actionType
 * fixed at construction to pick the step and the cast to apply. Any type other than 0 to 3 is
 * treated as a product-details map.
 */
package app.container

import app.analytics2.AppUtils2
import com.android.billingclient.api.c_2
import com.elsator.android.views.payments.PaymentActivityV3

class CallbackHandler(
    val activity: BasePaymentActivity,
    val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionType) {
            // A non-blank token is saved to AppUtils2, then PaymentActivityV3 starts with the
            // plan, series and other values already stored in AppUtils2.
            0 -> {
                val token = p1 as String?
                if (!token!!.isBlank()) {
                    AppUtils2.userToken = token
                    PaymentActivityV3.start(activity, AppUtils2.selectedPlan, AppUtils2.lastSeries, AppUtils2.sessionId, AppUtils2.referralCode, AppUtils2.searchQuery, AppUtils2.selectedCategory)
                }
            }
            1 -> activity.handleBillingResponseCode(p1 as Int)
            2 -> activity.launchBillingDialog(p1 as c_2)
            3 -> activity.handlePurchases(p1 as List<*>)
            else -> activity.handleProductDetails(p1 as Map<*, *>)
        }
    }
}
