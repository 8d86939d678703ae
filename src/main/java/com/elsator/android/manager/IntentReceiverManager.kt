/*
 * Turns an incoming Intent's data URI into a single navigation callback on an
 * IntentReceiverListener. process reads notification extras and sends an analytics event. It then
 * either routes the URI to processUri directly or first resolves it as a dynamic link through
 * processDynamicLink and handleDynamicLinkResult. processUri checks the URI's path segments
 * against the PATH_ constants in a fixed priority order, and the first match picks the listener
 * method. The receiver's activity supplies the host names from string resources and is used to
 * return dynamic-link results to the UI thread.
 */
package com.elsator.android.manager

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.enums.HomeTabs
import com.elsator.android.enums.ScreenName
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import dynamiclinks.DynamicLinkLocator
import dynamiclinks.DynamicLinkResult
import dynamiclinkimpl.DynamicLinkClient
import dynamiclinkimpl.DynamicLinkRequest

/**
 * The activity is read for the two dynamic-link host strings and for runOnUiThread, so it must
 * still be usable when an asynchronous dynamic-link lookup completes.
 */
class IntentReceiverManager(var fragmentActivity: FragmentActivity) {

    companion object {
        private val TAG = IntentReceiverManager::class.java.simpleName
        /**
         * Each PATH_ value is tested with contains over all path segments, not only the first one,
         * so a keyword anywhere in the path selects its branch.
         */
        const val PATH_CONTENT_UNIT = "unit"
        /**
         * PATH_QUESTION is used only as the onfailed reason when a tab link has no slug segment.
         */
        const val PATH_QUESTION = "question"
        const val PATH_USER = "user"
        const val PATH_PROFILE = "profile"
        const val PATH_CATEGORY = "category"
        const val PATH_TRACKS = "tracks"
        const val PATH_SERIES = "series"
        const val PATH_TAB = "tab"
        const val PATH_RENEWAL = "renewal"
        const val PATH_PAYMENT = "payment"
        const val PATH_WEBVIEW = "webview"
        const val PATH_NATIVE_PAYMENT = "nativepayment"
        const val PATH_FRESHCHAT = "freshchat"

        /**
         * The listener is called only when the task succeeded and its result carries a non-null
         * link string. A failed task or an empty result produces no callback at all, so the
         * caller's onfailed is never reached on this path.
         */
        private fun handleDynamicLinkResult(listener: (Uri) -> Unit, task: Task<*>) {
            if (task.isSuccessful) {
                // The unchecked cast assumes the task was produced by DynamicLinkClient's doWrite,
                // whose result type is DynamicLinkResult or null.
                val dynamicLinkResult:DynamicLinkResult? = task.result as DynamicLinkResult?
                val parsedLink:Uri? =dynamicLinkResult?.data?.link?.let { Uri.parse(it) }
                if (parsedLink != null) {
                    val deepLink = (task.result as DynamicLinkResult?)?.data?.link?.let { Uri.parse(it) }
                    if (deepLink != null) {
                        Log.d("IntentReceiver", "-----4 $deepLink")
                        listener.invoke(deepLink)
                    }
                }
            }
        }

    }

