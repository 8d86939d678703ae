/*
 * Wraps the AppsFlyer SDK for the application. initialize builds a conversion listener and passes
 * it to the SDK's init, and start then begins tracking for a context. The listener turns raw
 * conversion data into an AppsflyerConversionData and reports it through EventsManager on first
 * launch. For non-organic installs it also stores that data with SharedPreferenceManager, using
 * the application's deferredDeepLinkProcessed flag so only one of two processing paths handles it.
 * The event helpers build property maps and go through logEvent, which, like the user-id and
 * uninstall-token methods, checks isAppsFlyerEnabled first.
 */
package com.elsator.android.attribution

import android.content.Context
import android.util.Log

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.elsator.android.ElsatorApplication
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager

class AttributionLib(private val elsatorApp: ElsatorApplication) {

    /**
     * Null arguments stay in the map as null values rather than being dropped.
     */
    fun eventAddPaymentInfo(paymentInfoAvailable: String?, price: Int?, contentList: Int?) {
        logEvent(
            "af_add_payment_info", mapOf(
                "af_payment_info_available" to paymentInfoAvailable,
                "af_price" to price,
                "af_content_list" to contentList
            )
        )
    }

    fun eventCheckoutInitiated(screen: String?, sourceScreen: String?, sourceSection: String?) {
        logEvent(
            eventType = "af_initiated_checkout", properties = mapOf(
                "screen" to screen,
                "source_screen" to sourceScreen,
                "source_section" to sourceSection
            )
        )
    }

    /**
     * The currency is always the fixed string "INR", whatever the caller's context; orderId may be
     * null.
     */
    fun eventSubscribe(
        orderId: Int?,
        revenue: Int,
    ) {
        logEvent(
            "af_subscribe", mapOf(
                "af_order_id" to orderId,
                "af_currency" to "INR",
                "af_revenue" to revenue
            )
        )
    }

    fun initialize() {

        val conversionListener: AppsFlyerConversionListener =
            object : AppsFlyerConversionListener {
                // Any exception thrown while reading the map is caught below and reported as an
                // appsflyer_conversion_data_error event with its message.
                override fun onConversionDataSuccess(conversionDataMap: Map<String, Any>?) {
                    try {
                        if (conversionDataMap != null) {
                            val afStatus = conversionDataMap["af_status"]
                            val isFirstLaunch = conversionDataMap["is_first_launch"]
                            Log.d(TAG, "::$afStatus")
                            Log.d(TAG, "Conversion Data: $conversionDataMap")
                            // Prefers af_adset and falls back to adset; a value that is present
                            // but not a String becomes null through the safe cast.
                            var adset = conversionDataMap["af_adset"] as? String
                            if (adset == null) {
                                adset = conversionDataMap["adset"] as? String
                            }
                            val adgroup = conversionDataMap["adgroup"] as? String
                            val deepLinkValue = conversionDataMap["deep_link_value"] as? String
                            val campaign = conversionDataMap["campaign"] as? String
                            val afdp = conversionDataMap["af_dp"] as? String


                            val conversionData =
                                AppsflyerConversionData(campaign, adset, adgroup, deepLinkValue, afdp)

                            // Compares an untyped value with true, so only a Boolean true passes;
                            // the string "true" would take the not-first-launch branch.
                            if (isFirstLaunch == true) {
                                EventsManager.setEventName("appsflyer_conversion_data_success")
                                    .send()

                                // Only non-null fields become properties, so a map with only a
                                // campaign sends a single campaign_name property.
                                EventsManager.setEventName("appsflyer_conversion_data").apply {
                                    conversionData.campaignName?.let { addProperty("campaign_name", it) }
                                    conversionData.adset?.let { addProperty("adset", it) }
                                    conversionData.adGroup?.let { addProperty("adGroup", it) }
                                    conversionData.deeplink?.let { addProperty("deeplink", it) }
                                    conversionData.afDp?.let { addProperty("afdp", it) }
                                }.send()

                                Log.d(TAG, "First time launching")

                                // The template turns afStatus into text, so a missing status
                                // becomes "null" and is treated as organic; only the exact
                                // "Non-organic" matches.
                                if ("$afStatus" == "Non-organic") {
                                    // The flag works as a one-time handoff: if it is already true,
                                    // it is reset to false and nothing is stored; otherwise it is
                                    // set to true, so a later check takes the skip path.
                                    if (elsatorApp.deferredDeepLinkProcessed) {
                                        Log.d(
                                            TAG,
                                            "Deferred deep link was already processed by UDL. The DDL processing in GCD can be skipped."
                                        )
                                        elsatorApp.deferredDeepLinkProcessed = false
                                    } else {
                                        elsatorApp.deferredDeepLinkProcessed = true
                                        // Storage requires at least one of these four fields, so
                                        // data carrying only af_dp is not stored.
                                        if (adset != null || adgroup != null || deepLinkValue != null || campaign != null) {
                                            Log.d(TAG, "conversionData = $conversionData")
                                            SharedPreferenceManager.storeAppsflyerConversionData(
                                                conversionData
                                            )
                                        }
                                        if (deepLinkValue != null) {
                                            Log.d(TAG, "deep_link_value found = $deepLinkValue")
                                        } else {
                                            Log.d(TAG, "deep_link_value not found")
                                        }
                                    }
                                } else {
                                    Log.d(TAG, "Conversion: This is an organic install.")
                                }
                            } else {
                                Log.d(TAG, "Conversion: Not First Launch")
                            }
                        } else {
                            Log.d(TAG, "Conversion Failed: ")
                        }
                    } catch (e: Exception) {
                        EventsManager.setEventName("appsflyer_conversion_data_error")
                            .addProperty("error_msg", e.message).send()
                    }
                }

                override fun onConversionDataFail(errorMessage: String?) {
                    // A null message is ignored entirely: nothing is logged and no event is sent.
                    errorMessage?.let {
                        Log.d(TAG, it)
                        EventsManager.setEventName("appsflyer_conversion_data_error")
                            .addProperty("error_msg", it).send()
                    }
                }

                // Attribution data for app opens is only logged, not processed.
                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                    Log.d(TAG, "onAppOpenAttribution: This is fake call.")
                }

                // Unlike onConversionDataFail, this sends the failure event even when the message
                // is null.
                override fun onAttributionFailure(errorMessage: String?) {
                    Log.d(TAG, "error onAttributionFailure : $errorMessage")
                    EventsManager.setEventName("appsflyer_conversion_data_failure")
                        .addProperty("error_msg", errorMessage).send()
                }
            }

