/*
 * Sends analytics events to WebEngage through a fluent builder: setEventName creates an
 * EventBuilder, addProperty collects filtered values, and send hands them to sendEvent. sendEvent
 * adds network, Wi-Fi, user, login and language fields to the same map before tracking it. The
 * shared Analytics handle is fetched once when the object is initialised, and fetched again lazily
 * if it is still null. Both init and sendEvent synchronise on the object.
 */
package com.elsator.android.manager

import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.ElsatorApplication
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.WebEngage

object WebEngageEventsManager {
    val TAG = "WebEngageEventsManager"
    @Volatile
    private var mAnalytics: Analytics? = null

    init {
        init()
    }

    @Synchronized
    private fun init() {
        ElsatorApplication.instance
        mAnalytics = WebEngage.get().analytics()
    }


    fun setEventName(eventName: String): EventBuilder {
        val builder = EventBuilder()
        builder.setEventName(eventName)
        return builder
    }

    class EventBuilder {
        private var mBundle: HashMap<String, Any?> = HashMap()
        private var eventName = ""
        private var extraValue = 1.0

        fun setEventName(eventName: String) {
            this.eventName = eventName
        }

        /**
         * Only non-empty Strings, Int, Boolean, Long and Float are stored; null, Double and any
         * other type are dropped silently, and a repeated key overwrites the earlier value.
         */
        fun addProperty(key: String, o: Any?): EventBuilder {
            if (o != null) {
                if (o is String) {
                    // string values are capped at 100 characters
                    if (CommonUtil.textIsNotEmpty(o)) {
                        val n = o.length
                        // coerceAtMost keeps short strings whole: a 250-character value becomes
                        // its first 100 characters, while a 40-character one stays 40.
                        val s = o.substring(0, n.coerceAtMost(100))
                        mBundle[key] = s
                    }
                } else if (o is Int) {
                    mBundle[key] = o
                } else if (o is Boolean) {
                    mBundle[key] = o
                } else if (o is Long) {
                    mBundle[key] = o
                } else if (o is Float) {
                    mBundle[key] = o
                }
            }
            return this
        }

        fun send() {
            // Events go out only while the WebEngage account code is set.
            if (!"in~d3a49c88".isBlank()) {
                WebEngageEventsManager.sendEvent(eventName, extraValue, mBundle)
            }
        }

    }

    @Synchronized
    private fun sendEvent(eventName: String, extraValue: Double, map: MutableMap<String, Any?>) {

        val networkName = SharedPreferenceManager.getNetworkOperatorName()
        if (!networkName.isNullOrEmpty()) {
            map["network_operator"] = networkName
        }
        map["wifi_available"] =
            ConnectivityReceiver.isWifi(ElsatorApplication.instance)

        if (mAnalytics == null)
            init()
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val user = SharedPreferenceManager.getUser()

        if (firebaseUser != null)
            map["firebase_user_id"] = firebaseUser.uid
        if (user != null) {
            map["user_id"] = user.id
            // A null isAdmin is reported as false.
            map["is_admin"] = user.isAdmin ?: false
            map["is_premium"] = user.isPremium
        }
        map["is_logged_in"] =
            FirebaseAuthUserManagerV2.isUserLoggedIn.toString()
        val appLanguageId = SharedPreferenceManager.getAppLanguageEnum().id
        val appLanguageSlug = SharedPreferenceManager.getAppLanguageEnum().slug
        map["app_language_id"] = appLanguageId
        map["app_language_slug"] = appLanguageSlug

        mAnalytics?.track(eventName, map)
    }
}