    /**
     * Implemented by the screen that handles deep links. In these methods, from is
     * "from_notification", "sharing" or "dialog", type is the notification_type extra or an empty
     * string, and notificationId is null when the intent carried no notification_id extra.
     */
    interface IntentReceiverListener {
        fun openHome(data: String, id: String, notificationId: Int? = null)
        fun openVideo(id: String, from: String, type: String, notificationId: Int? = null)
        fun openTracks(id: String)
        fun openProfile(id: Int, from: String, type: String, notificationId: Int? = null)
        fun openMainActivityTab(tab: HomeTabs, notificationId: Int? = null, subTab: String? = null, from: String, type: String)
        fun openSeries(series: Series, from: String, type: String, notificationId: Int? = null, isIntro: Boolean)
        fun openMySubscriptions(from: String, type: String, notificationId: Int? = null)
        fun openRenewalScreen(couponCode: String? = null, premiumPlan: String? = null, from: String, type: String, notificationId: Int? = null)
        fun openPaymentScreen(gateway: String, couponCodeName: String? = null, from: String, type: String, notificationId: Int? = null)
        /**
         * uriString is the offending link, and reason names the path keyword that failed, or is
         * empty or "not found".
         */
        fun onfailed(uriString: String, reason: String, notificationId: Int? = null, from: String, type: String)
        fun restartApp(url: String, notificationId: Int?)
        fun openCategory(categorySlug: String, from: String, type: String, notificationId: Int? = null)
        fun openInBrowser(uriString: String, from: String, type: String, notificationId: Int? = null)
        fun openPremiumTab(notificationId: Int? = null, from: String? = null, type: String? = null, uri: Uri? = null)
        fun openWebViewViaIntent(url: String, from: String, type: String, notificationId: Int? = null)
        fun openNativePayment(couponCodeName: String? = null, premiumId: Int?, from: String, type: String, notificationId: Int? = null)
        fun openFreshChatBot(from: String, type: String, notificationId: Int? = null)
    }

    /**
     * Asynchronous: the listener runs later from the task's completion callback, not before this
     * method returns.
     */
    private fun processDynamicLink(uri: Uri, listener: (Uri) -> Unit) {
        var parsedLinkUri = uri
        if (parsedLinkUri.host == fragmentActivity.getString(R.string.elsator_dynamic_link_host)) {
            // Overwrite with latest dynamic link.
            parsedLinkUri = Uri.parse(
                "https://" +
                        fragmentActivity.getString(R.string.firebase_dynamic_link_host) + "/" +
                        parsedLinkUri.lastPathSegment
            )

        }
        Log.d("IntentReceiver", "-----3 $parsedLinkUri")

        val dynamicLinks = DynamicLinkLocator.getInstance() as DynamicLinkClient

        // The request pairs the client's package name with the possibly rewritten link string.
        val request = DynamicLinkRequest(
            dynamicLinks.packageName,
            parsedLinkUri.toString()
        )

        // Completion is handled by handleDynamicLinkResult, which passes only a successfully
        // resolved link to the listener.
        dynamicLinks.dataWriter.doWrite(request)
            .addOnCompleteListener { task -> handleDynamicLinkResult(listener, task) }
    }

    /**
     * Accepts only the ASCII characters 0 to 9, so "42" passes while "-1", "4a" and " 4" fail. An
     * empty string returns true because the loop never runs.
     */
    fun isNumeric(str: String): Boolean {
        for (c in str) {
            if (!(c in '0'..'9')) {
                return false
            }
        }
        return true
    }

