package app.auth4

import org.json.JSONObject

/**
 * STAND-IN for the headless sign-in SDK's Facebook and Google sign-in modules (separate modules of
 * the SDK, a sign-in service, not part of this program): there is no such module here, so every
 * login answers at once that it failed.
 */
fun login(request: JSONObject, callback: (JSONObject) -> Unit) {
    callback(JSONObject().apply {
        put("success", false)
        put("errorMessage", "${request.optString("channelType")} sign-in is not available")
    })
}
