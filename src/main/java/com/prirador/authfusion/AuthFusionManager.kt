package com.prirador.authfusion

import android.util.Log
import org.json.JSONObject

/**
 * Base class that holds the debug logging switch and forwards pushed events
 * to the registered event callback.
 */
abstract class AuthFusionManager {
    var onEventReceivedCallback: ((String, JSONObject) -> Unit)? = null

    // Debug Logging
    var isDebugLogging = false

    /**
     * The message lambda runs only with debug logging on, so no string is built otherwise.
     */
    fun log(callback: () -> String) {
        if (isDebugLogging)
            Log.d("PriradorFusion", callback())
    }

    /**
     * A null message falls back to a fixed text, and the throwable is attached only when it is
     * non-null.
     */
    fun logException(callback: () -> Pair<String?, Throwable?>) {
        if (isDebugLogging) {
            val (message, throwable) = callback()
            val msg = message ?: "Auth Fusion Debug Log"
            if (throwable != null) {
                Log.d("PriradorFusion", msg, throwable)
            } else {
                Log.d("PriradorFusion", msg)
            }
        }
    }

    /**
     * Passes an event to [onEventReceivedCallback], if one is set.
     *
     * @param eventName The name of the event.
     * @param eventParams The event parameters.
     */
    fun pushEvent(eventName: String, eventParams: JSONObject = JSONObject()) {
        // With no callback set, the event is dropped without notice.
        onEventReceivedCallback?.invoke(eventName, eventParams)
    }
}
