/*
 * Handles an AppsFlyer deep-link callback with the same events and processed-flag check as
 * DeepLinkHandler, but extracts no id. It always routes as a signed-in user who opens the main
 * screen. It posts a DelayedRouteRunnable itself with isSignedIn true and openMain true. So once
 * verification is needed, the runnable calls openWithIntent rather than handleNewIntent, whatever
 * the user's real sign-in state.
 */
package app.analytics2

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import analytics4.AnalyticsLogger
import auth.ApiClient
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class DeferredDeepLinkHandler(
    private val router: LaunchRouter,
    private val intent: Intent,
) : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val intent = this.intent
        Log.d("e", "deeplinkresult=$deepLinkResult")

        // Serialization errors are swallowed, and the events then carry this initial value.
        var deepLinkData = ""
        try {
            deepLinkData = ApiClient.getGson().toJson(deepLinkResult)
        } catch (e: Exception) {}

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


        // This is null for NOT_FOUND or error results. The !! below then throws inside the try,
        // and the intent keeps its original data.
        val deepLinkObj: DeepLink? = deepLinkResult.getDeepLink()

        try {
            Log.d("e", "The DeepLink data is: $deepLinkObj")
        } catch (e: Exception) {
            Log.d("e", "DeepLink data came back null")
        }

        // When the flag below is already set, it is cleared and this call ends before routing.
        val isDeferred = deepLinkObj?.isDeferred == true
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
            // Set before the parse, so even a failed parse marks the deferred link as handled for
            // the next callback.
            router.application.deferredDeepLinkProcessed = true
            intent.data = Uri.parse(deepLinkObj!!.deepLinkValue)
        } catch (e: Exception) {
            Log.d("e", "There's been an error: $e")
        }
        // Posted on the main looper after the remote-config delay on every path except the skip.
        // It does not call scheduleRouting, so the flags are fixed here.
        val delayBeforeRouting = router.delayMillis.toLong()
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedRouteRunnable(
                isSignedIn = true,
                router = router,
                showHome = false,
                openMain = true,
                intent
            ),
            delayBeforeRouting
        )

    }
}
