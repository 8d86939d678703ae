/*
 * Handles an AppsFlyer deep-link callback in a fixed order. It serializes the result for the
 * events, sends one analytics event, checks and sets the application's processed flag, pulls a
 * numeric id from the pid or media_source field, and then hands the intent to LaunchRouter.
 * Routing passes showHome false and leaves openMain at its default of false. So when verification
 * is needed, a signed-in user ends in handleNewIntent.
 */
package app.analytics2

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import analytics4.AnalyticsLogger
import auth.ApiClient
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

/**
 * Turns an AppsFlyer deep-link result into analytics events, a pending deep-link id and delayed
 * routing. Routing is scheduled whatever the status and even if parsing throws, unless an
 * already processed deferred link is skipped.
 */
class DeepLinkHandler(
    private val router: LaunchRouter,
    private val intent: Intent,
    private val isSignedIn: Boolean
) : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val intent = this.intent
        Log.d("e", "deeplinkresult=$deepLinkResult")

        // If Gson throws, the exception is swallowed and the events carry this initial value
        // instead.
        var deepLinkData = ""
        try {
            val gson = ApiClient.getGson()
            deepLinkData = gson.toJson(deepLinkResult)
        } catch (e: Exception) {}

        // Exactly one event goes out per callback: FOUND, NOT_FOUND, or any other status, which is
        // reported as an error with its error value.
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                Log.d("e", "Deep link found")
                val event = AnalyticsLogger.createEvent("appsflyer_deeplink_processed")
                event.putParam("deeplink", deepLinkResult.getDeepLink())
                event.putParam("appsflyer_deeplink_data", deepLinkData)
                event.send()
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                Log.d("e", "Deep link not found")
                AnalyticsLogger.createEvent("appsflyer_deeplink_not_found").putParam("appsflyer_deeplink_data", deepLinkData).send()
            }
            else -> {
                val deepLinkResultError = deepLinkResult.error
                val event = AnalyticsLogger.createEvent("appsflyer_deeplink_error")
                event.putParam("appsflyer_deeplink_data", deepLinkData)
                event.putParam("error_msg", deepLinkResultError)
                event.send()
                Log.d("e", "There was an error getting Deep Link data: $deepLinkResultError")
            }
        }


        // This is null for NOT_FOUND or error results. Later steps use safe calls or sit inside
        // the try, so a null object never stops routing.
        val deepLinkObj: DeepLink? = deepLinkResult.getDeepLink()

        try {
            Log.d("e", "The DeepLink data is: $deepLinkObj")
        } catch (e: Exception) {
            Log.d("e", "DeepLink data came back null")
        }

        // A null deep link counts as direct, so it never takes the skip path.
        val isDeferred = deepLinkObj?.isDeferred == true
        // When the processed flag is already set, it is cleared and this call ends before routing.
        if (isDeferred) {
            Log.d("e", "This is a deferred deep link")
            if (router.application.deferredDeepLinkProcessed) {
                Log.d("e", "Deferred deep link was already processed by GCD. This iteration can be skipped.")
                router.application.deferredDeepLinkProcessed = false
                return
            }
        } else {
            Log.d("e", "This is a direct deep link")
        }
        Log.d("e", deepLinkObj.toString())

        try {
            // The flag is set before parsing, so it stays set even if the !! below throws. The
            // next deferred callback will then skip and clear it.
            router.application.deferredDeepLinkProcessed = true
            var pidSplits: List<String> = ArrayList()
            // A null deep link throws here. The catch swallows it, and routing still runs with the
            // intent's data unchanged.
            val pid = deepLinkObj!!.getStringValue("pid")
            if (pid != null) pidSplits = pid.split("|")
            Log.d("DeeplinkData", "pidSplits: " + pidSplits.size)
            // Falls back to media_source when pid is missing or has no separator. For example, pid
            // "organic" gives one segment, so media_source "promo|42" is tried instead.
            if (pidSplits.isNullOrEmpty() || pidSplits.size == 1) {
                val src = deepLinkObj.getStringValue("media_source")
                if (src != null) pidSplits = src.split("|")
            }
            // Only a digits-only second segment is stored. The stored value is trimmed, so
            // "promo| 42" stores "42".
            if (pidSplits.size > 1 && TextUtils.isDigitsOnly(pidSplits[1].trim())) {
                val payload = pidSplits[1].trim()
                if (payload != null) AppUtils2.pendingDeepLink = payload
            }
            // This changes the Intent passed to the constructor, since the local variable is the
            // same reference. That Intent is then handed to the router.
            intent.data = Uri.parse(deepLinkObj.deepLinkValue)
        } catch (e: Exception) {
            Log.d("e", "There's been an error: $e")
        }
        // Runs on every path that reaches here, even after a caught exception. The delay comes
        // from remote config through LaunchRouter.delayMillis.
        router.scheduleRouting(
            router.delayMillis.toLong(),
            isSignedIn,
            intent,
            showHome = false
        )

    }
}
