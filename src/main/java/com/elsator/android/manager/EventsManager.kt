/*
 * Sends analytics events to Firebase Analytics and the Facebook AppEventsLogger, and from
 * EventBuilder optionally to WebEngage or Singular. EventBuilder collects typed properties in a
 * Bundle, and send() hands that Bundle to the private sendEvent, which adds device, version, path
 * and user fields before logging it to Firebase. The payment and purchase helpers skip the builder
 * and log straight to the loggers with price and series fields. Both loggers and the device flags
 * are set up from ElsatorApplication.instance on first access, and sendEvent sets them up again if
 * either logger is null.
 */
package com.elsator.android.manager

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.HashMap

object EventsManager {
    val TAG = EventsManager::class.java.simpleName
    /**
     * These are volatile so that values written under the lock in init are visible to readers that
     * don't lock, such as fbEvent.
     */
    @Volatile
    private var mAppEventsLogger: AppEventsLogger? = null
    @Volatile
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    @Volatile
    var isLowRamDevice = false
    @Volatile
    var isNotificationEnabled = "N/A"
    @Volatile
    var internetSpeed = 0

    /**
     * Runs on first access of EventsManager, so ElsatorApplication.instance must already exist by
     * then.
     */
    init {
        init()
    }

    @Synchronized
    private fun init() {
        mAppEventsLogger = AppEventsLogger.newLogger(ElsatorApplication.instance)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ElsatorApplication.instance)
        mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
        isLowRamDevice = ElsatorApplication.instance.isLowRamDevice
        isNotificationEnabled = ElsatorApplication.instance.isNotificationEnabled
        internetSpeed = ElsatorApplication.instance.internetSpeed
    }

    @Synchronized
    private fun sendEvent(eventName: String, value: Double, bundle: Bundle) {
        val networkOperatorName = SharedPreferenceManager.getNetworkOperatorName()
        // Events that match here skip the device and version fields. For example, "video_started"
        // gets none of them but still gets pseudo_id, path, internet_speed and the user fields.
        if (eventName == "payment_funnel" || eventName == "buy_clicked" || eventName.contains("video") || eventName.contains(
                "media_played"
            )
        ) {
            // No additional info required in bundle.
        } else {
            if (networkOperatorName != null && networkOperatorName.isNotEmpty()) {
                bundle.putString("network_operator", networkOperatorName)
            }
            bundle.putBoolean(
                "wifi_available", ConnectivityReceiver.isWifi(ElsatorApplication.instance)
            )
            bundle.putString(
                "advertising_id", SharedPreferenceManager.getAdvertisingId()
            )
            bundle.putString("notification_enabled", isNotificationEnabled)
            bundle.putInt("sdk_version", Build.VERSION.SDK_INT)
            bundle.putInt("version_code", 240011216)
            bundle.putString("version_name", "1.12.16")
        }
        // pseudo_id is added only while the bundle holds fewer than 20 entries, so an event that
        // arrives with 20 or more properties goes without it.
        if (bundle.size() < 20) {
            bundle.putString("pseudo_id", SharedPreferenceManager.getStartTimestamp())
        }
        // The event path is joined with commas, so ["home","series"] becomes "home,series". The
        // key is left out when the path is empty.
        if (!CommonUtil.eventPath.isEmpty()) {
            bundle.putString("path", TextUtils.join(",", CommonUtil.eventPath))
        }
        bundle.putInt("internet_speed", internetSpeed)
        // init is synchronized on the same object as this method, so calling it here re-enters the
        // lock that is already held.
        if (mAppEventsLogger == null || mFirebaseAnalytics == null) {
            init()
        }
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val user: User? = SharedPreferenceManager.getUser()
        // Setting the Analytics user id as well ties later events to this uid, not just this one.
        if (firebaseUser != null) {
            bundle.putString("firebase_user_id", firebaseUser.uid)
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics!!.setUserId(firebaseUser.uid)
            }
        }
        if (user != null) {
            bundle.putInt("user_id", user.id)
            bundle.putBoolean("is_premium", user.isPremium)
        }
        bundle.putString(
            "is_logged_in", FirebaseAuthUserManagerV2.isUserLoggedIn.toString()
        )
        // If the analytics instance is still null, the event is dropped without an error.
        mFirebaseAnalytics?.logEvent(eventName, bundle)
    }

    /**
     * It logs only to Facebook, using value as the amount to sum, and does nothing when the logger
     * is null.
     */
    fun fbEvent(eventName: String, value: Int, seriesSlug: String, sourceScreen: String) {
        val seriesParams = Bundle()
        seriesParams.putString("series_slug", seriesSlug)
        seriesParams.putString("source_screen", sourceScreen)
        if (mAppEventsLogger != null) {
            mAppEventsLogger!!.logEvent(eventName, value.toDouble(), seriesParams)
        }
    }

    fun fbPaymentEvent(
        eventName: String,
        sourceScreen: String,
        series: Series? = null,
        plan: PremiumItemPlan? = null,
        course: Course? = null
    ) {
        // The discounted price is used unless it is below 1, in which case the original price is
        // used. For example, discounted 0 and original 499 give 499.0, and no plan at all gives
        // 0.0.
        var finalPrice = (plan?.discountedPrice ?: 0).toDouble()
        if (finalPrice < 1) finalPrice = (plan?.originalPrice ?: 0).toDouble()

        // Both bundles get the same keys. Facebook takes the price as its amount to sum, while
        // Firebase gets it as VALUE and CURRENCY entries.
        val fbParams = Bundle()
        val firebaseParams = Bundle()

        fbParams.putString("source_screen", sourceScreen)
        firebaseParams.putString("source_screen", sourceScreen)

        if (series != null) {
            fbParams.putString("series_slug", series.slug)
            firebaseParams.putString("series_slug", series.slug)
            fbParams.putInt("series_id", series.id ?: 0)
            firebaseParams.putInt("series_id", series.id ?: 0)
            fbParams.putString("series_title", series.title)
            firebaseParams.putString("series_title", series.title)
        }
        if (plan != null) {
            fbParams.putString("plan_id", plan.id.toString())
            firebaseParams.putString("plan_id", plan.id.toString())
            fbParams.putString("original_amount", plan.originalPrice.toString())
            firebaseParams.putString("original_amount", plan.originalPrice.toString())
            fbParams.putString("discounted_amount", plan.discountedPrice.toString())
            firebaseParams.putString("discounted_amount", plan.discountedPrice.toString())
        }
        // VALUE is the price divided by the remote-config coefficient and rounded half-up to 2
        // places, through BigDecimal built from strings. For example, 499 / 1.18 gives 422.88.
        val gst_coefficient = FirebaseRemoteConfigManager.getDouble("gst_coefficient")
        firebaseParams.putDouble(
            FirebaseAnalytics.Param.VALUE,
            BigDecimal(finalPrice.toString()).divide(
                gst_coefficient?.let { BigDecimal(it.toString()) }, 2, RoundingMode.HALF_UP
            ).toDouble()
        )
        firebaseParams.putString(FirebaseAnalytics.Param.CURRENCY, "INR")
        mFirebaseAnalytics?.logEvent(eventName, firebaseParams)
        if (mAppEventsLogger != null) {
            mAppEventsLogger!!.logEvent(eventName, finalPrice, fbParams)
        }

    }

    /**
     * It logs only a Facebook purchase of value in INR, with no Firebase event.
     */
    fun fbPurchaseEvent(value: Int, seriesSlug: String, sourceScreen: String) {
        val seriesParams = Bundle()
        seriesParams.putString("series_slug", seriesSlug)
        seriesParams.putString("source_screen", sourceScreen)
        if (mAppEventsLogger != null) {
            mAppEventsLogger!!.logPurchase(
                BigDecimal.valueOf(value.toLong()),
                Currency.getInstance("INR"),
                seriesParams
            )
        }
    }

    /**
     * Every call returns a fresh builder, so properties never carry over from one event to the
     * next.
     */
    fun setEventName(eventName: String): EventBuilder {
        val eventBuilder = EventBuilder()
        eventBuilder.setEventName(eventName)
        return eventBuilder
    }

    /** Same as setEventName; the form the click dispatchers call. */
    fun event(eventName: String): EventBuilder = setEventName(eventName)

    class EventBuilder {

        private val mBundle: Bundle
        private val mHashMap: MutableMap<String, Any>
        private var eventName: String = ""
        // The extra value defaults to 1.0 and is passed on to sendEvent.
        private var extraValue: Double = 1.toDouble()

        init {
            mHashMap = HashMap()
            mBundle = Bundle()
        }

        fun setEventName(eventName: String) {
            this.eventName = eventName
        }

        // A null value is ignored. Empty strings are skipped and longer ones are cut to 100
        // characters, so 150 characters become 100. A Boolean is stored as "true" or "false", and
        // types not listed, such as Double, are dropped. A repeated key overwrites the earlier
        // value.
        fun addProperty(key: String, o: Any?): EventBuilder {
            @Suppress("deprecation")
            if (o != null) {
                when (o) {
                    is String -> {
                        if (CommonUtil.textIsNotEmpty(o)) {
                            mBundle.putString(key, o.substring(0, Math.min(o.length, 100)))
                        }
                    }
                    is Int -> mBundle.putInt(key, o.toInt())
                    is Boolean -> mBundle.putString(key, o.toString())
                    is Long -> mBundle.putLong(key, o.toLong())
                    is Float -> mBundle.putFloat(key, o.toFloat())
                }
            }
            return this
        }

        fun addProperty(key: String, bundle: Bundle): EventBuilder {
            mBundle.putBundle(key, bundle)
            return this
        }

        // putAll merges the given entries in, replacing any keys that are already present.
        fun addBundle(bundle: Bundle): EventBuilder {
            mBundle.putAll(bundle)
            return this
        }

        // When this is set, send also copies the properties to WebEngage.
        private var webEngageAsWell = false

        fun sendToWebEngageAsWell(): EventBuilder {
            webEngageAsWell = true
            return this
        }

        /** The name some screens use for send. */
        fun fire() = send()

        /** Sends the event to Singular only, the builder's properties as its JSON attributes. */
        fun sendToSingular() {
            // This path never calls sendEvent, so Firebase gets nothing and Singular sees only the
            // caller's properties, with no added device or user fields.
            val args = org.json.JSONObject()
            @Suppress("deprecation")
            for (key in mBundle.keySet()) args.put(key, mBundle.get(key))
            com.singular.sdk.Singular.eventJSON(eventName, args)
        }

        fun send() {
            // WebEngage is given its copy before sendEvent adds its fields to the same mBundle, so
            // it receives only what the caller set. Reversing the order would send those extra
            // fields as well.
            if (webEngageAsWell) {
                val webEngageEvent = WebEngageEventsManager.setEventName(eventName)
                @Suppress("deprecation")
                for (key in mBundle.keySet()) webEngageEvent.addProperty(key, mBundle.get(key))
                webEngageEvent.send()
            }
            // sendEvent writes into mBundle itself, so sending the same builder twice overwrites
            // those keys with fresh values.
            sendEvent(eventName, extraValue, mBundle)
        }

        fun setExtraValue(extraValue: Double): EventBuilder {
            this.extraValue = extraValue
            return this
        }
    }
}
