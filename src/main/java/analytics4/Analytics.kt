/*
 * Collects analytics events into Android Bundles and sends them to Firebase Analytics and, on
 * request, to the Facebook AppEventsLogger. The singleton creates both loggers through initialize
 * on first access, and sendEvent runs it again if either logger is still null. sendEvent then adds
 * device, app and user fields to each bundle before logging it. EventBundle builds a bundle one
 * property at a time and routes it through sendEvent, while logEventWithPlan and logPurchase build
 * their own bundles and call the loggers directly. Each Facebook call is skipped when CrashGuard
 * reports that logger disabled, and any Throwable it raises is passed to CrashGuard.
 */
package analytics4

import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.analytics2.AppUtils2
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import crashguard.CrashGuard
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.NetworkInterface
import java.util.Collections
import java.util.Currency

object Analytics {
    /**
     * Volatile so a logger set by initialize on one thread is seen by logEvent, logEventWithPlan
     * and logPurchase, which are not synchronized.
     */
    @Volatile
    var sdkManager: AppEventsLogger? = null

    @Volatile
    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Copied from the application by initialize and attached to enriched events as
     * notification_enabled; it holds "N/A" until initialize has run.
     */
    @Volatile
    var notificationStatus: String = "N/A"

    /**
     * Cached once per initialize call, so every event reports the same speed until initialize runs
     * again.
     */
    @Volatile
    var internetSpeed: Int = 0

    /**
     * Runs on first access to the object, so callers need no separate setup step.
     */
    init {
        initialize()
    }

    /**
     * Shares the object lock with sendEvent, so a re-initialization started there cannot
     * interleave with another one. Every field is overwritten, so each call replaces both loggers
     * and refreshes the cached status and speed.
     */
    @Synchronized
    fun initialize() {
        val context = ElsatorApplication.appContext
        sdkManager = AppEventsLogger.newLogger(context)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        this.firebaseAnalytics = firebaseAnalytics
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // The value is read and discarded, so only the effect of evaluating it matters.
        ElsatorApplication.appContext.flagLazy.value
        notificationStatus = ElsatorApplication.appContext.statusText
        // The value is cast to Number so any boxed numeric type is accepted, then truncated to
        // Int.
        internetSpeed = (ElsatorApplication.appContext.speedLazy.value as Number).toInt()
    }

