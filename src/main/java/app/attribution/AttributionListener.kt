/*
 * Receives AppsFlyer conversion callbacks and reports failures to AnalyticsLogger. On a first
 * launch it also reports the attribution fields. On a non-organic first launch it may store the
 * campaign data in AppPrefs. The deferredDeepLinkProcessed flag on the tracker's application
 * decides whether that storing step runs, and this class both reads and writes it.
 */
package app.attribution

import android.util.Log
import analytics4.AnalyticsLogger
import app.preferences.AppPrefs
import com.appsflyer.AppsFlyerConversionListener

// Event listener for appsflyer conversion
class AttributionListener(private val tracker: AppsFlyerTracker) : AppsFlyerConversionListener {


    override fun onAppOpenAttribution(map: MutableMap<String?, String?>?) {
        Log.d("c", "onAppOpenAttribution: This is fake call.")
    }

    /**
     * This sends the analytics event even when s is null, unlike onConversionDataFail.
     */
    override fun onAttributionFailure(s: String?) {
        Log.d("c", "error onAttributionFailure : $s")
        AnalyticsLogger.createEvent("appsflyer_conversion_data_failure").putParam("error_msg", s).send()
    }

    override fun onConversionDataFail(s: String?) {
        // A null message skips both the log line and the analytics event.
        s?.let {
            Log.d("c", it)
            AnalyticsLogger.createEvent("appsflyer_conversion_data_error").putParam("error_msg", it).send()
        }
    }

    override fun onConversionDataSuccess(map: MutableMap<String?, Any?>?) {
        try {
            if (map != null) {
                val application = tracker.elsatorApp
                val attributionStatus = map["af_status"]
                Log.d("c", "::" + attributionStatus)
                Log.d("c", "Conversion Data: $map")

                // af_adset is preferred, and adset is read only when af_adset is missing or not a
                // String. The safe casts turn any non-String value into null instead of throwing.
                val adsetName = map["af_adset"] as? String
                    ?: (map["adset"] as? String)
                val adGroup = map["adgroup"] as? String
                val deeplinkValue = map["deep_link_value"] as? String
                val campaignName = map["campaign"] as? String
                val afDp = map["af_dp"] as? String

                val conversionData = AppsflyerConversionData(
                    campaignName = campaignName,
                    adset = adsetName,
                    adGroup = adGroup,
                    deeplink = deeplinkValue,
                    afDp = afDp
                )

                // This is an equality check against true, so only a Boolean true counts. A String
                // "true" or a missing key takes the Not First Launch branch.
                val isFirstLaunch = map["is_first_launch"]
                if (isFirstLaunch == true) {
                    AnalyticsLogger
                        .createEvent("appsflyer_conversion_data_success")
                        .send()

                    AnalyticsLogger
                        .createEvent("appsflyer_conversion_data")
                        .apply {
                            campaignName?.let { putParam("campaign_name", it) }
                            adsetName?.let { putParam("adset", it) }
                            adGroup?.let { putParam("adGroup", it) }
                            deeplinkValue?.let { putParam("deeplink", it) }
                            afDp?.let { putParam("afdp", it) }
                        }
                        .send()

                    Log.d("c", "First time launching")

                    // A missing af_status becomes the text "null" here, so it is handled as
                    // organic.
                    if (attributionStatus.toString() == "Non-organic") {
                        // If the flag was already set, it is reset and the method returns without
                        // storing anything. Otherwise the flag is set and storing goes ahead.
                        if (application.deferredDeepLinkProcessed) {
                            Log.d("c", "Deferred deep link was already processed by UDL. The DDL processing in GCD can be skipped.")
                            application.deferredDeepLinkProcessed = false
                            return
                        }
                        application.deferredDeepLinkProcessed = true
                        // afDp alone does not trigger storing; at least one of the other four
                        // fields must be present.
                        if (adsetName != null || adGroup != null || deeplinkValue != null || campaignName != null) {
                            Log.d("c", "conversionData = $conversionData")
                            AppPrefs.setAppsFlyerConversionData(conversionData)
                        }
                        if (deeplinkValue != null) {
                            Log.d("c", "deep_link_value found = $deeplinkValue")
                        } else {
                            Log.d("c", "deep_link_value not found")
                        }
                    } else {
                        Log.d("c", "Conversion: This is an organic install.")
                    }
                } else {
                    Log.d("c", "Conversion: Not First Launch")
                }
            } else {
                Log.d("c", "Conversion Failed: ")
            }
        } catch (e: Exception) {
            // Any exception in the block, such as one from AppPrefs, is reported with its message
            // instead of propagating.
            AnalyticsLogger
                .createEvent("appsflyer_conversion_data_error")
                .putParam("error_msg", e.message)
                .send()
        }
    }
}