    /**
     * Returns without any callback or analytics event when the intent has no data URI. Otherwise
     * exactly one event is sent before routing begins.
     */
    fun process(intent: Intent, listener: IntentReceiverListener?) {
        // Any intent without the from_notification extra is treated as a share, including links
        // opened from outside the app.
        val from = if (intent.hasExtra("from_notification")) {
            "from_notification"
        } else {
            "sharing"
        }
        val notificationType = if (intent.hasExtra("notification_type")) {
            intent.getStringExtra("notification_type")!!
        } else {
            ""
        }
        // A present key yields its int value, or -1 if it cannot be read as an int. An absent key
        // gives null, which downstream callbacks use to tell sharing from notification opens.
        val notificationId = if (intent.hasExtra("notification_id")) {
            intent.getIntExtra("notification_id", -1)
        } else {
            null
        }
        val uri = intent.data
        uri?.let {
            val isSticky = intent.hasExtra("is_sticky") && intent.getBooleanExtra("is_sticky", false)
            val vibrate = intent.getBooleanExtra("vibrate", false)
            val wasAppKilled = intent.getBooleanExtra("was_app_killed", false)

            val isExpandedNotification = intent.getBooleanExtra("is_expanded_notification", false)


            // Only notification opens append to CommonUtil.eventPath. Both branches send their
            // event even if the URI is later rejected for having no host.
            if (from == "from_notification") {
                CommonUtil.eventPath.add(ScreenName.NOTIFICATION.id)
                EventsManager.setEventName("notification_clicked")
                    .addProperty("language_slug", SharedPreferenceManager.getAppLanguageEnum().slug)
                    .addProperty("notification_uri", uri.toString())
                    .addProperty("notification_type", notificationType)
                    .addProperty("notification_id", notificationId)
                    .addProperty("vibrate", vibrate)
                    .addProperty("is_sticky", isSticky)
                    .addProperty("is_expanded_notification", isExpandedNotification)
                    .addProperty("was_app_killed", wasAppKilled)
                    .send()
            } else {
                EventsManager.setEventName("share_clicked")
                    .addProperty("language_slug", SharedPreferenceManager.getAppLanguageEnum().slug)
                    .addProperty("uri", uri.toString())
                    .addProperty("type", notificationType)
                    .addProperty("was_app_killed", wasAppKilled)
                    .send()
            }

            var uriData = uri
            if (uriData.host != null) {
                // Both dynamic-link hosts take the asynchronous path. Every other host is routed
                // synchronously on the caller's thread.
                if (uriData.host == fragmentActivity.getString(R.string.firebase_dynamic_link_host) ||
                    uriData.host == fragmentActivity.getString(R.string.elsator_dynamic_link_host)
                ) {
                    // Firebase dynamic links.
                    // Fetch the firebase dynamic link.
                    this.processDynamicLink(uriData) { task ->
                        fragmentActivity.runOnUiThread {
                            // Wrapped in runOnUiThread so listener navigation runs on the main
                            // thread, whichever thread completes the dynamic-link task.
                            this.processUri(
                                task,
                                from,
                                notificationType,
                                notificationId,
                                listener
                            )
                        }

                    }
                } else {
                    // Deep link to structured pages.
                    this.processUri(uriData, from, notificationType, notificationId, listener)
                }
            } else {
                // A URI with no host, such as a bare scheme path, is reported with the reason "not
                // found" and is never routed.
                listener?.onfailed(
                    "$uriData, uri without host",
                    "not found",
                    notificationId,
                    from,
                    notificationType
                )
            }
        }
    }

