/*
 * Wraps the AppsFlyer singleton. Each helper builds a fixed event name and property map and sends
 * it through logEvent, which supplies the application as context.
 */
package app.attribution

import com.appsflyer.AppsFlyerLib
import com.elsator.android.ElsatorApplication

// Sends app events to AppsFlyer
class AppsFlyerTracker(val elsatorApp: ElsatorApplication) {

    fun logLogout(userId: String) {
        logEvent("user_logged_out", mapOf("user_id" to userId))
        // This runs after the logout event is handed to logEvent, so that event goes out before
        // the customer user id is replaced.
        AppsFlyerLib.getInstance().setCustomerUserId("")
    }

    /**
     * The currency is always INR. A null orderId is sent as a null af_order_id value.
     */
    fun logSubscribe(orderId: Int?, revenue: Int) {
        logEvent(
            eventType = "af_subscribe",
            properties = mapOf(
                "af_order_id" to orderId,
                "af_currency" to "INR",
                "af_revenue" to revenue,
            )
        )
    }

    fun logInitiatedCheckout(screen: String?, sourceScreen: String?, sourceSection: String?) {
        logEvent(
            eventType = "af_initiated_checkout",
            properties = mapOf(
                "screen" to screen,
                "source_screen" to sourceScreen,
                "source_section" to sourceSection,
            )
        )
    }

    /**
     * contentType has no default, so callers must pass it even when they leave the other two null.
     */
    fun logAddToCart(contentId: Int? = null,contentType:String?, content: String? = null) {
        logEvent(
            eventType = "af_add_to_cart",
            properties = mapOf(
                "af_content_id" to contentId,
                "af_content" to content,
                "af_content_type" to contentType,
            )
        )
    }

    /**
     * Null property values are passed to AppsFlyer unchanged. Every event uses elsatorApp as its
     * context.
     */
    fun logEvent(eventType: String, properties: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(elsatorApp, eventType, properties)
    }

}
