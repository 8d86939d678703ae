/*
 * Turns an incoming Intent's data URI into a single call on a Navigator, after logging one
 * analytics event about where the intent came from. handleIntent reads the extras, sends either a
 * notification-click or a share-click event, and then either resolves the URI through Firebase
 * Dynamic Links for the two configured hosts, passing the result to a ShareUriHandler, or calls
 * routeUri directly. routeUri tests the path segments against a fixed series of keywords in order,
 * and the first keyword found picks the Navigator method. When a required segment is missing, the
 * call goes to openFallback with a reason naming the branch. The class opens no screen itself;
 * every outcome shown here is a Navigator call.
 */
package analytics4

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.analytics2.AppUtils
import app.container.BasePaymentActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.preferences.AppPrefs
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import app.model4.BottomNavTab
import app.model4.ScreenOrigin
import java.util.Locale

/**
 * The activity's string resources supply the two host names that decide whether a URI is resolved
 * as a dynamic link first.
 */
class ContentStates(fragmentActivity: BasePaymentActivity) {
    val activity: FragmentActivity = fragmentActivity

    /**
     * Returns before sending any analytics event when the intent carries no data URI; otherwise
     * exactly one event is sent before routing.
     */
    fun handleIntent(intent: Intent, navigator: Navigator) {
        // Any intent without the "from_notification" extra counts as a share, so from is always
        // one of these two values. It picks the event below and is passed on to every Navigator
        // call.
        val from = if(intent.hasExtra("from_notification")) "from_notification" else "sharing"
        // Empty string when the extra is absent, so the event and Navigator always get a non-null
        // type.
        val notificationType = if (intent.hasExtra("notification_type")) intent.getStringExtra("notification_type")!! else ""
        // Null means the extra was absent, which keeps it apart from any stored id.
        val notificationId = if (intent.hasExtra("notification_id")) intent.getIntExtra("notification_id", -1) else null
        val meta = intent.getStringExtra("meta") ?: ""
        // The series id arrives as a string extra; a missing or non-numeric value becomes null.
        val seriesId = intent.getStringExtra("series_id")?.toIntOrNull()
        val data = intent.data ?: return

        val isSticky = if(intent.hasExtra("is_sticky")) intent.getBooleanExtra("is_sticky", false) else false
        val isExpandedNotification = intent.getBooleanExtra("is_expanded_notification", false)
        val vibrate = intent.getBooleanExtra("vibrate", false)
        val wasAppKilled = intent.getBooleanExtra("was_app_killed", false)

        // Notification opens also append the NOTIFICATION origin to AppUtils.conversationList
        // before the event is sent.
        if(from == "from_notification") {
            AppUtils.conversationList.add(ScreenOrigin.NOTIFICATION.id)
            AnalyticsLogger.createEvent("notification_clicked").apply {
                putParam("meta", meta)
                putParam("language_slug", AppPrefs.defaultLanguage().slug)
                putParam("notification_uri", data.toString())
                putParam("notification_type", notificationType)
                putParam("notification_id", notificationId)
                putParam("vibrate", vibrate)
                putParam("is_sticky", isSticky)
                putParam("is_expanded_notification", isExpandedNotification)
                putParam("was_app_killed", wasAppKilled)
                putParam("series_id", seriesId)
            }.send()
        } else {
            AnalyticsLogger.createEvent("share_clicked").apply {
                putParam("language_slug", AppPrefs.defaultLanguage().slug)
                putParam("uri", data.toString())
                putParam("type", notificationType)
                putParam("was_app_killed", wasAppKilled)
            }.send()
        }

        // A URI without a host has already been counted in the event above, and then goes only to
        // openFallback with reason "not found".
        data.host ?: return run {
            navigator.openFallback("$data, uri without host", "not found", from, notificationId, notificationType)
        }

        var uri = data
        // Only the deep-link and app-links hosts go through dynamic link resolution; every other
        // host is routed at once.
        if (uri.host == activity.getString(R.string.deep_link) || uri.host == activity.getString(R.string.app_links)) {
            // Built before the async call so the completion callback can route with the same
            // origin, type, ids and navigator.
            val listener = ShareUriHandler(this, from, notificationType, notificationId, navigator, seriesId)
            if (uri.host == activity.getString(R.string.app_links)) {
                uri =
                    ("https://" + activity.getString(R.string.deep_link) + "/" + uri.lastPathSegment).toUri()
            }
            Log.d("IntentReceiver", "-----3 $uri")
            // A short link resolves to its target; when it does not resolve, the link itself is
            // routed.
            val link = uri
            // Resolution is asynchronous, so handleIntent returns before any navigation happens. A
            // failed task, or one with no link, passes the unresolved URI to the listener instead.
            FirebaseDynamicLinks.getInstance().getDynamicLink(link)
                .addOnCompleteListener { task -> listener(if (task.isSuccessful) task.result?.link ?: link else link) }
        } else {
            routeUri(uri, from, notificationType, notificationId, navigator, seriesId)
        }
    }

