/*
 * Builds a JSON snapshot of the device's network transport and SIM state through the activity it
 * is given. getTelephonyInfo first adds currentTransportType from getTransportType, then takes one
 * of two paths: without READ_PHONE_STATE it reads the single default SIM through TelephonyManager;
 * with it, it lists every active subscription through SubscriptionManager. Both paths store
 * "isSimInserted" and "isMobileNetworkEnabled" as the strings "true" or "false", not booleans, and
 * describe each SIM as one object in a "carriers" array.
 */
package app.telephony.info

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the activity only as a Context; every system service lookup goes through it.
 */
class TelephonyInfoProvider(context: Activity) {

    @JvmField
    val context: Context = context

    /**
     * JSONException is declared because the JSONObject puts below can throw it.
     */
    @Throws(JSONException::class)
    fun getTelephonyInfo(): JSONObject {

        //TelephonyManager. Displays info about a device's telephony services such as
        //subscriber information and current connection state.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        //SubscriptionManager. Provides information and manages functions of active mobile subscriptions.
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager


        // Path taken when READ_PHONE_STATE is not granted: only the default SIM is read.
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_PHONE_STATE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val jsonObject = JSONObject()
            jsonObject.put(
                "currentTransportType",
                getTransportType()
            )
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Only SIM_STATE_READY produces carrier details; SIM_STATE_ABSENT and every other
            // state, such as locked or unknown, store "isSimInserted" as "false" and add no
            // "carriers" key.
            when (tm.simState) {
                TelephonyManager.SIM_STATE_ABSENT -> {
                    jsonObject.put("isSimInserted", "false")

                }
                TelephonyManager.SIM_STATE_READY -> {
                    // Null values become "" so the puts below store a string instead of removing
                    // the key, since org.json's put with a null value removes the mapping.
                    var carrierName = tm.networkOperatorName
                    if (carrierName == null) {
                        carrierName = ""
                    }
                    var isoCountryCode = tm.simCountryIso
                    if (isoCountryCode == null) {
                        isoCountryCode = ""
                    }
                    var mobileNetworkCode = tm.simOperator
                    if (mobileNetworkCode == null) {
                        mobileNetworkCode = ""
                    }
                    jsonObject.put(
                        "isMobileNetworkEnabled", tm.isDataEnabled.toString() + ""
                    )
                    jsonObject.put("isSimInserted", "true")

                    val simCarriers = JSONArray()
                    try {
                        val simCarrierInfo = JSONObject()
                        simCarrierInfo.put("carrierName", carrierName)
                        simCarrierInfo.put("isoCountryCode", isoCountryCode)
                        // simOperator holds the country code in its first three digits and the
                        // network code after them; "123456" gives mobileCountryCode "123" and
                        // mobileNetworkCode "456". A value shorter than three characters, such as
                        // "", throws here and is only logged.
                        simCarrierInfo.put(
                            "mobileNetworkCode", mobileNetworkCode.substring(3)
                        )
                        simCarrierInfo.put(
                            "mobileCountryCode",
                            mobileNetworkCode.substring(0, 3)
                        )
                        // The carrier object is appended only after both substrings succeed, so a
                        // failure leaves "carriers" as an empty array rather than a partial entry.
                        simCarriers.put(simCarrierInfo)
                    } catch (e: Exception) {
                        Log.d("TESSERACT", "Error while getting default sim state", e)
                    }
                    jsonObject.put("carriers", simCarriers)
                }
                else -> jsonObject.put("isSimInserted", "false")
            }
            return jsonObject

        } else  //Get SIM Information
        {
            // set sim details and sim carrier details
            val jsonObject = JSONObject()
            jsonObject.put(
                "currentTransportType",
                getTransportType()
            )
            // A null list and an empty list are handled alike: "isSimInserted" is "false" and no
            // carriers are added.
            val activeSubscriptionInfoList: List<SubscriptionInfo>? =
                subscriptionManager.activeSubscriptionInfoList

            if (!activeSubscriptionInfoList.isNullOrEmpty()) {
                jsonObject.put("isSimInserted", "true")
                val simCarriers = JSONArray()
                // Each non-null subscription adds one carrier object; "isMobileNetworkEnabled" is
                // rewritten on every pass with the same device-wide value.
                for (subscriptionInfo in activeSubscriptionInfoList) {
                    if (subscriptionInfo != null) {
                        val carrierName = subscriptionInfo.carrierName
                        val isoCountryCode = subscriptionInfo.countryIso
                        val simMobileNetworkCode: String?
                        val simMobileCountryCode: String?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            simMobileNetworkCode =
                                if (subscriptionInfo.mncString != null) subscriptionInfo.mncString else null
                            simMobileCountryCode =
                                if (subscriptionInfo.mccString != null) subscriptionInfo.mccString else null
                        } else {
                            simMobileNetworkCode = null
                            simMobileCountryCode = null
                        }
                        jsonObject.put(
                            "isMobileNetworkEnabled", telephony.isDataEnabled.toString() + ""
                        )
                        val simCarrierInfo = JSONObject()
                        simCarrierInfo.put("carrierName", carrierName)
                        simCarrierInfo.put("isoCountryCode", isoCountryCode)
                        if (simMobileNetworkCode != null) simCarrierInfo.put(
                            "mobileNetworkCode",
                            simMobileNetworkCode
                        )
                        if (simMobileCountryCode != null) simCarrierInfo.put(
                            "mobileCountryCode",
                            simMobileCountryCode
                        )
                        simCarriers.put(simCarrierInfo)
                    }
                }
                jsonObject.put("carriers", simCarriers)
            } else jsonObject.put("isSimInserted", "false")
            return jsonObject
        }
    }

    /**
     * Returns a display label for the active network; transports are tested in order, so a network
     * reporting both Wi-Fi and cellular is labelled "WiFi", and any transport not listed, such as
     * Bluetooth, gives "Unknown".
     */
    fun getTransportType(): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, both give "No internet connection"; the
        // early return on null capabilities is what keeps the !! below from failing.
        val networkInfo = connectivityManager.activeNetwork ?: return "No internet connection"
        val actNw: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(networkInfo) ?: return "No internet connection"
        return when {
            actNw!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile Data"
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> "LoWPAN"
            else -> "Unknown"
        }
    }

}
