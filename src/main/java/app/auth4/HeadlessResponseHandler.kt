/*
 * Turns a three-argument callback into a native_response_headless_sdk event, passing the JSON and
 * both strings to the session's pushEvent.
 */
package app.auth4

import org.json.JSONObject

internal class HeadlessResponseHandler(
    private val session: PriradorSdk2
) : Function3<JSONObject, String?, String?, Unit> {
    override fun invoke(params: JSONObject, responseMessage: String?, extra: String?) {
        session.pushEvent("native_response_headless_sdk", params, responseMessage, extra)
    }
}