    companion object {
        /**
         * Order matters: each test searches the whole path for its keyword, so /series/unit/x goes
         * to the unit branch. Most branches still take their argument from segments[1] wherever
         * the keyword sits. For example, /series/my-slug?unit=u1 gives a Series with slug my-slug
         * and last unit u1.
         */
        fun routeUri(
            uri: Uri,
            from: String,
            type: String,
            notificationId: Int?,
            navigator: Navigator,
            seriesId: Int?,
        ) {
            Log.d("s", "$from $uri")
            // Segments exclude the leading slash and empty parts, so /unit/abc gives ["unit",
            // "abc"].
            val segments = uri.pathSegments
            if (!segments.isNullOrEmpty()) {
                if (segments.contains("unit")) {
                    Log.d("s", "-----content unit")
                    // /unit alone goes to openFallback; /unit/abc calls openUnit("abc").
                    if (segments.size > 1) {
                        navigator.openUnit(segments[1], from, type)
                    } else {
                        navigator.openFallback(uri.toString(), "unit", from, notificationId, type)
                    }
                    return
                }
                if (segments.contains("freshchat")) {
                    Log.d("s", "-----freshchat")
                    // The second segment must be exactly "bot", compared with case.
                    if (segments.size > 1 && segments[1].equals("bot")) {
                        navigator.openFreshchatBot(from, type)
                    } else {
                        navigator.openFallback(
                            uri.toString(),
                            "freshchat",
                            from,
                            notificationId,
                            type
                        )
                    }
                    return
                }
                if (segments.contains("nugget-sdk")) {
                    Log.d("s", "-----nugget-sdk")
                    // This branch and the unified-support branch both end in openSupportChat, but
                    // each expects a different second segment.
                    if (segments.size > 1 && segments[1].equals("bot")) {
                        navigator.openSupportChat(from, type)
                    } else {
                        navigator.openFallback(
                            uri.toString(),
                            "nugget-sdk",
                            from,
                            notificationId,
                            type
                        )
                    }
                    return
                }
                if (segments.contains("unified-support")) {
                    Log.d("s", "-----unified-support")
                    if (segments.size > 1 && segments[1].equals("conversation")) {
                        navigator.openSupportChat(from, type)
                    } else {
                        navigator.openFallback(
                            uri.toString(),
                            "unified-support",
                            from,
                            notificationId,
                            type
                        )
                    }
                    return
                }
                // This branch has no fallback: /profile or /user alone returns without any
                // Navigator call.
                if (segments.contains("profile") || segments.contains("user")) {
                    Log.d("s", "-----profile/user")
                    if (segments.size > 1) {
                        when {
                            // The argument passed is always the literal segment "followers".
                            AppUtils.isNotBlank(segments[1]) && segments[1].equals("followers") -> {
                                navigator.openFollowers(segments[1])
                            }
                            // Restart and my-subs need "user" somewhere in the path; a profile
                            // path with them falls through to the numeric check.
                            segments.contains("user") && segments.contains("restart") -> {
                                navigator.openRestart(uri.toString())
                            }
                            segments.contains("user") && segments.contains("my-subs") -> {
                                navigator.openMySubscriptions(from, type)
                            }
                            else -> {
                                // A non-digit second segment returns with nothing opened; /user/42
                                // calls openProfile(42).
                                for (char in segments[1]) {
                                    if (char !in '0'..'9') {
                                        return
                                    }
                                }
                                navigator.openProfile(segments[1].toInt(), from, type)
                            }
                        }
                    }
                    return
                }
                if (segments.contains("category")) {
                    Log.d("s", "-----category")
                    if (segments.size > 1) {
                        navigator.openCategory(segments[1], from, type)
                    } else {
                        navigator.openFallback(uri.toString(), "category", from, notificationId, type)
                    }
                    return
                }
                if (segments.contains("festival")) {
                    // Festival links with a path open nothing
                    if (segments.size == 0) {
                        navigator.openFallback(uri.toString(), "festival", from, notificationId, type)
                    }
                    return
                }
                if (segments.contains("tracks")) {
                    Log.d("s", "-----tracks")
                    // Unlike the other branches, tracks uses the segment right after the keyword
                    // wherever it sits: /x/tracks/t1 calls openTracks("t1").
                    if (segments.indexOf("tracks") + 1 < segments.size) {
                        navigator.openTracks(segments[segments.indexOf("tracks") + 1])
                    } else {
                        navigator.openFallback(uri.toString(), "category", from, notificationId, type)
                    }
                    return
                }
                if (segments.contains("tab")) {
                    Log.d("s", "-----tab")
                    if (segments.size > 1) {
                        // A blank second segment opens HOME without a slug lookup.
                        if (AppUtils.isNotBlank(segments[1])) {
                            var tab: BottomNavTab = BottomNavTab.HOME
                            val slug = segments[1]
                            // Slugs match without case, and an unknown slug leaves HOME; for
                            // example /tab/Premium selects PREMIUM and hands the whole URI to
                            // openPremium.
                            for (value in BottomNavTab.values()) {
                                if(value.slug.equals(slug, true)) {
                                    tab = value
                                    break
                                }
                            }
                            if(tab == BottomNavTab.PREMIUM) {
                                navigator.openPremium(uri, from, type)
                            } else {
                                // Any "dialog" query parameter, even an empty one, replaces the
                                // origin with "dialog".
                                navigator.openTab(tab, if(uri.getQueryParameter("dialog") != null) "dialog" else from, type)
                            }
                        } else {
                            navigator.openTab(BottomNavTab.HOME, from, type)
                        }
                    } else {
                        navigator.openFallback(uri.toString(), "question", from, notificationId, type)
                    }
                    return
                }
                if (segments.contains("renewal")) {
                    Log.d("s", "-----renewal")
                    val couponCode = uri.getQueryParameter("coupon_code")
                    val premiumPlan = uri.getQueryParameter("premium_plan")
                    // Renewal needs no segment after the keyword.
                    navigator.openRenewal(from, type)
                    return
                }
                if (segments.contains("series")) {
                    if (segments.size > 1) {
                        Log.d("s", "-----open series")
                        val unit = uri.getQueryParameter("unit")
                        val open = uri.getQueryParameter("open")
                        // Only a trimmed "true", in any case, makes isLocked true below.
                        val locked = uri.getQueryParameter("is_locked")?.trim()?.toString()
                        val intro = uri.getQueryParameter("intro")
                        val commentId = uri.getQueryParameter("comment_id")

                        // The id comes from the intent's series_id extra, not from the URI; only
                        // the slug comes from the path.
                        val series = Series().apply {
                            this.id = seriesId
                            this.slug = segments[1]
                        }
                        // Blank query values leave the Series defaults untouched.
                        if (AppUtils.isNotBlank(unit)) series.lastContentUnit = unit
                        if (AppUtils.isNotBlank(open)) series.open = open
                        if (AppUtils.isNotBlank(locked)) series.isLocked = locked.toBoolean()
                        if (AppUtils.isNotBlank(commentId)) series.commentId = commentId?.toLong()
                        // Only the exact lowercase "true" counts as intro.
                        val isIntro =
                            if (AppUtils.isNotBlank(intro) && intro != null) intro.equals("true") else false
                        navigator.openSeries(series, from, type, isIntro)
                    } else {
                        navigator.openFallback(uri.toString(), "series", from, notificationId, type)
                    }
                    return
                }
                if(segments.contains("show")) {
                    // The src query parameter defaults to an empty string.
                    navigator.openShow(Show().copy(slug = segments[1]), uri.getQueryParameter("src") ?: "")
                    return
                }
                if (segments.contains("webview")) {
                    Log.d("s", "-----webview")
                    // The whole URI string, query included, goes to the web view.
                    if (segments.size > 0) {
                        navigator.openWebView(uri.toString(), from, type)
                    } else {
                        navigator.openFallback(uri.toString(), "", from, notificationId, type)
                    }
                    return
                }
                if (segments.contains("nativepayment")) {
                    Log.d("s", "-----native payment")
                    val couponCode = uri.getQueryParameter("coupon_code")
                    val premiumPlan = uri.getQueryParameter("premium_plan")
                    navigator.openNativePayment(
                        if (premiumPlan != null && TextUtils.isDigitsOnly(premiumPlan)) premiumPlan.toInt() else 0,
                        couponCode,
                        from,
                        type
                    )
                    return
                }
                // Segments match whole, so an "nativepayment" segment never reaches this branch;
                // the gateway is empty when absent.
                if (segments.contains("payment")) {
                    val gateway = uri.getQueryParameter("gateway")
                    val couponCode = uri.getQueryParameter("coupon_code")
                    Log.d("PATH_PAYMENT", "$couponCode -----")
                    // The coupon stays null when absent, unlike the gateway.
                    navigator.openPayment(gateway ?: "", couponCode, from, type)
                    return
                }
                // No keyword matched: a host without the checked name opens as an external link. A
                // null host makes the comparison null rather than false, so it opens HOME.
                if (uri.host?.lowercase(Locale.ROOT)?.contains("elsator") == false) {
                    navigator.openExternalLink(uri.toString(), from, type)
                } else {
                    navigator.openTab(BottomNavTab.HOME, from, type)
                }
                return
            }
            // An empty path gets the same host test before anything else.
            if (uri.host?.lowercase(Locale.ROOT)?.contains("elsator") == false) {
                navigator.openExternalLink(uri.toString(), from, type)
            } else {
                if (segments != null && segments.size == 1) {
                    navigator.openTab(BottomNavTab.HOME, from, type)
                } else {
                    navigator.openFallback(uri.toString(), "", from, notificationId, type)
                }
            }
        }
    }

