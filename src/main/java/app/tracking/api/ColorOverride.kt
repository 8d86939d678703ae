package app.tracking.api

import android.content.Context
import android.util.Log
import app.alert.data.DesignToken

/**
 * Error reporting and event hooks that AppGlobals.crashReporter hands to the UI library.
 */
interface ColorOverride {
    fun reportError(throwable: Throwable)

    fun initialise(context: Context, token: DesignToken)

    fun logJevent(eventName: String, customerId: List<String>?)

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
