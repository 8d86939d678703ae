/*
 * Holds the application, the remote-config delay and the activity callbacks that the deep-link
 * handlers and DelayedRouteRunnable read, and posts routing to the main thread.
 */
package app.analytics2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.main.MainActivityIntentHandler
import com.elsator.android.ElsatorApplication

class LaunchRouter {
    val application by lazy { ElsatorApplication.getInstance() }

    /**
     * Read once, on first access, so later remote-config changes are not seen. A null remoteConfig
     * throws here.
     */
    val delayMillis by lazy {
        ElsatorApplication.getInstance().remoteConfig!!
            .getLong("startup_delay_gcd")
    }

    /**
     * Must be assigned before any posted runnable runs, or reading it throws.
     */
    lateinit var routingCallbacks: MainActivityIntentHandler

    fun scheduleRouting(
        delay: Long,
        isSignedIn: Boolean,
        intent: Intent,
        openMain: Boolean = false,
        showHome: Boolean
    ) {

        Handler(Looper.getMainLooper()).postDelayed(
            DelayedRouteRunnable(
                isSignedIn,
                this, showHome, openMain, intent
            ),
            delay
        )
    }
}