    /**
     * The single sink for routing results: from and type carry the origin of the intent into each
     * screen-opening call.
     */
    interface Navigator {
        fun openTab(tab: BottomNavTab, from: String, type: String)
        fun openSeries(series: Series, from: String, type: String, isIntro: Boolean)
        fun openUnit(slug: String, from: String, type: String)
        fun openPremium(uri: Uri, from: String, type: String)
        fun openWebView(link: String, from: String, type: String)
        fun openRenewal(from: String, type: String)
        fun openMySubscriptions(from: String, type: String)
        fun openNativePayment(plan: Int?, couponCode: String?, from: String, type: String)
        fun openExternalLink(link: String, from: String, type: String)
        fun openPayment(gateway: String, couponCode: String?, from: String, type: String)
        fun openFreshchatBot(from: String, type: String)
        fun openSupportChat(from: String, type: String)
        fun openFollowers(segment: String)
        fun openProfile(profileId: Int, from: String, type: String)
        fun openCategory(segment: String, from: String, type: String)
        fun openTracks(segment: String)
        fun openShow(show: Show, src: String)
        fun openRestart(link: String)
        /**
         * The reason names the branch that lacked what it needed, and notificationId is passed
         * only here.
         */
        fun openFallback(link: String, reason: String, from: String, notificationId: Int?, type: String)
    }
}
