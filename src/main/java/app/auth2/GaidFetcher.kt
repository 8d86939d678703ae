/*
 * Looks up the advertising ID and returns it as a one-entry map. Limited ad tracking or any
 * exception yields a gaidError entry instead, and both of those cases are also reported as an
 * analytics event.
 */
package app.auth2

import android.content.Context
import app.network.Analytics
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.json.JSONObject

class GaidFetcher(private val context: Context) {
    fun fetchGaidMap(): Map<String, String> {
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (info.isLimitAdTrackingEnabled) {
                Analytics.trackEvent("native_gaid_limited_tracking", null, JSONObject())
                mapOf<String, String>(Pair("gaidError", "gaid limited ad tracking enabled"))
            } else {
                // A null ID throws here and is caught below, producing a gaidError map.
                mapOf<String, String>(Pair("gaid", info.id!!))
            }
        } catch (e: Exception) {
            val json = JSONObject()
            json.put("gaidError", e.message ?: "failed to parse gaid exception")
            Analytics.trackEvent("native_gaid_limited_tracking", null, json)
            mapOf<String, String>(Pair("gaidError", e.message ?: "failed to parse gaid exception"))
        }
    }
}
