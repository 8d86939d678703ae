package nugget.sdk

import analytics4.AnalyticsLogger
import android.app.Application
import android.content.ContextWrapper
import android.util.Log
import app.alert.data.ColorData
import app.chat.sdk.ChatSdkInitConfig
import app.zalvozo.ChatSdkInit

/**
 * Manages NuggetSDK initialization
 */
object NuggetSdkManager {

    /**
     * This is set only after ChatSdkInit.init returns without throwing, so a failed attempt
     * can be retried on the next call.
     */
    var isInitialized = false
        private set

    /**
     * Initializes NuggetSDK with the app's color configuration
     *
     * Repeated calls after a successful initialization return true without re-initializing.
     *
     * @param context Context whose application context is used
     * @return true if initialization successful, false otherwise
     */
    fun initialize(context: ContextWrapper): Boolean {
        // Later calls skip both initialization and analytics tracking.
        if (isInitialized) {
            Log.d("NuggetSDKManager", "NuggetSDK already initialized")
            return true
        }

        return try {
            Log.d("NuggetSDKManager", "Initializing NuggetSDK with namespace: NUGGET_SAMPLEAPP")

            // Initialize NuggetSDK with green and blue accent colors
            val config = ChatSdkInitConfig(
                lightModeAccentColorData = ColorData(hex = "#34A853"),
                darkModeAccentColorData = ColorData(hex = "#1A73E8")
            )
            // If applicationContext is not an Application, the cast throws. The catch below then
            // returns false and leaves the flag unset.
            ChatSdkInit.init(context.applicationContext as Application, config)

            isInitialized = true
            Log.d("NuggetSDKManager", "NuggetSDK initialized successfully")

            // Track initialization success
            AnalyticsLogger.event("nugget_sdk_event")
                .apply {
                    addParam("status", "initialized")
                    addParam("namespace", "NUGGET_SAMPLEAPP")
                }
                .track()

            true
        } catch (e: Exception) {
            Log.e("NuggetSDKManager", "Failed to initialize NuggetSDK", e)

            // Track initialization failure
            AnalyticsLogger.event("nugget_sdk_event")
                .apply {
                    addParam("status", "initialization_failed")
                    addParam("error", e.message)
                }
                .track()

            false
        }
    }
}
