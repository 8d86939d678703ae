/*
 * Builds a suspend block that requests the payload token for an external client. The stored params
 * go in as the query map, and a business context goes in as the body. The body is null when
 * ChatSdkInit.chatSession is null. Otherwise it carries tracking params built from AppPrefs.user,
 * with a success or failure event tracked.
 */
package chat

import android.util.Log
import api.model.BusinessContext
import app.zalvozo.ChatSdkInit
import app.preferences.AppPrefs
import nugget.sdk.NuggetSdkCommunicator

/**
 * Requests the payload token, attaching a business context while a chat session exists.
 */
internal val ChatViewModel.BusinessContextLambda
    get() = suspend {
        // A null params still makes the call, with an empty query map.
        val params = params ?: HashMap()
        val businessContext = if (ChatSdkInit.chatSession != null) {
            try {
                Log.d("NuggetSDKCommunicator", "Getting business context for NuggetSDK")
                val botProperties = NuggetSdkCommunicator.buildTrackingParams(
                    AppPrefs.user
                )

                // Track success event
                NuggetSdkCommunicator.trackEvent(
                    "business_context_created",
                    "success"
                )

                BusinessContext(
                    botProperties = botProperties
                )
            } catch (e: Exception) {
                Log.e("NuggetSDKCommunicator", "Exception in getBusinessContext", e)
                NuggetSdkCommunicator.trackEvent(
                    "business_context_failed",
                    "exception",
                    e.message
                )

                // An empty context lets the token request go ahead after a failure, while the
                // no-session case passes null.
                BusinessContext()
            }
        } else {
            null
        }

        chatCoreApiService.getPayloadTokenForExternalClient(
            queryMap = params,
            body = businessContext
        )
    }
