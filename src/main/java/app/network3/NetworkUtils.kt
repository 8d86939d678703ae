/*
 * Gathers stateless helpers for HTTP responses, the device's connection and its mobile carrier.
 * getCarrierName builds on getOperatorName, and getNetworkName builds on getNetworkTypeName,
 * turning telephony and connectivity data into fixed labels such as "JIO", "wifi" or "mobile_LTE
 * ". Operator lookups return "UNKNOWN" rather than throwing. The remaining predicates classify
 * URLs by fixed strings and exceptions by type or message.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.zomato.commons.network.AppContext
import com.zomato.commons.network.TagRegistry
import okhttp3.Response
import java.nio.charset.Charset
import java.util.Locale
import javax.net.ssl.SSLException

object NetworkUtils {

    /**
     * Reads the whole body without consuming it: request(Long.MAX_VALUE) pulls everything into the
     * source's buffer, and a clone of that buffer is decoded. Uses the platform default charset,
     * not the response's own, and returns an empty string if the source is closed or anything
     * throws.
     */
    fun readBody(response: Response): String {
        try {
            val source = response.body!!.source()
            if (!source.isOpen()) return ""
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            return buffer.clone().readString(Charset.defaultCharset())
        } catch (e: Exception) {
            TagRegistry.logger?.logException(e)
        }
        return ""
    }

    fun getOperatorName(context: Context): String {
        val telephonyManager = context.getSystemService("phone") as TelephonyManager
        try {
            // -1 means there is no default data subscription, so the per-subscription lookup is
            // skipped and the plain TelephonyManager result below is used.
            val netId = SubscriptionManager.getDefaultDataSubscriptionId()
            if (netId != -1) {
                val subTelephonyManager = telephonyManager.createForSubscriptionId(netId)
                val networkOperator = subTelephonyManager.networkOperatorName
                if(networkOperator.isNullOrEmpty().not()) {
                    return networkOperator
                }
            }
        } catch (e: Throwable) {
            return try {
                val phoneType = (context.getSystemService("phone") as TelephonyManager).networkOperatorName
                if(phoneType.isNullOrEmpty().not()) phoneType else "UNKNOWN"
            } catch (e2: Throwable) {
                "UNKNOWN"
            }
        }
        return try {
            val phoneType = (context.getSystemService("phone") as TelephonyManager).networkOperatorName
            if(phoneType.isNullOrEmpty().not()) phoneType else "UNKNOWN"
        } catch (e: Throwable) {
            "UNKNOWN"
        }
    }

    /**
     * Keys are lowercase substrings matched against the lowercased operator name, and several
     * spellings map to one carrier label.
     */
    val carrierNames = hashMapOf<String,String>().also {
        it.put("jio", "JIO")
        it.put("airtel", "AIRTEL")
        it.put("v!", "VODA_IDEA")
        it.put("voda", "VODA_IDEA")
        it.put("idea", "VODA_IDEA")
        it.put("vi", "VODA_IDEA")
        it.put("!dea", "VODA_IDEA")
        it.put("bsnl", "BSNL")
        it.put("cellone", "BSNL")
        it.put("docomo", "TATA_DOCOMO")
        it.put("dolphin", "DOLPHIN")
        it.put("wifi", "WIFI")
    }

    fun getCarrierName(): String
    {
        // This line is outside the try block, so it throws if AppContext.application is null.
        val ctx = AppContext.application!!
        return try {
            val operator= getOperatorName(ctx).lowercase(Locale.ENGLISH)
            var netName ="UNKNOWN"
            // Returns the carrier of the first key found in the operator name; for example,
            // "Airtel 4G" becomes "airtel 4g", which contains "airtel" and yields AIRTEL. If
            // several keys match, HashMap iteration order decides.
            carrierNames.forEach { (key, carrier) ->
                if(operator.contains(key)) return carrier
            }
            netName
        } catch (e: Throwable) {
            e.message
            "UNKNOWN"
        }
    }

    fun getNetworkName(context: Context): String {
        val activeNetwork = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        // Types 1 and 0 are ConnectivityManager's TYPE_WIFI and TYPE_MOBILE, and mobile results
        // append the radio type, e.g. "mobile_LTE ".
        return if (activeNetwork == null) {
            "Not connected"
        } else if (activeNetwork.type == 1) {
            "wifi"
        } else if (activeNetwork.type == 0) {
            "mobile_" + getNetworkTypeName(context)
        } else {
            "Unknown"
        }
    }

    fun getNetworkTypeName(context: Context): String {
        val telephonyManager = context.getSystemService("phone") as TelephonyManager
        // From API 30 on, the radio type is not queried and every mobile connection reports
        // "UNKNOWN ".
        if (Build.VERSION.SDK_INT >= 30) {
            return "UNKNOWN "
        }
        return when (telephonyManager.networkType) {
            1 -> "GPRS "
            2 -> "EDGE "
            3 -> "UMTS "
            4 -> "CDMA"
            5 -> "EVDO_0 "
            6 -> "EVDO_A "
            7 -> "1xRTT"
            8 -> "HSDPA "
            9 -> "HSUPA "
            10 -> "HSPA "
            11 -> "IDEN "
            12 -> "EVDO_B "
            13 -> "LTE "
            14 -> "EHRPD "
            15 -> "HSPAP "
            else -> "UNKNOWN "
        }
    }

    fun isCdnUrl(url: String): Boolean {
        // Substring match anywhere in the URL.
        return url.contains("cdn.example")
    }

    /**
     * Uses exact string equality, so a missing trailing slash or any added path or query fails the
     * match.
     */
    fun isCertUrl(url: String): Boolean {
        return url == "https://cert1.pinning.example/" || url == "https://cert2.pinning.example/" || url == "https://cert3.pinning.example/"
    }

    fun isConnected(context: Context): Boolean {
        val activeNetworkInfo = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    fun isSslPinningError(e: Exception): Boolean {
        // Every SSLException counts, not only pinning failures; other exceptions match only by the
        // pinning error text in their message.
        if (e is SSLException || e.message?.contains("ERR_SSL_PINNED_KEY_NOT_IN_CERT_CHAIN") == true) {
            return true
        }
        return false
    }
}
