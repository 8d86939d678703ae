/*
 * Handles the microphone permission result. Both outcomes log an analytics event that carries the
 * query box's current text. Only a grant goes on to start speech-to-text in the activity.
 */
package com.elsator.android.views.aiChat

import android.util.Log
import app.analytics2.PermissionHelper
import analytics4.AnalyticsLogger
import com.karumi.dexter.PermissionToken

class ChatBotPermissionCallback(
    private val activity: ChatBotPerplexityActivity
) : PermissionHelper.PermissionCallback {

    override fun permissionDenied(permission: PermissionToken?) {
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "perplexity_screen_microphone_permission_denied")
            addProperty("query", activity.binding.editTextQuery.text.toString())
            send()
        }
        // Logs the token's string form, using the method's own name as the tag; a null token logs
        // "null".
        Log.d(::permissionDenied.name, permission.toString())
    }

    override fun permissionGranted() {
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "perplexity_screen_microphone_permission_granted")
            addProperty("query", activity.binding.editTextQuery.text.toString())
            send()
        }
        activity.startSpeechToText()
    }
}
