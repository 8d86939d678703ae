/*
 * Forwards events to the Singular SDK; logoutUser sends a user_logged_out event carrying the id,
 * then blanks the stored custom user id in both preferences and session.
 */
package com.elsator.android.attribution

import org.json.JSONObject
import com.singular.sdk.Singular

class SingularImplementation {

    companion object {
        val TAG = "SingularImplementation"
    }

    fun logEvent(event: String, properties: JSONObject) {
        Singular.eventJSON(event, properties)
    }

    fun logoutUser(userId: String) {
        val props: MutableMap<String, String> = mutableMapOf()
        props["user_id"] = userId
        logEvent("user_logged_out", JSONObject(props))
        // Only touched once the SDK reports it is initialized; any RuntimeException is passed to
        // Singular.logError instead of propagating to the caller.
        try {
            if (Singular.isInitialized()) {
                Singular.getCore().preferences().edit()
                    .putString("custom_user_id", "")
                    .commit()
                Singular.getCore().session?.customUserId = ""
            }
        } catch (iae: RuntimeException) {
            Singular.logError(iae)
        }
    }
}