        // Deferred app links are enabled before init so the setting is in place when the SDK
        // starts with this listener.
        AppsFlyerLib.getInstance().enableFacebookDeferredApplinks(true)
        // The application object serves as the context for init.
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", conversionListener, elsatorApp)
    }

    fun logAddToCart(
        contentType: String?,
        contentId: Int? = null,
        content: String? = null
    ) {
        logEvent(
            "af_add_to_cart", mapOf(
                "af_content_id" to contentId,
                "af_content" to content,
                "af_content_type" to contentType
            )
        )
    }

    /**
     * Each public event helper funnels through here, so this guard decides whether any event
     * reaches the SDK; properties are passed on unchanged, nulls included.
     */
    fun logEvent(eventType: String, properties: Map<String, Any?>) {
        if (!isAppsFlyerEnabled()) {
            return
        }
        AppsFlyerLib.getInstance().logEvent(elsatorApp, eventType, properties)
    }

    /**
     * The logout event is logged before the customer user ID is overwritten.
     */
    fun logoutUser(userId: String) {
        if (!isAppsFlyerEnabled()) {
            return
        }
        logEvent("user_logged_out", mapOf("user_id" to userId))
        AppsFlyerLib.getInstance().setCustomerUserId("")
    }

    fun setUserId(userId: String) {
        if (!isAppsFlyerEnabled()) {
            return
        }
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    /**
     * This is the only guarded method that logs why it returned early.
     */
    fun start(context: Context) {
        if (!isAppsFlyerEnabled()) {
            Log.d(TAG, "AppsFlyer is not enabled. Cannot start appsflyer.")
            return
        }
        AppsFlyerLib.getInstance().start(context)
    }

    fun updateServerUninstallToken(token: String) {
        if (!isAppsFlyerEnabled()) {
            return
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(elsatorApp, token)
    }

    /**
     * Returns true unconditionally, so every guard in this class lets calls through to the SDK.
     */
    private fun isAppsFlyerEnabled(): Boolean {
        return true
    }

    companion object {
        val TAG = "AttributionLib"
    }
}