    /**
     * Branch order decides conflicts because a segment may appear anywhere in the path. For
     * example, /series/unit/x contains "unit" and opens a video with id "unit", not a series. In
     * most branches the id is read from pathSegments[1], the second segment.
     */
    fun processUri(data: Uri, from: String, type: String, notificationId: Int? = null, listener: IntentReceiverListener?) {
        Log.d(TAG, "$from $data")

        val pathSegments = data.pathSegments
        if (pathSegments != null && pathSegments.size > 0) {

            // For /unit/123, pathSegments is [unit, 123], so openVideo receives "123". A lone
            // /unit fails with the reason "unit".
            if (pathSegments.contains(PATH_CONTENT_UNIT)) {
                Log.d(TAG, "-----content unit")
                if (pathSegments.size > 1) {
                    listener?.openVideo(pathSegments[1], from, type, notificationId)
                } else {
                    // The last part of the url is missing.
                    listener?.onfailed(
                        data.toString(),
                        PATH_CONTENT_UNIT,
                        notificationId,
                        from,
                        type
                    )
                }
            } else if (pathSegments.contains(PATH_FRESHCHAT)) {
                Log.d(TAG, "-----content unit")
                // Only the exact second segment "bot" opens the chat bot. Any other value, or a
                // missing one, reports a failure.
                if (pathSegments.size > 1 && pathSegments[1] == "bot") {
                    listener?.openFreshChatBot(from, type, notificationId)
                } else {
                    // The last part of the url is missing.
                    listener?.onfailed(
                        data.toString(),
                        PATH_FRESHCHAT,
                        notificationId,
                        from,
                        type
                    )
                }
            } else if (pathSegments.contains(PATH_PROFILE) || pathSegments.contains(PATH_USER)) {
                // Inside this branch the checks run in order: followers, then user restart, then
                // user my-subs, then a numeric id. A non-numeric id, or a path with only one
                // segment, gives no callback at all.
                Log.d(TAG, "-----profile/user")
                if (pathSegments.size > 1) {
                    // /profile/followers becomes openHome("profile", "followers", ...).
                    if (CommonUtil.textIsNotEmpty(pathSegments[1]) && pathSegments[1] == "followers")
                        listener?.openHome("profile", pathSegments[1], notificationId)
                    else if (pathSegments.contains(PATH_USER) && pathSegments.contains("restart"))
                        // Matches when both "user" and "restart" appear anywhere in the path, for
                        // example /user/restart. The whole URI string is passed on.
                        listener?.restartApp(data.toString(), notificationId)
                    else if (pathSegments.contains(PATH_USER) && pathSegments.contains("my-subs")) {
                        listener?.openMySubscriptions(from, type, notificationId)
                    } else {
                        // For /user/57 the id "57" passes isNumeric and is passed as the int 57.
                        val userId = pathSegments[1]
                        if (isNumeric(userId)) {
                            // The last part of the url is a valid number.
                            listener?.openProfile(userId.toInt(), from, type, notificationId)
                        }
                    }
                }
            } else if (pathSegments.contains(PATH_CATEGORY)) {
                Log.d(TAG, "-----category")
                if (pathSegments.size > 1) {
                    // The second segment is passed as the category slug without any validation.
                    listener?.openCategory(pathSegments[1], from, type, notificationId)
                } else {
                    // The last part of the url is missing.
                    listener?.onfailed(
                        data.toString(),
                        PATH_CATEGORY,
                        notificationId,
                        from,
                        type
                    )
                }
            } else if (pathSegments.contains(PATH_TRACKS)) {
                Log.d(TAG, "-----tracks")
                if (pathSegments.size > 1) {
                    // openTracks takes only the id, so from, type and notificationId are not
                    // forwarded for this link.
                    listener?.openTracks(pathSegments[1])
                } else {
                    // The last part of the url is missing.
                    listener?.onfailed(
                        data.toString(),
                        PATH_CATEGORY,
                        notificationId,
                        from,
                        type
                    )
                }
            } else if (pathSegments.contains(PATH_TAB)) {
                Log.d(TAG, "-----tab")
                if (pathSegments.size > 1) {
                    if (CommonUtil.textIsNotEmpty(pathSegments[1])) {
                        // PREMIUM is checked first and handed the full URI, so the premium screen
                        // can read its own query parameters.
                        val tab = HomeTabs.getTabBySlug(pathSegments[1])
                        if (tab == HomeTabs.PREMIUM) {
                            listener?.openPremiumTab(notificationId, from, type, data)
                        } else {
                            // Any dialog query parameter, even an empty one such as ?dialog=,
                            // replaces from with "dialog".
                            val screenFrom = data.getQueryParameter("dialog")
                            listener?.openMainActivityTab(
                                tab,
                                notificationId,
                                from = if (screenFrom != null) "dialog" else from,
                                type = type
                            )
                        }
                    } else {
                        // This branch opens the default HOME tab when the tab slug segment is
                        // empty.
                        listener?.openMainActivityTab(
                            HomeTabs.HOME,
                            notificationId,
                            from = from,
                            type = type
                        )
                    }
                } else {
                    // The last part of the url is missing.
                    listener?.onfailed(
                        data.toString(),
                        PATH_QUESTION,
                        notificationId,
                        from,
                        type
                    )
                }
            } else if (pathSegments.contains(PATH_RENEWAL)) {
                Log.d(TAG, "-----renewal")
                // Both query values are passed as raw strings and may be null. Renewal needs no
                // extra path segment.
                val couponCodeName = data.getQueryParameter("coupon_code")
                val premiumPlanId = data.getQueryParameter("premium_plan")
                listener?.openRenewalScreen(
                    couponCodeName, premiumPlanId, from = from,
                    type = type, notificationId = notificationId
                )
            } else if (pathSegments.contains(PATH_SERIES)) {
                if (pathSegments.size > 1) {
                    Log.d(TAG, "-----open series")
                    // Each optional query value is copied onto the Series only when it is
                    // non-empty, so absent parameters leave the Series defaults untouched.
                    val lastContentUnit = data.getQueryParameter("unit")
                    val autoOpen = data.getQueryParameter("open")
                    val isLocked = data.getQueryParameter("is_locked")?.trim()
                    val isIntroStr = data.getQueryParameter("intro")
                    val series = Series(slug = pathSegments[1])
                    if (CommonUtil.textIsNotEmpty(lastContentUnit))
                        series.lastContentUnit = lastContentUnit
                    if (CommonUtil.textIsNotEmpty(autoOpen))
                        series.open = autoOpen
                    if (CommonUtil.textIsNotEmpty(isLocked))
                        // String.toBoolean is case-insensitive, so "True" locks the series, while
                        // "yes" or "1" set it to false.
                        series.locked = isLocked.toBoolean()
                    // Unlike is_locked, intro must be exactly the lowercase "true", so "True"
                    // gives false.
                    val isIntro = CommonUtil.textIsNotEmpty(isIntroStr) && isIntroStr == "true"
                    listener?.openSeries(series, from, type, notificationId, isIntro)
                } else {
                    listener?.onfailed(
                        data.toString(),
                        PATH_SERIES,
                        notificationId,
                        from,
                        type
                    )
                }
            } else if (pathSegments.contains(PATH_WEBVIEW)) {
                // The full URI, including its query, is handed to the web view.
                Log.d(TAG, "-----webview")
                if (pathSegments.size > 0) {
                    listener?.openWebViewViaIntent(data.toString(), from, type, notificationId)
                } else {
                    // The last part of the url is missing.
                    listener?.onfailed(
                        data.toString(),
                        "",
                        notificationId,
                        from,
                        type
                    )
                }
            } else if (pathSegments.contains(PATH_NATIVE_PAYMENT)) {
                Log.d(TAG, "-----native payment")
                val couponCodeName = data.getQueryParameter("coupon_code")
                val premiumPlanId = data.getQueryParameter("premium_plan")

                // The plan id stays 0 when premium_plan is missing or contains a non-digit. For
                // example, ?premium_plan=12 gives 12 and ?premium_plan=abc gives 0.
                var planId = 0
                if (premiumPlanId != null && TextUtils.isDigitsOnly(premiumPlanId)) {
                    planId = premiumPlanId.toInt()
                }
                listener?.openNativePayment(
                    couponCodeName, premiumId = planId, from = from,
                    type = type, notificationId = notificationId
                )
            } else if (pathSegments.contains(PATH_PAYMENT)) {
                Log.d(TAG, "-----payment")
                // A missing gateway is sent as an empty string, while the coupon may stay null.
                val gateway = data.getQueryParameter("gateway")
                val couponCodeName = data.getQueryParameter("coupon_code")
                listener?.openPaymentScreen(
                    gateway ?: "", couponCodeName, from,
                    type, notificationId
                )
            } else {
                // The host is matched case-insensitively against "elsator". Foreign hosts open in
                // the browser, and the app's own hosts with an unknown keyword fall back to the
                // HOME tab.
                if (data.host != null && !data.host!!.lowercase().contains("elsator")) {
                    listener?.openInBrowser(data.toString(), from, type, notificationId)
                } else {
                    listener?.openMainActivityTab(HomeTabs.HOME, notificationId, from = from, type = type)
                }
            }
        } else {
            // Reached when the path has no segments. A foreign host goes to the browser, and an
            // app host falls through to the inner size check below.
            if (data.host != null && !data.host!!.lowercase().contains("elsator")) {
                // handle non elsator urls
                listener?.openInBrowser(data.toString(), from, type, notificationId)
            } else {
                // With no path segments the size is not 1, so an app-host link with an empty path
                // reports onfailed with an empty reason.
                if (pathSegments != null && pathSegments.size == 1) {
                    listener?.openMainActivityTab(HomeTabs.HOME, notificationId, from = from, type = type)
                } else {
                    listener?.onfailed(data.toString(), "", notificationId, from, type)
                }
            }
        }
    }
}