    /**
     * Enriches the caller's bundle in place, so a reused bundle keeps the added keys. Firebase
     * gets the event whenever it exists. The Facebook logger gets it only when sendToSdk is true,
     * and value is used only there.
     */
    @Synchronized
    fun sendEvent(
        eventName: String,
        value: Double,
        bundle: Bundle,
        sendToSdk: Boolean = false
    ) {
        // Read before the branch but used only inside it.
        val storeValue = SharedPrefsHelper.getStringValue("network_operator_name", null)

        // Device details are not attached to payment and playback events
        if (eventName != "payment_funnel" && eventName != "buy_clicked" && !eventName.contains("video") && !eventName.contains("media_played")) {
            // Both null and empty operator names are left out.
            if (storeValue != null && storeValue.isNotEmpty()) {
                bundle.putString("network_operator", storeValue)
            }
            val context = ElsatorApplication.appContext
            // Stays false when there is no context, when the service lookup throws, or when no
            // Wi-Fi info is returned.
            var z = false
            if (context != null) {
                try {
                    val connMgr = context.getSystemService("connectivity") as ConnectivityManager
                    val networkInfo = connMgr.getNetworkInfo(1) // ConnectivityManager.TYPE_WIFI
                    z = networkInfo?.isConnected ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            bundle.putBoolean("wifi_available", z)

            // Falls back to an empty string both for a missing preference and for a null return.
            val advertisingId = SharedPrefsHelper.getStringValue("advertising_id", "")
            bundle.putString("advertising_id", advertisingId ?: "")
            bundle.putString("notification_enabled", notificationStatus)
            bundle.putInt("sdk_version", Build.VERSION.SDK_INT)
        }
        // These fixed values are added to every event, outside the device-details branch.
        bundle.putInt("version_code", 260011329)
        bundle.putString("version_name", "1.13.29")

        // Counts keys after enrichment. For example, a non-payment event with 3 caller keys gains
        // about 7 more here and stays under 20, so it gets pseudo_id. A bundle that already holds
        // 20 keys does not.
        if (bundle.size() < 20) {
            val timestamp = SharedPrefsHelper.getStringValue("start_timestamp", "")
            bundle.putString("pseudo_id", timestamp!!)
        }
        bundle.putBoolean("is_from_notification", AppUtils2.isSubscribed)
        bundle.putInt("internet_speed", internetSpeed)
        // Enumerates the network interfaces again on every event.
        bundle.putString("ip_address", getIpAddress())

        // Checked after the bundle is built. If either logger is missing, initialize recreates
        // both.
        if (sdkManager == null || firebaseAnalytics == null) {
            initialize()
        }

        val firebaseAuth = FirebaseAuth.getInstance()
        val firebaseUser = firebaseAuth.currentUser
        val user = AppPrefs.user
        // Stores null under lang when no user is saved.
        bundle.putString("lang", user?.appLanguage)

        // Each event with a signed-in Firebase user also sets that uid as the Firebase Analytics
        // user id.
        if (firebaseUser != null) {
            bundle.putString("firebase_user_id", firebaseUser.uid)
            if (firebaseAnalytics != null) {
                firebaseAnalytics!!.setUserId(firebaseUser.uid)
            }
        }
        if (user != null) {
            bundle.putInt("user_id", user.id)
            bundle.putBoolean("is_premium", user.isPremium)
        }

        bundle.putString("package_name", "com.elsator.android")

        if (sendToSdk && sdkManager != null) {
            val sdkLogger = sdkManager!!
            if (!CrashGuard.isDisabled(sdkLogger)) {
                try {
                    sdkLogger.logEvent(eventName, value, bundle)
                } catch (t: Throwable) {
                    CrashGuard.handle(sdkLogger, t)
                }
            }
        }

        // Runs whether or not sendToSdk is set.
        if (firebaseAnalytics != null) {
            firebaseAnalytics!!.logEvent(eventName, bundle)
        }
    }

    /**
     * Sends only the name to the Facebook logger, with no enrichment and nothing to Firebase. It
     * does nothing before the logger exists.
     */
    fun logEvent(eventName: String) {
        if (sdkManager != null) {
            val sdkLogger = sdkManager!!
            if (!CrashGuard.isDisabled(sdkLogger)) {
                try {
                    sdkLogger.logEvent(eventName)
                } catch (t: Throwable) {
                    CrashGuard.handle(sdkLogger, t)
                }
            }
        }
    }

    /**
     * Builds two parallel bundles: bundle goes to Facebook with the gross price as its value, and
     * eventBundle goes to Firebase with a value and currency that exclude GST. It bypasses
     * sendEvent, so no device or user fields are added.
     */
    fun logEventWithPlan(
        eventName: String,
        sourceScreen: String,
        series: Series? = null,
        plan: PremiumItemPlan? = null,
        course: Course?
    ) {
        // Uses discountedPrice unless it is missing or below 1.0, and then falls back to
        // originalPrice. For example, discounted 0 and original 499 gives 499; with no plan the
        // result is 0.0.
        var discountedPrice = plan?.discountedPrice?.toDouble() ?: 0.0
        if (discountedPrice < 1.0) {
            discountedPrice = plan?.originalPrice?.toDouble() ?: 0.0
        }
        val bundle = Bundle()
        val eventBundle = Bundle()

        bundle.putString("source_screen", sourceScreen)
        eventBundle.putString("source_screen", sourceScreen)

        if (series != null) {
            bundle.putString("series_slug", series.slug)
            eventBundle.putString("series_slug", series.slug)
            bundle.putInt("series_id", series.id ?: 0)
            eventBundle.putInt("series_id", series.id ?: 0)
            bundle.putString("series_title", series.title)
            eventBundle.putString("series_title", series.title)
        }

        if (plan != null) {
            // Each price goes through toString, so a null price is stored as the text "null".
            bundle.putString("plan_id", plan.id.toString())
            eventBundle.putString("plan_id", plan.id.toString())
            bundle.putString("original_amount", plan.originalPrice.toString())
            eventBundle.putString("original_amount", plan.originalPrice.toString())
            bundle.putString("discounted_amount", plan.discountedPrice.toString())
            eventBundle.putString("discounted_amount", plan.discountedPrice.toString())
            if (plan.dealPrice != null) {
                // deal_price is stored as an Int, while the other amounts are stored as strings.
                bundle.putInt("deal_price", plan.dealPrice ?: 0)
                eventBundle.putInt("deal_price", plan.dealPrice ?: 0)
            }
            if (plan.trialPrice != null) {
                bundle.putString("trial_amount", plan.trialPrice.toString())
                eventBundle.putString("trial_amount", plan.trialPrice.toString())
            }
        }

        // Removes GST by dividing by the remote coefficient, rounded half-up to 2 decimals. For
        // example, 499 / 1.18 gives 422.88. The values pass through strings so BigDecimal gets
        // their decimal text, and a zero coefficient makes divide throw ArithmeticException.
        val gstCoeff = RemoteConfigHelper.getDouble("gst_coefficient")
        val gstCoeffService = gstCoeff
        val valueWithoutGst = BigDecimal(discountedPrice.toString())
            .divide(BigDecimal(gstCoeffService.toString()), 2, RoundingMode.HALF_UP)
            .toDouble()
        eventBundle.putDouble("value", valueWithoutGst)
        eventBundle.putString("currency", "INR")

        if (firebaseAnalytics != null) {
            firebaseAnalytics!!.logEvent(eventName, eventBundle)
        }

        if (sdkManager != null) {
            val sdkLogger = sdkManager!!
            if (!CrashGuard.isDisabled(sdkLogger)) {
                try {
                    // Facebook gets the gross price, not the GST-free value sent to Firebase.
                    sdkLogger.logEvent(eventName, discountedPrice, bundle)
                } catch (t: Throwable) {
                    CrashGuard.handle(sdkLogger, t)
                }
            }
        }
    }

    /**
     * Reports a purchase to the Facebook logger only, as a whole INR amount. Firebase is not
     * called.
     */
    fun logPurchase(amount: Int, seriesSlug: String, sourceScreen: String) {
        val bundle = Bundle()
        bundle.putString("series_slug", seriesSlug)
        bundle.putString("source_screen", sourceScreen)

        if (sdkManager != null) {
            val bigDecimalAmount = BigDecimal.valueOf(amount.toLong())
            val currency = Currency.getInstance("INR")
            val sdkLogger = sdkManager!!
            if (!CrashGuard.isDisabled(sdkLogger)) {
                try {
                    // Only warns when the SDK's automatic purchase logging is on; the purchase is
                    // still logged.
                    if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                        Log.w(
                            "AppEventsLogger",
                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                        )
                    }
                    sdkLogger.logPurchase(bigDecimalAmount, currency, bundle)
                } catch (t: Throwable) {
                    CrashGuard.handle(sdkLogger, t)
                }
            }
        }
    }

    /**
     * Starts a builder whose value defaults to 1.0. Nothing is sent until send or sendWithSdk is
     * called.
     */
    fun createEvent(eventName: String): EventBundle {
        val eventBundle = EventBundle()
        eventBundle.eventName = eventName
        return eventBundle
    }

    // Returns the first non-loopback IPv4 address of the device
    fun getIpAddress(): String {
        // An exception during enumeration is logged and returns "unknown", the same result as when
        // no address matches.
        try {
            val networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in networkInterfaces) {
                val inetAddresses = Collections.list(networkInterface.inetAddresses)
                for (inetAddress in inetAddresses) {
                    // Addresses containing a colon are IPv6 and are skipped.
                    if (!inetAddress.isLoopbackAddress &&
                        inetAddress.hostAddress.indexOf(':') < 0
                    ) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("g", "Error getting IP address: ${e.message}")
        }
        return "unknown"
    }

    /**
     * Mutable holder; properties accumulate in bundle, and a later call with the same key
     * overwrites the earlier value.
     */
    class EventBundle {
        var bundle: Bundle = Bundle()
        var eventName: String = ""
        var value: Double = 1.0

        /**
         * Null values and types not listed here, such as Double, are dropped without notice.
         * Booleans are stored as the strings "true" or "false".
         */
        fun addProperty(key: String, propertyValue: Any?) {
            if (propertyValue != null) {
                if (propertyValue is String) {
                    // Strings rejected by isValidString are not stored.
                    if (app.analytics2.AppUtils.isValidString(propertyValue)) {
                        // Text values are cut to 100 characters
                        bundle.putString(key, propertyValue.substring(0, minOf(propertyValue.length, 100)))
                    }
                } else if (propertyValue is Int) {
                    bundle.putInt(key, propertyValue)
                } else if (propertyValue is Boolean) {
                    bundle.putString(key, propertyValue.toString())
                } else if (propertyValue is Long) {
                    bundle.putLong(key, propertyValue)
                } else if (propertyValue is Float) {
                    bundle.putFloat(key, propertyValue)
                }
            }
        }

        /**
         * Sends to Firebase only.
         */
        fun send() {
            Analytics.sendEvent(eventName, value, bundle)
        }

        /**
         * Also forwards the event and its value to the Facebook logger.
         */
        fun sendWithSdk() {
            Analytics.sendEvent(eventName, value, bundle, true)
        }
    }
}
